package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's widget: a box with a label; an inactive one gets no clicks. */
public abstract class AbstractWidget {
    public boolean active = true;
    /**
     * Position and size are fixed at construction here, whereas the game's widgets can be moved
     * and resized.
     */
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onClick(MouseButtonEvent event) {
    }

    public void onDrag(MouseButtonEvent event, double dragX, double dragY) {
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.widget(x, y, x + width, y + height, active, message.getString());
    }
}
