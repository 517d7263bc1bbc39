package net.minecraft;

/** Stand-in for Minecraft's slot: one index of an inventory, at its id in the handler. */
public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7874;

    public class_1735(class_1263 inventory, int index, int id) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7874 = id;
    }

    public int method_34266() {
        return index;
    }

    public boolean method_7681() {
        return !stack().method_7960();
    }

    public class_1799 stack() {
        return field_7871.stacks[index];
    }

    public void set(class_1799 stack) {
        // Writes the array directly; Minecraft's Slot.setStack also marks the inventory dirty.
        field_7871.stacks[index] = stack;
    }
}
