/*
 * Describes one main-screen tab by an int type and a string resource id for its title, and can be
 * written to a Parcel or through Java serialization. MainPagerAdapter uses the type as the tab's
 * identity and fragment id, and MainCallback uses titleRes as the tab's text.
 */
package navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A tab of the main screen's pager: which page it shows and its title.
 */
public final class PagerItem implements Parcelable, Serializable {

    /**
     * These values must stay distinct, because MainPagerAdapter uses them as stable item ids.
     */
    public static final int TYPE_POSTS = 0;
    public static final int TYPE_POPULAR = 1;
    public static final int TYPE_BOORUS = 2;
    public static final int TYPE_DOWNLOADS = 3;
    public static final int TYPE_SAVED = 4;

    public final int type;
    public final int titleRes;

    public PagerItem(int type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads back in this order, type then title, so both sides must change
        // together.
        dest.writeInt(type);
        dest.writeInt(titleRes);
    }

    public static final Creator<PagerItem> CREATOR = new Creator<PagerItem>() {
        @Override
        public PagerItem createFromParcel(Parcel source) {
            return new PagerItem(source.readInt(), source.readInt());
        }

        @Override
        public PagerItem[] newArray(int size) {
            return new PagerItem[size];
        }
    };
}
