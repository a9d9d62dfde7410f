/*
 * Checks when RecyclerViewInViewPager2 asks its parent not to intercept touches. drag puts a fresh
 * list inside a Parent, sends a down at (100, 100) and then a move by (dx, dy), and returns the
 * parent. The parent's disallowed field holds the last request the list made.
 */
package quavomex.booru.hub.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewInViewPager2Test {

    /** Stands where ViewPager2's inner RecyclerView would, and records what the child asks. */
    static final class Parent extends FrameLayout {
        /**
         * Boxed, so that null (never asked) can be told apart from an explicit false.
         */
        Boolean disallowed;

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            disallowed = disallowIntercept;
            // Passes the call on to super, so the request still reaches FrameLayout's own handling
            // and whatever lies above it.
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private void touch(RecyclerViewInViewPager2 list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is recycled right after dispatch, so nothing may keep a reference to it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private Parent drag(float dx, float dy) {
        Parent parent = new Parent(context);
        RecyclerViewInViewPager2 list = new RecyclerViewInViewPager2(context, null);
        parent.addView(list);
        touch(list, MotionEvent.ACTION_DOWN, 100, 100);
        touch(list, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        return parent;
    }

    @Test
    public void steepDragKeepsTheParentFromIntercepting() {
        // about 26.6 degrees
        assertEquals(Boolean.TRUE, drag(100, -50).disallowed);
    }

    @Test
    public void flatDragLetsTheParentIntercept() {
        // about 11.3 degrees
        assertEquals(Boolean.FALSE, drag(-100, 20).disallowed);
    }

    @Test
    public void cancelHandsInterceptionBack() {
        // A drag of (10, 100) is about 84.3 degrees, far steeper than the 26.6 of the steep test.
        // The parent must therefore be kept from intercepting before the cancel resets it to
        // false.
        Parent parent = drag(10, 100);
        assertEquals(Boolean.TRUE, parent.disallowed);
        touch((RecyclerViewInViewPager2) parent.getChildAt(0), MotionEvent.ACTION_CANCEL, 110, 200);
        assertEquals(Boolean.FALSE, parent.disallowed);
    }
}
