package dev.garnevel.api.v1.settings;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the party mod's registry of add-on setting definitions, by key. */
public final class GarneVelAddonSettings {
    private static final Map<String, AddonSettingDefinition<?>> DEFINITIONS = Collections.synchronizedMap(new LinkedHashMap<>());

    private GarneVelAddonSettings() {
    }

    public static <T> AddonSettingDefinition<T> register(AddonSettingDefinition<T> definition) {
        if (DEFINITIONS.putIfAbsent(definition.key(), definition) != null) {
            throw new IllegalArgumentException("Setting " + definition.key() + " is already registered");
        }
        return definition;
    }

    public static Collection<AddonSettingDefinition<?>> definitions() {
        return List.copyOf(DEFINITIONS.values());
    }
}
