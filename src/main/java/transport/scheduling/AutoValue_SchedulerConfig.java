/*
 * Immutable value implementation of SchedulerConfig that holds a clock and a map from priority to
 * scheduler values. The constructor rejects null for either field, so equals, hashCode and
 * toString dereference both without checks. equals accepts any SchedulerConfig and compares it
 * through its getters.
 */
package transport.scheduling;

import datatransport.Priority;

import java.util.Map;

import text.Strings;

import time.Clock;

public final class AutoValue_SchedulerConfig extends SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, SchedulerConfig.SchedulerValues> values;

    /**
     * Checks clock before values, so when both are null the exception names the clock. The map
     * reference is stored exactly as passed.
     */
    public AutoValue_SchedulerConfig(Clock clock, Map<Priority, SchedulerConfig.SchedulerValues> values) {
        if (clock != null) {
            this.clock = clock;
            if (values != null) {
                this.values = values;
                return;
            }
            throw new NullPointerException("Null values");
        }
        throw new NullPointerException("Null clock");
    }

    @Override
    public final Clock getClock() {
        return this.clock;
    }

    @Override
    public final Map<Priority, SchedulerConfig.SchedulerValues> getValues() {
        return this.values;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            return this.clock.equals(schedulerConfig.getClock()) && this.values.equals(schedulerConfig.getValues());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the clock hash with 1000003, multiplies by 1000003, then XORs in the map hash.
        // Equal configs hash alike because equals compares the same two fields.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = Strings.newBuilder("SchedulerConfig{clock=");
        builder.append(this.clock);
        builder.append(", values=");
        builder.append(this.values);
        builder.append("}");
        return builder.toString();
    }
}
