package xaero.hud.minimap.element.render;

/** Stand-in for the minimap mod's element provider type; the stand-in frame provides elements itself. */
public interface MinimapElementRenderProvider<E, C> {
}
