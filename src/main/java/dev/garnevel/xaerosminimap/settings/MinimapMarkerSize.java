/*
 * Keeps a marker size percentage within 1 to 100 and turns it into a scale factor.
 */
package dev.garnevel.xaerosminimap.settings;

/** Personal size multiplier for the minimap marker. */
public final class MinimapMarkerSize {
    public static final int MIN_PERCENT = 1;
    public static final int MAX_PERCENT = 100;
    public static final int DEFAULT_PERCENT = MAX_PERCENT;

    private MinimapMarkerSize() {
    }

    public static int clampPercent(int value) {
        return Math.max(MIN_PERCENT, Math.min(MAX_PERCENT, value));
    }

    /**
     * Clamps before dividing, so 50 gives 0.5, while 150 gives 1.0 and 0 or below gives 0.01.
     */
    public static float scale(int percent) {
        return clampPercent(percent) / 100.0F;
    }
}
