/*
 * Intercepts action-bar messages that match the survival status format, caches the parsed Reading
 * and draws it as a scaled plate near the top-left corner instead of the vanilla action bar.
 * actionBar feeds accept, which stores into the shared Readings cache only when a world and player
 * exist and the two-warning layout fits. render reads that cache each frame and fades the plate as
 * the entry ages. tick and render rebind the cache to the current world and player so switching
 * either drops a stale reading, and logout clears it.
 */
package com.raldelor.survivalhud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Matrix3x2fStack;

/// Client-only visualization of the Primal Realms action-bar survival status.
@Mod(value = "primalrealms_survival_hud", dist = Dist.CLIENT)
public final class SurvivalHud {
    private static final Readings CACHE = new Readings();
    /**
     * Set once the listeners are registered; accept refuses all input before then.
     */
    private static boolean ready;

    public SurvivalHud() {
        NeoForge.EVENT_BUS.addListener(SurvivalHud::render);
        NeoForge.EVENT_BUS.addListener(SurvivalHud::tick);
        NeoForge.EVENT_BUS.addListener(SurvivalHud::logout);
        NeoForge.EVENT_BUS.addListener(SurvivalHud::actionBar);
        ready = true;
    }

    /**
     * Returns true only when the text was parsed and cached, which makes actionBar cancel the
     * vanilla display; messages that fail to parse or fit stay visible.
     */
    public static boolean accept(Component status) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!ready || minecraft.level == null || minecraft.player == null) return false;
        Reading reading = Reading.parse(status.getString());
        if (reading == null) return false;
        // Tests the tallest, two-warning plate: if it fits, plates with fewer warnings fit too, so
        // any accepted reading can be drawn.
        if (HudPixelGrid.layout(
            minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight(), 2,
            minecraft.getWindow().getGuiScale()) == null) return false;
        CACHE.bind(minecraft.level, minecraft.player);
        CACHE.put(reading, System.nanoTime());
        return true;
    }

    /**
     * The same worst-case check without the GUI scale; the scaled viewport must be at least 244 by
     * 120.
     */
    public static boolean fits(int width, int height) {
        return HudLayout.forViewport(width, height, 2) != null;
    }

    /**
     * Runs every client tick, so a world change or disconnect clears the cache even while nothing
     * is rendered.
     */
    private static void tick(ClientTickEvent.Post ignored) {
        Minecraft minecraft = Minecraft.getInstance();
        CACHE.bind(minecraft.level, minecraft.player);
    }

    /**
     * Only overlay messages are considered; ordinary chat lines pass through untouched.
     */
    private static void actionBar(ClientChatReceivedEvent.System event) {
        if (event.isOverlay() && accept(event.getMessage())) event.setCanceled(true);
    }

    private static void logout(ClientPlayerNetworkEvent.LoggingOut ignored) {
        CACHE.clear();
    }

    /**
     * Packs opacity into the alpha byte: 0.5 rounds to 128, shifted over the 24-bit colour, which
     * must carry no alpha bits of its own.
     */
    private static int color(int rgb, float opacity) {
        return Math.round(255.0F * opacity) << 24 | rgb;
    }

    private static void render(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Rebinding before get keeps a reading from a previous world or player from being drawn.
        CACHE.bind(minecraft.level, minecraft.player);
        long now = System.nanoTime();
        Reading reading = CACHE.get(now);
        GuiGraphicsExtractor graphics = event.getGuiGraphics();
        if (reading == null || minecraft.level == null || minecraft.player == null ||
            minecraft.gui.screen() != null || minecraft.gui.hud.isHidden() ||
            minecraft.getDebugOverlay().showDebugScreen() || !fits(graphics.guiWidth(), graphics.guiHeight())) return;
        // Uses the real warning count, so the plate is 28, 39 or 50 units tall.
        HudLayout layout = HudPixelGrid.layout(
            graphics.guiWidth(), graphics.guiHeight(), reading.warnings(), minecraft.getWindow().getGuiScale());
        if (layout == null) return;

        float opacity = CACHE.opacity(now);
        int text = color(0xF5F0D9, opacity), alert = color(0xFFD565, opacity), waterColor = color(0x69D6E7, opacity);
        Matrix3x2fStack pose = graphics.pose();
        // The matrix pushed here is popped in finally, so a failed draw cannot leave the plate
        // transform on the stack.
        pose.pushMatrix();
        try {
            pose.translate(layout.x(), layout.y());
            pose.scale(layout.scale());
            // From here on, coordinates are plate units inside the 86-unit width, scaled by
            // layout.scale().
            graphics.fill(0, 0, layout.width(), layout.height(), color(0x071C19, opacity * 0.56F));
            // With warnings, the left edge pulses between 0.58 and 0.82 alpha on a sine of time;
            // without them it stays at 0.40.
            float beat = reading.warnings() > 0 ? 0.70F + 0.12F * (float) Math.sin(now / 900_000_000.0) : 0.40F;
            graphics.fill(0, 1, 1, layout.height() - 1, color(0xFFD565, opacity * beat));
            int leaf = color(0x6FA942, opacity);
            int vine = color(0x355C2B, opacity);
            graphics.fill(9, 0, 70, 1, color(0xFFD565, opacity * 0.35F));
            graphics.fill(1, 0, 7, 1, vine);
            graphics.fill(2, 1, 6, 2, leaf);
            graphics.fill(4, 2, 8, 3, vine);
            graphics.fill(84, 13, 85, layout.height() - 2, vine);
            graphics.fill(82, 14, 84, 16, leaf);
            graphics.fill(83, 21, 86, 23, leaf);
            int fur = color(0x805029, opacity);
            int face = color(0xE0B66C, opacity);
            int features = color(0x16251B, opacity);
            // Small pixel-art emblem built from fur, face and feature colours in the plate's
            // top-right corner.
            graphics.fill(74, 3, 77, 7, fur);
            graphics.fill(82, 3, 85, 7, fur);
            graphics.fill(76, 2, 83, 10, fur);
            graphics.fill(77, 3, 82, 7, face);
            graphics.fill(76, 6, 83, 9, face);
            graphics.fill(78, 4, 79, 5, features);
            graphics.fill(81, 4, 82, 5, features);
            graphics.fill(79, 7, 81, 8, features);
            graphics.fill(78, 1, 81, 2, alert);
            // Water droplet icon.
            graphics.fill(6, 3, 7, 5, waterColor);
            graphics.fill(5, 5, 8, 7, waterColor);
            graphics.fill(4, 7, 9, 10, waterColor);
            graphics.fill(5, 10, 8, 11, waterColor);
            graphics.text(minecraft.font, reading.water() + "%", 14, 3, text);
            graphics.fill(42, 6, 70, 9, color(0x0C332C, opacity));
            // The water bar spans 28 units, and integer division rounds down: 50% fills from 42 to
            // 56.
            graphics.fill(42, 6, 42 + 28 * reading.water() / 100, 9, waterColor);
            // Cold is pale blue, Warm is orange and Comfortable is green.
            int climateColor = color(reading.climate().equals("Cold") ? 0x9CDBF4 : reading.climate().equals("Warm") ? 0xF2A064 : 0x9ED38B, opacity);
            graphics.fill(6, 15, 7, 21, climateColor);
            graphics.fill(4, 20, 9, 23, climateColor);
            graphics.text(minecraft.font, reading.thermalLabel(), 14, 15, text);
            // Center comfort and draw Cold leftward, Warm rightward.
            int zero = 48, left = 14, right = 82;
            graphics.fill(left, 25, right, 26, color(0x0C332C, opacity));
            // Cold 50% fills 17 units left of 48, from 31 to 48; at 100% the fill reaches left at
            // 14, just as Warm 100% reaches right at 82.
            if (reading.climate().equals("Cold")) graphics.fill(zero - 34 * reading.thermal() / 100, 25, zero, 26, climateColor);
            if (reading.climate().equals("Warm")) graphics.fill(zero, 25, zero + 34 * reading.thermal() / 100, 26, climateColor);
            graphics.fill(zero, 24, zero + 1, 27, color(0xFFD565, opacity * 0.65F));
            // Warning lines start below the 28-unit base plate, 11 units apart, matching the extra
            // height HudLayout adds for each warning.
            int row = 28;
            if (reading.thirsty()) { graphics.text(minecraft.font, "! Drink water", 4, row, alert); row += 11; }
            // parse allows exposure only with Cold or Warm, so the shelter text is shown only for
            // Warm.
            if (reading.exposed()) graphics.text(minecraft.font, reading.climate().equals("Cold") ? "! Find warmth" : "! Find shelter", 4, row, alert);
        } finally {
            pose.popMatrix();
        }
    }
}
