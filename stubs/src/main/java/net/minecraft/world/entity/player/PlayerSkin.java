package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's player skin: the body texture. */
public record PlayerSkin(Texture body) {
    public record Texture(Identifier texturePath) {
    }
}
