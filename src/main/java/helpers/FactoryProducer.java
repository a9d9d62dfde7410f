package helpers;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that hand a view model lazy its factory; the kind picks the screen.
 */
public final class FactoryProducer implements Function0<Object> {

    public final ComponentActivity activity;
    public final int kind;

    public FactoryProducer(ComponentActivity activity, int kind) {
        // Holds the activity, so it must not outlive it.
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 8:
                // login: the view model's saved state holds the launch intent's extras
                return activity.getDefaultViewModelProviderFactory();
            default:
                // Other kinds throw when the view model is first requested, not when this producer
                // is built.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
