package net.minecraft;

/** Stand-in for Minecraft's mouse input: the button ({@code comp_4801}: 0 left, 1 right, 2 middle). */
public record class_11910(int comp_4801) {
}
