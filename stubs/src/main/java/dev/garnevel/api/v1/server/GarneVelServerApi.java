package dev.garnevel.api.v1.server;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.api.v1.model.PartyView;
import dev.garnevel.api.v1.settings.AddonSettingDefinition;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for the party mod's server-side add-on API; one server runs in this JVM. */
public final class GarneVelServerApi {
    private GarneVelServerApi() {
    }

    public static Optional<PartyView> partyOf(MinecraftServer server, UUID playerId) {
        return GarneVelApi.partyOf(playerId);
    }

    public static <T> T partySetting(MinecraftServer server, UUID partyId, AddonSettingDefinition<T> definition) {
        return GarneVelApi.partySetting(partyId, definition);
    }
}
