package base;

import androidx.activity.result.ActivityResultCallback;

/**
 * Merged result callbacks of the pages; the kind picks the body.
 */
public final class ResultCallback implements ActivityResultCallback<Boolean> {

    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Only kind 1 is valid. The granted flag is ignored whatever the answer, and other kinds
        // throw.
        switch (kind) {
            case 1:
                // posts page's permission request: nothing else waits on the answer
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
