package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Stand-in for the game's GUI drawing: no pixels, it records what it is given in window coordinates. */
public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Drawn> drawn = new ArrayList<>();

    /** One recorded drawing: its kind, its rectangle in window coordinates, colour and text. */
    public record Drawn(String kind, float x1, float y1, float x2, float y2, int color, String text) {
        @Override
        public String toString() {
            return String.format(Locale.ROOT, "%s %.1f,%.1f..%.1f,%.1f #%08X %s", kind, x1, y1, x2, y2, color, text);
        }
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", x1, y1, x2, y2, color, "");
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", x, y, x + font.width(text), y + 9, color, text);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    /** A widget's box with its label. */
    public void widget(int x1, int y1, int x2, int y2, boolean active, String label) {
        record(active ? "widget" : "inactive-widget", x1, y1, x2, y2, 0xFFFFFFFF, label);
    }

    private void record(String kind, int x1, int y1, int x2, int y2, int color, String text) {
        Vector2f from = pose.transformPosition(new Vector2f(x1, y1));
        Vector2f to = pose.transformPosition(new Vector2f(x2, y2));
        drawn.add(new Drawn(kind, from.x, from.y, to.x, to.y, color, text));
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /** The first widget or text whose text holds the fragment. */
    public Drawn find(String fragment) {
        return drawn.stream().filter(item -> item.text().contains(fragment)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Nothing drawn reads " + fragment));
    }
}
