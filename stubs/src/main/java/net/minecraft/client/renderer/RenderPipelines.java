package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

/** Stand-in for the game's render pipelines; nothing is rendered, so each is only a name. */
public final class RenderPipelines {
    public static final Identifier GUI_TEXTURED = Identifier.withDefaultNamespace("gui_textured");

    private RenderPipelines() {
    }
}
