package filters;

import java.time.LocalDate;

/** Told the day the user picked. */
public interface DateSelectionListener {
    /**
     * Receives a calendar day only, with no time of day or zone.
     */
    void onDateSelected(LocalDate date);
}
