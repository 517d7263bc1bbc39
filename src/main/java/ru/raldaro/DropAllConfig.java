package ru.raldaro;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Настройки, раздельные для кнопки в инвентаре (kind 0) и в контейнере (kind 1):
 * позиция, показ и скорость выброса.
 *
 * Позиция: {@link #AUTO} значит «посадить кнопку на место по умолчанию» (над панелью
 * по правому краю), а любое другое значение — смещение в пикселях от левого верхнего угла GUI.
 *
 * Показ: по умолчанию кнопка видна на обоих экранах. Прячется и возвращается клавишей.
 *
 * Скорость: индекс в таблице {@link #SPEEDS}, крутится колёсиком прямо на кнопке
 * (у каждой своя).
 */
public final class DropAllConfig {

    /** Значение по умолчанию: кнопка занимает авто-позицию для своего экрана. */
    public static final int AUTO = -99999;

    /** Скорости по уровням, стаков в секунду ({@code 0} — мгновенно). */
    public static final int[] SPEEDS =
            {0, 100, 60, 40, 20, 10, 5, 3, 2, 1};

    /** Верхняя левая точка кнопки относительно верхнего левого угла GUI. */
    public static final int[] posX = {AUTO, AUTO};
    /**
     * Index 0 is the inventory and 1 is the container, matching DropAllButton's kind.
     */
    public static final int[] posY = {AUTO, AUTO};
    /** Индекс в {@link #SPEEDS}. Инвентарь по умолчанию — мгновенно (0), контейнер — 20 стаков/с (4). */
    public static final int[] speed = {0, 4};
    /** Хотбар в инвентаре тоже выбрасывать? */
    public static boolean dropHotbar = true;
    /** Показывать кнопку в инвентаре (0) и в контейнере (1)? */
    public static final boolean[] show = {true, true};
    /**
     * Способ выброса из контейнера:
     *  • {@code true}  — «курсор» (по умолчанию);
     *  • {@code false} — «бросок» ({@code container.method=throw}).
     */
    public static boolean containerCursorMode = true;
    /** Язык подсказок: {@code auto}, {@code ru} или {@code en}. */
    public static String language = "auto";

    /**
     * Cleared in saveIfDirty before writing, so a failed write is not retried until something
     * marks it dirty again.
     */
    private static boolean dirty;

    private DropAllConfig() {}

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("dropall.properties");
    }

    /** Читает файл и сразу перезаписывает его со всеми настройками; нечитаемый файл остаётся как был. */
    public static void load() {
        Properties p = new Properties();
        boolean readFailed = false;
        try {
            Path path = file();
            // A missing file leaves p empty, so every setting takes its default.
            if (Files.exists(path)) {
                try (Reader r = Files.newBufferedReader(path)) {
                    p.load(r);
                }
            }
        } catch (Exception e) {
            // A read error is logged; settings come from whatever p holds, and the file is kept as it is.
            System.err.println("[DropAll] config read failed: " + e);
            readFailed = true;
        }

        posX[0] = intProp(p, "inventory.x", AUTO);
        posY[0] = intProp(p, "inventory.y", AUTO);
        posX[1] = intProp(p, "container.x", AUTO);
        posY[1] = intProp(p, "container.y", AUTO);
        // Out-of-range levels are pulled in: 12 becomes 9 and -3 becomes 0.
        speed[0] = clampSpeed(intProp(p, "inventory.speedLevel", 0));
        speed[1] = clampSpeed(intProp(p, "container.speedLevel", 4));
        // Показ: всё что не явное "false" — видно (защита от опечаток в файле).
        show[0] = !"false".equalsIgnoreCase(p.getProperty("inventory.show", "true").trim());
        show[1] = !"false".equalsIgnoreCase(p.getProperty("container.show", "true").trim());
        // Unlike show, only "true" in any case enables this, so a typo turns the hotbar off.
        dropHotbar = Boolean.parseBoolean(p.getProperty("inventory.dropHotbar", "true").trim());
        language = p.getProperty("language", "auto").trim().toLowerCase();
        if (!language.equals("ru") && !language.equals("en")) language = "auto"; // опечатка → авто

        // По умолчанию — «курсор». «Бросок» включается явно: container.method=throw.
        containerCursorMode = !"throw".equalsIgnoreCase(p.getProperty("container.method", "cursor").trim());

        if (readFailed) return;
        dirty = true;
        // Rewrites the file, filling in any missing keys with current values.
        saveIfDirty(); // файла могло вообще не быть — создаём сразу со всеми настройками
    }

    private static int intProp(Properties p, String key, int def) {
        try {
            // A missing key parses the default's text; a non-number falls back to def. Positions
            // are not range-checked.
            return Integer.parseInt(p.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Ограничивает индекс границами таблицы {@link #SPEEDS}. */
    public static int clampSpeed(int level) {
        return Math.max(0, Math.min(SPEEDS.length - 1, level));
    }

    public static void markDirty() {
        dirty = true;
    }

    public static void saveIfDirty() {
        if (!dirty) return;
        dirty = false;

        Properties p = new Properties();
        p.setProperty("inventory.x", String.valueOf(posX[0]));
        p.setProperty("inventory.y", String.valueOf(posY[0]));
        p.setProperty("container.x", String.valueOf(posX[1]));
        p.setProperty("container.y", String.valueOf(posY[1]));
        p.setProperty("inventory.speedLevel", String.valueOf(speed[0]));
        p.setProperty("container.speedLevel", String.valueOf(speed[1]));
        p.setProperty("inventory.dropHotbar", String.valueOf(dropHotbar));
        p.setProperty("language", language);
        p.setProperty("inventory.show", String.valueOf(show[0]));
        p.setProperty("container.show", String.valueOf(show[1]));
        p.setProperty("container.method", containerCursorMode ? "cursor" : "throw");
        try {
            Path path = file();
            // Creates the config directory if it doesn't exist.
            Files.createDirectories(path.getParent());
            try (Writer w = Files.newBufferedWriter(path)) {
                p.store(w, "Drop All Button | speedLevel: 0=instant,1=100,2=60,3=40,4=20,5=10,6=5,7=3,8=2,9=1 stacks/s | x/y=" + AUTO + " -> default place");
            }
        } catch (Exception e) {
            System.err.println("[DropAll] config save failed: " + e);
        }
    }
}
