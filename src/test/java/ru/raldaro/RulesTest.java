/*
 * Starts games with chosen settings lines and checks printed drops, drawn texts and written
 * settings against the rules the jobs depend on, from pacing and drop methods to placement and
 * colour blending.
 */
package ru.raldaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.raldaro.Game.count;
import static ru.raldaro.Game.run;
import static ru.raldaro.Game.setting;
import static ru.raldaro.Game.start;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest {

    @Test
    void underOneStackATickTheQueueWaitsForItsBudget() throws Exception {
        start("pace", "container.speedLevel=6");
        // Level 6 waits four ticks a stack: the click drops a at once, three ticks drop nothing
        // and the fourth drops b.
        assertEquals(1, count(run("open chest", "put 0 a 1", "put 1 b 1", "click 300 40"), "dropped"));
        assertEquals(0, count(run("tick 3"), "dropped"));
        assertEquals(1, count(run("tick"), "dropped 1 b"));
    }

    @Test
    void cursorMethodDropsTheHeldStackFirstAndThrowMethodLeavesIt() throws Exception {
        // Slot 27 of a chest window is the player's inventory index 9.
        String[] play = {"give 9 held 7", "open chest", "put 0 a 1", "pick 27", "click 300 40", "show"};
        start("cursor");
        String said = run(play);
        // By default the held stack drops first, before the chest's a, leaving the empty stack,
        // printed 0 air, on the cursor.
        assertTrue(said.contains("dropped: [7 held, 1 a]") && said.contains("cursor: 0 air"), said);
        start("throw", "container.method=throw");
        said = run(play);
        assertTrue(said.contains("dropped: [1 a]") && said.contains("cursor: 7 held"), said);
    }

    @Test
    void hotbarStaysWhenDropHotbarIsOff() throws Exception {
        start("hotbar", "inventory.dropHotbar=false");
        String said = run("give 0 a 1", "give 9 b 1", "open inventory", "click 300 40", "show");
        // With dropHotbar off, only main slot 9 drops, and hotbar slot 0 keeps a.
        assertTrue(said.contains("dropped: [1 b]") && said.contains("inventory: [0: 1 a]"), said);
    }

    @Test
    void wheelStopsAtBothEnds() throws Exception {
        start("ends");
        String said = run("open inventory", "scroll 300 40 1", "render 0 0");
        // At instant, the fastest level, a notch up changes nothing but is still kept from the
        // screen.
        assertFalse(said.contains("screen scrolled"));
        assertTrue(said.contains("| Speed: instant"), said);
        // Twelve notches down from level 0 pass the nine slower levels and stop at level 9, 1
        // stack/s.
        for (int i = 0; i < 12; i++) run("scroll 300 40 -1");
        assertTrue(run("render 0 0").contains("| Speed: 1 stack/s"));
        run("close");
        assertEquals("9", setting("inventory.speedLevel"));
    }

    @Test
    void russianPluralsOverTheSpeedTableAndAPinnedLanguage() throws Exception {
        start("plurals");
        StringBuilder said = new StringBuilder(run("lang ru_ru", "config"));
        // Right clicks on the chest speed row (y 123) step slower from 20, then wrap to instant and 100.
        for (int i = 0; i < 7; i++) said.append(run("click 130 130 1", "render 0 0"));
        // These are the Russian one, few and many forms: 1 takes стак, 2 and 3 take стака, 5 and
        // 100 take стаков.
        for (String speed : new String[] {"1 стак/", "2 стака/", "3 стака/", "5 стаков/", "100 стаков/", "мгновенно"}) {
            assertTrue(said.toString().contains("Скорость в сундуках: " + speed), speed);
        }
        start("pinned", "language=en");
        assertTrue(run("lang ru_ru", "open inventory", "render 0 0").contains("| Drop all"));
    }

    @Test
    void autoPlaceIsAboveThePanelsRightEdgeAndPlacesAreKeptOnScreen() throws Exception {
        // On the 480-wide screen, container x 1000 is kept on screen as 480 − 62 = 418, and y
        // −1000 as 0.
        start("place", "container.x=1000", "container.y=-1000");
        // The automatic place ends at the panel's right edge, 152 + 176 = 328, with a 62-wide
        // button starting at 266; 265 40 misses it and 266 34, its corner, hits.
        String said = run("give 9 a 1", "open inventory", "click 265 40", "click 266 34");
        assertTrue(said.contains("nothing there") && said.contains("dropped 1 a"), said);
        // The container button is pulled in to the screen's top right corner: 418–480 × 0–16.
        assertTrue(run("open chest", "put 0 b 1", "click 479 0").contains("dropped 1 b"));
    }

    @Test
    void lerpBlendsEveryChannel() {
        // Each byte, alpha included, moves halfway: 0x10 to 0x20 gives 0x18, 0x20 to 0x40 gives
        // 0x30, 0x30 to 0x60 gives 0x48, 0x40 to 0x80 gives 0x60.
        assertEquals(0x18304860, Gfx.lerp(0x10203040, 0x20406080, 0.5f));
    }
}
