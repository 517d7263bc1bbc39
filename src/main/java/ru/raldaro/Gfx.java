package ru.raldaro;

import net.minecraft.class_332;

/** Flat drawing helpers with rounded corners. */
public final class Gfx {
    public static final int BG = 0xE0121216;
    public static final int BG_HOVER = 0xF02A1416;
    public static final int BORDER = 0xFF3C3C46;
    public static final int BORDER_HOVER = 0xFFE5484D;
    public static final int TEXT = 0xFFD8D8DE;
    public static final int TEXT_HOVER = 0xFFFFFFFF;
    public static final int ACCENT = 0xFFE5484D;
    public static final int MOVE = 0xFFFFD34D;
    public static final int DONE = 0xFF4CD07D;

    private Gfx() { }

    /**
     * Blends each 8-bit channel, alpha included. For t = 0.5 from 0xFF000000 to 0xFFFFFFFF, each
     * colour channel becomes 127.
     */
    public static int lerp(int a, int b, float t) {
        if (t <= 0) return a;
        if (t >= 1) return b;
        int r = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF;
            int cb = (b >>> shift) & 0xFF;
            r |= ((int) (ca + (cb - ca) * t) & 0xFF) << shift;
        }
        return r;
    }

    public static int alpha(int color, float a) {
        // Scales only the alpha byte. alpha(0xFFFFFFFF, 0.07f) gives alpha 17, i.e. 0x11FFFFFF.
        return ((int) (((color >>> 24) & 0xFF) * a) << 24) | (color & 0xFFFFFF);
    }

    /** Rectangle with rounded corners, by leaving out the corner pixels. */
    public static void rounded(class_332 ctx, int x1, int y1, int x2, int y2, int color) {
        // Three fills leave a one-pixel notch at each corner. The rectangle should be at least 2
        // pixels wide and tall.
        ctx.method_25294(x1 + 1, y1, x2 - 1, y2, color);
        ctx.method_25294(x1, y1 + 1, x1 + 1, y2 - 1, color);
        ctx.method_25294(x2 - 1, y1 + 1, x2, y2 - 1, color);
    }

    /** Rounded panel with a one-pixel border and a surface tinted by the hover amount. */
    public static void panel(class_332 ctx, int x1, int y1, int x2, int y2,
                             int border, float hover) {
        rounded(ctx, x1, y1, x2, y2, border);
        rounded(ctx, x1 + 1, y1 + 1, x2 - 1, y2 - 1, lerp(BG, BG_HOVER, hover));
        // Faint gloss line along the top.
        ctx.method_25294(x1 + 2, y1 + 1, x2 - 2, y1 + 2, alpha(0xFFFFFFFF, 0.07f + 0.06f * hover));
    }

    /** Moves toward 1 or 0 at a rate scaled by the frame time, clamped to [0, 1]. */
    public static float approach(float value, boolean up, float dt) {
        // Moves at 8 units per second, so going from 0 to 1 takes 0.125 s.
        value += (up ? 1f : -1f) * dt * 8f;
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }
}
