package net.minecraft;

/** Stand-in for Minecraft's slot actions: {@code field_7790} picks up or puts down, {@code field_7795} throws. */
public enum class_1713 {
    field_7790,
    field_7795
}
