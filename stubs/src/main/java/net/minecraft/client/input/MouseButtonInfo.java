package net.minecraft.client.input;

/** Stand-in for the game's mouse button and modifier keys. */
public record MouseButtonInfo(int button, int modifiers) {
}
