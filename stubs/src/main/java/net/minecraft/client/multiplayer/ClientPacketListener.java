package net.minecraft.client.multiplayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the client's connection: its tab list, which the host fills. */
public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfos = new ConcurrentHashMap<>();

    public PlayerInfo getPlayerInfo(UUID id) {
        return playerInfos.get(id);
    }

    public void putPlayerInfo(UUID id, PlayerInfo info) {
        playerInfos.put(id, info);
    }
}
