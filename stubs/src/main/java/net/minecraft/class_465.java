package net.minecraft;

/** Stand-in for Minecraft's handled screen: a 176×166 panel in the middle, over its screen handler. */
public abstract class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    protected int field_2776;
    protected int field_2800;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // A flat grey fill replaces the textured background and slots that a Minecraft handled
        // screen draws.
        ctx.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
        ctx.method_51433(field_22793, title.getString(), field_2776 + 8, field_2800 + 6, 0xFF404040, false);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }
}
