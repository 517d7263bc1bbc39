package ru.raldaro;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Queue of slot ids to drop, drained at a configured rate. Only one job exists at a time.
 */
public final class DropQueue {
    private static final int OUTSIDE = -999;

    /**
     * Grows to fit the handler's slot list and never shrinks.
     */
    private static int[] ids = new int[64];
    private static int head;
    private static int size;
    private static int total;
    private static int syncId = -1;
    private static int kind = -1;
    /**
     * Fractional stacks owed, carried from tick to tick.
     */
    private static float budget;

    // Set when a job finishes.
    public static long finishedAt;
    public static int finishedKind = -1;

    private DropQueue() { }

    public static boolean isRunning(int whichKind) {
        // kind is reset to -1 when the job finishes, so this reports false once everything is
        // sent.
        return kind == whichKind && head < size;
    }

    public static float progress() {
        // An idle queue reports 1 rather than dividing by zero.
        return total == 0 ? 1f : (float) head / total;
    }

    /** Aborts any running job. */
    public static void stop() {
        head = 0;
        size = 0;
        total = 0;
        kind = -1;
        budget = 0;
    }

    /** Collects every slot of the matching region and starts draining it. */
    public static void start(class_1703 handler, int whichKind) {
        stop();

        List<class_1735> slots = handler.field_7761;
        // Empty slots are skipped here and again at send time, since stacks may move in between.
        if (ids.length < slots.size()) ids = new int[slots.size()];

        boolean hotbar = DropAllConfig.dropHotbar;
        for (int i = 0, n = slots.size(); i < n; i++) {
            class_1735 slot = slots.get(i);
            if (!slot.method_7681()) continue;

            boolean playerInv = slot.field_7871 instanceof class_1661;
            if (whichKind == 0) {
                if (!playerInv) continue;
                // container part of the player's screen is main inventory
                // (index 9-35) plus hotbar (0-8) if the user wants it
                int inv = slot.method_34266();
                // Index 36 and above is always left out.
                if (inv >= 36) continue;
                if (inv < 9 && !hotbar) continue;
            } else {
                if (playerInv) continue;
            }
            ids[size++] = slot.field_7874;
        }

        // Nothing to drop leaves the queue idle, with kind -1.
        if (size == 0) return;
        total = size;
        kind = whichKind;
        // Remembered so that process aborts if a different window is open later.
        syncId = handler.field_7763;

        // A speed of 0 means send everything at once.
        if (DropAllConfig.SPEEDS[DropAllConfig.speed[whichKind]] == 0) {
            process(class_310.method_1551(), Integer.MAX_VALUE);
        } else {
            // Fire the first one immediately.
            budget = 1;
            process(class_310.method_1551(), 1);
            // Reset so the per-tick accrual starts from zero after the first stack.
            budget = 0;
        }
    }

    public static void tick(class_310 client) {
        if (head >= size) return;
        int stacksPerSecond = DropAllConfig.SPEEDS[DropAllConfig.speed[kind]];
        if (stacksPerSecond == 0) {
            process(client, Integer.MAX_VALUE);
            return;
        }
        // At 20 ticks per second, 12 stacks/s adds 0.6 per tick. Ticks send 0, 1, 0, 1, 1 and so
        // on, about 12 stacks every 20 ticks.
        budget += stacksPerSecond / 20f;
        int max = (int) budget;
        if (max <= 0) return;
        budget -= max;
        process(client, max);
    }

    private static void process(class_310 client, int max) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null
                || player.field_7512 == null || player.field_7512.field_7763 != syncId) {
            stop();
            return;
        }
        class_1703 handler = player.field_7512;
        int slotCount = handler.field_7761.size();

        int sent = 0;
        while (sent < max && head < size) {
            // head advances even for skipped entries, and skipped entries do not count toward max.
            int id = ids[head++];
            if (id < 0 || id >= slotCount) continue;
            if (!handler.method_7611(id).method_7681()) continue;

            if (kind == 1 && DropAllConfig.containerCursorMode) {
                // Via cursor: pick the stack up then throw it outside the window.
                // If the cursor already holds something, throw that out first.
                if (!handler.method_34255().method_7960()) {
                    client.field_1761.method_2906(syncId, OUTSIDE, 0, class_1713.field_7790, player);
                }
                client.field_1761.method_2906(syncId, id, 0, class_1713.field_7790, player);
                client.field_1761.method_2906(syncId, OUTSIDE, 0, class_1713.field_7790, player);
            } else {
                // Throw with button=1 drops the whole stack, like Ctrl+Q.
                client.field_1761.method_2906(syncId, id, 1, class_1713.field_7795, player);
            }
            // Counts one per stack, however many clicks it took.
            sent++;
        }

        if (head >= size) {
            finishedKind = kind;
            finishedAt = System.currentTimeMillis();
            kind = -1;
        }
    }
}
