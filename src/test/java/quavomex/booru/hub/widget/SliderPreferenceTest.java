/*
 * Robolectric tests of SliderPreference under AppTheme. slider builds a preference that is not yet
 * attached. attach adds it to a new screen of the given manager, and the first test expects
 * attaching to make the preference read its stored value. The tests cover three things: clamping
 * of out-of-range stored values, snapping of the value to the slider's step grid while the label
 * keeps the exact value, and saving a non-persistent preference's range and value through a parcel
 * round-trip.
 */
package quavomex.booru.hub.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preference.SliderSavedState;
import quavomex.booru.hub.R;

@RunWith(RobolectricTestRunner.class)
public class SliderPreferenceTest {

    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private SliderPreference attach(PreferenceManager manager, SliderPreference preference) {
        // A screen from this manager ties the preference to the manager's SharedPreferences, so it
        // sees values written there beforehand.
        PreferenceScreen screen = manager.createPreferenceScreen(context);
        screen.addPreference(preference);
        return preference;
    }

    private SliderPreference slider(String key, int min, int max) {
        SliderPreference preference = new SliderPreference(context);
        preference.setKey(key);
        preference.minValue = min;
        preference.maxValue = max;
        return preference;
    }

    @Test
    public void outOfRangePersistedValueIsClampedAndWrittenBack() {
        PreferenceManager manager = new PreferenceManager(context);
        // commit writes synchronously. 500 lies above the range 10..50 and -3 below it, so high is
        // expected to become 50 and low 10, both in memory and in storage.
        manager.getSharedPreferences().edit().putInt("high", 500).putInt("low", -3).commit();

        SliderPreference high = attach(manager, slider("high", 10, 50));
        SliderPreference low = attach(manager, slider("low", 10, 50));

        assertEquals(50, high.value);
        assertEquals(50, manager.getSharedPreferences().getInt("high", 0));
        assertEquals(10, low.value);
        assertEquals(10, manager.getSharedPreferences().getInt("low", 0));
    }

    @Test
    public void boundSliderSnapsTheValueToTheStep() {
        SliderPreference preference = slider("step", 0, 100);
        preference.stepSize = 5;
        // From minimum 0 with step 5 the grid is 0, 5, 10 and so on. The value 7 is expected on
        // the slider as 5, while the label shows the exact 7 with its suffix.
        preference.value = 7;
        preference.suffix = " posts";
        View view = LayoutInflater.from(context).inflate(R.layout.preference_slider, null);

        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(view));

        Slider slider = view.findViewById(R.id.slider);
        assertEquals(5f, slider.getValue(), 0f);
        assertEquals(5f, slider.getStepSize(), 0f);
        assertEquals("7 posts", ((TextView) view.findViewById(R.id.slider_progress)).getText().toString());

        // the steps count from the minimum, where the slider's own grid starts
        SliderPreference offset = slider("offset", 1, 101);
        offset.stepSize = 5;
        offset.value = 7;
        View offsetView = LayoutInflater.from(context).inflate(R.layout.preference_slider, null);
        offset.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(offsetView));
        // From minimum 1 with step 5 the grid is 1, 6, 11 and so on, so 7 lands on 6 rather than
        // on the 5 it gave from 0.
        assertEquals(6f, ((Slider) offsetView.findViewById(R.id.slider)).getValue(), 0f);
    }

    @Test
    public void stateIsSavedAndRestoredOnlyWhenNotPersistent() {
        PreferenceManager manager = new PreferenceManager(context);
        SliderPreference persistent = attach(manager, slider("kept", 0, 100));
        persistent.value = 30;
        Bundle persistentState = new Bundle();
        persistent.saveHierarchyState(persistentState);
        // State is saved under the preference's key. For a persistent preference the entry there
        // is expected not to be a SliderSavedState.
        assertFalse(persistentState.getParcelable("kept") instanceof SliderSavedState);

        SliderPreference transientPreference = attach(manager, slider("transient", 5, 60));
        transientPreference.setPersistent(false);
        transientPreference.value = 42;
        Bundle state = new Bundle();
        transientPreference.saveHierarchyState(state);
        assertTrue(state.getParcelable("transient") instanceof SliderSavedState);

        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel and reading it back gives a fresh Bundle. The restore
        // therefore sees only what survived parcelling, not the original objects.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restoredState = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle needs this class loader to unparcel SliderSavedState when the entry is read.
        restoredState.setClassLoader(SliderSavedState.class.getClassLoader());
        parcel.recycle();

        // Same key "transient", but a range of 0..100. The restore must bring back min 5, max 60
        // and value 42 from the saved state.
        SliderPreference restored = attach(manager, slider("transient", 0, 100));
        restored.setPersistent(false);
        // restoreHierarchyState finds the saved entry by this preference's key, which is why the
        // key matches the one that was saved.
        restored.restoreHierarchyState(restoredState);
        assertEquals(5, restored.minValue);
        assertEquals(60, restored.maxValue);
        assertEquals(42, restored.value);
        assertTrue(restored.isEnabled());
    }
}
