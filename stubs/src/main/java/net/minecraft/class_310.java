package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/** Stand-in for Minecraft's client: the one instance, with its font, options, player, window and screen. */
public class class_310 {
    private static class_310 instance;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_746 field_1724 = new class_746();
    public final class_636 field_1761 = new class_636();
    public class_437 field_1755;
    private final class_1041 window;
    /** The scaled screen's size. */
    public final int width;
    public final int height;

    public class_310(class_1041 window, int width, int height) {
        this.window = window;
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Sets the screen: the old one is removed, the new one laid out. A handled screen's handler
     * becomes the player's current one; any other screen, or none, brings back the player's own.
     */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        if (old != null) for (ScreenEvents.Remove listener : ScreenEvents.remove(old).handlers()) listener.onRemove(old);
        field_1755 = screen;
        // Minecraft's setScreen leaves the player's handler alone, since the open-screen packet
        // and closing a handled screen set it; here setScreen sets it.
        field_1724.field_7512 = screen instanceof class_465<?> handled ? handled.method_17577() : field_1724.ownHandler;
        if (screen == null) return;
        screen.init(this, width, height);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.handlers()) {
            listener.afterInit(this, screen, width, height);
        }
    }
}
