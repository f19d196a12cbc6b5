package example;

import dev.garnevel.api.v1.GarneVelApi;
import dev.garnevel.api.v1.client.AddonSettingsMenu;
import dev.garnevel.api.v1.model.PartyMemberView;
import dev.garnevel.api.v1.model.PartyView;
import dev.garnevel.api.v1.settings.AddonSettingDefinition;
import dev.garnevel.api.v1.settings.GarneVelAddonSettings;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import xaero.common.HudMod;
import xaero.hud.minimap.element.render.MinimapElementRenderLocation;

/**
 * The start, not a stand-in: the game's part around the mod. Run with the stand-ins' jar as Java
 * agent, so the mixins are applied; prints what a player would see.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] arguments) {
        Launcher.launch();
        System.out.println("Party API setting definitions: "
                + GarneVelAddonSettings.definitions().stream().map(AddonSettingDefinition::key).toList());
        System.out.println("Clientbound payload types: " + PayloadTypeRegistry.clientboundPlay().ids());
        System.out.println("End-of-server-tick listeners: " + ServerTickEvents.END_SERVER_TICK.listenerCount());

        MinecraftServer server = new MinecraftServer();
        ServerPlayer you = join(server, 1, 0, 0);
        ServerPlayer ally = join(server, 2, 12, -6);
        join(server, 3, -9, 5);
        GarneVelApi.updateParty(new PartyView(UUID.randomUUID(), you.getUUID(), List.of(
                new PartyMemberView(you.getUUID(), "You", 0xFF55FF55), new PartyMemberView(ally.getUUID(), "Ally", 0xFFFF5555))));
        System.out.println("You lead a party with Ally at 12,-6; Stranger, at -9,5, is not in it");
        Minecraft client = Minecraft.getInstance();
        client.joinWorld(you);
        server.tickServer();
        client.tick();
        print("Minimap frame", HudMod.INSTANCE.renderFrame(MinimapElementRenderLocation.IN_MINIMAP).drawn());
        client.gui.setScreen(AddonSettingsMenu.personal());
        client.gui.click("Minimap Markers");
        print("Personal settings page, from the party mod's menu", client.gui.render().drawn());
        client.gui.click("Marker mode");
        server.tickServer();
        client.tick();
        print("After a click on the marker mode button: " + client.gui.render().find("Marker mode").text(),
                HudMod.INSTANCE.renderFrame(MinimapElementRenderLocation.IN_MINIMAP).drawn());
    }

    private static ServerPlayer join(MinecraftServer server, long id, double x, double z) {
        ServerPlayer player = new ServerPlayer(server.overworld(), new UUID(0, id));
        player.setPos(x, 64, z);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private static void print(String heading, List<Drawn> drawn) {
        System.out.println("== " + heading);
        drawn.forEach(item -> System.out.println("   " + item));
    }
}
