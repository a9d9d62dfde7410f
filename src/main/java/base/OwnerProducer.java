package base;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Merged producers of an activity's view model parts: an even kind its store, an odd kind its
 * creation extras.
 */
public final class OwnerProducer implements Function0<Object> {

    public final ComponentActivity activity;
    public final int kind;

    public OwnerProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kinds 4 to 11 are valid, and none of them gives a factory. Any other kind throws
        // when invoked, not when constructed.
        switch (kind) {
            case 4:
            case 6:
            case 8:
            case 10:
                return activity.getViewModelStore();
            case 5:
            case 7:
            case 9:
            case 11:
                return activity.getDefaultViewModelCreationExtras();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
