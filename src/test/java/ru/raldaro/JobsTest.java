/*
 * Each test starts a fresh game in its own target folder, drives it with run command lines, and
 * checks either the printed lines or the settings file the game writes. Drawn texts are matched
 * with a leading "| ". render 0 0 keeps the mouse off the button, while 300 40 lies inside it, so
 * that point hovers or hits it.
 */
package ru.raldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.raldaro.Game.count;
import static ru.raldaro.Game.run;
import static ru.raldaro.Game.setting;
import static ru.raldaro.Game.start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** One test a job of JOBS.md, through the stand-in game. The English button stands at 266–328 × 34–50. */
class JobsTest {

    @Test
    void loadWritesEveryKeyAndRegistersTheToggleKey() throws Exception {
        // H is the toggle key's default, and all 11 keys are written even though no file existed
        // before the start.
        assertTrue(start("load").contains("key binding key.dropall.toggle (key.category.dropall.main) = H"));
        assertEquals(11, Game.file().size());
    }

    @Test
    void buttonOnServedScreensOnlyWithItsTooltip() throws Exception {
        start("screens");
        for (String screen : List.of("inventory", "chest", "shulker", "dispenser", "hopper")) {
            assertTrue(run("open " + screen, "render 0 0").contains("| Drop all"), screen);
        }
        assertFalse(run("open other", "render 0 0").contains("Drop all"));
        // Hovering at 300 40 adds the tooltip lines; 20 stacks/s is the container's starting
        // speed.
        String tip = run("open chest", "render 300 40");
        assertTrue(tip.contains("| Everything inside the container.") && tip.contains("| Speed: 20 stacks/s")
                && tip.contains("| H — hide the button"), tip);
    }

    @Test
    void inventoryButtonDropsMainAndHotbarButKeepsArmourAndOffhand() throws Exception {
        start("inventory");
        String said = run("give 0 a 1", "give 9 b 2", "give 35 c 3", "give 36 d 4", "give 40 e 5",
                "open inventory", "click 300 40", "show");
        // Main slots 9 and 35 drop before hotbar slot 0, while armour slot 36 and offhand slot 40
        // stay.
        assertTrue(said.contains("dropped: [2 b, 3 c, 1 a]"), said);
        assertTrue(said.contains("inventory: [36: 4 d, 40: 5 e]"), said);
    }

    @Test
    void containerEmptiesAStackATickUntilStoppedOrLeft() throws Exception {
        start("container");
        String said = run("give 9 mine 1", "open chest", "put 0 a 1", "put 1 b 1", "put 2 c 1", "put 3 d 1", "put 4 e 1",
                "click 300 40");
        assertEquals("dropped 1 a", said.strip());
        assertEquals("dropped 1 b", run("tick").strip());
        // A second click on the button stops the job, so five ticks drop nothing.
        assertEquals(0, count(run("click 300 40", "tick 5"), "dropped"));
        // Clicking again starts a new job, which again drops its first stack, c, at once.
        assertEquals("dropped 1 c", run("click 300 40").strip());
        // In another window the old job stops at the next tick, so this window's button starts its own.
        assertEquals("dropped 1 x", run("open chest", "put 3 x 1", "put 4 y 1", "tick", "click 300 40").strip());
        said = run("tick", "show");
        // The player's own stack in slot 9 stays, because the container job empties only the
        // chest.
        assertTrue(said.contains("dropped 1 y") && said.contains("inventory: [9: 1 mine]"), said);
    }

    @Test
    void wheelOnTheButtonSetsItsSpeedAndClosingWritesIt() throws Exception {
        start("wheel");
        String said = run("open inventory", "scroll 300 40 -1", "render 300 40");
        assertFalse(said.contains("screen scrolled"));
        assertTrue(said.contains("| Speed: 100 stacks/s"), said);
        run("close");
        // The inventory starts at level 0, instant, so one notch down gives level 1, shown as 100
        // stacks/s.
        assertEquals("1", setting("inventory.speedLevel"));
        assertTrue(run("open inventory", "scroll 10 10 -1").contains("screen scrolled"));
        // This scroll, with amounts 0 and 1, also reaches the screen even though it is over the
        // button.
        assertTrue(run("scroll 300 40 0 1").contains("screen scrolled"));
    }

    @Test
    void rightDragMovesTheButtonAndMiddleClickPutsItBack() throws Exception {
        start("move");
        run("open inventory", "render 300 40");
        // xdotool holds X's right button (3) down on the real window for the whole drag; the
        // finally releases it even when a step throws.
        xdotool("mousemove 300 40 mousedown 3");
        try {
            Thread.sleep(300);
            run("click 300 40 1", "render 200 100", "release 200 100 1");
        } finally {
            xdotool("mouseup 3");
        }
        // Grabbed 34,6 into the button; the panel's corner is 152,52.
        assertEquals("14", setting("inventory.x"));
        assertEquals("42", setting("inventory.y"));
        // 170 100 lies in the moved button (166–228 × 94–110); a middle click there sets x back to
        // -99999, the value an unreadable x also falls back to.
        run("click 170 100 2");
        assertEquals("-99999", setting("inventory.x"));
    }

    private static void xdotool(String args) throws Exception {
        new ProcessBuilder(("xdotool " + args).split(" ")).inheritIO().start().waitFor();
    }

    @Test
    void toggleKeyHidesTheButtonForLaterScreensAndShowsItAgain() throws Exception {
        start("hide");
        // Once key H hides the button, the click at 300 40 finds nothing and the scroll reaches
        // the screen.
        String said = run("give 9 a 1", "open inventory", "key H", "render 0 0", "click 300 40", "scroll 300 40 1");
        assertTrue(said.contains("| Button hidden — press H to bring it back"), said);
        assertTrue(said.contains("nothing there") && said.contains("screen scrolled"), said);
        run("close");
        assertEquals("false", setting("inventory.show"));
        assertFalse(run("open inventory", "render 0 0").contains("Drop all"));
        assertTrue(run("key H", "render 0 0").contains("| Drop all"));
    }

    @Test
    void settingsScreenStepsBothWaysAndDoneOrEscapeWrites() throws Exception {
        start("settings");
        // Rows: language at y 27, drop hotbar at 144, Done at 213.
        assertTrue(run("open inventory", "config", "click 130 30", "render 0 0").contains("| Язык: Русский"));
        // Two right clicks (button 1) step the language back twice, to English, and a left click
        // on the hotbar row turns hotbar dropping off.
        String said = run("click 130 30 1", "click 130 30 1", "click 130 150", "render 0 0");
        assertTrue(said.contains("| Language: English") && said.contains("| Drop hotbar: No"), said);
        assertTrue(run("click 130 220", "render 0 0").contains("| Inventory"));
        assertEquals("en", setting("language"));
        assertEquals("false", setting("inventory.dropHotbar"));
        run("config", "click 130 150", "key escape");
        assertEquals("true", setting("inventory.dropHotbar"));
        assertTrue(run("render 0 0").contains("| Inventory"));
    }

    @Test
    void settingsFileFallsBackClampsAndIsWrittenWhole() throws Exception {
        // Bad values fall back and out-of-range ones clamp: abc to -99999, -3 to 0, 12 to 9, nope
        // to true, de to auto; FALSE and THROW are read regardless of case.
        start("file", "inventory.x=abc", "inventory.speedLevel=-3", "container.speedLevel=12", "inventory.show=nope",
                "container.show=FALSE", "language=de", "container.method=THROW");
        Properties p = Game.file();
        assertEquals(11, p.size());
        assertEquals("-99999", p.getProperty("inventory.x"));
        assertEquals("0", p.getProperty("inventory.speedLevel"));
        assertEquals("9", p.getProperty("container.speedLevel"));
        assertEquals("true", p.getProperty("inventory.show"));
        assertEquals("false", p.getProperty("container.show"));
        assertEquals("auto", p.getProperty("language"));
        assertEquals("throw", p.getProperty("container.method"));
        start("unreadable", "inventory.speedLevel=7", "language=ru\\u00zz");
        assertEquals(List.of("inventory.speedLevel=7", "language=ru\\u00zz"),
                Files.readAllLines(Path.of("target/games/unreadable/config/dropall.properties")));
    }

    @Test
    void russianFollowsTheGameLanguage() throws Exception {
        start("lang");
        // With no language line in the file, the game language uk_ua, not only ru_ru, switches the
        // texts to Russian.
        String said = run("lang uk_ua", "open chest", "render 300 40");
        assertTrue(said.contains("| Выбросить все") && said.contains("| Скорость: 20 стаков/сек"), said);
    }
}
