/*
 * Builds the list of party-member positions for one recipient. The service looks up the
 * recipient's party and checks the party's minimap setting through the visibility policy. It then
 * emits one entry for each other member who is currently online on this server. The caller's
 * function supplies each player's dimension id. With no party, or with sharing disabled, the
 * result is an empty list.
 */
package dev.garnevel.xaerosminimap.server;

import dev.garnevel.api.v1.model.PartyMemberView;
import dev.garnevel.api.v1.model.PartyView;
import dev.garnevel.api.v1.server.GarneVelServerApi;
import dev.garnevel.xaerosminimap.network.PartyMemberMinimapPosition;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PartyPositionService {
    private PartyPositionService() {
    }

    public static List<PartyMemberMinimapPosition> collect(
            MinecraftServer server,
            ServerPlayer recipient,
            Function<ServerPlayer, String> dimensionId
    ) {
        // A player without a party gets an empty list rather than an error.
        PartyView party = GarneVelServerApi.partyOf(server, recipient.getUUID()).orElse(null);
        if (party == null) {
            return List.of();
        }
        boolean minimapEnabled = GarneVelServerApi.partySetting(
                server,
                party.partyId(),
                MinimapSettingDefinitions.MINIMAP_ENABLED
        );
        if (!PartyMinimapVisibilityPolicy.maySharePositions(minimapEnabled)) {
            return List.of();
        }
        List<PartyMemberMinimapPosition> positions = new ArrayList<>();
        for (PartyMemberView member : party.members()) {
            // The recipient's own position is never included.
            if (member.playerId().equals(recipient.getUUID())) {
                continue;
            }
            ServerPlayer online = server.getPlayerList().getPlayer(member.playerId());
            // Members who are not online are skipped, because the coordinates come from the live
            // ServerPlayer.
            if (online == null) {
                continue;
            }
            // The name and colour come from the party view, while the dimension id and coordinates
            // come from the online player.
            positions.add(new PartyMemberMinimapPosition(
                    member.playerId(),
                    member.name(),
                    member.colorArgb(),
                    dimensionId.apply(online),
                    online.getX(),
                    online.getY(),
                    online.getZ()
            ));
        }
        // The copy is unmodifiable, so callers cannot change the collected list.
        return List.copyOf(positions);
    }
}
