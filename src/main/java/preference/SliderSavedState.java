/*
 * Parcels a slider preference's minimum, maximum and current value on top of its parent's saved
 * state. The three ints are written after the parent's data and read back in the same order, so
 * writing and reading must change together.
 */
package preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * SliderPreference's range and value, kept across recreation when the preference persists
 * nothing.
 */
public final class SliderSavedState extends AbsSavedState {

    public final Parcelable superState;
    public final int minValue;
    public final int maxValue;
    public final int value;

    public SliderSavedState(Parcelable superState, int minValue, int maxValue, int value) {
        super(superState);
        this.superState = superState;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = value;
    }

    /**
     * The super constructor reads the parent's state first, which leaves the parcel at min, max
     * and value in that order.
     */
    SliderSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.superState = getSuperState();
        this.minValue = source.readInt();
        this.maxValue = source.readInt();
        this.value = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reading constructor: min, then max, then value.
        super.writeToParcel(dest, flags);
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
        dest.writeInt(value);
    }

    /**
     * A class loader creator lets the parent state be read with the loader the system passes in;
     * the plain overload falls back to this class's loader.
     */
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new Parcelable.ClassLoaderCreator<SliderSavedState>() {
        @Override
        public SliderSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new SliderSavedState(source, loader);
        }

        @Override
        public SliderSavedState createFromParcel(Parcel source) {
            return new SliderSavedState(source, SliderSavedState.class.getClassLoader());
        }

        @Override
        public SliderSavedState[] newArray(int size) {
            return new SliderSavedState[size];
        }
    };
}
