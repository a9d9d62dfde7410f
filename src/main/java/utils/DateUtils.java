package utils;

import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * Days as the date picker takes them: milliseconds at the day's start in UTC.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static long toMillis(LocalDate date) {
        // Start of day in UTC whatever the device's zone: the day after the epoch gives 86400000.
        return date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    public static LocalDate fromMillis(long millis) {
        // Read in UTC as well, so a round trip gives the same day; any time within a day maps to
        // that day.
        return java.time.Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate();
    }
}
