package ru.raldaro;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.main.Main;

/** Starts the stand-in game in a folder of its own under target/, passes it commands and reads what it says. */
final class Game {
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static Path dir;

    private Game() { }

    /** Starts the game with these lines in its settings file, or with no file. */
    static String start(String name, String... settings) throws Exception {
        dir = Path.of("target", "games", name);
        Path file = dir.resolve("config/dropall.properties");
        Files.createDirectories(file.getParent());
        // Deleting first means a start with no settings lines really has no file, whatever an
        // earlier run left behind.
        Files.deleteIfExists(file);
        if (settings.length > 0) Files.write(file, List.of(settings));
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        out.reset();
        Main.start(dir);
        return out.toString(StandardCharsets.UTF_8);
    }

    static String run(String... commands) throws Exception {
        out.reset();
        for (String command : commands) Main.exec(command);
        return out.toString(StandardCharsets.UTF_8);
    }

    static Properties file() throws Exception {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dir.resolve("config/dropall.properties"))) {
            p.load(r);
        }
        return p;
    }

    static String setting(String key) throws Exception {
        return file().getProperty(key);
    }

    static long count(String said, String what) {
        // Counts lines by prefix: with the lines dropped 1 a and dropped 1 b, the prefix dropped
        // gives 2 and dropped 1 b gives 1.
        return said.lines().filter(l -> l.startsWith(what)).count();
    }
}
