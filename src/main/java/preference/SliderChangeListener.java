/*
 * Writes values the user sets on a slider into a SliderPreference and shows the new value beside
 * the slider. Values are rounded to whole numbers, and a value that is unchanged or refused by the
 * preference's change listener is dropped before anything is stored.
 */
package preference;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceDataStore;

import com.google.android.material.slider.Slider;

import quavomex.booru.hub.R;
import quavomex.booru.hub.widget.SliderPreference;

/**
 * Takes a value the user set on the slider into the preference: the change listener may refuse
 * it, else it is stored and shown beside the slider.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {

    public final SliderPreference preference;

    public SliderChangeListener(SliderPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        int newValue = Math.round(value);
        // Changes made in code are ignored, so setting the slider from the stored value does not
        // write it back. For example, 4.6 rounds to 5, and if 5 is already the value, nothing
        // happens.
        if (!fromUser || newValue == preference.value || !preference.callChangeListener(newValue)) {
            return;
        }
        preference.value = newValue;
        // The value goes to the preference's data store when one is set, else to its shared
        // preferences. A preference that is not persistent or has no key keeps the new value only
        // in memory.
        if (preference.isPersistent() && preference.hasKey()) {
            PreferenceDataStore dataStore = preference.getPreferenceDataStore();
            if (dataStore != null) {
                dataStore.putInt(preference.getKey(), newValue);
            } else {
                preference.getSharedPreferences().edit().putInt(preference.getKey(), newValue).apply();
            }
        }
        // The value text is found through the slider's parent and shows the value followed by the
        // preference's suffix.
        View progress = ((View) slider.getParent()).findViewById(R.id.slider_progress);
        if (progress instanceof TextView) {
            ((TextView) progress).setText(newValue + preference.suffix);
        }
    }
}
