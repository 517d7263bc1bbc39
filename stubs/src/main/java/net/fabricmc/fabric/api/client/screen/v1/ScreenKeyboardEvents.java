package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11908;
import net.minecraft.class_437;

/** Stand-in for Fabric API's per-screen keyboard events. */
public final class ScreenKeyboardEvents {
    private ScreenKeyboardEvents() { }

    public static Event<AllowKeyPress> allowKeyPress(class_437 screen) {
        return screen.event(AllowKeyPress.class);
    }

    /** False keeps the key from the screen. */
    public interface AllowKeyPress {
        boolean allowKeyPress(class_437 screen, class_11908 input);
    }
}
