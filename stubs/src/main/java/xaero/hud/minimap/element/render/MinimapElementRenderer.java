package xaero.hud.minimap.element.render;

/** Stand-in for the minimap mod's element renderer base: it holds the render context. */
public abstract class MinimapElementRenderer<E, C> {
    protected final C context;

    protected MinimapElementRenderer(MinimapElementReader<E, C> reader, MinimapElementRenderProvider<E, C> provider, C context) {
        this.context = context;
    }
}
