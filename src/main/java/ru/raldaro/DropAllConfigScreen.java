/*
 * Builds a settings screen of stacked option buttons that read and change the static fields of
 * DropAllConfig, with a heading, a hint and a key reminder drawn around them. Each button pairs a
 * label supplier with an action that takes a direction: +1 for a left click and -1 for a right
 * click. After any action the config is marked dirty and every button re-reads its label, so text
 * that depends on language updates at once. Layout sets top and bottom, which rendering uses to
 * place the text lines, and closing saves only if something changed before returning to the
 * parent.
 */
package ru.raldaro;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class DropAllConfigScreen extends class_437 {
    public static final int BTN_W = 240;
    public static final int BTN_H = 18;
    public static final int GAP = 3;

    /**
     * The order of this array is the order the language button cycles through, and index 0 is also
     * the fallback when the stored value matches none.
     */
    private static final String[] LANGS = {"auto", "ru", "en"};

    private final class_437 parent;
    private final List<OptionButton> buttons = new ArrayList<>();
    private int top;
    private int bottom;

    public DropAllConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Drop All Button"));
        this.parent = parent;
    }

    private static String yesNo(boolean v) {
        return v ? Lang.t("§aДа", "§aYes") : Lang.t("§cНет", "§cNo");
    }

    private static String shown(boolean v) {
        return v ? Lang.t("§aпоказана", "§ashown") : Lang.t("§cскрыта", "§chidden");
    }

    /**
     * Wraps in both directions, because adding size makes Java's negative remainder non-negative:
     * with size 3, index 0 and dir -1 give ((-1 % 3) + 3) % 3 = 2, and index 2 with dir 1 gives 0.
     */
    private static int cycle(int index, int dir, int size) {
        return ((index + dir) % size + size) % size;
    }

    @Override
    protected void method_25426() {
        // Init can run again on the same screen, and without this clear the list would keep old
        // buttons that still get refreshed.
        this.buttons.clear();
        int x = this.field_22789 / 2 - BTN_W / 2;
        // Must equal the number of add calls below, nine, or the block is centred with the wrong
        // height.
        int rows = 9;
        // Nine rows of 21 pixels plus 18 for the three extra 6-pixel group gaps gives 207.
        int block = rows * (BTN_H + GAP) + 18;
        // Centres the block while leaving the 22 pixels of heading above it and the footer lines
        // below it. The floor of 26 keeps the heading, drawn at top - 22, on screen. For example,
        // a height of 300 gives (300 - 237 + 22) / 2 = 42.
        int y = Math.max(26, (this.field_22790 - (block + 30) + 22) / 2);
        this.top = y;

        add(x, y, () -> Lang.t("Язык: ", "Language: ") + "§e" + Lang.languageName(),
                d -> {
                    // Stays 0 when the stored language matches no entry, so an unknown value steps
                    // on from "auto".
                    int i = 0;
                    for (int k = 0; k < LANGS.length; k++) {
                        if (LANGS[k].equals(DropAllConfig.language)) i = k;
                    }
                    DropAllConfig.language = LANGS[cycle(i, d, LANGS.length)];
                }, false);
        y += BTN_H + GAP + 6;

        add(x, y, () -> Lang.t("Кнопка в инвентаре: ", "Inventory button: ")
                        + shown(DropAllConfig.show[0]),
                d -> DropAllConfig.show[0] = !DropAllConfig.show[0], false);
        y += BTN_H + GAP;

        add(x, y, () -> Lang.t("Кнопка в сундуках: ", "Chest button: ")
                        + shown(DropAllConfig.show[1]),
                d -> DropAllConfig.show[1] = !DropAllConfig.show[1], false);
        y += BTN_H + GAP + 6;

        // The direction is negated, so a left click moves to the previous index of SPEEDS and a
        // right click to the next, wrapping at either end.
        add(x, y, () -> Lang.t("Скорость в инвентаре: ", "Inventory speed: ")
                        + "§e" + Lang.speed(DropAllConfig.speed[0]),
                d -> DropAllConfig.speed[0] =
                        cycle(DropAllConfig.speed[0], -d, DropAllConfig.SPEEDS.length), false);
        y += BTN_H + GAP;

        add(x, y, () -> Lang.t("Скорость в сундуках: ", "Chest speed: ")
                        + "§e" + Lang.speed(DropAllConfig.speed[1]),
                d -> DropAllConfig.speed[1] =
                        cycle(DropAllConfig.speed[1], -d, DropAllConfig.SPEEDS.length), false);
        y += BTN_H + GAP;

        add(x, y, () -> Lang.t("Выбрасывать хотбар: ", "Drop hotbar: ")
                        + yesNo(DropAllConfig.dropHotbar),
                d -> DropAllConfig.dropHotbar = !DropAllConfig.dropHotbar, false);
        y += BTN_H + GAP;

        add(x, y, () -> Lang.t("Способ в сундуках: ", "Chest method: ")
                        + "§e" + (DropAllConfig.containerCursorMode
                                ? Lang.t("через курсор", "via cursor") : "Ctrl+Q"),
                d -> DropAllConfig.containerCursorMode = !DropAllConfig.containerCursorMode, false);
        y += BTN_H + GAP;

        add(x, y, () -> Lang.t("Вернуть кнопки на место", "Reset button positions"),
                d -> {
                    // The chained assignment sets both coordinates of both saved positions to
                    // AUTO.
                    DropAllConfig.posX[0] = DropAllConfig.posY[0] = DropAllConfig.AUTO;
                    DropAllConfig.posX[1] = DropAllConfig.posY[1] = DropAllConfig.AUTO;
                }, false);
        y += BTN_H + GAP + 6;

        // This is the only accented button, and it calls the close method below, so the same
        // save-and-return path runs.
        add(x, y, () -> Lang.t("Готово", "Done"), d -> this.method_25419(), true);
        // This is the lower edge of the last button; the footer text is drawn 8 and 19 pixels
        // below it.
        this.bottom = y + BTN_H;
    }

    private void add(int x, int y, Supplier<String> label,
                     IntConsumer action, boolean accent) {
        // Wraps the action so that every change marks the config dirty and refreshes all labels,
        // not just this button's.
        OptionButton b = new OptionButton(x, y, BTN_W, BTN_H, label, d -> {
            action.accept(d);
            DropAllConfig.markDirty();
            for (OptionButton o : buttons) o.refresh();
        }, accent);
        buttons.add(b);
        this.method_37063(b);
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);
        int cx = this.field_22789 / 2;
        // The heading and the hint sit 22 and 11 pixels above top, inside the space that the floor
        // of 26 keeps free.
        ctx.method_25300(this.field_22793,
                Lang.t("§lDrop All Button §7— настройки",
                        "§lDrop All Button §7— settings"), cx, top - 22, 0xFFFFFFFF);
        ctx.method_25300(this.field_22793,
                Lang.t("§8ЛКМ — дальше, ПКМ — назад", "§8LMB — next, RMB — back"),
                cx, top - 11, 0xFFFFFFFF);
        // The key name is read every frame, so a rebound key shows up without reopening the
        // screen.
        ctx.method_25300(this.field_22793,
                Lang.t("§7Быстро скрыть/показать в инвентаре или сундуке: §e",
                        "§7Quick hide/show in inventory or chest: §e") + DropAllClient.keyName(),
                cx, bottom + 8, 0xFFFFFFFF);
        ctx.method_25300(this.field_22793, Lang.t("§8клавишу можно сменить в Настройки → Управление",
                "§8rebind it in Options → Controls"), cx, bottom + 19, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // Writes the config only when an action marked it dirty, before switching back to the
        // parent screen.
        DropAllConfig.saveIfDirty();
        this.field_22787.method_1507(this.parent);
    }
}
