/*
 * Client entry point that connects the add-on to the game and to Xaero's Minimap. It installs the
 * position receiver, clears cached positions on disconnect, and registers a personal settings
 * screen and a party-leader settings screen with the party client API. Tracker registration is
 * attempted at startup and again at the end of every client tick until one attempt either succeeds
 * or throws. Party changes, and setting changes whose key starts with this mod's ID and a colon,
 * both schedule a refresh of an open settings screen on the client thread.
 */
package dev.garnevel.xaerosminimap.client;

import dev.garnevel.api.v1.Subscription;
import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.xaerosminimap.GarneVelXaerosMinimap;
import dev.garnevel.xaerosminimap.client.screen.MinimapSettingsScreen;
import dev.garnevel.xaerosminimap.tracker.GarneVelPlayerTrackerSystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import xaero.common.HudMod;

public final class GarneVelXaerosMinimapClient implements ClientModInitializer {
    private Subscription partyChangeSubscription;
    private Subscription settingChangeSubscription;
    /**
     * Either flag ends the retries: this one after a successful registration, the next after the
     * tracker API throws, so an incompatible minimap is logged once rather than every tick.
     */
    private boolean trackerRegistered;
    private boolean trackerRegistrationFailed;

    @Override
    public void onInitializeClient() {
        ClientNetwork.register();
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> PartyMinimapClientState.clear());
        // The direct call lets the tracker register at once if the minimap is already loaded,
        // without waiting for the first tick.
        registerTrackerWhenAvailable();
        ClientTickEvents.END_CLIENT_TICK.register(client -> registerTrackerWhenAvailable());
        GarneVelClientApi.registerPersonalSettings(
                GarneVelXaerosMinimap.MOD_ID + ":personal",
                Component.translatable("better_party_x_xaeros_minimap.settings.personal.title"),
                parent -> new MinimapSettingsScreen(parent, MinimapSettingsScreen.Page.PERSONAL));
        GarneVelClientApi.registerPartyLeaderSettings(
                GarneVelXaerosMinimap.MOD_ID + ":party",
                Component.translatable("better_party_x_xaeros_minimap.settings.party.title"),
                parent -> new MinimapSettingsScreen(parent, MinimapSettingsScreen.Page.PARTY));
        // Listener events may arrive off the client thread, so the refresh is handed to the client
        // executor before it touches the screen.
        partyChangeSubscription = GarneVelClientApi.addPartyChangeListener(
                event -> Minecraft.getInstance().execute(GarneVelXaerosMinimapClient::refresh));
        settingChangeSubscription = GarneVelClientApi.addAddonSettingChangeListener(event -> {
            // Setting changes from other add-ons fail this prefix test and cause no refresh.
            if (event.key().startsWith(GarneVelXaerosMinimap.MOD_ID + ":")) {
                Minecraft.getInstance().execute(GarneVelXaerosMinimapClient::refresh);
            }
        });
    }

    // Xaero's Minimap may not be ready yet, so this is retried every client tick until it succeeds or fails.
    private void registerTrackerWhenAvailable() {
        if (trackerRegistered
                || trackerRegistrationFailed
                || HudMod.INSTANCE == null
                || HudMod.INSTANCE.getRenderedPlayerTrackerManager() == null) {
            return;
        }
        try {
            HudMod.INSTANCE.getRenderedPlayerTrackerManager()
                    .register(GarneVelXaerosMinimap.MOD_ID, GarneVelPlayerTrackerSystem.INSTANCE);
            trackerRegistered = true;
            GarneVelXaerosMinimap.LOGGER.info("Registered Better Party member tracking with Xaero's Minimap");
        } catch (LinkageError | RuntimeException failure) {
            trackerRegistrationFailed = true;
            GarneVelXaerosMinimap.LOGGER.error(
                    "Xaero's Minimap tracker API is incompatible. Party minimap markers are disabled.",
                    failure);
        }
    }

    /**
     * Only one of this mod's settings screens is refreshed; any other open screen, or no screen,
     * is left alone.
     */
    private static void refresh() {
        if (Minecraft.getInstance().gui.screen() instanceof MinimapSettingsScreen screen) {
            screen.refreshFromApi();
        }
    }
}
