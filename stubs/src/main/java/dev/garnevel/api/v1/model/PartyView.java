package dev.garnevel.api.v1.model;

import java.util.List;
import java.util.UUID;

/** Stand-in for the party mod's view of a party. */
public record PartyView(UUID partyId, UUID leaderId, List<PartyMemberView> members) {
}
