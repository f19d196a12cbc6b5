package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

/** Stand-in for the game's player entity. */
public abstract class Player extends Entity {
    protected Player(UUID uuid) {
        super(uuid);
    }
}
