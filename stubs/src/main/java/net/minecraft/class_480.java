package net.minecraft;

/** Stand-in for Minecraft's dispenser and dropper screen. */
public class class_480 extends class_465<class_1703> {
    /**
     * The game's dispenser screen constructor also takes the player's inventory.
     */
    public class_480(class_1703 handler, class_2561 title) {
        super(handler, title);
    }
}
