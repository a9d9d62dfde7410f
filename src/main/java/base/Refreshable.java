package base;

/** A page that reloads its content when asked. */
public interface Refreshable {
    /**
     * Asked from outside the page. A list page passes this on to refreshPreviews.
     */
    void refresh();
}
