package base;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that hand a view model lazy its activity's store (even kinds) or creation extras
 * (odd kinds).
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
        switch (kind) {
            case 4:
                return activity.getViewModelStore();
            case 5:
                return activity.getDefaultViewModelCreationExtras();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
