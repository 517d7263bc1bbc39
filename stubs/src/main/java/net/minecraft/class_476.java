package net.minecraft;

/** Stand-in for Minecraft's chest screen. */
public class class_476 extends class_465<class_1703> {
    /**
     * The game's chest screen constructor also takes the player's inventory.
     */
    public class_476(class_1703 handler, class_2561 title) {
        super(handler, title);
    }
}
