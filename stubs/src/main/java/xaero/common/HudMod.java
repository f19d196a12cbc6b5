package xaero.common;

import java.util.Iterator;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import xaero.hud.minimap.element.render.MinimapElementGraphics;
import xaero.hud.minimap.element.render.MinimapElementRenderInfo;
import xaero.hud.minimap.element.render.MinimapElementRenderLocation;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElement;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElementRenderContext;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElementRenderer;
import xaero.hud.minimap.player.tracker.system.IRenderedPlayerTracker;
import xaero.hud.minimap.player.tracker.system.RenderedPlayerTrackerManager;
import xaero.hud.minimap.radar.render.element.RadarRenderer;
import xaero.lib.client.graphics.XaeroBufferProvider;

/**
 * Stand-in for the minimap mod. It finishes loading on the first client tick, after every client
 * entrypoint has run. renderFrame draws one frame: tracked players in the local player's dimension,
 * then the client level's other players on the radar, each at its offset from the local player.
 */
public final class HudMod implements ClientModInitializer {
    public static HudMod INSTANCE;

    public final PlayerTrackerMinimapElementRenderContext trackerContext = new PlayerTrackerMinimapElementRenderContext();
    private final RenderedPlayerTrackerManager trackerManager = new RenderedPlayerTrackerManager();
    private final PlayerTrackerMinimapElementRenderer trackerRenderer = new PlayerTrackerMinimapElementRenderer(trackerContext);
    private final RadarRenderer radarRenderer = new RadarRenderer();

    @Override
    public void onInitializeClient() {
        Minecraft.getInstance().execute(() -> INSTANCE = this);
    }

    public RenderedPlayerTrackerManager getRenderedPlayerTrackerManager() {
        return trackerManager;
    }

    public MinimapElementGraphics renderFrame(MinimapElementRenderLocation location) {
        Minecraft minecraft = Minecraft.getInstance();
        MinimapElementGraphics graphics = new MinimapElementGraphics();
        MinimapElementRenderInfo info = new MinimapElementRenderInfo(location);
        for (IRenderedPlayerTracker<?> tracker : trackerManager.getTrackers()) {
            renderTracked(tracker, minecraft, graphics, info);
        }
        for (Player player : minecraft.level.players()) {
            if (!player.getUUID().equals(minecraft.player.getUUID())) {
                moveTo(graphics, player.getX(), player.getZ());
                radarRenderer.renderElement(player, false, false, 1.0D, 0.0F, 0.0D, 0.0D, info, graphics, new XaeroBufferProvider());
                graphics.pose().popPose();
            }
        }
        return graphics;
    }

    private <P> void renderTracked(IRenderedPlayerTracker<P> tracker, Minecraft minecraft,
            MinimapElementGraphics graphics, MinimapElementRenderInfo info) {
        for (Iterator<P> players = tracker.getTrackedPlayerIterator(); players.hasNext(); ) {
            P player = players.next();
            if (tracker.getReader().getDimension(player).equals(minecraft.level.dimension())) {
                moveTo(graphics, tracker.getReader().getX(player), tracker.getReader().getZ(player));
                trackerRenderer.renderElement(new PlayerTrackerMinimapElement<>(player, tracker), false, false,
                        1.0D, 0.0F, 0.0D, 0.0D, info, graphics, new XaeroBufferProvider());
                graphics.pose().popPose();
            }
        }
    }

    /** Pushes a pose at the position's offset from the local player, one unit a block. */
    private static void moveTo(MinimapElementGraphics graphics, double x, double z) {
        Minecraft minecraft = Minecraft.getInstance();
        graphics.pose().pushPose();
        graphics.pose().translate(x - minecraft.player.getX(), z - minecraft.player.getZ(), 0.0D);
    }
}
