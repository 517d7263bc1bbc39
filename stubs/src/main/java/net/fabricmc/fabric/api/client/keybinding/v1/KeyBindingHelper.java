package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

/** Stand-in for Fabric API's key binding registry: adds the binding to the game's options. */
public final class KeyBindingHelper {
    private KeyBindingHelper() { }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Unlike Fabric API, there is no duplicate check: a binding registered twice is added
        // again instead of throwing.
        class_310.method_1551().field_1690.keys.add(keyBinding);
        return keyBinding;
    }
}
