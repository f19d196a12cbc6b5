/*
 * Stops Xaero's radar from drawing minimap markers for players who share a party with the local
 * player. Non-players, the local player, players outside the party and any location other than the
 * two minimap ones all fall through to Xaero's normal radar rendering.
 */
package dev.garnevel.xaerosminimap.mixin.client;

import dev.garnevel.api.v1.client.GarneVelClientApi;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.hud.minimap.element.render.MinimapElementGraphics;
import xaero.hud.minimap.element.render.MinimapElementRenderInfo;
import xaero.hud.minimap.element.render.MinimapElementRenderLocation;
import xaero.hud.minimap.radar.render.element.RadarRenderer;
import xaero.lib.client.graphics.XaeroBufferProvider;

@Mixin(value = RadarRenderer.class, remap = false)
abstract class RadarRendererMixin {
    @Inject(
            method = "renderElement(Lnet/minecraft/world/entity/Entity;ZZDFDDLxaero/hud/minimap/element/render/MinimapElementRenderInfo;Lxaero/hud/minimap/element/render/MinimapElementGraphics;Lxaero/lib/client/graphics/XaeroBufferProvider;)Z",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void garneVel$suppressDuplicatePartyMarker(
            Entity entity,
            boolean hovered,
            boolean overMap,
            double optionalScale,
            float partialTick,
            double renderX,
            double renderZ,
            MinimapElementRenderInfo renderInfo,
            MinimapElementGraphics graphics,
            XaeroBufferProvider bufferProvider,
            CallbackInfoReturnable<Boolean> callback
    ) {
        // Returning without a value lets the radar draw this entity unchanged.
        if (!(entity instanceof Player)) {
            return;
        }
        // Only the in-minimap and over-minimap locations are filtered. Radar entries elsewhere are
        // kept.
        if (renderInfo.location != MinimapElementRenderLocation.IN_MINIMAP
                && renderInfo.location != MinimapElementRenderLocation.OVER_MINIMAP) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // Before the client has a local player, nothing is suppressed. The local player is never
        // treated as a party duplicate, even if the API would count them.
        if (minecraft.player != null
                && !entity.getUUID().equals(minecraft.player.getUUID())
                && GarneVelClientApi.arePartyMembers(minecraft.player.getUUID(), entity.getUUID())) {
            // Returning false cancels the radar draw for this entity.
            callback.setReturnValue(false);
        }
    }
}
