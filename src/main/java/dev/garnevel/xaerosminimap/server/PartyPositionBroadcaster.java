package dev.garnevel.xaerosminimap.server;

import dev.garnevel.xaerosminimap.network.AddonNetwork;
import dev.garnevel.xaerosminimap.network.PartyPositionsPayload;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PartyPositionBroadcaster {
    private PartyPositionBroadcaster() {
    }

    /**
     * Sends every online player the positions of the rest of their party, an empty list included,
     * so a client's markers clear once sharing stops.
     */
    public static void tick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            AddonNetwork.sendToPlayer(player, new PartyPositionsPayload(
                    PartyPositionService.collect(server, player, PartyPositionBroadcaster::dimensionId)));
        }
    }

    /**
     * The dimension key as text, such as "minecraft:overworld", which is the form the client-side
     * positions carry.
     */
    private static String dimensionId(ServerPlayer player) {
        return player.level().dimension().identifier().toString();
    }
}
