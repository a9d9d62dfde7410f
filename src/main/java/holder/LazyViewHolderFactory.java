package holder;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * Merged lambdas that build what a screen's synchronized lazies hold; the kind picks the body.
 */
public final class LazyViewHolderFactory implements Function0<Object> {

    public final Activity activity;
    public final int kind;

    public LazyViewHolderFactory(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // UserActivity's kind 13 fills a field that nothing reads, so it has no body
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
