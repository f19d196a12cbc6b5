/*
 * Adapts TrackedPartyMember to Xaero's reader interface. The id and coordinates pass straight
 * through, and the dimension string is parsed into a Level resource key.
 */
package dev.garnevel.xaerosminimap.tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.hud.minimap.player.tracker.system.ITrackedPlayerReader;

/** Accessor contract required by Xaero's tracker system. */
public final class GarneVelTrackedPlayerReader implements ITrackedPlayerReader<TrackedPartyMember> {
    /**
     * Holds one key per dimension string so repeated lookups skip parsing; it grows with each
     * distinct string seen.
     */
    private final Map<String, ResourceKey<Level>> dimensionKeyCache = new HashMap<>();

    @Override
    public UUID getId(TrackedPartyMember player) {
        return player.playerId();
    }

    @Override
    public double getX(TrackedPartyMember player) {
        return player.x();
    }

    @Override
    public double getY(TrackedPartyMember player) {
        return player.y();
    }

    @Override
    public double getZ(TrackedPartyMember player) {
        return player.z();
    }

    @Override
    public ResourceKey<Level> getDimension(TrackedPartyMember player) {
        // Parsing runs only on a cache miss. If it throws, the exception propagates from here and
        // nothing is cached for that string.
        return dimensionKeyCache.computeIfAbsent(player.dimensionId(), id ->
                ResourceKey.create(Registries.DIMENSION, Identifier.parse(id)));
    }
}
