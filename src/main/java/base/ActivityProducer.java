package base;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that hand a view model lazy the parts of its activity; the kind picks the part.
 */
public final class ActivityProducer implements Function0<Object> {

    public final ComponentActivity activity;
    public final int kind;

    public ActivityProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 2, 3 and 4 give the store, the creation extras and the factory. Each is read when
        // invoked, not when constructed, and any other kind throws.
        switch (kind) {
            case 2:
                return activity.getViewModelStore();
            case 3:
                return activity.getDefaultViewModelCreationExtras();
            case 4:
                return activity.getDefaultViewModelProviderFactory();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
