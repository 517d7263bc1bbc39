package net.minecraft;

/** Stand-in for Minecraft's click: where, and which button. */
public record class_11909(double x, double y, class_11910 buttonInfo) {
    public int method_74245() {
        return buttonInfo.comp_4801();
    }
}
