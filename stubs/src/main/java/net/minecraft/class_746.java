package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client's player: its inventory, its own handler and the current one, and what it dropped. */
public class class_746 {
    public final class_1661 inventory = new class_1661();
    /** Crafting result and 2×2 grid, armour, main, hotbar, offhand, as in the game. */
    public final class_1703 ownHandler = new class_1703(0);
    public class_1703 field_7512 = ownHandler;
    public final List<class_1799> dropped = new ArrayList<>();

    public class_746() {
        class_1263 crafting = new class_1263(5);
        for (int i = 0; i < 5; i++) ownHandler.addSlot(crafting, i);
        for (int i = 39; i >= 36; i--) ownHandler.addSlot(inventory, i);
        for (int i = 9; i < 36; i++) ownHandler.addSlot(inventory, i);
        for (int i = 0; i < 9; i++) ownHandler.addSlot(inventory, i);
        ownHandler.addSlot(inventory, 40);
    }

    /** Throws a stack on the ground: said and kept. */
    public void drop(class_1799 stack) {
        // No item lands in a world here; the list and the printed line are all that remain.
        dropped.add(stack);
        System.out.println("dropped " + stack);
    }
}
