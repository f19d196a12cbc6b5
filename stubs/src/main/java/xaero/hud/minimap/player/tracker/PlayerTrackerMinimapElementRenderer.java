package xaero.hud.minimap.player.tracker;

import xaero.hud.minimap.element.render.MinimapElementGraphics;
import xaero.hud.minimap.element.render.MinimapElementRenderInfo;
import xaero.hud.minimap.element.render.MinimapElementRenderer;
import xaero.lib.client.graphics.XaeroBufferProvider;

/** Stand-in for the minimap mod's tracked-player renderer; its own body draws a plain square. */
public final class PlayerTrackerMinimapElementRenderer
        extends MinimapElementRenderer<PlayerTrackerMinimapElement<?>, PlayerTrackerMinimapElementRenderContext> {
    public PlayerTrackerMinimapElementRenderer(PlayerTrackerMinimapElementRenderContext context) {
        // The stand-in frame reads and provides the elements itself.
        super(null, null, context);
    }

    public boolean renderElement(PlayerTrackerMinimapElement<?> element, boolean hovered, boolean overMap,
            double optionalScale, float partialTick, double renderX, double renderZ,
            MinimapElementRenderInfo renderInfo, MinimapElementGraphics graphics, XaeroBufferProvider bufferProvider) {
        graphics.fill(-2, -2, 2, 2, 0xFFFFFFFF);
        return true;
    }
}
