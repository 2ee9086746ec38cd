// Stand-in for the Minecraft client: only the state that the mod reads, settable so that a world can be joined,
// a screen opened, F1 or F3 pressed and the window sized.
package net.minecraft.client;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /// The world and player, null until a world is joined.
    public Object level, player;
    public final Gui gui = new Gui();
    public final Object font = new Object();
    private final Window window = new Window();
    private final DebugOverlay debugOverlay = new DebugOverlay();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public DebugOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public static final class Gui {
        public Object screen;
        public final Hud hud = new Hud();

        public Object screen() {
            return screen;
        }
    }

    public static final class Hud {
        /// F1.
        public boolean hidden;

        public boolean isHidden() {
            return hidden;
        }
    }

    public static final class DebugOverlay {
        /// F3.
        public boolean shown;

        public boolean showDebugScreen() {
            return shown;
        }
    }

    /**
     * Fixed defaults here; the game's window takes its size and GUI scale from the real window and
     * settings.
     */
    public static final class Window {
        public int guiScaledWidth = 640, guiScaledHeight = 360;
        public double guiScale = 3.0;

        public int getGuiScaledWidth() {
            return guiScaledWidth;
        }

        public int getGuiScaledHeight() {
            return guiScaledHeight;
        }

        public double getGuiScale() {
            return guiScale;
        }
    }
}
