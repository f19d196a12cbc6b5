package dev.garnevel.api.v1;

/** Stand-in for the party mod's listener handle. */
public interface Subscription {
    void unsubscribe();
}
