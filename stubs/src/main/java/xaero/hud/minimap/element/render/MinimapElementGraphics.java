package xaero.hud.minimap.element.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.resources.Identifier;

import org.joml.Vector3f;

/** Stand-in for the minimap mod's element graphics: no pixels, it records fills and blits under their pose. */
public final class MinimapElementGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<Drawn> drawn = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color, "");
    }

    /** Copies the width by height texels at (u, v) of a square texture to (x, y). */
    public void blit(Identifier texture, int x, int y, int u, int v, int width, int height,
            int uEnd, int vEnd, int textureSize, Identifier pipeline) {
        record("blit", x, y, x + width, y + height, 0xFFFFFFFF,
                texture + " u" + u + "-" + uEnd + " v" + v + "-" + vEnd + " of " + textureSize);
    }

    private void record(String kind, int x1, int y1, int x2, int y2, int color, String text) {
        Vector3f from = pose.transform(x1, y1);
        Vector3f to = pose.transform(x2, y2);
        drawn.add(new Drawn(kind, from.x, from.y, to.x, to.y, color, text));
    }

    public List<Drawn> drawn() {
        return drawn;
    }
}
