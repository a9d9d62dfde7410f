package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

import n0.i0_2;
import n0.j1_2;

import v0.c_2;

public final class SwipeDismissLayout extends FrameLayout {
    public DismissListener dismissListener;

    /**
     * Moves the child view while it is dragged.
     */
    public final c_2 dragHelper;

    /**
     * Minimum fling velocity; a faster release needs less distance to dismiss.
     */
    public final int minFlingVelocity;

    /**
     * The initial X position in the drag gesture, used to compute what direction it swiped.
     */
    public float startX;

    /**
     * The initial Y position in the drag gesture, used to compute what direction it swiped.
     */
    public float startY;

    /**
     * Initialize a view instance.
     */
    public SwipeDismissLayout(Context context) {
        super(context, null, 0);
        // The helper is created with this layout as its parent and a DragCallback that restricts
        // movement to downward.
        dragHelper = c_2.h(this, 0.125f, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void computeScroll() {
        // While the drag helper reports that it is still moving, another animation frame is
        // requested so computeScroll is called again.
        if (dragHelper.g()) {
            WeakHashMap<View, j1_2> weakHashMap = i0_2.a;
            i0_2.d_2.k(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        Integer action = event != null ? event.getActionMasked() : null;

        // A null event or any action other than ACTION_DOWN lands here; ACTION_DOWN alone resets
        // the start point.
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            boolean isUpOrMove = false;

            if ((action != null && action == MotionEvent.ACTION_UP) || (action != null && action == MotionEvent.ACTION_MOVE)) {
                isUpOrMove = true;
            }

            if (isUpOrMove) {
                float endX = event.getX();
                float currentX = startX;
                float endY = event.getY();
                float currentY = startY;
                // atan2 takes dy before dx and screen Y grows downward, so a positive angle means
                // the pointer moved below its start point.
                float radianAngle = (float) Math.atan2(endY - currentY, endX - currentX);
                double degreeAngle = 180 * radianAngle / Math.PI;

                // Only angles from 20 to 160 degrees count as downward, so a move within 20
                // degrees of horizontal leaves the parent free to claim it, for example a 100 px
                // sideways move with 10 px drop gives about 6 degrees.
                if ((20 <= degreeAngle && degreeAngle <= 160)) {
                    // The view is dragged downwards, keep the parent from intercepting the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            // Recorded on every ACTION_DOWN so the angle in later moves is measured from where
            // this gesture began.
            startX = event.getX();
            startY = event.getY();
        }

        // Runs for every event, including the ones that disallowed interception, so normal
        // dispatch to children always happens.
        return super.dispatchTouchEvent(event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.r(ev);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            dragHelper.k(event);
        }
        // Always consumes the event so later events of the same gesture keep reaching this view
        // and the helper.
        return true;
    }

    /**
     * Sets the listener to be notified when the result of the swipe to dismiss comes through.
     */
    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * An interface to listen for the result of the swipe to dismiss.
     */
    public interface DismissListener {
        /**
         * Called when the view was released far enough down to be dismissed.
         */
        void onDismissed();

        /**
         * Called when the view was released too early and is settled back to the top.
         */
        void onCancelled();

        /**
         * Called when this view was dragged.
         */
        void onDragStarted();

        /**
         * Called when this view has moved.
         */
        void onPositionChanged();
    }

    /**
     * A drag callback that lets the child move only downwards.
     */
    public final class DragCallback extends c_2.c_3 {
        /**
         * Horizontally, make it impossible to move.
         */
        @Override
        public final int a(View child, int left) {
            return 0;
        }

        /**
         * Vertically, allow moving only down from the top.
         */
        @Override
        public final int b(View child, int top) {
            // Clamping at zero keeps the child from being dragged above its resting position.
            return Math.max(0, top);
        }

        /**
         * Horizontal movement is nonexistent.
         */
        @Override
        public final int c(View child) {
            return 0;
        }

        /**
         * The vertical range is the view's height.
         */
        @Override
        public final int d(View child) {
            // Returning the height gives the helper a nonzero vertical range, which it uses to
            // decide if the child can be dragged vertically.
            return getHeight();
        }

        /**
         * Called when the child being dragged is captured.
         */
        @Override
        public final void g(View capturedChild, int activePointerId) {
            DismissListener dismissListener = SwipeDismissLayout.this.dismissListener;
            if (dismissListener != null) {
                dismissListener.onDragStarted();
            }
        }

        /**
         * Called when the child being dragged has been moved to the given position.
         */
        @Override
        public final void i(View changedView, int left, int top) {
            DismissListener dismissListener = SwipeDismissLayout.this.dismissListener;
            if (dismissListener != null) {
                SwipeDismissLayout.this.getHeight();
                dismissListener.onPositionChanged();
            }
        }

        /**
         * Determine whether the captured child should be released or moved to the original position.
         */
        @Override
        public final void j(View releasedChild, float xvel, float yvel) {
            float defaultVelocity = SwipeDismissLayout.this.minFlingVelocity;
            int height = SwipeDismissLayout.this.getHeight();

            // A release faster than the minimum fling speed needs only a sixth of the height to
            // dismiss, otherwise a third; at 1200 px that is 200 px versus 400 px.
            int minDistance = yvel > defaultVelocity ? height / 6 : height / 3;

            // Ties at exactly the threshold settle back rather than dismiss.
            if (releasedChild.getTop() > minDistance) {
                DismissListener dismissListener = SwipeDismissLayout.this.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            } else {
                DismissListener dismissListener = SwipeDismissLayout.this.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onCancelled();
                }
                // Settles the child back to the top-left origin; the invalidate below keeps
                // computeScroll running so each frame of the settle is drawn.
                SwipeDismissLayout.this.dragHelper.q(0, 0);
                // Causes view to invalidate.
                SwipeDismissLayout.this.invalidate();
            }
        }

        /**
         * Any child may be captured.
         */
        @Override
        public final boolean k(View child, int pointerId) {
            return true;
        }
    }
}
