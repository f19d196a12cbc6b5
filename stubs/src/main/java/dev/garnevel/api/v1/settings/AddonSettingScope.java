package dev.garnevel.api.v1.settings;

/** Stand-in for the party mod's setting scopes: each player's own, or the party's. */
public enum AddonSettingScope {
    PERSONAL,
    PARTY
}
