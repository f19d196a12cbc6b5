package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

/** Stand-in for the game's default skins: one chosen from the player's UUID. */
public final class DefaultPlayerSkin {
    private static final String[] NAMES = {"steve", "alex"};

    private DefaultPlayerSkin() {
    }

    public static PlayerSkin get(UUID id) {
        String name = NAMES[Math.floorMod(id.hashCode(), NAMES.length)];
        return new PlayerSkin(new PlayerSkin.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/" + name + ".png")));
    }
}
