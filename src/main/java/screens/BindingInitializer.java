package screens;

import android.app.Activity;

import databinding.ActivityDetailsBinding;
import databinding.ActivityDownloadsBinding;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that inflate a screen's view binding; the kind picks the screen.
 */
public final class BindingInitializer implements Function0<Object> {

    public final Activity activity;
    public final int kind;

    public BindingInitializer(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ActivityDetailsBinding.inflate(activity.getLayoutInflater());
            case 1:
                return ActivityDownloadsBinding.inflate(activity.getLayoutInflater());
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
