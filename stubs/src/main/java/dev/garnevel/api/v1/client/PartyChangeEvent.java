package dev.garnevel.api.v1.client;

import dev.garnevel.api.v1.model.PartyView;

/** Stand-in for the party mod's party change event: the party as it now stands. */
public record PartyChangeEvent(PartyView party) {
}
