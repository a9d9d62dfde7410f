package screens;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

/**
 * Merged update listeners of the viewer's background fades (0 out, 1 in): the animated value is
 * the opacity of the black behind the pictures.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View root;
    public final int kind;

    public FadeUpdateListener(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
            case 1:
                float opacity = (Float) animation.getAnimatedValue();
                // Opacity runs 0 to 1 and scales to an alpha of 0 to 255, rounded: 0.5 gives
                // 127.5, which rounds to 128.
                root.setBackgroundColor(Color.argb(Math.round(255 * opacity), 0, 0, 0));
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
