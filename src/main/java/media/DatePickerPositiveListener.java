/*
 * Forwards a date picker's confirmed selection, a Long of milliseconds, to the wrapped function;
 * only kind 0 has a body.
 */
package media;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged confirm listeners of date pickers; the kind picks the body.
 */
public final class DatePickerPositiveListener implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final int kind;
    public final Function1<Long, Unit> wrapper;

    public DatePickerPositiveListener(int kind, Function1<Long, Unit> wrapper) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        // Any kind other than 0 throws when the user confirms, not when the listener is built.
        switch (kind) {
            case 0:
                wrapper.invoke(selection);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
