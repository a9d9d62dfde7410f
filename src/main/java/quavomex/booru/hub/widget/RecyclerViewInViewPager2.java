/*
 * Decides during each gesture whether the parent may take over touches. The down point is
 * recorded, and each move measures the drag's angle from horizontal. Steeper drags keep events in
 * this list, while flatter ones let the parent intercept.
 */
package quavomex.booru.hub.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/*
    When scrollable view inside ViewPage2, it cannot scroll. This will fix it.
 */

public final class RecyclerViewInViewPager2 extends RecyclerView {

    /**
     * Coordinates of the last ACTION_DOWN, the reference point for every later move in that
     * gesture.
     */
    public float downX = 0.0f;
    public float downY = 0.0f;

    public RecyclerViewInViewPager2(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Integer action = null;
        if (ev != null) {
            action = ev.getAction();
        }
        if (action == null) {
            return super.dispatchTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            // atan2 of absolute offsets gives an angle from 0 (flat) to 90 degrees (vertical). For
            // example, dx 10, dy 10 gives 45 and blocks the parent, while dx 30, dy 5 gives about
            // 9.5 and lets it intercept.
            double radial = (float) Math.atan2(dy, dx);
            radial = radial * 180 / Math.PI;
            boolean preventSlide = radial > 20;
            getParent().requestDisallowInterceptTouchEvent(preventSlide);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture hands interception back to the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
