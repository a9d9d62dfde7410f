package navigation;

/**
 * The main screen's navigation pages.
 */
public enum NavPage {
    /**
     * pagesOf switches on these with no default, so a new page gets no tabs until it is added
     * there.
     */
    HOME,
    BOORUS,
    DOWNLOADS,
    SAVED
}
