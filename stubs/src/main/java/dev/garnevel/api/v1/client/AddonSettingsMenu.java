package dev.garnevel.api.v1.client;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for the party mod's add-on settings menus, personal and party leader: a button for each
 * registered page, which opens it with this menu as its parent.
 */
public final class AddonSettingsMenu extends Screen {
    private final List<Page> pages;

    private AddonSettingsMenu(String title, List<Page> pages) {
        super(Component.literal(title));
        this.pages = pages;
    }

    public static AddonSettingsMenu personal() {
        return new AddonSettingsMenu("Personal add-on settings", GarneVelClientApi.PERSONAL_PAGES);
    }

    public static AddonSettingsMenu partyLeader() {
        return new AddonSettingsMenu("Party add-on settings", GarneVelClientApi.PARTY_LEADER_PAGES);
    }

    @Override
    protected void init() {
        for (int index = 0; index < pages.size(); index++) {
            Page page = pages.get(index);
            addRenderableWidget(Button.builder(page.title(), button -> minecraft.gui.setScreen(page.factory().apply(this)))
                    .bounds(20, 30 + 24 * index, 200, 20)
                    .build());
        }
    }

    record Page(String id, Component title, Function<Screen, Screen> factory) {
    }
}
