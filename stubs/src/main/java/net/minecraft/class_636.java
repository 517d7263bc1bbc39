package net.minecraft;

/** Stand-in for the client's interaction manager: slot clicks, done at once on the player's current handler. */
public class class_636 {
    private static final int OUTSIDE = -999;

    /**
     * The game applies the click through the handler and sends it to the server. This stub changes
     * the slots itself at once. Pickups ignore the button and always swap the whole stack, and it
     * knows only throw and pickup.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_746 player) {
        class_1703 handler = player.field_7512;
        if (handler.field_7763 != syncId) return; // a window that is no longer open
        class_1799 cursor = handler.method_34255();
        if (slotId == OUTSIDE) {
            if (action == class_1713.field_7790 && !cursor.method_7960()) {
                player.drop(cursor);
                handler.setCursor(class_1799.EMPTY);
            }
            return;
        }
        class_1735 slot = handler.method_7611(slotId);
        class_1799 stack = slot.stack();
        if (action == class_1713.field_7795) {
            if (stack.method_7960()) return;
            // Button 1 throws the whole stack, 0 one item.
            int count = button == 1 ? stack.count() : 1;
            player.drop(new class_1799(stack.item(), count));
            slot.set(count == stack.count() ? class_1799.EMPTY : new class_1799(stack.item(), stack.count() - count));
        } else {
            // The slot's stack and the cursor's change places: take, put down or swap.
            handler.setCursor(stack);
            slot.set(cursor);
        }
    }
}
