package dev.garnevel.api.v1.settings;

/**
 * Stand-in for the party mod's add-on setting definition: an integer with its range, or a boolean
 * with its write policy (a null policy lets every member write).
 */
public record AddonSettingDefinition<T>(
        String key, AddonSettingScope scope, AddonSettingWritePolicy writePolicy, T defaultValue, Integer min, Integer max) {
    public static AddonSettingDefinition<Integer> integer(String key, AddonSettingScope scope, int defaultValue, int min, int max) {
        return new AddonSettingDefinition<>(key, scope, null, defaultValue, min, max);
    }

    public static AddonSettingDefinition<Boolean> bool(
            String key, AddonSettingScope scope, AddonSettingWritePolicy writePolicy, boolean defaultValue) {
        return new AddonSettingDefinition<>(key, scope, writePolicy, defaultValue, null, null);
    }

    public boolean accepts(T value) {
        return value != null && (min == null || ((Integer) value >= min && (Integer) value <= max));
    }
}
