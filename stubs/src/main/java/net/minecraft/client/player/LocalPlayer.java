package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the client's own player; in this one-JVM game it stands where its server twin stands. */
public class LocalPlayer extends Player {
    private final ServerPlayer twin;

    public LocalPlayer(ServerPlayer twin) {
        super(twin.getUUID());
        this.twin = twin;
    }

    @Override
    public double getX() {
        return twin.getX();
    }

    @Override
    public double getY() {
        return twin.getY();
    }

    @Override
    public double getZ() {
        return twin.getZ();
    }
}
