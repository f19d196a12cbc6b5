package xaero.hud.minimap.element.render;

/** Stand-in for the minimap mod's per-frame render info: where the frame is drawn. */
public final class MinimapElementRenderInfo {
    public final MinimapElementRenderLocation location;

    public MinimapElementRenderInfo(MinimapElementRenderLocation location) {
        this.location = location;
    }
}
