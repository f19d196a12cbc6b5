package dev.garnevel.api.v1;

import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.api.v1.model.PartyView;
import dev.garnevel.api.v1.settings.AddonSettingDefinition;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the party mod's API entry and, in memory, its parties (see updateParty) and their settings. */
public final class GarneVelApi {
    private static final Map<UUID, PartyView> PARTIES = new ConcurrentHashMap<>();
    private static final Map<UUID, Map<String, Object>> PARTY_SETTINGS = new ConcurrentHashMap<>();

    private GarneVelApi() {
    }

    public static boolean supports(int version) {
        return version == 1;
    }

    /** The party as it now stands; with no members left it is disbanded, and its settings with it. */
    public static void updateParty(PartyView party) {
        if (party.members().isEmpty()) {
            PARTIES.remove(party.partyId());
            PARTY_SETTINGS.remove(party.partyId());
        } else {
            PARTIES.put(party.partyId(), party);
        }
        GarneVelClientApi.partyChanged(party);
    }

    public static Optional<PartyView> partyOf(UUID playerId) {
        return PARTIES.values().stream()
                .filter(party -> party.members().stream().anyMatch(member -> member.playerId().equals(playerId)))
                .findFirst();
    }

    /** The definition's default until the setting is set. */
    @SuppressWarnings("unchecked")
    public static <T> T partySetting(UUID partyId, AddonSettingDefinition<T> definition) {
        return (T) PARTY_SETTINGS.getOrDefault(partyId, Map.of()).getOrDefault(definition.key(), definition.defaultValue());
    }

    public static <T> void setPartySetting(UUID partyId, AddonSettingDefinition<T> definition, T value) {
        PARTY_SETTINGS.computeIfAbsent(partyId, id -> new ConcurrentHashMap<>()).put(definition.key(), value);
    }
}
