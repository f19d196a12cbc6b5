/*
 * Settings screen with two pages. The personal page has a button that cycles the marker mode and a
 * slider for marker size. The party page has a toggle for whether the party minimap is enabled,
 * usable only by players allowed to manage that setting. Widgets never store a setting themselves:
 * each click or slide sends a request through the party client API. refreshFromApi rereads the
 * shown values; init calls it, and so does the client entry point on party or add-on setting
 * changes. All drawing and widget bounds use the design coordinates supplied by the styled base
 * class.
 */
package dev.garnevel.xaerosminimap.client.screen;

import dev.garnevel.api.v1.client.GarneVelClientApi;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerMode;
import dev.garnevel.xaerosminimap.settings.MinimapMarkerSize;
import dev.garnevel.xaerosminimap.settings.MinimapSettingDefinitions;

import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class MinimapSettingsScreen extends GarneVelStyledScreen {
    private static final int WIDTH = 430;
    private static final int HEIGHT = 330;
    private static final int CONTENT_X = 34;
    /**
     * 430 - 2 * 34 = 362 pixels, leaving a 34-pixel margin on each side of the panel.
     */
    private static final int CONTENT_WIDTH = WIDTH - CONTENT_X * 2;

    private final Screen parent;
    /**
     * Decides which widgets init creates. Only that page's widget fields are assigned; the others
     * stay null.
     */
    private final Page page;
    /**
     * These stay null on the page that does not use them, and refreshFromApi depends on those null
     * checks.
     */
    private Button markerModeButton;
    private MarkerSizeSlider markerSizeSlider;
    private Button minimapEnabledButton;

    public enum Page {
        PERSONAL("better_party_x_xaeros_minimap.settings.personal.title"),
        PARTY("better_party_x_xaeros_minimap.settings.party.title");

        private final String titleKey;

        Page(String titleKey) {
            this.titleKey = titleKey;
        }
    }

    public MinimapSettingsScreen(Screen parent, Page page) {
        super(GarneVelStyle.text(page.titleKey), WIDTH, HEIGHT);
        this.parent = parent;
        this.page = page;
    }

    @Override
    protected void init() {
        // The design origin is recomputed on every init, so a window resize repositions every
        // widget below.
        int left = uiLeft();
        int top = uiTop();

        // The close button sits at left + 396, where the right content margin starts, is 20 pixels
        // square and returns to the parent like the back button.
        addRenderableWidget(Button.builder(
                        GarneVelStyle.text("better_party_x_xaeros_minimap.common.close"),
                        button -> onClose())
                .bounds(left + WIDTH - CONTENT_X, top + 12, 20, 20)
                .build());

        if (page == Page.PERSONAL) {
            markerModeButton = addRenderableWidget(Button.builder(
                            markerModeLabel(), button -> cycleMarkerMode())
                    .bounds(left + CONTENT_X, top + 112, CONTENT_WIDTH, 20)
                    .build());
            // The initial position comes from the stored setting. Each new percent the slider
            // reaches is sent as a personal setting request.
            markerSizeSlider = addRenderableWidget(new MarkerSizeSlider(
                    left + CONTENT_X,
                    top + 148,
                    CONTENT_WIDTH,
                    20,
                    GarneVelClientApi.personalSetting(MinimapSettingDefinitions.MARKER_SIZE_PERCENT),
                    percent -> GarneVelClientApi.requestPersonalSetting(
                            MinimapSettingDefinitions.MARKER_SIZE_PERCENT, percent)));
        } else {
            // Created without a permission check; refreshFromApi at the end of init sets whether
            // it is active.
            minimapEnabledButton = addRenderableWidget(Button.builder(
                            minimapEnabledLabel(), button -> toggleMinimapEnabled())
                    .bounds(left + CONTENT_X, top + 105, CONTENT_WIDTH, 20)
                    .build());
        }

        addRenderableWidget(Button.builder(
                        GarneVelStyle.text("better_party_x_xaeros_minimap.common.back"),
                        button -> onClose())
                .bounds(left + (WIDTH - 170) / 2, top + HEIGHT - 36, 170, 20)
                .build());
        // Run last so every widget just created shows current API values and the right active
        // state.
        refreshFromApi();
    }

    /**
     * Each setting is reread from the API rather than trusted from widget state, so a refused or
     * outside change shows the stored value the next time this runs.
     */
    public void refreshFromApi() {
        if (markerModeButton != null) {
            markerModeButton.setMessage(markerModeLabel());
        }
        if (markerSizeSlider != null) {
            markerSizeSlider.setPercent(
                    GarneVelClientApi.personalSetting(
                            MinimapSettingDefinitions.MARKER_SIZE_PERCENT));
        }
        if (minimapEnabledButton != null) {
            // The toggle is greyed out for players who may not manage the party setting;
            // toggleMinimapEnabled checks the same permission again.
            minimapEnabledButton.active =
                    GarneVelClientApi.canManagePartyAddonSetting(
                            MinimapSettingDefinitions.MINIMAP_ENABLED);
            minimapEnabledButton.setMessage(minimapEnabledLabel());
        }
    }

    @Override
    protected void extractGarneVelRenderState(
            GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int left = uiLeft();
        int top = uiTop();
        GarneVelStyle.frame(graphics, left, top, WIDTH, HEIGHT, GarneVelStyle.PANEL);
        graphics.text(
                font,
                GarneVelStyle.fit(
                        font, GarneVelStyle.text(page.titleKey), CONTENT_WIDTH),
                left + CONTENT_X,
                top + 22,
                GarneVelStyle.HEADING,
                true);
        // The status line explains whether markers are allowed, or whether the player can change
        // the party setting, and wraps within the content width.
        GarneVelStyle.wrappedText(
                graphics,
                font,
                statusText(),
                left + CONTENT_X,
                top + 44,
                CONTENT_WIDTH,
                GarneVelStyle.BODY,
                true);

        // A 2-pixel divider from left + 24 to left + 406 separates the heading and status from the
        // page controls.
        graphics.fill(left + 24, top + 72, left + WIDTH - 24, top + 74, 0xFF76592F);
        if (page == Page.PERSONAL) {
            graphics.text(font, GarneVelStyle.text("better_party_x_xaeros_minimap.settings.personal.section"),
                    left + CONTENT_X, top + 86, GarneVelStyle.SECTION, true);
            // Drawn at top + 184, just below the slider, which spans top + 148 to top + 168.
            GarneVelStyle.wrappedText(
                    graphics,
                    font,
                    GarneVelStyle.text("better_party_x_xaeros_minimap.settings.personal.description"),
                    left + CONTENT_X,
                    top + 184,
                    CONTENT_WIDTH,
                    GarneVelStyle.MUTED,
                    true);
        } else {
            graphics.text(font, GarneVelStyle.text("better_party_x_xaeros_minimap.settings.party.visibility.section"),
                    left + CONTENT_X, top + 83, GarneVelStyle.SECTION, true);
        }

        // Widgets are drawn last so they sit above the panel and text.
        extractStyledChildren(graphics, mouseX, mouseY, partialTick);
    }

    private void cycleMarkerMode() {
        // The next mode is worked out from the stored setting, not from the button text, and the
        // label only changes when refreshFromApi runs.
        MinimapMarkerMode current = MinimapMarkerMode.fromId(
                GarneVelClientApi.personalSetting(MinimapSettingDefinitions.MARKER_MODE));
        GarneVelClientApi.requestPersonalSetting(
                MinimapSettingDefinitions.MARKER_MODE, current.next().id());
    }

    private void toggleMinimapEnabled() {
        // Clicks from players without permission are dropped. Otherwise the request carries the
        // negation of the current party value.
        if (!GarneVelClientApi.canManagePartyAddonSetting(MinimapSettingDefinitions.MINIMAP_ENABLED)) {
            return;
        }
        GarneVelClientApi.requestPartySetting(
                MinimapSettingDefinitions.MINIMAP_ENABLED,
                !GarneVelClientApi.partySetting(MinimapSettingDefinitions.MINIMAP_ENABLED));
    }

    private Component statusText() {
        // Having no party takes priority over the page, so both pages show the same message then.
        if (GarneVelClientApi.currentParty().isEmpty()) {
            return GarneVelStyle.text("better_party_x_xaeros_minimap.settings.no_party");
        }
        if (page == Page.PERSONAL) {
            return GarneVelStyle.text(
                    GarneVelClientApi.partySetting(MinimapSettingDefinitions.MINIMAP_ENABLED)
                            ? "better_party_x_xaeros_minimap.settings.personal.allowed"
                            : "better_party_x_xaeros_minimap.settings.personal.blocked");
        }
        return GarneVelStyle.text(
                GarneVelClientApi.canManagePartyAddonSetting(MinimapSettingDefinitions.MINIMAP_ENABLED)
                        ? "better_party_x_xaeros_minimap.settings.party.admin"
                        : "better_party_x_xaeros_minimap.settings.party.read_only");
    }

    private Component markerModeLabel() {
        // The label key is built from the enum constant's name in lower case, so each mode needs a
        // matching ...personal.mode.<name> translation.
        MinimapMarkerMode mode = MinimapMarkerMode.fromId(
                GarneVelClientApi.personalSetting(MinimapSettingDefinitions.MARKER_MODE));
        return GarneVelStyle.text("better_party_x_xaeros_minimap.settings.personal.mode",
                GarneVelStyle.text(
                        "better_party_x_xaeros_minimap.settings.personal.mode."
                                + mode.name().toLowerCase()));
    }

    private Component minimapEnabledLabel() {
        return GarneVelStyle.text("better_party_x_xaeros_minimap.settings.party.minimap_enabled",
                yesNo(GarneVelClientApi.partySetting(MinimapSettingDefinitions.MINIMAP_ENABLED)));
    }

    private static Component yesNo(boolean value) {
        return GarneVelStyle.text(value
                ? "better_party_x_xaeros_minimap.common.yes"
                : "better_party_x_xaeros_minimap.common.no");
    }

    @Override
    public void onClose() {
        // Both the close and back buttons come here and return to the screen that opened this one.
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    /**
     * Slider that maps its 0..1 position to a marker size percent and reports changes through a
     * callback. lastRequestedPercent blocks repeat requests for the same percent.
     */
    private static final class MarkerSizeSlider extends AbstractSliderButton {
        private final IntConsumer onChange;
        private int lastRequestedPercent;

        private MarkerSizeSlider(
                int x, int y, int width, int height, int initialPercent, IntConsumer onChange) {
            // Starting from the clamped percent keeps an out-of-range stored setting from placing
            // the knob outside the track.
            super(x, y, width, height, Component.empty(), toSliderValue(initialPercent));
            this.onChange = onChange;
            this.lastRequestedPercent = MinimapMarkerSize.clampPercent(initialPercent);
            updateMessage();
        }

        /**
         * Moves the knob without calling the callback, and records the percent so the next
         * applyValue does not resend a value the API already holds.
         */
        private void setPercent(int percent) {
            int clamped = MinimapMarkerSize.clampPercent(percent);
            value = toSliderValue(clamped);
            lastRequestedPercent = clamped;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            setMessage(GarneVelStyle.text(
                    "better_party_x_xaeros_minimap.settings.personal.size", currentPercent()));
        }

        @Override
        protected void applyValue() {
            int percent = currentPercent();
            // applyValue runs on every small drag step. Positions 0.500 and 0.502 both round to
            // MIN_PERCENT + 50, so only the first of them sends a request.
            if (percent != lastRequestedPercent) {
                lastRequestedPercent = percent;
                onChange.accept(percent);
            }
        }

        // Maps the slider's 0..1 value onto 1..100 percent.
        private int currentPercent() {
            return MinimapMarkerSize.MIN_PERCENT + (int) Math.round(value * 99.0);
        }

        /**
         * The inverse of currentPercent: MIN_PERCENT maps to 0.0 and MIN_PERCENT + 99 maps to 1.0,
         * after clamping so the value stays within the slider's range.
         */
        private static double toSliderValue(int percent) {
            int clamped = MinimapMarkerSize.clampPercent(percent);
            return (clamped - MinimapMarkerSize.MIN_PERCENT) / 99.0;
        }
    }
}
