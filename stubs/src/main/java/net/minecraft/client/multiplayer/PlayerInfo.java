package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.PlayerSkin;

/** Stand-in for the client's tab-list entry of a player: skin and hat layer. */
public class PlayerInfo {
    private final PlayerSkin skin;
    private final boolean showHat;

    public PlayerInfo(PlayerSkin skin, boolean showHat) {
        this.skin = skin;
        this.showHat = showHat;
    }

    public PlayerSkin getSkin() {
        return skin;
    }

    public boolean showHat() {
        return showHat;
    }
}
