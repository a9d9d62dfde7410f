package base;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that hand a view model lazy of an activity its store, factory and creation
 * extras; the kind picks the part.
 */
public final class ActivityViewModelProducer implements Function0<Object> {

    public final ComponentActivity activity;
    public final int kind;

    public ActivityViewModelProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Three kinds each lead to the store and to the extras, and only 16 gives the factory. Any
        // other kind throws on invoke, not on construction.
        switch (kind) {
            case 12:
            case 14:
            case 17:
                return activity.getViewModelStore();
            case 13:
            case 15:
            case 18:
                return activity.getDefaultViewModelCreationExtras();
            case 16:
                return activity.getDefaultViewModelProviderFactory();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
