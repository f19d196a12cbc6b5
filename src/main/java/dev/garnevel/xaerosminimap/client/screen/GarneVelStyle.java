/*
 * Shared colours and drawing helpers for the settings screens. It provides ARGB colour constants,
 * a shortcut for translated text, single-line truncation with an ellipsis, word-wrapped text
 * drawing and a panel with a gold border.
 */
package dev.garnevel.xaerosminimap.client.screen;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

final class GarneVelStyle {
    static final int GOLD = 0xFFFFC95B;
    static final int HEADING = 0xFFFFD98A;
    static final int SECTION = 0xFFD3B981;
    static final int BODY = 0xFFB9C3D2;
    static final int MUTED = 0xFF7F8996;
    static final int PANEL = 0xF018202D;

    private GarneVelStyle() {
    }

    static Component text(String key, Object... arguments) {
        return Component.translatable(key, arguments);
    }

    static String fit(Font font, Component text, int maxWidth) {
        String value = text.getString();
        // Text that already fits is returned unchanged, with no ellipsis.
        if (font.width(value) <= maxWidth) {
            return value;
        }
        String ellipsis = "\u2026";
        // Room for the ellipsis is reserved before cutting: with maxWidth 100 and an ellipsis 6
        // pixels wide, at most 94 pixels of text are kept. Math.max stops a negative width when
        // maxWidth is narrower than the ellipsis.
        return font.plainSubstrByWidth(value, Math.max(0, maxWidth - font.width(ellipsis))) + ellipsis;
    }

    static int wrappedText(
            GuiGraphicsExtractor graphics, Font font, Component text, int x, int y, int maxWidth, int color, boolean shadow) {
        int lineY = y;
        for (FormattedCharSequence line : font.split(text, maxWidth)) {
            graphics.text(font, line, x, lineY, color, shadow);
            // Lines step a fixed 11 pixels. The result is the y just below the last line, or y
            // itself when the text splits into no lines, so callers can stack content under it.
            lineY += 11;
        }
        return lineY;
    }

    static void frame(
            GuiGraphicsExtractor graphics, int left, int top, int width, int height, int background) {
        // The background fills the whole rectangle first, then four 4-pixel gold strips are drawn
        // over its edges, so the border lies inside the given bounds.
        graphics.fill(left, top, left + width, top + height, background);
        graphics.fill(left, top, left + width, top + 4, GOLD);
        graphics.fill(left, top + height - 4, left + width, top + height, GOLD);
        graphics.fill(left, top, left + 4, top + height, GOLD);
        graphics.fill(left + width - 4, top, left + width, top + height, GOLD);
    }
}
