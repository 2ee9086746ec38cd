package com.raldelor.survivalhud;

public record HudLayout(float x, float y, float scale, int width, int height) {
    public static HudLayout forViewport(int viewportWidth, int viewportHeight, int warnings) {
        // Returns null for viewports under 244 by 120 or for warning counts outside 0 to 2.
        if (viewportWidth < 244 || viewportHeight < 120 || warnings < 0 || warnings > 2) return null;

        // The 86-unit plate grows by 11 units for each warning line.
        float scale = Math.min(0.75F, viewportWidth * 0.23F / 86.0F);
        return new HudLayout(4.0F, 32.0F, scale, 86, 28 + warnings * 11);
    }
}
