// Stand-in for Minecraft's text component: plain text only.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        // No style or siblings, unlike the game's MutableComponent.
        return () -> text;
    }
}
