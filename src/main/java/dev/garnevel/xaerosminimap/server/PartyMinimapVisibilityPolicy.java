/*
 * Position sharing is allowed exactly when the party's minimap setting is enabled, with no other
 * condition.
 */
package dev.garnevel.xaerosminimap.server;

public final class PartyMinimapVisibilityPolicy {
    private PartyMinimapVisibilityPolicy() {
    }

    public static boolean maySharePositions(boolean minimapEnabled) {
        return minimapEnabled;
    }
}
