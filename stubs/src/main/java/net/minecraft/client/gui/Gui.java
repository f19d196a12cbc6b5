package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

/** Stand-in for the game's GUI: the open screen in a window of fixed size, drawn and clicked on demand. */
public class Gui {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;

    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /**
     * The game keeps the open screen on Minecraft.setScreen; its Gui class draws the HUD instead.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(minecraft, WIDTH, HEIGHT);
        }
    }

    /** Draws the open screen as one frame would, and gives back what was drawn. */
    public GuiGraphicsExtractor render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) {
            screen.extractRenderState(graphics, 0, 0, 0.0F);
        }
        return graphics;
    }

    /** A left click at a window position: press, then release. */
    public void click(double x, double y) {
        MouseButtonEvent event = new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0));
        Screen target = screen;
        target.mouseClicked(event, false);
        target.mouseReleased(event);
    }

    /** A click in the middle of what reads the label on the open screen. */
    public void click(String label) {
        GuiGraphicsExtractor.Drawn target = render().find(label);
        click((target.x1() + target.x2()) / 2, (target.y1() + target.y2()) / 2);
    }
}
