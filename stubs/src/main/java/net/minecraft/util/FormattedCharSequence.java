package net.minecraft.util;

/** Stand-in for the game's formatted text line, as Font.split gives it. */
public record FormattedCharSequence(String text) {
}
