/*
 * Registers the clientbound party-positions payload type with Fabric and sends payloads of that
 * type to single server players.
 */
package dev.garnevel.xaerosminimap.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class AddonNetwork {
    private AddonNetwork() {
    }

    /**
     * Fabric only lets a payload type be sent after it has been registered here.
     */
    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(PartyPositionsPayload.TYPE, PartyPositionsPayload.STREAM_CODEC);
    }

    public static void sendToPlayer(ServerPlayer player, PartyPositionsPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
