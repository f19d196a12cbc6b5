package dev.garnevel.api.v1.client;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.api.v1.Subscription;
import dev.garnevel.api.v1.model.PartyView;
import dev.garnevel.api.v1.settings.AddonSettingDefinition;
import dev.garnevel.api.v1.settings.AddonSettingScope;
import dev.garnevel.api.v1.settings.AddonSettingWritePolicy;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the party mod's client-side add-on API, for the local player: party, settings
 * (refused out of range, or unmanageable), change listeners, and add-ons' settings pages.
 */
public final class GarneVelClientApi {
    static final List<AddonSettingsMenu.Page> PERSONAL_PAGES = new CopyOnWriteArrayList<>();
    static final List<AddonSettingsMenu.Page> PARTY_LEADER_PAGES = new CopyOnWriteArrayList<>();
    private static final Map<String, Object> PERSONAL_SETTINGS = new ConcurrentHashMap<>();
    private static final List<Consumer<PartyChangeEvent>> PARTY_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<Consumer<AddonSettingChangeEvent>> SETTING_LISTENERS = new CopyOnWriteArrayList<>();

    private GarneVelClientApi() {
    }

    public static Optional<PartyView> currentParty() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.player == null ? Optional.empty() : GarneVelApi.partyOf(minecraft.player.getUUID());
    }

    public static boolean arePartyMembers(UUID first, UUID second) {
        return GarneVelApi.partyOf(first)
                .map(party -> party.members().stream().anyMatch(member -> member.playerId().equals(second)))
                .orElse(false);
    }

    @SuppressWarnings("unchecked")
    public static <T> T personalSetting(AddonSettingDefinition<T> definition) {
        return (T) PERSONAL_SETTINGS.getOrDefault(definition.key(), definition.defaultValue());
    }

    public static <T> boolean requestPersonalSetting(AddonSettingDefinition<T> definition, T value) {
        if (!definition.accepts(value)) {
            return false;
        }
        PERSONAL_SETTINGS.put(definition.key(), value);
        return settingChanged(definition);
    }

    private static boolean settingChanged(AddonSettingDefinition<?> definition) {
        SETTING_LISTENERS.forEach(listener -> listener.accept(new AddonSettingChangeEvent(definition.key())));
        return true;
    }

    public static <T> T partySetting(AddonSettingDefinition<T> definition) {
        return currentParty().map(party -> GarneVelApi.partySetting(party.partyId(), definition))
                .orElse(definition.defaultValue());
    }

    public static <T> boolean requestPartySetting(AddonSettingDefinition<T> definition, T value) {
        if (!canManagePartyAddonSetting(definition) || !definition.accepts(value)) {
            return false;
        }
        GarneVelApi.setPartySetting(currentParty().orElseThrow().partyId(), definition, value);
        return settingChanged(definition);
    }

    public static boolean canManagePartyAddonSetting(AddonSettingDefinition<?> definition) {
        return definition.scope() == AddonSettingScope.PARTY && currentParty()
                .map(party -> definition.writePolicy() != AddonSettingWritePolicy.PARTY_MANAGERS
                        || party.leaderId().equals(Minecraft.getInstance().player.getUUID()))
                .orElse(false);
    }

    public static void registerPersonalSettings(String id, Component title, Function<Screen, Screen> factory) {
        PERSONAL_PAGES.add(new AddonSettingsMenu.Page(id, title, factory));
    }

    public static void registerPartyLeaderSettings(String id, Component title, Function<Screen, Screen> factory) {
        PARTY_LEADER_PAGES.add(new AddonSettingsMenu.Page(id, title, factory));
    }

    public static Subscription addPartyChangeListener(Consumer<PartyChangeEvent> listener) {
        PARTY_LISTENERS.add(listener);
        return () -> PARTY_LISTENERS.remove(listener);
    }

    public static Subscription addAddonSettingChangeListener(Consumer<AddonSettingChangeEvent> listener) {
        SETTING_LISTENERS.add(listener);
        return () -> SETTING_LISTENERS.remove(listener);
    }

    public static void partyChanged(PartyView party) {
        PARTY_LISTENERS.forEach(listener -> listener.accept(new PartyChangeEvent(party)));
    }
}
