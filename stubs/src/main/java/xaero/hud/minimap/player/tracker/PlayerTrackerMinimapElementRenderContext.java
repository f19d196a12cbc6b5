package xaero.hud.minimap.player.tracker;

/** Stand-in for the minimap mod's tracker render context: the minimap's icon scale. */
public final class PlayerTrackerMinimapElementRenderContext {
    public float iconScale = 1.0F;
}
