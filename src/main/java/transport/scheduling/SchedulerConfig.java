/*
 * Holds the clock and, for each Priority, a base delay, a max delay and a Flag set, which together
 * set retry delays.
 */
package transport.scheduling;

import com.google.auto.value.AutoValue;

import datatransport.Priority;

import java.util.Map;
import java.util.Set;

import time.Clock;

@AutoValue
public abstract class SchedulerConfig {

    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    @AutoValue
    public static abstract class SchedulerValues {

        @AutoValue.Builder
        public static abstract class Builder {
        }

        public abstract long getBaseDelay();

        public abstract Set<Flag> getFlags();

        public abstract long getMaxDelay();
    }

    public abstract Clock getClock();

    public abstract Map<Priority, SchedulerValues> getValues();

    // Exponential backoff, at least the time left until the event, capped by the max delay
    public final long computeBackoffDelay(Priority priority, long eventMillis, int attempt) {
        long timeLeft = eventMillis - getClock().getTime();
        SchedulerValues schedulerValues = getValues().get(priority);
        // A priority absent from the map makes get return null, and this call then throws
        // NullPointerException.
        long baseDelay = schedulerValues.getBaseDelay();
        int exponent = attempt - 1;
        long logBase = baseDelay > 1L ? baseDelay : 2L;
        // At attempt 1 the exponent is 0 and log(0) is negative infinity, so factor is 1 and the
        // raw delay is baseDelay. With baseDelay 1000 and attempt 3, factor is ln 10000 / ln 2000
        // ≈ 1.21, giving 9 × 1000 × 1.21 ≈ 10905 before the clamps.
        double factor = Math.max(1.0, Math.log(10000.0) / Math.log(logBase * exponent));
        return Math.min(Math.max((long) (Math.pow(3.0, exponent) * baseDelay * factor), timeLeft), schedulerValues.getMaxDelay());
    }
}
