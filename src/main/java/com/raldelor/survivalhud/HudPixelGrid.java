package com.raldelor.survivalhud;

/// Keeps the 86-unit plate on whole device pixels for the current GUI scale.
public final class HudPixelGrid {
    public static HudLayout layout(int viewportWidth, int viewportHeight, int warnings, double guiScale) {
        HudLayout master = HudLayout.forViewport(viewportWidth, viewportHeight, warnings);
        if (master == null || !Double.isFinite(guiScale) || guiScale < 1.0 || guiScale > 64.0) return null;
        // Rounds to whole device pixels per unit, at least 1. For example, scale 0.75 at GUI scale
        // 3 gives 2, so the final scale is 2/3.
        int ideal = Math.max(1, (int) Math.round(master.scale() * guiScale));
        // Largest whole-pixel scale that still fits the viewport width and height.
        int maximum = (int) Math.floor(Math.min(1.0, Math.min(viewportWidth * 0.23 / master.width(),
            (viewportHeight - 83.0) / master.height())) * guiScale + 1.0e-7);
        // Null when even one device pixel per unit would overflow the viewport.
        if (maximum < 1) return null;
        int wholeDevicePixels = Math.min(ideal, maximum);
        return new HudLayout(master.x(), master.y(), (float) (wholeDevicePixels / guiScale), master.width(), master.height());
    }

    private HudPixelGrid() {}
}
