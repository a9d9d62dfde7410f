/*
 * Handles a day picked on the main screen: kind 4 records the day in the activity's
 * DatePickerViewModel and then passes it to the listener, so the range is already set when the
 * listener runs. Any other kind throws IllegalStateException.
 */
package callbacks;

import java.time.LocalDate;

import filters.DateSelectionListener;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quavomex.booru.hub.ui.main.MainActivity;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.DatePickerViewModel;

/**
 * Merged callbacks of a picked day; the kind picks the body.
 */
public final class DateSelectionCallback implements Function1<LocalDate, Unit> {

    public final MainActivity activity;
    public final int kind;
    public final DateSelectionListener listener;

    public DateSelectionCallback(MainActivity activity, int kind, DateSelectionListener listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public Unit invoke(LocalDate date) {
        switch (kind) {
            case 4:
                // the picker opens on this day next time; the listener gets it
                new ViewModelProvider(activity).get(DatePickerViewModel.class).getDateRange()
                        .setValue(new Pair<>(date.minusDays(1), date));
                listener.onDateSelected(date);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
