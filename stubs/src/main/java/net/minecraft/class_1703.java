package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's screen handler: its slots, its sync id and the cursor's stack. */
public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private class_1799 cursor = class_1799.EMPTY;

    public class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    /** Adds a slot over an inventory index; its id is its place in the list. */
    public void addSlot(class_1263 inventory, int index) {
        field_7761.add(new class_1735(inventory, index, field_7761.size()));
    }

    public class_1735 method_7611(int id) {
        return field_7761.get(id);
    }

    public class_1799 method_34255() {
        return cursor;
    }

    public void setCursor(class_1799 stack) {
        cursor = stack;
    }
}
