package dev.garnevel.xaerosminimap.network;

import java.util.UUID;

/** One party member's live position, as the server sends it and the client draws it. */
public record PartyMemberMinimapPosition(
        UUID playerId,
        String name,
        int colorArgb,
        String dimensionId,
        double x,
        double y,
        double z
) {
}
