/*
 * Declares the addon's three settings and registers each with the GarneVel settings registry while
 * the class initialises. Marker mode and marker size are personal integer settings whose bounds
 * come from MinimapMarkerMode ids and MinimapMarkerSize limits. The minimap toggle is a party-wide
 * boolean.
 */
package dev.garnevel.xaerosminimap.settings;

import dev.garnevel.api.v1.settings.AddonSettingDefinition;
import dev.garnevel.api.v1.settings.AddonSettingScope;
import dev.garnevel.api.v1.settings.AddonSettingWritePolicy;
import dev.garnevel.api.v1.settings.GarneVelAddonSettings;

/** Settings advertised by Better Party X Xaero's Minimap. */
public final class MinimapSettingDefinitions {
    /**
     * HEAD's id serves as both the default and the lower bound, and HIDDEN's id as the upper
     * bound, so renumbering the enum changes this range.
     */
    public static final AddonSettingDefinition<Integer> MARKER_MODE = GarneVelAddonSettings.register(
            AddonSettingDefinition.integer(
                    "better_party_x_xaeros_minimap:marker_mode",
                    AddonSettingScope.PERSONAL,
                    MinimapMarkerMode.HEAD.id(),
                    MinimapMarkerMode.HEAD.id(),
                    MinimapMarkerMode.HIDDEN.id()));
    public static final AddonSettingDefinition<Integer> MARKER_SIZE_PERCENT = GarneVelAddonSettings.register(
            AddonSettingDefinition.integer(
                    "better_party_x_xaeros_minimap:marker_size_percent",
                    AddonSettingScope.PERSONAL,
                    MinimapMarkerSize.DEFAULT_PERCENT,
                    MinimapMarkerSize.MIN_PERCENT,
                    MinimapMarkerSize.MAX_PERCENT));
    /**
     * Party-scoped, and its write policy limits changes to party managers; it starts enabled.
     */
    public static final AddonSettingDefinition<Boolean> MINIMAP_ENABLED = GarneVelAddonSettings.register(
            AddonSettingDefinition.bool(
                    "better_party_x_xaeros_minimap:minimap_enabled",
                    AddonSettingScope.PARTY,
                    AddonSettingWritePolicy.PARTY_MANAGERS,
                    true));

    private MinimapSettingDefinitions() {
    }

    /**
     * Calling this forces class initialisation, which runs the static register calls above; the
     * body needs nothing more.
     */
    public static void register() {
        // Loading the class registers the definitions.
    }
}
