package xaero.hud.minimap.element.render;

/** Stand-in for the minimap mod's element reader type; the stand-in frame reads elements itself. */
public interface MinimapElementReader<E, C> {
}
