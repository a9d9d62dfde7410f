package base;

import androidx.annotation.Nullable;

import model.Booru;

/**
 * Base of a screen about the current booru.
 */
public abstract class BaseBooruActivity extends BaseActivity {

    /** The current booru; null before one is chosen or loaded. */
    @Nullable
    public abstract Booru getBooru();
}
