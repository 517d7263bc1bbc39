package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

/** Stand-in for Fabric API's per-screen mouse events. */
public final class ScreenMouseEvents {
    private ScreenMouseEvents() { }

    public static Event<AllowMouseScroll> allowMouseScroll(class_437 screen) {
        return screen.event(AllowMouseScroll.class);
    }

    public static Event<AfterMouseRelease> afterMouseRelease(class_437 screen) {
        return screen.event(AfterMouseRelease.class);
    }

    /** False keeps the scroll from the screen. */
    public interface AllowMouseScroll {
        boolean allowMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }

    /** Gets whether the release was consumed so far and returns it, changed or not. */
    public interface AfterMouseRelease {
        boolean afterMouseRelease(class_437 screen, class_11909 click, boolean consumed);
    }
}
