package net.minecraft;

/** Stand-in for Minecraft's narration builder; the stand-in game has no narrator. */
public interface class_6382 {
}
