package xaero.hud.minimap.element.render;

/** Stand-in for the minimap mod's places where elements are drawn. */
public enum MinimapElementRenderLocation {
    IN_MINIMAP,
    OVER_MINIMAP,
    IN_WORLD
}
