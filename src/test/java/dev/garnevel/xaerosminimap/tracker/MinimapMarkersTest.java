/*
 * Checks the tracker that the add-on hands to the minimap, and the markers it draws, by rendering
 * frames at each render location and comparing the recorded draw calls. The local player sits at
 * 0,0, so the member appears around 12,-6 and the stranger around -9,5; each expected rectangle
 * follows from those offsets. It also covers the radar skipping party members and client refreshes
 * updating tracked entries.
 */
package dev.garnevel.xaerosminimap.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.xaerosminimap.TestWorld;
import dev.garnevel.xaerosminimap.client.PartyMinimapClientState;
import dev.garnevel.xaerosminimap.network.PartyMemberMinimapPosition;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import xaero.common.HudMod;
import xaero.hud.minimap.element.render.MinimapElementGraphics;
import xaero.hud.minimap.element.render.MinimapElementRenderInfo;
import xaero.hud.minimap.element.render.MinimapElementRenderLocation;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElement;
import xaero.hud.minimap.player.tracker.PlayerTrackerMinimapElementRenderer;

class MinimapMarkersTest {
    /**
     * The member's default-size backing: 10 units square around 12,-6, one unit wider on each side
     * than the 8-unit head drawn over it.
     */
    private static final String MEMBER_BACKING = "fill 7.0,-11.0..17.0,-1.0 #E6000000 ";
    /**
     * The radar's own 4-unit square for the stranger, centred on -9,5; it stays because the
     * stranger is not in the party.
     */
    private static final String STRANGER_RADAR = "fill -11.0,3.0..-7.0,7.0 #FFFF0000 ";

    private final TestWorld world = new TestWorld();
    private final GarneVelPlayerTrackerSystem tracker = GarneVelPlayerTrackerSystem.INSTANCE;

    private static String frame(MinimapElementRenderLocation location) {
        return HudMod.INSTANCE.renderFrame(location).drawn().toString();
    }

    /**
     * The iterator is taken anew on each call, so the result reflects settings changed between
     * calls.
     */
    private List<TrackedPartyMember> tracked() {
        List<TrackedPartyMember> members = new ArrayList<>();
        tracker.getTrackedPlayerIterator().forEachRemaining(members::add);
        return members;
    }

    @Test
    void trackerListsTheOtherMembersWithTheirPositionAndDimension() {
        TrackedPartyMember member = tracked().get(0);
        assertEquals(1, tracked().size());
        assertEquals(List.of(12.0, 64.0, -6.0), List.of(tracker.getReader().getX(member),
                tracker.getReader().getY(member), tracker.getReader().getZ(member)));
        assertEquals(Level.OVERWORLD, tracker.getReader().getDimension(member));

        // Each condition hides the member on its own: hidden mode, sharing off, and a party the
        // local player is not in. The mode is reset to head first, so only one condition holds at
        // a time.
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_MODE, MinimapMarkerMode.HIDDEN.id());
        assertEquals(List.of(), tracked());
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_MODE, MinimapMarkerMode.HEAD.id());
        GarneVelApi.setPartySetting(TestWorld.PARTY, MinimapSettingDefinitions.MINIMAP_ENABLED, false);
        assertEquals(List.of(), tracked());
        world.party(world.member.getUUID(), world.member.getUUID());
        assertEquals(List.of(), tracked());
    }

    @Test
    void partyMembersAreDrawnAsHeadOrDotAtTheChosenSize() {
        // No player info is known yet, so the default skin for the member's UUID is expected.
        String skin = DefaultPlayerSkin.get(world.member.getUUID()).body().texturePath() + " u";
        // Head mode blits the skin twice: the face at u8-16 and the hat layer at u40-48, both in
        // rows 8-16 of a 64-pixel texture.
        assertEquals("[" + MEMBER_BACKING + ", blit 8.0,-10.0..16.0,-2.0 #FFFFFFFF " + skin + "8-16 v8-16 of 64, "
                + "blit 8.0,-10.0..16.0,-2.0 #FFFFFFFF " + skin + "40-48 v8-16 of 64, " + STRANGER_RADAR + "]",
                frame(MinimapElementRenderLocation.IN_MINIMAP));

        world.client.getConnection().putPlayerInfo(world.member.getUUID(),
                new PlayerInfo(new PlayerSkin(new PlayerSkin.Texture(Identifier.parse("test:skin"))), false));
        // Icon scale 2 times 25% halves the marker: the head spans 10..14 and the backing
        // 9.5..14.5, both still centred on 12,-6. The skin from the new player info replaces the
        // default.
        HudMod.INSTANCE.trackerContext.iconScale = 2.0F;
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_SIZE_PERCENT, 25);
        assertTrue(frame(MinimapElementRenderLocation.OVER_MINIMAP).startsWith("[fill 9.5,-8.5..14.5,-3.5 #E6000000 , "
                + "blit 10.0,-8.0..14.0,-4.0 #FFFFFFFF test:skin u8-16 v8-16 of 64, fill"));

        // Dot mode keeps the same box and backing but fills the box with the member's colour,
        // 0xFF000002.
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_MODE, MinimapMarkerMode.DOT.id());
        assertTrue(frame(MinimapElementRenderLocation.IN_MINIMAP).startsWith("[fill 9.5,-8.5..14.5,-3.5 #E6000000 , "
                + "fill 10.0,-8.0..14.0,-4.0 #FF000002 , fill"));
        assertFalse(frame(MinimapElementRenderLocation.IN_WORLD).contains("#E6000000"));

        // An element from some other tracker, with no party member behind it, still gets the
        // renderer's usual 4-unit white square.
        MinimapElementGraphics graphics = new MinimapElementGraphics();
        new PlayerTrackerMinimapElementRenderer(HudMod.INSTANCE.trackerContext).renderElement(
                new PlayerTrackerMinimapElement<>("another tracker's player", null), false, false, 1, 0, 0, 0,
                new MinimapElementRenderInfo(MinimapElementRenderLocation.IN_MINIMAP), graphics, null);
        assertEquals("[fill -2.0,-2.0..2.0,2.0 #FFFFFFFF ]", graphics.drawn().toString());
    }

    @Test
    void radarSkipsPartyMembersOnlyInOrOverTheMinimap() {
        // This is where the radar would draw the member: its 4-unit square around 12,-6.
        String radarMember = "fill 10.0,-8.0..14.0,-4.0 #FFFF0000";
        assertFalse(frame(MinimapElementRenderLocation.IN_MINIMAP).contains(radarMember));
        assertTrue(frame(MinimapElementRenderLocation.IN_MINIMAP).contains(STRANGER_RADAR));
        assertTrue(frame(MinimapElementRenderLocation.IN_WORLD).contains(radarMember));
    }

    @Test
    void refreshSkipsTheLocalPlayerDropsLeaversAndKeepsTrackedInstances() {
        TrackedPartyMember member = tracked().get(0);
        PartyMemberMinimapPosition self = new PartyMemberMinimapPosition(
                world.local.getUUID(), "Player1", 1, "minecraft:overworld", 0, 64, 0);
        // The local player's own entry is skipped. The member, now in the nether at 5,6,7, is
        // updated in place, so the same object stays tracked.
        PartyMinimapClientState.apply(List.of(self, new PartyMemberMinimapPosition(
                world.member.getUUID(), "Player2", 2, "minecraft:the_nether", 5, 6, 7)));
        assertSame(member, tracked().get(0));
        assertEquals(1, tracked().size());
        assertEquals(List.of("minecraft:the_nether", 5.0), List.of(member.dimensionId(), member.x()));
        PartyMinimapClientState.apply(List.of(self));
        assertEquals(List.of(), tracked());
        // A tracked entry refuses an update that carries another player's id.
        assertThrows(IllegalArgumentException.class, () -> member.update(self));
    }
}
