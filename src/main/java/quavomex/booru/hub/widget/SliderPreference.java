/*
 * Stores an integer setting shown as a Material slider with a text readout. Range, step, tick
 * visibility and suffix come from styled attributes at construction. Binding pushes them and the
 * current value into the row's slider and label, reattaching the shared change listener. The
 * initial value is read from storage and clamped into range; when the preference is not persisted,
 * range and value survive configuration changes through a saved-state parcel.
 */
package quavomex.booru.hub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.material.slider.Slider;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import quavomex.booru.hub.R;

import preference.SliderChangeListener;
import preference.SliderSavedState;

public final class SliderPreference extends Preference {

    public int minValue;
    public int maxValue = 100;
    public int value;
    public int stepSize = 1;
    public final boolean tickVisible;
    public String suffix = "";
    /**
     * A single listener instance per preference, so removing it before adding on each bind keeps a
     * recycled slider from collecting duplicates.
     */
    public final SliderChangeListener changeListener = new SliderChangeListener(this);

    /**
     * Each shorter constructor falls back to the slider preference style attribute and the default
     * style resource.
     */
    public SliderPreference(Context context) {
        this(context, null, R.attr.sliderPreferenceStyle, R.style.Preference_SliderPreference);
    }

    public SliderPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.sliderPreferenceStyle, R.style.Preference_SliderPreference);
    }

    public SliderPreference(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, R.style.Preference_SliderPreference);
    }

    public SliderPreference(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.SliderPreference,
                defStyle,
                defStyleRes);
        // Unset attributes leave min 0, max 100, step 1, ticks hidden and no suffix.
        minValue = a.getInt(R.styleable.SliderPreference_sliderMin, minValue);
        maxValue = a.getInt(R.styleable.SliderPreference_sliderMax, maxValue);
        stepSize = a.getInt(R.styleable.SliderPreference_sliderStepSize, 1);
        tickVisible = a.getBoolean(R.styleable.SliderPreference_sliderTickVisible, false);
        String suffixAttr = a.getString(R.styleable.SliderPreference_sliderSuffix);
        suffix = suffixAttr != null ? suffixAttr : "";
        a.recycle();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View sliderView = holder.findViewById(R.id.slider);
        // A layout without a Slider at that id gets only the base preference binding.
        Slider slider = sliderView instanceof Slider ? (Slider) sliderView : null;
        if (slider == null) {
            return;
        }
        slider.removeOnChangeListener(changeListener);
        slider.addOnChangeListener(changeListener);
        slider.setValueFrom(minValue);
        slider.setValueTo(maxValue);
        slider.setStepSize(stepSize);
        slider.setTickVisible(tickVisible);
        float current = value;
        // Slider rejects values off its step grid or range; value 7 with step 5 rounds to 5 before
        // clamping, or to 6 from a minimum of 1.
        float step = slider.getStepSize();
        // snap the value to the slider's steps from its minimum before clamping it into range
        slider.setValue(RangesKt.coerceIn(!(step <= 0.0f)
                ? slider.getValueFrom() + MathKt.roundToInt((current - slider.getValueFrom()) / step) * step : current,
                slider.getValueFrom(), slider.getValueTo()));
        // Mirrors the preference's enabled state, so a disabled setting cannot be dragged.
        slider.setEnabled(isEnabled());
        // The label shows the stored value rather than the snapped one; for example, 42 with
        // suffix "%" reads "42%".
        View progressView = holder.findViewById(R.id.slider_progress);
        if (progressView instanceof TextView) {
            ((TextView) progressView).setText(value + suffix);
        }
    }

    @Override
    public final void onSetInitialValue(Object defaultValue) {
        // A non-Integer default counts as 0. The persisted value wins over the default and is then
        // clamped, so a stored 150 with max 100 becomes 100 and is written back.
        Integer defaultInt = defaultValue instanceof Integer ? (Integer) defaultValue : null;
        int initial = RangesKt.coerceIn(getPersistedInt(defaultInt != null ? defaultInt : 0), minValue, maxValue);
        // Writes and redraws only when the loaded value differs from the in-memory one, so an
        // initial 0 on a fresh preference is neither persisted nor redrawn.
        if (initial != value) {
            value = initial;
            persistInt(initial);
            notifyChanged();
        }
    }

    @Override
    public final Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as an int, with 0 when missing, and reaches onSetInitialValue.
        return a.getInt(index, 0);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Persistent preferences reload from storage, so only non-persistent ones with a base
        // state pack range and value into a SliderSavedState.
        if (superState == null || isPersistent()) {
            return superState;
        }
        return new SliderSavedState(
                superState,
                minValue,
                maxValue,
                value);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Any other parcel goes to the base class unchanged; a SliderSavedState also restores
        // range and value and then redraws.
        if (!(state instanceof SliderSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SliderSavedState savedState = (SliderSavedState) state;
        super.onRestoreInstanceState(savedState.superState);
        minValue = savedState.minValue;
        maxValue = savedState.maxValue;
        value = savedState.value;
        notifyChanged();
    }
}
