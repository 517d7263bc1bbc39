package net.minecraft;

/** Stand-in for Minecraft's key input: the GLFW key code pressed. */
public record class_11908(int key) {
}
