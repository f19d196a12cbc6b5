/*
 * Read-only accessors that turn raw settings from the party client API into typed values. The
 * marker mode is parsed by id, the marker size is clamped to its allowed percent range and
 * converted to a scale, and a flag reports whether party markers are on.
 */
package dev.garnevel.xaerosminimap.client;

import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerSize;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

public final class MinimapClientSettings {
    private MinimapClientSettings() {
    }

    public static MinimapMarkerMode markerMode() {
        return MinimapMarkerMode.fromId(GarneVelClientApi.personalSetting(MinimapSettingDefinitions.MARKER_MODE));
    }

    public static int markerSizePercent() {
        return MinimapMarkerSize.clampPercent(
                GarneVelClientApi.personalSetting(MinimapSettingDefinitions.MARKER_SIZE_PERCENT));
    }

    public static float markerScale() {
        return MinimapMarkerSize.scale(markerSizePercent());
    }

    /**
     * Markers count as enabled only while the player is in a party and that party's setting is
     * true. Outside a party, the party setting is never read.
     */
    public static boolean partyMinimapEnabled() {
        return GarneVelClientApi.currentParty().isPresent()
                && GarneVelClientApi.partySetting(MinimapSettingDefinitions.MINIMAP_ENABLED);
    }
}
