package xaero.hud.minimap.player.tracker.system;

import java.util.Iterator;

/** Stand-in for the minimap mod's player tracker: the players it tracks and how to read them. */
public interface IRenderedPlayerTracker<P> {
    ITrackedPlayerReader<P> getReader();

    Iterator<P> getTrackedPlayerIterator();
}
