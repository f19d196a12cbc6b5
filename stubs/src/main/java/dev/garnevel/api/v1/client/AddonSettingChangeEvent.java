package dev.garnevel.api.v1.client;

/** Stand-in for the party mod's add-on setting change event: the changed setting's key. */
public record AddonSettingChangeEvent(String key) {
}
