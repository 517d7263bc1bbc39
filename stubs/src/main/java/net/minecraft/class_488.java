package net.minecraft;

/** Stand-in for Minecraft's hopper screen. */
public class class_488 extends class_465<class_1703> {
    /**
     * The game's hopper screen constructor also takes the player's inventory.
     */
    public class_488(class_1703 handler, class_2561 title) {
        super(handler, title);
    }
}
