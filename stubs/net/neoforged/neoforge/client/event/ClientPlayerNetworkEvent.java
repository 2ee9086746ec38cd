// Stand-in for NeoForge's client network event: posted when the player leaves the world.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public final class ClientPlayerNetworkEvent {
    /**
     * No player or connection, unlike NeoForge.
     */
    public static final class LoggingOut extends Event {}
}
