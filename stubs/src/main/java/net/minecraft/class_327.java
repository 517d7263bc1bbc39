package net.minecraft;

/** Stand-in for Minecraft's text renderer: a plain font, 6 pixels a character and 8 high; § codes take no room. */
public class class_327 {
    public int method_1727(String text) {
        // Every character counts as 6 here, while Minecraft adds up each glyph's own width.
        return 6 * plain(text).length();
    }

    /** The text without its § formatting codes. */
    public static String plain(String text) {
        return text.replaceAll("§.", "");
    }
}
