package xaero.hud.minimap.player.tracker.system;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the minimap mod's tracker manager: trackers by id, each id once. */
public final class RenderedPlayerTrackerManager {
    private final Map<String, IRenderedPlayerTracker<?>> trackers = new LinkedHashMap<>();

    public synchronized void register(String id, IRenderedPlayerTracker<?> tracker) {
        if (trackers.putIfAbsent(id, tracker) != null) {
            throw new IllegalArgumentException("A player tracker is already registered as " + id);
        }
    }

    public synchronized Collection<IRenderedPlayerTracker<?>> getTrackers() {
        return List.copyOf(trackers.values());
    }
}
