package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stand-in for Fabric API's server networking: encodes the payload with its registered codec and
 * hands the bytes to the client when the player is the local one (the only client in this JVM).
 */
public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        PayloadTypeRegistry.clientboundPlay().codec(payload.type().id()).encode(buffer, payload);
        Minecraft client = Minecraft.getInstance();
        // Payloads for other players are dropped; Fabric API sends them.
        if (client.player != null && client.player.getUUID().equals(player.getUUID())) {
            ClientPlayNetworking.receive(payload.type().id(), buffer);
        }
    }
}
