package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: gives the mod's settings screen factory. */
public interface ModMenuApi {
    /**
     * Abstract here, so every implementer must supply it; in Mod Menu it is a default method whose
     * factory returns null.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
