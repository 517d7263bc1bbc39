package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader: the game directory's config folder. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /**
     * Unlike Fabric Loader, the game directory can be set, and until it is, config lies in the
     * working directory.
     */
    private Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
