/*
 * Mod entry point. It stops loading with an exception unless the party add-on API supports version
 * 1. It then registers the minimap setting definitions and the network payloads, and runs the
 * party position broadcaster at the end of every server tick.
 */
package dev.garnevel.xaerosminimap;

import com.mojang.logging.LogUtils;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.xaerosminimap.network.AddonNetwork;
import dev.garnevel.xaerosminimap.server.PartyPositionBroadcaster;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;

public final class GarneVelXaerosMinimap implements ModInitializer {
    public static final String MOD_ID = "better_party_x_xaeros_minimap";
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        // Failing here, before any registration, means nothing from this mod is half-registered
        // when the API is missing.
        if (!GarneVelApi.supports(1)) {
            throw new IllegalStateException("Better Party Add-on API v1 is required");
        }

        MinimapSettingDefinitions.register();
        AddonNetwork.register();
        ServerTickEvents.END_SERVER_TICK.register(PartyPositionBroadcaster::tick);
    }
}
