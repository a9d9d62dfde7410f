/*
 * Inflates the view binding of one of seven screens, picked by an integer kind fixed at
 * construction, with the given activity's layout inflater. It is used as a function with no
 * arguments that returns Object, so the result has to be cast to the binding its kind names.
 */
package shared;

import android.app.Activity;

import databinding.ActivityDetailsBinding;
import databinding.ActivityDownloadsBinding;
import databinding.ActivityLicensesBinding;
import databinding.ActivitySearchBinding;
import databinding.ActivitySettingsBinding;
import databinding.LoginBinding;
import databinding.MainBinding;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that inflate a screen's view binding; the kind picks the screen.
 */
public final class BindingInflater implements Function0<Object> {

    public final Activity activity;
    public final int kind;

    public BindingInflater(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 6 map to details, downloads, login, main, search, licenses and settings. Any
        // other value throws when invoked, not when constructed.
        switch (kind) {
            case 0:
                return ActivityDetailsBinding.inflate(activity.getLayoutInflater());
            case 1:
                return ActivityDownloadsBinding.inflate(activity.getLayoutInflater());
            case 2:
                return LoginBinding.inflate(activity.getLayoutInflater());
            case 3:
                return MainBinding.inflate(activity.getLayoutInflater());
            case 4:
                return ActivitySearchBinding.inflate(activity.getLayoutInflater());
            case 5:
                return ActivityLicensesBinding.inflate(activity.getLayoutInflater());
            case 6:
                return ActivitySettingsBinding.inflate(activity.getLayoutInflater());
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
