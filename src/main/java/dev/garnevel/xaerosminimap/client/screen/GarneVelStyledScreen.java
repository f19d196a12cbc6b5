/*
 * Base screen that lays out a fixed-size design and shrinks it to fit the window. Subclasses draw
 * in design coordinates inside extractGarneVelRenderState. The final render override wraps that
 * call in a scale transform. Every mouse override divides incoming coordinates by the same scale,
 * so widgets placed in design space get matching positions. uiLeft and uiTop centre the design on
 * a canvas the size of the window divided by the scale.
 */
package dev.garnevel.xaerosminimap.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

abstract class GarneVelStyledScreen extends Screen {
    /**
     * Total pixels held back from the window size when computing the scale, so a shrunken design
     * does not touch the window edges exactly.
     */
    private static final int SCREEN_MARGIN = 8;

    private final int designWidth;
    private final int designHeight;

    protected GarneVelStyledScreen(Component title, int designWidth, int designHeight) {
        super(title);
        this.designWidth = designWidth;
        this.designHeight = designHeight;
    }

    // Shrinks the fixed-size design to fit the window, never enlarging it and never going below 35%.
    protected final float garneVelUiScale() {
        // Before the screen has a size, the scale stays 1, which keeps the divisions in the canvas
        // and mouse methods defined.
        if (width <= 0 || height <= 0) {
            return 1.0f;
        }
        float horizontal = (float) (width - SCREEN_MARGIN) / designWidth;
        float vertical = (float) (height - SCREEN_MARGIN) / designHeight;
        // Example: a 430x330 design in a 300x400 window gives horizontal 292/430 ≈ 0.68 and
        // vertical 392/330 ≈ 1.19, so the scale is 0.68. A tiny window still gets 0.35, and the
        // design then overflows it.
        return Math.max(0.35f, Math.min(1.0f, Math.min(horizontal, vertical)));
    }

    protected final int uiCanvasWidth() {
        return Math.round(width / garneVelUiScale());
    }

    protected final int uiCanvasHeight() {
        return Math.round(height / garneVelUiScale());
    }

    protected final int uiLeft() {
        // This goes negative when the scale is held at 0.35 and the canvas is narrower than the
        // design.
        return (uiCanvasWidth() - designWidth) / 2;
    }

    protected final int uiTop() {
        return (uiCanvasHeight() - designHeight) / 2;
    }

    @Override
    public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        float scale = garneVelUiScale();
        // The mouse position is converted to design coordinates before subclasses see it, so hover
        // checks line up with the scaled drawing.
        int scaledMouseX = Math.round(mouseX / scale);
        int scaledMouseY = Math.round(mouseY / scale);
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale, scale);
        extractGarneVelRenderState(graphics, scaledMouseX, scaledMouseY, partialTick);
        graphics.pose().popMatrix();
    }

    protected abstract void extractGarneVelRenderState(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    /**
     * Subclasses call this to draw widgets. It goes straight to the Screen implementation rather
     * than the final override, so the scale transform already pushed is not applied a second time.
     */
    protected final void extractStyledChildren(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public final boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return super.mouseClicked(scaled(event), doubleClick);
    }

    @Override
    public final boolean mouseReleased(MouseButtonEvent event) {
        return super.mouseReleased(scaled(event));
    }

    @Override
    public final boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        float scale = garneVelUiScale();
        // Drag deltas are divided too, so a dragged widget moves the same design-space distance as
        // the pointer.
        return super.mouseDragged(scaled(event), dragX / scale, dragY / scale);
    }

    @Override
    public final void mouseMoved(double mouseX, double mouseY) {
        float scale = garneVelUiScale();
        super.mouseMoved(mouseX / scale, mouseY / scale);
    }

    @Override
    public final boolean mouseScrolled(
            double mouseX, double mouseY, double scrollX, double scrollY) {
        float scale = garneVelUiScale();
        // Scroll amounts are not positions, so only the coordinates are divided.
        return super.mouseScrolled(mouseX / scale, mouseY / scale, scrollX, scrollY);
    }

    private MouseButtonEvent scaled(MouseButtonEvent event) {
        float scale = garneVelUiScale();
        // The button info is kept as it is; only the position is converted.
        return new MouseButtonEvent(event.x() / scale, event.y() / scale, event.buttonInfo());
    }
}
