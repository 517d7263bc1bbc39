/*
 * A custom-drawn widget whose text comes from a supplier cached by refresh, and whose click passes
 * a direction to an action. Each frame eases a hover amount toward 1 or 0 by the elapsed time, and
 * that amount blends the border, panel and text colours through Gfx. Rendering only draws the
 * cached text, so callers must call refresh after changing whatever the supplier reads.
 */
package ru.raldaro;

import java.util.function.IntConsumer;
import java.util.function.Supplier;

import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

/** Settings-screen button in the mod's style.
 * Left click steps forward, right click steps back. */
public class OptionButton extends class_339 {
    private final Supplier<String> label;
    private final IntConsumer action;
    private final class_327 font;

    private String text = "";
    private float hover;
    private long lastFrame;
    private final boolean accent;

    public OptionButton(int x, int y, int w, int h, Supplier<String> label,
                        IntConsumer action, boolean accent) {
        super(x, y, w, h, class_2561.method_43470(""));
        this.label = label;
        this.action = action;
        this.accent = accent;
        this.font = class_310.method_1551().field_1772;
        // Fills the cached text right away so the first frame is not blank.
        refresh();
    }

    public void refresh() {
        this.text = label.get();
    }

    // Accept left and right clicks; the click handler reads which one from the event.
    @Override
    public boolean method_25351(class_11910 click) {
        int button = click.comp_4801();
        // Other mouse buttons are rejected, so middle clicks do nothing.
        return button == 0 || button == 1;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        // Button 1 maps to -1 and any other button to +1.
        int dir = click.method_74245() == 1 ? -1 : 1;
        action.accept(dir);
    }

    @Override
    public void method_48579(class_332 ctx, int mx, int my, float delta) {
        long now = System.currentTimeMillis();
        // The first frame uses zero elapsed time, and gaps longer than 100 ms are capped so a
        // stall cannot jump the hover in one step. At 60 fps dt is about 0.017, approach adds
        // about 0.13, and a full fade takes roughly 8 frames.
        float dt = lastFrame == 0 ? 0 : Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;
        this.hover = Gfx.approach(hover, this.method_49606(), dt);

        int x = this.method_46426(), y = this.method_46427();
        // The size comes from the screen constants rather than this widget's own size, so it
        // always draws at 240 by 18.
        int w = DropAllConfigScreen.BTN_W, h = DropAllConfigScreen.BTN_H;
        // Accented buttons start from a darker red border instead of grey, and both blend to the
        // same hover red.
        int border = accent
                ? Gfx.lerp(0xFF8A2E32, Gfx.BORDER_HOVER, hover)
                : Gfx.lerp(Gfx.BORDER, Gfx.BORDER_HOVER, hover);

        Gfx.panel(ctx, x, y, x + w, y + h, border, hover);

        int tw = font.method_1727(text);
        int tx = x + (w - tw) / 2;
        // Centres an 8-pixel-high line and nudges it down one pixel: (18 - 8) / 2 + 1 = 6.
        int ty = y + (h - 8) / 2 + 1;
        ctx.method_51433(font, text, tx, ty, Gfx.lerp(Gfx.TEXT, Gfx.TEXT_HOVER, hover), true);
    }

    @Override
    public void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }
}
