/*
 * Holds the latest party member positions as an immutable list in a volatile field, so a reader on
 * any thread sees a whole snapshot. apply swaps in a copy, and clear resets the field to empty.
 */
package dev.garnevel.xaerosminimap.client;

import dev.garnevel.xaerosminimap.network.PartyMemberMinimapPosition;

import java.util.List;
import java.util.UUID;

public final class PartyMinimapClientState {
    private static volatile List<PartyMemberMinimapPosition> members = List.of();

    private PartyMinimapClientState() {
    }

    public static void apply(List<PartyMemberMinimapPosition> updatedMembers) {
        members = List.copyOf(updatedMembers);
    }

    public static List<PartyMemberMinimapPosition> members() {
        return members;
    }

    public static boolean contains(UUID playerId) {
        // Linear scan over the current snapshot; on an empty list it returns false.
        return members.stream().anyMatch(member -> member.playerId().equals(playerId));
    }

    public static void clear() {
        members = List.of();
    }
}
