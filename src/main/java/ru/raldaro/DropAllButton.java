package ru.raldaro;

import java.lang.reflect.Field;

import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_465;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

import org.lwjgl.glfw.GLFW;

/**
 * Кнопка «Выбросить все» — виджет экрана инвентаря или контейнера.
 *
 * Управление:
 *  • ЛКМ        — запустить/остановить очередь;
 *  • колёсико   — скорость этой кнопки (своя у инвентаря и у контейнера);
 *  • ПКМ держать— перетащить (сохраняется), среднее нажатие — вернуть на место;
 *  • {@link DropAllClient#toggleKey} — спрятать/показать кнопку.
 */
public class DropAllButton extends class_339 {

    /**
     * Fixed button height, used by the hit test, the screen clamps and the auto spot (y = -(16 +
     * 2) = -18, i.e. 2 px above the panel).
     */
    private static final int HEIGHT = 16;
    /**
     * Panel width assumed for the auto spot and for the fallback centering in gui(), which also
     * assumes a panel height of 166.
     */
    private static final int GUI_W = 176;

    /**
     * Resolved once, on the first gui() call, and shared by every button; a lookup that throws
     * leaves them unset and gui() falls back to centering.
     */
    private static Field xField;
    private static Field yField;

    private final class_465<?> screen;
    /** 0 — инвентарь, 1 — контейнер. */
    private final int kind;
    private final class_327 font;
    private final String label;
    private final int textW;
    private final int width;

    private boolean moving;
    /** Смещение захвата мыши от левого верхнего угла кнопки в момент ПКМ. */
    private int grabX;
    private int grabY;

    /** Последнее известное положение мыши. */
    private int lastMouseX;
    private int lastMouseY;

    /** Анимация подсветки: 0 — спокойно, 1 — под курсором. Плывёт к цели. */
    private float hover;
    private long lastFrame;

    /** Когда последний раз крутили колёсико: для всплывашки со скоростью. */
    private long speedShownAt;
    /** Скорость на момент прошлой записи в тултип — чтобы не пересоздавать его каждый кадр. */
    private int tooltipSpeed = -1;

    /** Когда последний раз переключали показ: для всплывашки «показана/скрыта». */
    private long toastAt;

    /** Подпись кнопки на выбранном языке. */
    private static String label() {
        return Lang.t("Выбросить все", "Drop all");
    }

    public DropAllButton(class_465<?> screen, int kind) {
        // The super width repeats textW + 14 from below; text drawn at x1 + (width - textW) / 2
        // gets 7 px of padding on each side.
        super(0, 0, class_310.method_1551().field_1772.method_1727(label()) + 14, HEIGHT, class_2561.method_43470(label()));
        this.screen = screen;
        this.kind = kind;
        this.font = class_310.method_1551().field_1772;
        this.label = label();
        this.textW = font.method_1727(label);
        this.width = textW + 14;

        // Показывать ли — по настройке для этого вида экрана.
        this.field_22764 = DropAllConfig.show[kind];
        // tooltipSpeed starts at -1 and a speed index is never below 0, so this first call always
        // builds the tooltip.
        refreshTooltip();
        updatePosition();
    }

    public boolean isShown() { return field_22764; }

    /** Переключить показ кнопки: тумблер в настройках и всплывашка. */
    public void toggleShown() {
        // End any drag first, so its position is saved and the drag doesn't carry on after the
        // button is hidden.
        finishMove();
        DropAllConfig.show[kind] = !DropAllConfig.show[kind];
        field_22764 = DropAllConfig.show[kind];
        DropAllConfig.markDirty();
        toastAt = System.currentTimeMillis();
    }

    /** Короткая всплывашка «кнопка показана/скрыта» с подсказкой про клавишу — рисуется поверх всего. */
    public void renderToast(class_332 ctx) {
        // toastAt starts at 0, so nothing shows until the first toggle.
        long passed = System.currentTimeMillis() - toastAt;
        if (passed > 1600) return;
        // Full opacity for 1200 ms, then a linear fade over 400 ms: at 1400 ms life is 0.5, and
        // after 1600 ms nothing is drawn.
        float life = passed < 1200 ? 1f : 1f - (passed - 1200) / 400f; // держим, потом плавно гасим

        String keyName = DropAllClient.keyName();
        String text = field_22764
                ? Lang.t("Кнопка показана", "Button shown")
                : Lang.t("Кнопка скрыта — " + keyName + ", чтобы вернуть",
                         "Button hidden — press " + keyName + " to bring it back");

        int w = font.method_1727(text) + 10;
        // Centered over the button and kept on screen; Math.max(0, ...) keeps the upper bound at
        // or above the lower one when the toast is wider than the screen.
        int x = clamp(method_46426() + (width - w) / 2, 0, Math.max(0, screen.field_22789 - w));
        int y = method_46427() + 1;

        int accent = field_22764 ? Gfx.DONE : 0xFF8A8A96;
        Gfx.rounded(ctx, x, y, x + w, y + 14, Gfx.alpha(accent, life));
        Gfx.rounded(ctx, x + 1, y + 1, x + w - 1, y + 13, Gfx.alpha(0xF0121216, life));
        // Text alpha stays at or above 0.1 even as the frame fades to 0.
        ctx.method_51433(font, text, x + 5, y + 3, Gfx.alpha(0xFFFFFFFF, Math.max(0.1f, life)), true);
    }

    /** Координата левого (или верхнего, если {@code horizontal} ложно) края панели GUI. */
    private static int gui(class_465<?> s, boolean horizontal) {
        try {
            if (xField == null) {
                xField = class_465.class.getDeclaredField("field_2776");
                yField = class_465.class.getDeclaredField("field_2800");
                xField.setAccessible(true);
                yField.setAccessible(true);
            }
            // Any failure here (missing field, access denied, or yField still unset) lands in the
            // catch below.
            return (horizontal ? xField : yField).getInt(s);
        } catch (Exception e) {
            // Рефлексия не удалась: считаем GUI центрированным.
            return horizontal ? (s.field_22789 - GUI_W) / 2 : (s.field_22790 - 166) / 2;
        }
    }

    /** Вызывается из beforeRender: запоминает курсор и на лету обновляет перетаскивание. */
    public void beforeRender(int mouseX, int mouseY) {
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        // While dragging, the config is updated every frame but written to disk only in
        // finishMove().
        if (moving) {
            if (!rightHeld()) {
                finishMove(); // ПКМ отпустили
            } else {
                // Subtracting the grab offset keeps the same point of the button under the cursor.
                int nx = clamp(mouseX - grabX, 0, screen.field_22789 - width);
                int ny = clamp(mouseY - grabY, 0, screen.field_22790 - HEIGHT);
                // Stored relative to the panel corner, so the button moves with the panel when the
                // screen is laid out again.
                DropAllConfig.posX[kind] = nx - gui(screen, true);
                DropAllConfig.posY[kind] = ny - gui(screen, false);
            }
        }
        // Runs every frame, so config changes (drag, reset, load) take effect on the next frame.
        updatePosition();
    }

    /** ПКМ всё ещё зажата? Опрашиваем GLFW напрямую — событие отпускания может не дойти. */
    private static boolean rightHeld() {
        long win = class_310.method_1551().method_22683().method_4490();
        return GLFW.glfwGetMouseButton(win, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
    }

    /**
     * Завершить перетаскивание: сбросить флаг и сохранить позицию.
     * Вызывается и из {@link DropAllClient} по отпусканию ПКМ и при закрытии экрана.
     */
    public void finishMove() {
        // Safe to call repeatedly: release, screen close, toggle and left click may all reach here
        // for one drag.
        if (!moving) return;
        moving = false;
        DropAllConfig.markDirty();
        // The dragged position is written at once, not left for screen close.
        DropAllConfig.saveIfDirty();
    }

    private void updatePosition() {
        int x = DropAllConfig.posX[kind];
        int y = DropAllConfig.posY[kind];
        // AUTO on either axis resets both axes.
        if (x == DropAllConfig.AUTO || y == DropAllConfig.AUTO) {
            // Авто: над панелью по правому краю.
            x = GUI_W - width;
            y = -(HEIGHT + 2);
        }
        // Math.max(0, ...) keeps the upper bound valid on a screen narrower than the button.
        method_48229(clamp(gui(screen, true) + x, 0, Math.max(0, screen.field_22789 - width)),
                clamp(gui(screen, false) + y, 0, Math.max(0, screen.field_22790 - HEIGHT)));
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Находится ли точка на кнопке. */
    public boolean contains(double mouseX, double mouseY) {
        int left = method_46426();
        int top = method_46427();
        // Half-open bounds: a point at left + width or top + HEIGHT is outside.
        return mouseX >= left && mouseY >= top
                && mouseX < left + width && mouseY < top + HEIGHT;
    }

    /**
     * Колёсико прямо на кнопке = её собственная скорость. Возвращает true, если событие
     * принято — тогда оно не дойдёт до прокрутки контейнера.
     */
    public boolean onScroll(double delta) {
        int current = DropAllConfig.speed[kind];
        // Вверх — быстрее (индекс меньше), вниз — медленнее (индекс больше).
        int next = DropAllConfig.clampSpeed(current + (delta > 0 ? -1 : 1));
        if (next != current) {
            DropAllConfig.speed[kind] = next;
            DropAllConfig.markDirty();
            refreshTooltip();
        }
        // Always true, so scrolling on the button never scrolls the container, even at a speed
        // limit.
        speedShownAt = System.currentTimeMillis(); // покажем скорость даже если она уже упёрлась
        return true;
    }

    /** Пересобирает подсказку, только если скорость изменилась. */
    private void refreshTooltip() {
        int sp = DropAllConfig.speed[kind];
        // Only a speed change rebuilds the tooltip; other text in it is fixed when it is first
        // built.
        if (sp == tooltipSpeed) return;
        tooltipSpeed = sp;

        String what = kind == 0
                ? Lang.t("§7Инвентарь и хотбар.\n§7Броня и вторая рука §aостаются§7.",
                         "§7Inventory and hotbar.\n§7Armor and offhand are §akept§7.")
                : Lang.t("§7Всё содержимое контейнера.",
                         "§7Everything inside the container.");

        method_47400(class_7919.method_47407(class_2561.method_43470(
                "§f" + label + "\n"
                        + what + "\n\n"
                        + "§e" + Lang.t("Скорость: ", "Speed: ") + "§f" + Lang.speed(sp) + "\n"
                        + "§8" + Lang.t("Колёсико — изменить скорость", "Scroll — change speed") + "\n"
                        + "§8" + Lang.t("ПКМ (зажать) — переместить", "Hold RMB — move") + "\n"
                        + "§8" + Lang.t("Средняя кнопка — вернуть на место", "Middle click — reset position") + "\n"
                        + "§8" + DropAllClient.keyName() + Lang.t(" — скрыть кнопку", " — hide the button")
        )));
    }

    @Override
    public boolean method_25351(class_11910 click) {
        // Only left (0), right (1) and middle (2) reach the switch below.
        int b = click.comp_4801();
        return b == 0 || b == 1 || b == 2;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        switch (click.method_74245()) {
            case 0 -> { // ЛКМ
                // A left click during a drag ends the drag instead of touching the queue.
                if (moving) {
                    finishMove();
                } else if (DropQueue.isRunning(kind)) {
                    DropQueue.stop();
                } else {
                    DropQueue.start(screen.method_17577(), kind);
                }
            }
            case 1 -> { // ПКМ зажать — начать перетаскивание
                moving = true;
                // lastMouseX/Y come from the latest beforeRender, which is the cursor as of this
                // frame.
                grabX = lastMouseX - method_46426();
                grabY = lastMouseY - method_46427();
            }
            case 2 -> { // средняя — вернуть на место (авто)
                DropAllConfig.posX[kind] = DropAllConfig.AUTO;
                DropAllConfig.posY[kind] = DropAllConfig.AUTO;
                DropAllConfig.markDirty();
                // A reset is saved at once, like a finished drag.
                DropAllConfig.saveIfDirty();
                updatePosition();
            }
            default -> {}
        }
    }

    @Override
    public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        long now = System.currentTimeMillis();
        // dt is 0 on the first frame and capped at 0.1 s, so a long pause doesn't make the hover
        // jump.
        float dt = lastFrame == 0 ? 0f : Math.min(0.1f, (now - lastFrame) / 1000f);
        lastFrame = now;

        // Подсветка плавно тянется к наведению (или перетаскиванию).
        hover = Gfx.approach(hover, method_49606() || moving, dt);

        int x1 = method_46426();
        int y1 = method_46427();
        int x2 = x1 + width;
        int y2 = y1 + HEIGHT;

        boolean running = DropQueue.isRunning(kind);
        // После завершения зелёная подсветка тает обратно в обычный вид.
        float done = DropQueue.finishedKind == kind
                ? 1f - (now - DropQueue.finishedAt) / 600f : 0f;
        // Yellow while dragging wins; a running queue forces full red regardless of hover.
        int fill = moving ? Gfx.MOVE
                : Gfx.lerp(Gfx.BORDER, Gfx.ACCENT, running ? 1f : hover);

        if (done > 0f) fill = Gfx.lerp(fill, Gfx.DONE, done);
        Gfx.panel(ctx, x1, y1, x2, y2, fill, hover);

        // Полоса прогресса, пока работает очередь.
        if (running) {
            // For width 60 and progress 0.5, filled = (int) (58 * 0.5) = 29 px of the inner area.
            int filled = (int) ((width - 2) * DropQueue.progress());
            ctx.method_25294(x1 + 1, y1 + 1, x1 + 1 + filled, y2 - 1, 0x55E5484D);
            ctx.method_25294(x1 + 1, y2 - 2, x1 + 1 + filled, y2 - 1, Gfx.ACCENT);
        }

        int textColor = Gfx.lerp(Gfx.TEXT, Gfx.TEXT_HOVER, hover);
        ctx.method_51433(font, label, x1 + (width - textW) / 2, y1 + 4, textColor, true);

        drawSpeedPopup(ctx, now, x1, y1, x2, y2);
    }

    /** Всплывашка со скоростью после прокрутки. */
    private void drawSpeedPopup(class_332 ctx, long now, int x1, int y1, int x2, int y2) {
        long passed = now - speedShownAt;
        // Same shape as the toast: 1000 ms held, 400 ms fade; speedShownAt starts at 0, so nothing
        // shows before the first scroll.
        if (passed > 1400) return;
        float life = passed < 1000 ? 1f : 1f - (passed - 1000) / 400f;

        String text = Lang.t("Скорость: ", "Speed: ") + Lang.speed(DropAllConfig.speed[kind]);
        int w = font.method_1727(text) + 10;
        int h = 14;

        int px = clamp((x1 + x2 - w) / 2, 0, Math.max(0, screen.field_22789 - w));
        // Над кнопкой; если не влезает сверху — под кнопкой.
        int py = y1 - 3 - h;
        // Flips below the button when there is no room above.
        if (py < 0) py = y2 + 3;

        Gfx.rounded(ctx, px, py, px + w, py + h, Gfx.alpha(0xFFE5C14D, life));
        Gfx.rounded(ctx, px + 1, py + 1, px + w - 1, py + h - 1, Gfx.alpha(0xF0121216, life));
        ctx.method_51433(font, text, px + 5, py + 3, Gfx.alpha(0xFFFFE08A, Math.max(0.1f, life)), true);
    }

    @Override
    public void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
