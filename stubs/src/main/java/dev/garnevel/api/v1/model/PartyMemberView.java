package dev.garnevel.api.v1.model;

import java.util.UUID;

/** Stand-in for the party mod's view of a party member. */
public record PartyMemberView(UUID playerId, String name, int colorArgb) {
}
