package xaero.hud.minimap.radar.render.element;

import net.minecraft.world.entity.Entity;

import xaero.hud.minimap.element.render.MinimapElementGraphics;
import xaero.hud.minimap.element.render.MinimapElementRenderInfo;
import xaero.lib.client.graphics.XaeroBufferProvider;

/** Stand-in for the minimap mod's radar renderer; its own body draws a plain square. */
public final class RadarRenderer {
    public boolean renderElement(Entity entity, boolean hovered, boolean overMap, double optionalScale,
            float partialTick, double renderX, double renderZ, MinimapElementRenderInfo renderInfo,
            MinimapElementGraphics graphics, XaeroBufferProvider bufferProvider) {
        graphics.fill(-2, -2, 2, 2, 0xFFFF0000);
        return true;
    }
}
