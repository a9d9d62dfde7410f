package base;

import android.os.Bundle;
import android.transition.Transition;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import model.Booru;

/**
 * Base of the app's screens: the content view is the screen's view binding.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The screen's views; inflated on first use. */
    public abstract ViewBinding getBinding();

    /** The booru whose posts the screen shows, where it shows one. */
    @Nullable
    public Booru getBooru() {
        return null;
    }

    /** Whether the toolbar shows the screen's title. */
    public boolean shouldShowTitle() {
        return true;
    }

    /** The window's transition as the screen opens; none by default. */
    @Nullable
    public Transition getEnterTransitionSpec() {
        return null;
    }

    /** The window's transition as the screen closes; none by default. */
    @Nullable
    public Transition getExitTransitionSpec() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The transitions go on the window before super.onCreate and before the content view is
        // set.
        Transition enter = getEnterTransitionSpec();
        if (enter != null) {
            getWindow().setEnterTransition(enter);
        }
        Transition exit = getExitTransitionSpec();
        if (exit != null) {
            // The exit spec is used as the return transition, which runs when this screen
            // finishes.
            getWindow().setReturnTransition(exit);
        }
        super.onCreate(savedInstanceState);
        // getBinding is first needed here, after super.onCreate, so a subclass's binding must be
        // creatable by then.
        setContentView(getBinding().getRoot());
        if (!shouldShowTitle()) {
            // Where the screen hides its title, a null title leaves the toolbar without one.
            setTitle(null);
        }
    }
}
