package base;

import androidx.annotation.Nullable;

import model.Booru;

/**
 * Base of a screen whose tabs show a booru's posts.
 */
public abstract class AppActivity extends BaseActivity {

    /** The booru the tabs show; null before one is chosen. */
    @Nullable
    public abstract Booru getBooru();
}
