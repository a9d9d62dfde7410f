package base;

import android.os.Bundle;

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
    public Booru getTransitionSharedElements() {
        return null;
    }

    /** Whether the toolbar shows the screen's title. */
    public boolean shouldShowTitle() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        if (!shouldShowTitle()) {
            setTitle(null);
        }
    }
}
