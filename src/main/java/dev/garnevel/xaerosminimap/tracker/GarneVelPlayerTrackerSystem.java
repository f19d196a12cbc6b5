/*
 * Feeds the party members the client knows about into Xaero's minimap player tracker through one
 * shared instance. Each request for the iterator first syncs the tracked map with
 * PartyMinimapClientState. Existing entries are updated in place, new members get fresh entries,
 * and members no longer listed are dropped. The reader then turns each entry into coordinates and
 * a dimension key.
 */
package dev.garnevel.xaerosminimap.tracker;

import dev.garnevel.xaerosminimap.client.MinimapClientSettings;
import dev.garnevel.xaerosminimap.client.PartyMinimapClientState;
import dev.garnevel.xaerosminimap.network.PartyMemberMinimapPosition;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;

import xaero.hud.minimap.player.tracker.system.IRenderedPlayerTracker;
import xaero.hud.minimap.player.tracker.system.ITrackedPlayerReader;

/** Exposes Better Party member positions to Xaero's minimap tracker system. */
public final class GarneVelPlayerTrackerSystem implements IRenderedPlayerTracker<TrackedPartyMember> {
    public static final GarneVelPlayerTrackerSystem INSTANCE = new GarneVelPlayerTrackerSystem();

    /**
     * Keyed by player UUID. Insertion order keeps iteration order stable between refreshes, and
     * entries persist, so the same TrackedPartyMember object is reused for a member.
     */
    private final Map<UUID, TrackedPartyMember> trackedMembers = new LinkedHashMap<>();
    private final GarneVelTrackedPlayerReader reader = new GarneVelTrackedPlayerReader();

    private GarneVelPlayerTrackerSystem() {
    }

    @Override
    public ITrackedPlayerReader<TrackedPartyMember> getReader() {
        return reader;
    }

    @Override
    public synchronized Iterator<TrackedPartyMember> getTrackedPlayerIterator() {
        refresh();
        return new ArrayList<>(trackedMembers.values()).iterator();
    }

    private void refresh() {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player or level, the party minimap turned off, or markers set to HIDDEN, nothing
        // is tracked at all.
        if (minecraft.player == null || minecraft.level == null
                || !MinimapClientSettings.partyMinimapEnabled()
                || MinimapClientSettings.markerMode() == MinimapMarkerMode.HIDDEN) {
            trackedMembers.clear();
            return;
        }

        UUID localPlayerId = minecraft.player.getUUID();
        Set<UUID> visibleMemberIds = new HashSet<>();
        for (PartyMemberMinimapPosition member : PartyMinimapClientState.members()) {
            // Skips the local player so it never appears among the tracked members.
            if (member.playerId().equals(localPlayerId)) {
                continue;
            }
            trackedMembers.compute(member.playerId(), (id, tracked) -> {
                if (tracked == null) {
                    return new TrackedPartyMember(member);
                }
                tracked.update(member);
                return tracked;
            });
            visibleMemberIds.add(member.playerId());
        }
        // Drops anyone not seen in this pass, such as a member whose position is no longer listed.
        trackedMembers.keySet().removeIf(id -> !visibleMemberIds.contains(id));
    }
}
