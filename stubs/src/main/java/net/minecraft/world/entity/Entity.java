package net.minecraft.world.entity;

import java.util.UUID;

/** Stand-in for the game's entity: an id and a position. */
public class Entity {
    private final UUID uuid;
    private double x;
    private double y;
    private double z;

    public Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Only stores the values, while the game's version also moves the bounding box.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
