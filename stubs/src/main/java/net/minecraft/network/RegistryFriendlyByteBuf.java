package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's play-phase packet buffer; no registry data crosses the wire here. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
