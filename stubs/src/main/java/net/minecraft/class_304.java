package net.minecraft;

/** Stand-in for Minecraft's key binding: a translation key, a GLFW key code and a category. */
public class class_304 {
    private final String id;
    private final int key;
    private final class_11900 category;

    public class_304(String id, int key, class_11900 category) {
        this.id = id;
        this.key = key;
        this.category = category;
    }

    /** Whether the pressed key is this binding's key. */
    public boolean method_1417(class_11908 input) {
        return input.key() == key;
    }

    /** The key's name; the stand-in names printable keys, which name themselves. */
    public class_2561 method_16007() {
        // GLFW letter codes equal their ASCII capitals, so 72 gives H; other keys give a raw char
        // here, not Minecraft's key name.
        return class_2561.method_43470(String.valueOf((char) key));
    }

    @Override
    public String toString() {
        return id + " (" + category.id() + ") = " + method_16007().getString();
    }

    /** Stand-in for the key binding category: its translation key. */
    public record class_11900(String id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900("key.category." + id.namespace() + "." + id.path());
        }
    }
}
