package math;

/**
 * Rounding as Kotlin's roundToInt does it: half up, and NaN is not a number to round.
 */
public final class Rounding {

    private Rounding() {
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
