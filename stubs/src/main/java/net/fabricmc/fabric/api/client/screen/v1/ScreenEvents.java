package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Stand-in for Fabric API's screen events: after init for all screens, the rest per screen. */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    private ScreenEvents() { }

    /**
     * Returns an event even before the screen's first init, unlike Fabric API, which throws an
     * IllegalStateException for a screen whose events were never initialised.
     */
    public static Event<BeforeRender> beforeRender(class_437 screen) {
        return screen.event(BeforeRender.class);
    }

    public static Event<AfterRender> afterRender(class_437 screen) {
        return screen.event(AfterRender.class);
    }

    public static Event<Remove> remove(class_437 screen) {
        return screen.event(Remove.class);
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface BeforeRender {
        void beforeRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }

    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }

    public interface Remove {
        void onRemove(class_437 screen);
    }
}
