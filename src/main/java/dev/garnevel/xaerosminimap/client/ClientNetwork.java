/*
 * Installs the client receiver for party position payloads. Each payload's member list is passed
 * to the client's executor, which then replaces the shared minimap state with it.
 */
package dev.garnevel.xaerosminimap.client;

import dev.garnevel.xaerosminimap.network.PartyPositionsPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientNetwork {
    private ClientNetwork() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                PartyPositionsPayload.TYPE,
                (payload, context) -> context.client()
                        .execute(() -> PartyMinimapClientState.apply(payload.members())));
    }
}
