package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for the game's packet buffer over netty's: VarInts, UUIDs, capped strings, ints, doubles. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte part = source.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    public void writeUUID(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
    }

    public UUID readUUID() {
        return new UUID(source.readLong(), source.readLong());
    }

    /**
     * Throws IllegalArgumentException when either limit is passed, where the game's buffer throws
     * netty's EncoderException.
     */
    public void writeUtf(String value, int maxLength) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (value.length() > maxLength || bytes.length > maxLength * 3) {
            throw new IllegalArgumentException("String longer than " + maxLength);
        }
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
    }

    /**
     * Throws IllegalArgumentException here, where the game's buffer throws netty's
     * DecoderException.
     */
    public String readUtf(int maxLength) {
        int length = readVarInt();
        String value = length < 0 || length > maxLength * 3 ? null
                : source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value == null || value.length() > maxLength) {
            throw new IllegalArgumentException("String longer than " + maxLength);
        }
        return value;
    }

    public void writeInt(int value) {
        source.writeInt(value);
    }

    public int readInt() {
        return source.readInt();
    }

    public void writeDouble(double value) {
        source.writeDouble(value);
    }

    public double readDouble() {
        return source.readDouble();
    }
}
