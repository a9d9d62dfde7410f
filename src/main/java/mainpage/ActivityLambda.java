package mainpage;

import androidx.lifecycle.ViewModelProvider;

import databinding.RailBinding;

import kotlin.jvm.functions.Function0;

import media.MediaViewModel;

import quavomex.booru.hub.ui.main.MainActivity;

/**
 * Merged lambdas of the main screen: 0, 1 and 8 its view models' factory, 4 the rail's header, 7
 * the media view model.
 */
public final class ActivityLambda implements Function0<Object> {

    public final MainActivity activity;
    public final int kind;

    public ActivityLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 1:
            case 8:
                return activity.getDefaultViewModelProviderFactory();
            case 4: {
                // the header exists on a wide screen only; elsewhere its button is never shown
                RailBinding header = RailBinding.inflate(activity.getLayoutInflater());
                // Null on the phone layout.
                if (activity.getBinding().navigationRail != null) {
                    activity.getBinding().navigationRail.addHeaderView(header.getRoot());
                }
                // The binding is returned on both layouts, so the lazy value is never null.
                return header;
            }
            case 7:
                // Scoped to the activity, so anything asking the activity's provider gets this
                // same instance.
                return new ViewModelProvider(activity).get(MediaViewModel.class);
            default:
                // Other kinds throw on first use.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
