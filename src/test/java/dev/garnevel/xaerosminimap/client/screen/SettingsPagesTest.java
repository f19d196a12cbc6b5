package dev.garnevel.xaerosminimap.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.api.v1.client.AddonSettingsMenu;
import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.xaerosminimap.TestWorld;
import dev.garnevel.xaerosminimap.client.PartyMinimapClientState;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerSize;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.screens.Screen;

import org.junit.jupiter.api.Test;

import xaero.common.HudMod;
import xaero.hud.minimap.element.render.MinimapElementRenderLocation;

class SettingsPagesTest {
    private final TestWorld world = new TestWorld();

    /**
     * Returns the parent menu, so tests can check that Back and X lead back to this same instance.
     */
    private Screen open(AddonSettingsMenu menu, String page) {
        world.client.gui.setScreen(menu);
        world.click(page);
        return menu;
    }

    private String page() {
        return world.client.gui.render().drawn().toString();
    }

    private Drawn drawn(String label) {
        return world.client.gui.render().find(label);
    }

    @Test
    void personalPageShowsStatusCyclesModeSizesMarkersAndGoesBack() {
        Screen menu = open(AddonSettingsMenu.personal(), "Minimap Markers");
        assertTrue(page().contains("Your party shares member positions"));
        // Labels must be translated: no raw key from the add-on's namespace may reach the screen.
        assertFalse(page().contains("better_party_x_xaeros_minimap."));
        // Starting from the head mode that TestWorld sets, each click advances one step: dot,
        // hidden, then head again.
        for (String mode : List.of("Dot", "Hidden", "Head")) {
            world.click("Marker mode");
            assertEquals("Marker mode: " + mode, drawn("Marker mode").text());
        }
        // Clicking the slider by its label sets 51%. The minimap backing then measures 5.1 units
        // across; MinimapMarkersTest gets 5 units at 25% with icon scale 2.
        world.click("Marker size");
        assertEquals(51, GarneVelClientApi.personalSetting(MinimapSettingDefinitions.MARKER_SIZE_PERCENT));
        Drawn backing = HudMod.INSTANCE.renderFrame(MinimapElementRenderLocation.IN_MINIMAP).drawn().get(0);
        assertEquals(5.1F, backing.x2() - backing.x1(), 0.001F);

        // Changes made behind the page's back show on the next render: first sharing turned off,
        // then a party without the local player.
        GarneVelApi.setPartySetting(TestWorld.PARTY, MinimapSettingDefinitions.MINIMAP_ENABLED, false);
        assertTrue(page().contains("turned minimap positions off"));
        world.party(world.member.getUUID(), world.member.getUUID());
        assertTrue(page().contains("You are not in a party"));
        world.click("Back");
        assertSame(menu, world.client.gui.screen());
        world.click("Minimap Markers");
        world.click("X");
        assertSame(menu, world.client.gui.screen());
    }

    @Test
    void leaderTogglesSharingWhileOtherMembersCannot() {
        open(AddonSettingsMenu.partyLeader(), "Party Minimap");
        assertTrue(page().contains("As party leader"));
        // The leader's click turns sharing off; after a tick the server sends an empty list and
        // the client drops the member. Turning sharing back on brings the one member back.
        world.click("Share positions");
        assertEquals("Share positions on the minimap: No", drawn("Share positions").text());
        world.tick();
        assertEquals(List.of(), PartyMinimapClientState.members());
        world.click("Share positions");
        world.tick();
        assertEquals(1, PartyMinimapClientState.members().size());

        // With the member now leading, the button is drawn inactive and a click leaves sharing on.
        world.party(world.member.getUUID(), world.member.getUUID(), world.local.getUUID());
        open(AddonSettingsMenu.partyLeader(), "Party Minimap");
        assertEquals("inactive-widget", drawn("Share positions").kind());
        assertTrue(page().contains("Only the party leader"));
        world.click("Share positions");
        assertTrue(GarneVelClientApi.partySetting(MinimapSettingDefinitions.MINIMAP_ENABLED));
    }

    @Test
    void openPageRefreshesOnPartyAndOwnSettingChanges() {
        world.party(world.member.getUUID(), world.member.getUUID(), world.local.getUUID());
        open(AddonSettingsMenu.partyLeader(), "Party Minimap");
        // The local player becomes leader while the page is open; one client tick makes the button
        // active without reopening the page.
        world.party(world.local.getUUID(), world.local.getUUID(), world.member.getUUID());
        world.client.tick();
        assertEquals("widget", drawn("Share positions").kind());

        open(AddonSettingsMenu.personal(), "Minimap Markers");
        // A size set elsewhere shows on the open slider after a client tick.
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_SIZE_PERCENT, 30);
        world.client.tick();
        assertEquals("Marker size: 30%", drawn("Marker size").text());
    }

    @Test
    void sliderEndsModeCycleSizeClampAndScreenScale() {
        open(AddonSettingsMenu.personal(), "Minimap Markers");
        Drawn slider = drawn("Marker size");
        // Clicks half a unit inside either end of the slider give the range's ends, 1% and 100%.
        world.client.gui.click(slider.x1() + 0.5, slider.y1() + 5);
        assertEquals("Marker size: 1%", drawn("Marker size").text());
        world.client.gui.click(slider.x2() - 0.5, slider.y1() + 5);
        assertEquals("Marker size: 100%", drawn("Marker size").text());

        // Cycling wraps from hidden to head, an unknown id such as 7 falls back to head, and sizes
        // outside 1..100 clamp to the nearer end.
        assertEquals(MinimapMarkerMode.HEAD, MinimapMarkerMode.HIDDEN.next());
        assertEquals(MinimapMarkerMode.HEAD, MinimapMarkerMode.fromId(7));
        assertEquals(List.of(1, 100), List.of(MinimapMarkerSize.clampPercent(0), MinimapMarkerSize.clampPercent(250)));

        MinimapSettingsScreen screen = (MinimapSettingsScreen) world.client.gui.screen();
        // The UI scale follows the screen size: 0.35 at 100 by 100 and 1.0 at 2000 by 2000.
        screen.init(world.client, 100, 100);
        assertEquals(0.35F, screen.garneVelUiScale());
        screen.init(world.client, 2000, 2000);
        assertEquals(1.0F, screen.garneVelUiScale());
    }
}
