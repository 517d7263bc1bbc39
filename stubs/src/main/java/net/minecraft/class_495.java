package net.minecraft;

/** Stand-in for Minecraft's shulker box screen. */
public class class_495 extends class_465<class_1703> {
    /**
     * The game's shulker screen constructor also takes the player's inventory.
     */
    public class_495(class_1703 handler, class_2561 title) {
        super(handler, title);
    }
}
