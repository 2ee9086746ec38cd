/*
 * Drives the HUD through the game's event bus as the client would: status lines arrive as system
 * messages, ticks and GUI render events follow, and each frame is read back as one text line per
 * draw. All tests share one Minecraft instance and one bus, with a single SurvivalHud created
 * before any of them. Each test begins by posting a logout and joining again with new level and
 * player objects and a 640x360 window at scale 3, so no reading or window size leaks between
 * tests. The last three tests call Readings, Reading and HudPixelGrid directly.
 */
package com.raldelor.survivalhud;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SurvivalHudTest {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * Well-formed status: Cold pairs with "Find warmth", as the parse test requires; Cold with
     * "Find shelter" is rejected.
     */
    static final String STATUS = "Primal Realms | Water 72% | Cold 40% | Drink a water bottle | Find warmth";

    @BeforeAll
    static void load() {
        // Created once and never referenced again; the tests only post events.
        new SurvivalHud();
    }

    @BeforeEach
    void join() {
        // The logout drops any reading left by the previous test before the world and window are
        // reset.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MC.level = new Object();
        MC.player = new Object();
        window(640, 360, 3.0);
    }

    static void window(int width, int height, double scale) {
        MC.getWindow().guiScaledWidth = width;
        MC.getWindow().guiScaledHeight = height;
        MC.getWindow().guiScale = scale;
    }

    static boolean send(String line, boolean overlay) {
        // True when the HUD cancelled the message, taking it off the action bar.
        return NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent.System(Component.literal(line), overlay)).isCanceled();
    }

    static String frame() {
        // The tick runs before the render, so a world or player change seen by the tick clears the
        // reading before it can be drawn.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        return render();
    }

    static String render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(MC.getWindow().getGuiScaledWidth(), MC.getWindow().getGuiScaledHeight());
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        // Drawn texts are quoted, so a check for "\"72%\"" matches a whole text rather than part
        // of a longer one.
        return String.join("\n", graphics.drawn);
    }

    @Test
    void statusOnActionBarIsTakenOverAndDrawn() {
        assertTrue(send(STATUS, true));
        String drawn = frame();
        for (String text : new String[] {"72%", "Cold 40%", "! Drink water", "! Find warmth"}) assertTrue(drawn.contains('"' + text + '"'), text);
        assertTrue(send("Primal Realms | Water 5% | Warm 90% | Find shelter", true));
        drawn = frame();
        // Hints come from the message, not the water number: at 5% water no drink hint is drawn
        // because none was sent.
        assertTrue(drawn.contains("\"Warm 90%\"") && drawn.contains("\"! Find shelter\"") && !drawn.contains("Drink"), drawn);
        assertTrue(send("Primal Realms | Water 100% | Comfortable", true));
        assertFalse(frame().contains("\"!"));
    }

    @Test
    void otherLinesAreLeftAndDrawNothing() {
        assertFalse(send("Primal Realms | Water 72% | Cold 40% | Find warmth", false));
        assertFalse(send("hello", true));
        // A Cold reading paired with "Find shelter" is refused, so the message stays on the action
        // bar.
        assertFalse(send("Primal Realms | Water 72% | Cold 40% | Find shelter", true));
        MC.level = null;
        assertFalse(send(STATUS, true));
        MC.level = new Object();
        window(200, 100, 2.0);
        // A 200x100 window at scale 2 is also refused.
        assertFalse(send(STATUS, true));
        assertEquals("", frame());
    }

    @Test
    void screenHiddenHudAndDebugScreenHideThePlate() {
        send(STATUS, true);
        MC.gui.screen = new Object();
        assertEquals("", frame());
        MC.gui.screen = null;
        MC.gui.hud.hidden = true;
        assertEquals("", frame());
        MC.gui.hud.hidden = false;
        MC.getDebugOverlay().shown = true;
        assertEquals("", frame());
        MC.getDebugOverlay().shown = false;
        // Hiding only skips drawing; the stored reading draws again once nothing hides it.
        assertTrue(frame().contains("\"72%\""));
    }

    @Test
    void readingIsForgottenOnLogoutAndWorldOrPlayerChange() {
        send(STATUS, true);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals("", frame());
        send(STATUS, true);
        Object level = MC.level;
        MC.level = new Object();
        // Only the tick sees the new level; restoring it before the render shows the tick alone
        // cleared the reading.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        MC.level = level;
        assertEquals("", render());
        send(STATUS, true);
        MC.player = new Object();
        assertEquals("", frame());
    }

    @Test
    void readingsFadeInTheLastSecondAndExpire() {
        Readings readings = new Readings();
        readings.put(Reading.parse(STATUS), 10);
        assertEquals(1.0F, readings.opacity(10));
        // Put at time 10: opacity stays 1 until 1_000_000_000 before TTL, then falls linearly, so
        // 500_000_000 before gives 0.5.
        assertEquals(1.0F, readings.opacity(10 + Readings.TTL - 1_000_000_000L));
        assertEquals(0.5F, readings.opacity(10 + Readings.TTL - 500_000_000L), 1e-6F);
        assertNull(readings.get(10 + Readings.TTL));
        assertEquals(0.0F, readings.opacity(10 + Readings.TTL));
        // A time before the put finds nothing as well.
        assertNull(readings.get(9));
    }

    @Test
    void parseTakesOnlyWellFormedStatus() {
        assertEquals(new Reading(0, 0, "Comfortable", false, false), Reading.parse("Primal Realms | Water 0% | Comfortable"));
        assertEquals(100, Reading.parse("Primal Realms | Water 100% | Cold 100%").water());
        assertNull(Reading.parse("Primal Realms | Water 101% | Comfortable"));
        // Values above 100 and values with a leading zero are rejected.
        assertNull(Reading.parse("Primal Realms | Water 07% | Comfortable"));
        assertTrue(Reading.parse("Primal Realms | Water 50% | Cold 40% | Find warmth").exposed());
        assertTrue(Reading.parse("Primal Realms | Water 50% | Warm 40% | Find shelter").exposed());
        assertNull(Reading.parse("Primal Realms | Water 50% | Cold 40% | Find shelter"));
        assertNull(Reading.parse("Primal Realms | Water 50% | Warm 40% | Find warmth"));
    }

    @Test
    void pixelGridKeepsWholeDevicePixels() {
        // At GUI scale 3 the layout scale times 3 is 2, a whole number of device pixels; 640x120
        // at scale 4 gives 0.5.
        assertEquals(2.0F, HudPixelGrid.layout(640, 360, 2, 3.0).scale() * 3.0F, 1e-5F);
        assertEquals(0.5F, HudPixelGrid.layout(640, 120, 2, 4.0).scale());
        assertNull(HudPixelGrid.layout(640, 360, 2, 0.5));
        assertNull(HudPixelGrid.layout(640, 360, 2, 65.0));
    }
}
