package theme;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import preferences.BooruSettings;

/**
 * Applies the theme picked in the settings as the app starts (androidx.startup runs it, from the
 * manifest): AppCompat keeps the night mode only while the process lives.
 */
public final class ThemeInitializer implements Initializer<Integer> {

    @NonNull
    @Override
    public Integer create(@NonNull Context context) {
        // A missing setting reads as null, which follows the system.
        return apply(PreferenceManager.getDefaultSharedPreferences(context).getString(BooruSettings.KEY_THEME, null));
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // It reads only shared preferences, so no other initializer has to run first.
        return Collections.emptyList();
    }

    /** Sets the night mode of a theme value of the settings; returns that mode. */
    public static int apply(@Nullable String theme) {
        // Any value but light or dark, null included, follows the system.
        int mode;
        if ("light".equals(theme)) {
            mode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if ("dark".equals(theme)) {
            mode = AppCompatDelegate.MODE_NIGHT_YES;
        } else {
            mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        // Applies to all AppCompat activities; AppCompat recreates running ones whose mode
        // changes.
        AppCompatDelegate.setDefaultNightMode(mode);
        return mode;
    }
}
