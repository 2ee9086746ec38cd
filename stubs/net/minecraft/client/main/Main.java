// Stand-in for the Minecraft client's entry point: loads the mod as NeoForge does on the client, joins a world, posts
// each line of standard input as an action-bar message from the server and prints what the next frame drew.
package net.minecraft.client.main;

import com.raldelor.survivalhud.SurvivalHud;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

/// Arguments: GUI width, height and scale (640 360 3 without them). An empty line only runs a tick and a frame.
public final class Main {
    public static void main(String[] args) throws Exception {
        new SurvivalHud();
        Minecraft minecraft = Minecraft.getInstance();
        Minecraft.Window window = minecraft.getWindow();
        // Unlike the game's entry point, the only arguments are the GUI size; any count but three
        // keeps the defaults.
        if (args.length == 3) {
            window.guiScaledWidth = Integer.parseInt(args[0]);
            window.guiScaledHeight = Integer.parseInt(args[1]);
            window.guiScale = Double.parseDouble(args[2]);
        }
        minecraft.level = new Object();
        minecraft.player = new Object();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isEmpty()) {
                ClientChatReceivedEvent.System message = NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent.System(Component.literal(line), true));
                System.out.println((message.isCanceled() ? "HUD: " : "action bar: ") + line);
            }
            frame(window);
        }
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("logged out");
        frame(window);
    }

    private static void frame(Minecraft.Window window) {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        System.out.println("frame: " + graphics.drawn.size() + " drawn");
        graphics.drawn.forEach(line -> System.out.println("  " + line));
    }
}
