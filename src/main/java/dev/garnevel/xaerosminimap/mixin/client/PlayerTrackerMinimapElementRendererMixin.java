/*
 * Replaces Xaero's player-tracker marker with a configured dot or skin-head marker, but only for
 * tracked players that are TrackedPartyMember instances. The HEAD injection runs before Xaero's
 * own drawing. For party members it limits drawing to the in-minimap and over-minimap locations,
 * reads the marker mode and scale from MinimapClientSettings, draws through one of the two
 * helpers, and sets a return value, which stops the original method from running. Both helpers use
 * the same pose sequence: push, lift slightly on z, scale, draw a 10x10 backing square and its
 * content, then pop, so the caller's pose is left as it was.
 */
package dev.garnevel.xaerosminimap.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.garnevel.xaerosminimap.client.MinimapClientSettings;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;
import dev.garnevel.xaerosminimap.tracker.TrackedPartyMember;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.hud.minimap.element.render.MinimapElementGraphics;
import xaero.hud.minimap.element.render.MinimapElementReader;
import xaero.hud.minimap.element.render.MinimapElementRenderInfo;
import xaero.hud.minimap.element.render.MinimapElementRenderLocation;
import xaero.hud.minimap.element.render.MinimapElementRenderProvider;
import xaero.hud.minimap.element.render.MinimapElementRenderer;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElement;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElementRenderContext;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElementRenderer;
import xaero.lib.client.graphics.XaeroBufferProvider;

/**
 * With remap off, the target class and the method descriptor below are matched exactly as written,
 * with no name-mapping step.
 */
@Mixin(value = PlayerTrackerMinimapElementRenderer.class, remap = false)
abstract class PlayerTrackerMinimapElementRendererMixin
        extends MinimapElementRenderer<PlayerTrackerMinimapElement<?>, PlayerTrackerMinimapElementRenderContext> {
    /**
     * This constructor only satisfies the superclass so the class compiles. The mixin's members
     * are merged into the target, which keeps its own constructor.
     */
    protected PlayerTrackerMinimapElementRendererMixin(
            MinimapElementReader<PlayerTrackerMinimapElement<?>, PlayerTrackerMinimapElementRenderContext> reader,
            MinimapElementRenderProvider<PlayerTrackerMinimapElement<?>, PlayerTrackerMinimapElementRenderContext> provider,
            PlayerTrackerMinimapElementRenderContext context
    ) {
        super(reader, provider, context);
    }

    /**
     * Setting a return value on the callback cancels the original renderElement. Returning without
     * one lets Xaero draw as normal.
     */
    @Inject(
            method = "renderElement(Lxaero/hud/minimap/player/tracker/PlayerTrackerMinimapElement;ZZDFDDLxaero/hud/minimap/element/render/MinimapElementRenderInfo;Lxaero/hud/minimap/element/render/MinimapElementGraphics;Lxaero/lib/client/graphics/XaeroBufferProvider;)Z",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void garneVel$renderConfiguredMarker(
            PlayerTrackerMinimapElement<?> element,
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
        // Any other tracked player keeps Xaero's default marker.
        if (!(element.getPlayer() instanceof TrackedPartyMember member)) {
            return;
        }
        // At any other location a party member is drawn nowhere. The false result cancels the
        // original, so Xaero's marker does not appear there either.
        if (renderInfo.location != MinimapElementRenderLocation.IN_MINIMAP
                && renderInfo.location != MinimapElementRenderLocation.OVER_MINIMAP) {
            callback.setReturnValue(false);
            return;
        }
        MinimapMarkerMode mode = MinimapClientSettings.markerMode();
        // HIDDEN still cancels, so no party marker of either kind is drawn.
        if (mode == MinimapMarkerMode.HIDDEN) {
            callback.setReturnValue(false);
            return;
        }
        // The context's icon scale is multiplied by the user setting. For example, 1.0 × 1.5 = 1.5
        // turns the 10-unit backing square into 15 units.
        float configuredScale = this.context.iconScale * MinimapClientSettings.markerScale();
        Minecraft minecraft = Minecraft.getInstance();
        // With no connection, or no tab-list entry for the member, playerInfo is null. The head
        // path then falls back to a default skin.
        PlayerInfo playerInfo = minecraft.getConnection() == null
                ? null
                : minecraft.getConnection().getPlayerInfo(member.playerId());
        // DOT ignores playerInfo; only the member's colour is used.
        if (mode == MinimapMarkerMode.DOT) {
            garneVel$renderDot(graphics, member, configuredScale);
            callback.setReturnValue(true);
            return;
        }
        // DefaultPlayerSkin picks a skin from the member's UUID, so the same player always gets
        // the same fallback.
        PlayerSkin skin = playerInfo == null
                ? DefaultPlayerSkin.get(member.playerId())
                : playerInfo.getSkin();
        // When player info is unknown the hat layer is drawn. Otherwise it follows the player's
        // own showHat setting.
        garneVel$renderHead(graphics, skin, playerInfo == null || playerInfo.showHat(), configuredScale);
        callback.setReturnValue(true);
    }

    @Unique
    private static void garneVel$renderDot(
            MinimapElementGraphics graphics,
            TrackedPartyMember member,
            float scale
    ) {
        PoseStack pose = graphics.pose();
        pose.pushPose();
        // The small z offset lifts the marker above whatever is already drawn at this depth.
        pose.translate(0.0D, 0.0D, 0.01D);
        pose.scale(scale, scale, 1.0F);
        // The backing spans -5..5 and the colour square spans -4..4, which leaves a one-unit
        // border on each side.
        graphics.fill(-5, -5, 5, 5, 0xE6000000);
        graphics.fill(-4, -4, 4, 4, member.colorArgb());
        pose.popPose();
    }

    @Unique
    private static void garneVel$renderHead(
            MinimapElementGraphics graphics,
            PlayerSkin skin,
            boolean showHat,
            float scale
    ) {
        PoseStack pose = graphics.pose();
        pose.pushPose();
        pose.translate(0.0D, 0.0D, 0.01D);
        pose.scale(scale, scale, 1.0F);
        graphics.fill(-5, -5, 5, 5, 0xE6000000);
        // Copies the 8x8 face region at (8,8) of the 64-pixel skin texture into the square inside
        // the border.
        graphics.blit(skin.body().texturePath(), -4, -4, 8, 8, 8, 8, 16, 16, 64, RenderPipelines.GUI_TEXTURED);
        if (showHat) {
            // The hat overlay region at (40,8) is drawn over the face in the same square.
            graphics.blit(skin.body().texturePath(), -4, -4, 40, 8, 8, 8, 48, 16, 64, RenderPipelines.GUI_TEXTURED);
        }
        pose.popPose();
    }
}
