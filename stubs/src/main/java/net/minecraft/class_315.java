package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's game options: the game language and the key bindings. */
public class class_315 {
    public String field_1883 = "en_us";
    public final List<class_304> keys = new ArrayList<>();
}
