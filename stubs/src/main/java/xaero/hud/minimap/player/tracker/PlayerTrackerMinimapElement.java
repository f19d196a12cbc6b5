package xaero.hud.minimap.player.tracker;

import xaero.hud.minimap.player.tracker.system.IRenderedPlayerTracker;

/** Stand-in for the minimap mod's element of one tracked player. */
public final class PlayerTrackerMinimapElement<P> {
    private final P player;

    public PlayerTrackerMinimapElement(P player, IRenderedPlayerTracker<P> system) {
        this.player = player;
    }

    public P getPlayer() {
        return player;
    }
}
