package net.minecraft;

/** Stand-in for Minecraft's clickable widget: keeps its place, size, visibility, hover and tooltip. */
public abstract class class_339 {
    public boolean field_22764 = true;
    private int x;
    private int y;
    private final int width;
    private final int height;
    private boolean hovered;
    private class_7919 tooltip;

    /**
     * The message is dropped here, unlike Minecraft's widget, which keeps it for getMessage.
     */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_48229(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_7919 tooltip() {
        return tooltip;
    }

    public boolean method_49606() {
        return hovered;
    }

    /** A shown widget is under the mouse. */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Takes the left button unless the widget says otherwise. */
    public boolean method_25351(class_11910 button) {
        return button.comp_4801() == 0;
    }

    public void method_25348(class_11909 click, boolean doubled) {
    }

    /** Marks the hover, then draws the widget while it is shown. */
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        // No tooltip is drawn here, unlike Minecraft's widget, whose render also shows it on
        // hover; tooltip() only hands it out.
        if (field_22764) method_48579(ctx, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 ctx, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
    }
}
