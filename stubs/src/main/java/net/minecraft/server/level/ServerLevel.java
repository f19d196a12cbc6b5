package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** Stand-in for the game's server level: a dimension of one server. */
public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public List<ServerPlayer> players() {
        // A fresh filtered copy on each call, not a list the level keeps itself.
        return server.getPlayerList().getPlayers().stream().filter(player -> player.level() == this).toList();
    }
}
