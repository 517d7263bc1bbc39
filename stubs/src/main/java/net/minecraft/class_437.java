package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;

/**
 * Stand-in for Minecraft's screen: its size, widgets, layout, drawing and close. It also keeps the
 * screen's own Fabric events, as Fabric API does on the game's screens.
 */
public class class_437 {
    public final class_2561 title;
    public final List<class_339> widgets = new ArrayList<>();
    private final Map<Class<?>, Event<?>> events = new HashMap<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    public class_437(class_2561 title) {
        this.title = title;
    }

    /** Lays the screen out anew: its widgets and listeners start empty. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        events.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) widget.method_25394(ctx, mouseX, mouseY, delta);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    @SuppressWarnings("unchecked")
    public <T> Event<T> event(Class<T> listenerType) {
        return (Event<T>) events.computeIfAbsent(listenerType, t -> new Event<>());
    }
}
