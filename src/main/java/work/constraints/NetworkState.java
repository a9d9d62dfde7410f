/*
 * Immutable snapshot of four network flags: connected, validated, metered and not roaming.
 * Equality, hashing and the string form all use exactly these four fields, so two snapshots with
 * the same flags compare and hash alike.
 */
package work.constraints;

import text.Strings;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState)other;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        return this.isNotRoaming == networkState.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Equals 31³·connected + 31²·validated + 31·metered + notRoaming. All four true gives
        // 29791 + 961 + 31 + 1 = 30784, and each of the 16 flag combinations hashes to a different
        // value.
        int connected = this.isConnected ? 1 : 0;
        int result = 31 * connected;
        int validated = this.isValidated ? 1 : 0;
        result = 31 * (result + validated);
        int metered = this.isMetered ? 1 : 0;
        result = 31 * (result + metered);
        int notRoaming = this.isNotRoaming ? 1 : 0;
        return result + notRoaming;
    }

    @Override
    public final String toString() {
        // Appends the four flags in declaration order after the prefix passed to
        // Strings.newBuilder and closes with a parenthesis.
        StringBuilder stringBuilder = Strings.newBuilder("NetworkState(isConnected=");
        boolean value = this.isConnected;
        stringBuilder.append(value);
        stringBuilder.append(", isValidated=");
        value = this.isValidated;
        stringBuilder.append(value);
        stringBuilder.append(", isMetered=");
        value = this.isMetered;
        stringBuilder.append(value);
        stringBuilder.append(", isNotRoaming=");
        value = this.isNotRoaming;
        stringBuilder.append(value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /**
     * Arguments follow field order. Since all four are booleans, swapping two still compiles but
     * builds a different state.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }
}
