/*
 * Holds one log tag, built once at class load by Logger.tagWithPrefix.
 */
package work.constraints;

import logging.Logger;

public final class ConstraintsTag {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        TAG = tag;
    }
}
