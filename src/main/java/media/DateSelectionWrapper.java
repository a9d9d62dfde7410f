package media;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import utils.DateUtils;

/**
 * Merged adapters of the date picker's selection; the kind picks the body.
 */
public final class DateSelectionWrapper implements Function1<Long, Unit> {

    public final int kind;
    public final Function1<LocalDate, Unit> callback;

    public DateSelectionWrapper(int kind, Function1<LocalDate, Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Long selection) {
        // Only kind 0 exists. Any other kind throws at the first selection, not at construction.
        switch (kind) {
            case 0:
                // the picker's milliseconds as the day they start in UTC
                return callback.invoke(DateUtils.fromMillis(selection));
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
