/*
 * Marker styles with fixed integer ids that can be turned back into a mode, plus stepping from one
 * mode to the next.
 */
package dev.garnevel.xaerosminimap.settings;

/** Personal marker-rendering preference advertised through Better Party. */
public enum MinimapMarkerMode {
    HEAD(0),
    DOT(1),
    HIDDEN(2);

    private final int id;

    MinimapMarkerMode(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Steps by declaration order and wraps: HEAD goes to DOT, DOT to HIDDEN, and HIDDEN back to
     * HEAD.
     */
    public MinimapMarkerMode next() {
        return values()[(this.ordinal() + 1) % values().length];
    }

    public static MinimapMarkerMode fromId(int id) {
        for (MinimapMarkerMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        // Any id with no matching mode, such as 7 or -1, falls back to HEAD.
        return HEAD;
    }
}
