package net.minecraft;

/** Stand-in for the player's inventory: 0–8 hotbar, 9–35 main, 36–39 armour, 40 offhand. */
public class class_1661 extends class_1263 {
    public class_1661() {
        super(41);
    }
}
