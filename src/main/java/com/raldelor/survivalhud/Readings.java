/*
 * Holds the latest Reading and its nanoTime stamp, tied by identity to one world and player pair.
 * A different or null pair drops the reading, and it expires after TTL.
 */
package com.raldelor.survivalhud;

public final class Readings {
    public static final long TTL = 6_000_000_000L;

    private Object world;
    private Object player;
    private Reading reading;
    private long updated;

    public void bind(Object world, Object player) {
        if (world != this.world || player != this.player || world == null || player == null) clear();
        this.world = world;
        this.player = player;
    }

    public void put(Reading reading, long now) {
        this.reading = reading;
        updated = now;
    }

    public Reading get(long now) {
        // A clock reading earlier than the stamp, or an age of TTL (6 s) or more, yields null.
        return reading == null || now < updated || now - updated >= TTL ? null : reading;
    }

    public float opacity(long now) {
        // Fades out over the final second: at 5.5 s old, (6e9 - 5.5e9) / 1e9 gives 0.5.
        return get(now) == null ? 0.0F : Math.min(1.0F, (TTL - (now - updated)) / 1_000_000_000.0F);
    }

    public void clear() {
        reading = null;
        world = null;
        player = null;
    }
}
