/*
 * Checks the server-to-client position flow: who each tick's broadcast includes, when the client
 * applies it, and how sharing, party changes and disconnects clear it. It also checks that the
 * payload codec round-trips and bounds the member count.
 */
package dev.garnevel.xaerosminimap.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.xaerosminimap.TestWorld;
import dev.garnevel.xaerosminimap.client.PartyMinimapClientState;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class PartyPositionsTest {
    /**
     * A non-overworld dimension with fractional and negative coordinates makes the round trip
     * cover every field.
     */
    private static final PartyMemberMinimapPosition ALLY =
            new PartyMemberMinimapPosition(new UUID(1, 2), "Ally", 0xFF00FF00, "minecraft:the_nether", 1.5, 2, -3);

    @Test
    void eachTickSendsTheOtherOnlineMembersToTheClient() {
        TestWorld world = new TestWorld();
        // Only the member is sent: the receiving local player is left out, and the offline UUID
        // has no online player to take a position from.
        assertEquals(List.of(new PartyMemberMinimapPosition(world.member.getUUID(), "Player2", 0xFF000002,
                "minecraft:overworld", 12, 64, -6)), PartyMinimapClientState.members());
        world.member.setPos(1, 2, 3);
        // A server tick alone leaves the client at x 12; the new position appears only after the
        // client tick.
        world.server.tickServer();
        assertEquals(12, PartyMinimapClientState.members().get(0).x());
        world.client.tick();
        assertEquals("Player2 1.0 2.0 3.0", PartyMinimapClientState.members().stream()
                .map(member -> member.name() + " " + member.x() + " " + member.y() + " " + member.z()).findFirst().get());

        // With sharing off the server still sends, but an empty list, and that clears the client.
        GarneVelApi.setPartySetting(TestWorld.PARTY, MinimapSettingDefinitions.MINIMAP_ENABLED, false);
        world.tick();
        assertEquals(List.of(), PartyMinimapClientState.members());
        GarneVelApi.setPartySetting(TestWorld.PARTY, MinimapSettingDefinitions.MINIMAP_ENABLED, true);
        world.tick();
        assertEquals(1, PartyMinimapClientState.members().size());

        // A party whose only other member is offline also yields an empty list.
        world.party(world.local.getUUID(), world.local.getUUID(), world.offline);
        world.tick();
        assertEquals(List.of(), PartyMinimapClientState.members());
        world.party(world.local.getUUID(), world.local.getUUID(), world.member.getUUID());
        world.tick();
        world.client.disconnect();
        assertEquals(List.of(), PartyMinimapClientState.members());
    }

    @Test
    void payloadRoundTripsThroughItsCodec() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        PartyPositionsPayload.STREAM_CODEC.encode(buffer, new PartyPositionsPayload(List.of(ALLY, ALLY)));
        assertEquals(List.of(ALLY, ALLY), PartyPositionsPayload.STREAM_CODEC.decode(buffer).members());
    }

    @Test
    void payloadRefusesMoreThan64MembersAndNegativeCounts() {
        // Both building a payload and decoding a count are bounded: 65 is one over the limit and
        // -1 is negative. Each buffer holds only the count.
        assertThrows(IllegalArgumentException.class, () -> new PartyPositionsPayload(Collections.nCopies(65, ALLY)));
        for (int count : new int[] {65, -1}) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            buffer.writeVarInt(count);
            assertThrows(IllegalArgumentException.class, () -> PartyPositionsPayload.STREAM_CODEC.decode(buffer));
        }
    }
}
