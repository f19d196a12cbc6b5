package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the game's screen: sized and initialised by Gui.setScreen, draws its widgets, and
 * hands a click or drag to the active widget under the pointer.
 */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.extractRenderState(graphics));
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        AbstractWidget widget = widgetAt(event);
        if (widget != null) {
            widget.onClick(event);
        }
        return widget != null;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    /**
     * Sends the drag to the active widget under the pointer, while the game's screen sends it to
     * the focused widget during a left-button drag.
     */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        AbstractWidget widget = widgetAt(event);
        if (widget != null) {
            widget.onDrag(event, dragX, dragY);
        }
        return widget != null;
    }

    public void mouseMoved(double mouseX, double mouseY) {
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /**
     * Only the active flag and the bounds count here, not visibility or which button was pressed,
     * unlike the game's widgets.
     */
    private AbstractWidget widgetAt(MouseButtonEvent event) {
        return widgets.stream().filter(widget -> widget.active && widget.isMouseOver(event.x(), event.y()))
                .findFirst().orElse(null);
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
