// Stand-in for NeoForge's chat event: a system message from the server, on the action bar when overlay; cancelled, it is not shown.
package net.neoforged.neoforge.client.event;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class ClientChatReceivedEvent {
    /**
     * No setMessage here, unlike NeoForge.
     */
    public static final class System extends Event implements ICancellableEvent {
        private final Component message;
        private final boolean overlay;

        public System(Component message, boolean overlay) {
            this.message = message;
            this.overlay = overlay;
        }

        public Component getMessage() {
            return message;
        }

        public boolean isOverlay() {
            return overlay;
        }
    }
}
