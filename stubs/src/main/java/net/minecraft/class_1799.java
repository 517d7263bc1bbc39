package net.minecraft;

/** Stand-in for Minecraft's item stack: an item's name and a count. */
public record class_1799(String item, int count) {
    public static final class_1799 EMPTY = new class_1799("air", 0);

    public boolean method_7960() {
        // Only the count matters here; in Minecraft an air stack is empty at any count.
        return count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
