package dev.garnevel.api.v1.settings;

/** Stand-in for the party mod's write policies of party settings. */
public enum AddonSettingWritePolicy {
    PARTY_MANAGERS
}
