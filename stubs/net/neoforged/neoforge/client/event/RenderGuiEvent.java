// Stand-in for NeoForge's GUI render event: posted once a frame, after the vanilla GUI is drawn.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.Event;

public final class RenderGuiEvent {
    /**
     * No partial tick, unlike NeoForge.
     */
    public static final class Post extends Event {
        private final GuiGraphicsExtractor guiGraphics;

        public Post(GuiGraphicsExtractor guiGraphics) {
            this.guiGraphics = guiGraphics;
        }

        public GuiGraphicsExtractor getGuiGraphics() {
            return guiGraphics;
        }
    }
}
