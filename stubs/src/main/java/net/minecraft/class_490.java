package net.minecraft;

/** Stand-in for Minecraft's inventory screen. */
public class class_490 extends class_465<class_1703> {
    /**
     * The game builds its inventory screen from the player alone.
     */
    public class_490(class_1703 handler, class_2561 title) {
        super(handler, title);
    }
}
