// Stand-in for Minecraft's GUI renderer: draws nothing, but records each fill and text with its corners carried
// through pose() into GUI coordinates, and its colour, so that a frame can be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
    private final int width, height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    /// A line a draw: `fill x1,y1 x2,y2 #AARRGGBB` or `text "..." x,y #AARRGGBB`.
    public final List<String> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %s %s #%08X", at(x1, y1), at(x2, y2), argb));
    }

    /**
     * Ignores the font, which the game uses to lay out and draw glyphs.
     */
    public void text(Object font, String text, int x, int y, int argb) {
        drawn.add(String.format("text \"%s\" %s #%08X", text, at(x, y), argb));
    }

    private String at(int x, int y) {
        Vector2f point = pose.transformPosition(x, y, new Vector2f());
        return String.format("%.2f,%.2f", point.x, point.y);
    }
}
