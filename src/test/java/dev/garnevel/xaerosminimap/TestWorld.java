/*
 * Builds a fresh world for each test. The three players join the server in field order, before the
 * loader launches. The constructor then resets party and personal state, joins the client as the
 * local player, forms the party and runs one tick, so the client already holds the member's
 * position. Tests reshape the party with party() and advance with tick() or click().
 */
package dev.garnevel.xaerosminimap;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.api.v1.model.PartyMemberView;
import dev.garnevel.api.v1.model.PartyView;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerSize;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** As the loader joins it: the local player leads a party with a member at 12,-6 and an offline one; a stranger at -9,5. */
public final class TestWorld {
    public static final UUID PARTY = new UUID(7, 7);

    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft client = Minecraft.getInstance();
    public final ServerPlayer local = join(1, 0, 0);
    public final ServerPlayer member = join(2, 12, -6);
    public final ServerPlayer stranger = join(3, -9, 5);
    public final UUID offline = new UUID(0, 4);

    public TestWorld() {
        Launcher.launch();
        // An empty member list makes the in-memory API drop the party and its settings, clearing
        // state an earlier test left behind, such as sharing turned off.
        GarneVelApi.updateParty(new PartyView(PARTY, local.getUUID(), List.of()));
        // Personal settings are static too, so the marker mode and size are put back to head and
        // the default size.
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_MODE, MinimapMarkerMode.HEAD.id());
        GarneVelClientApi.requestPersonalSetting(MinimapSettingDefinitions.MARKER_SIZE_PERCENT,
                MinimapMarkerSize.DEFAULT_PERCENT);
        client.joinWorld(local);
        party(local.getUUID(), local.getUUID(), member.getUUID(), offline);
        tick();
    }

    private ServerPlayer join(long id, double x, double z) {
        ServerPlayer player = new ServerPlayer(server.overworld(), new UUID(0, id));
        player.setPos(x, 64, z);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Members are named and coloured after their UUID's last digit. */
    public void party(UUID leader, UUID... members) {
        // Player 2 becomes "Player2" with colour 0xFF000002; the offline UUID (0,4) gets "Player4"
        // and 0xFF000004.
        GarneVelApi.updateParty(new PartyView(PARTY, leader, Arrays.stream(members)
                .map(id -> new PartyMemberView(id, "Player" + id.getLeastSignificantBits(),
                        0xFF000000 | (int) id.getLeastSignificantBits()))
                .toList()));
    }

    /**
     * The server goes first, then the client, which applies received positions on its own tick;
     * one call carries a change from server to client.
     */
    public void tick() {
        server.tickServer();
        client.tick();
    }

    public void click(String label) {
        client.gui.click(label);
        client.tick();
    }
}
