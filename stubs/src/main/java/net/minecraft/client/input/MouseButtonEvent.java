package net.minecraft.client.input;

/** Stand-in for the game's mouse button event. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
}
