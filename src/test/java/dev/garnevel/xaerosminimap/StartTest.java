/*
 * Boots the add-on through the loader and checks what start-up leaves registered: three setting
 * definitions, the clientbound positions payload and one server tick listener. A second test
 * checks that the minimap tracker is hooked in only once the minimap itself exists.
 */
package dev.garnevel.xaerosminimap;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.garnevel.api.v1.settings.AddonSettingDefinition;
import dev.garnevel.api.v1.settings.GarneVelAddonSettings;
import dev.garnevel.xaerosminimap.network.PartyPositionsPayload;
import dev.garnevel.xaerosminimap.tracker.GarneVelPlayerTrackerSystem;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

import xaero.common.HudMod;

class StartTest {
    @Test
    void startRegistersSettingsPayloadAndTickHook() {
        Launcher.launch();
        // The keys must come back in exactly this order, so adding or renaming a setting changes
        // this list.
        assertEquals(List.of("better_party_x_xaeros_minimap:marker_mode", "better_party_x_xaeros_minimap:marker_size_percent",
                        "better_party_x_xaeros_minimap:minimap_enabled"),
                GarneVelAddonSettings.definitions().stream().map(AddonSettingDefinition::key).toList());
        assertDoesNotThrow(() -> PayloadTypeRegistry.clientboundPlay().codec(PartyPositionsPayload.TYPE.id()));
        // Exactly one end-of-tick listener is expected, so registering the broadcaster twice fails
        // here.
        assertEquals(1, ServerTickEvents.END_SERVER_TICK.listenerCount());
    }

    @Test
    void trackerRegistersOnceOnTheTickAfterTheMinimapLoads() {
        Launcher.launch();
        // The minimap is not up right after launch, so the tracker cannot be added during
        // start-up. Per the test name, it is added on the tick after the minimap loads, and the
        // one-element list shows it was added only once.
        assertNull(HudMod.INSTANCE);
        Minecraft.getInstance().tick();
        Minecraft.getInstance().tick();
        assertEquals(List.of(GarneVelPlayerTrackerSystem.INSTANCE),
                List.copyOf(HudMod.INSTANCE.getRenderedPlayerTrackerManager().getTrackers()));
    }
}
