/*
 * A network payload carrying up to 64 party-member positions. It is encoded as a varint count
 * followed by each member's UUID, name, colour, dimension id and x, y, z.
 */
package dev.garnevel.xaerosminimap.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PartyPositionsPayload(List<PartyMemberMinimapPosition> members) implements CustomPacketPayload {
    /**
     * The limit is enforced both when a payload is built and when one is decoded.
     */
    private static final int MAX_MEMBERS = 64;

    public static final Type<PartyPositionsPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("better_party_x_xaeros_minimap", "party_minimap_positions")
    );
    /**
     * The codec pairs write with the buffer constructor, so both must handle fields in the same
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PartyPositionsPayload> STREAM_CODEC = CustomPacketPayload.codec(
            PartyPositionsPayload::write,
            PartyPositionsPayload::new
    );

    public PartyPositionsPayload {
        // Copying first means later changes to the caller's list cannot alter the payload.
        // List.copyOf rejects a null list or null elements.
        members = List.copyOf(members);
        if (members.size() > MAX_MEMBERS) {
            throw new IllegalArgumentException("Too many party minimap positions");
        }
    }

    public PartyPositionsPayload(RegistryFriendlyByteBuf buffer) {
        this(readMembers(buffer));
    }

    private static List<PartyMemberMinimapPosition> readMembers(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        // A negative or oversized count is rejected before ArrayList reserves capacity for it.
        if (size < 0 || size > MAX_MEMBERS) {
            throw new IllegalArgumentException("Invalid party minimap position count: " + size);
        }
        List<PartyMemberMinimapPosition> members = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            // Java evaluates the arguments left to right, so the reads follow the write order. The
            // 64 and 128 limits match the ones used in write.
            members.add(new PartyMemberMinimapPosition(
                    buffer.readUUID(),
                    buffer.readUtf(64),
                    buffer.readInt(),
                    buffer.readUtf(128),
                    buffer.readDouble(),
                    buffer.readDouble(),
                    buffer.readDouble()
            ));
        }
        return members;
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(members.size());
        for (PartyMemberMinimapPosition member : members) {
            buffer.writeUUID(member.playerId());
            // writeUtf fails if the string is longer than the limit, so a name over 64 or a
            // dimension id over 128 cannot be encoded.
            buffer.writeUtf(member.name(), 64);
            buffer.writeInt(member.colorArgb());
            buffer.writeUtf(member.dimensionId(), 128);
            buffer.writeDouble(member.x());
            buffer.writeDouble(member.y());
            buffer.writeDouble(member.z());
        }
    }

    @Override
    public Type<PartyPositionsPayload> type() {
        return TYPE;
    }
}
