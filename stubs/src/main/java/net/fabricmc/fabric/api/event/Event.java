package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric API's event: its listeners in the order registered, for the game to call. */
public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();

    public void register(T listener) {
        handlers.add(listener);
    }

    /**
     * There is no invoker here, unlike Fabric API's Event; callers walk handlers() themselves.
     */
    public List<T> handlers() {
        return handlers;
    }
}
