package factory;

import android.app.Activity;

import databinding.LoginBinding;
import databinding.MainBinding;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that inflate a screen's view binding; the kind picks the screen.
 */
public final class BindingFactory implements Function0<Object> {

    public final Activity activity;
    public final int kind;

    public BindingFactory(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return LoginBinding.inflate(activity.getLayoutInflater());
            case 3:
                return MainBinding.inflate(activity.getLayoutInflater());
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
