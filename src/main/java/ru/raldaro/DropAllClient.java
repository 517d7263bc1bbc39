package ru.raldaro;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_480;
import net.minecraft.class_488;
import net.minecraft.class_490;
import net.minecraft.class_495;

import org.lwjgl.glfw.GLFW;

public class DropAllClient implements ClientModInitializer {

    /** Клавиша спрятать/вернуть кнопку (по умолчанию H). */
    public static class_304 toggleKey;

    /** Имя клавиши спрятать/вернуть — для подсказок. */
    public static String keyName() {
        try {
            // Any failure, including toggleKey still being null before init, falls back to the
            // default key name.
            return toggleKey.method_16007().getString();
        } catch (Throwable t) {
            return "H"; // не смогли узнать — покажем умолчание, а не рухнем из-за подсказки
        }
    }

    @Override
    public void onInitializeClient() {
        // Settings load before any screen can build a button, since the constructor reads
        // position, show and speed.
        DropAllConfig.load();

        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.dropall.toggle", GLFW.GLFW_KEY_H, class_304.class_11900.method_74698(class_2960.method_60655("dropall", "main"))));

        // Вешаем кнопку на экраны инвентаря и контейнеров.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            int kind = kind(screen);
            // Screens that kind() doesn't recognize get no button or listeners.
            if (kind < 0) return;

            DropAllButton button = new DropAllButton((class_465<?>) screen, kind);
            // Кладём кнопку в список виджетов экрана.
            Screens.getButtons(screen).add(button);

            // These listeners are tied to this screen instance and this button.
            ScreenEvents.beforeRender(screen).register((s, ctx, mx, my, dt) -> button.beforeRender(mx, my));

            // Колёсико в области кнопки = скорость этой кнопки, а не прокрутка
            // контейнера. Возврат false отменяет дальнейшую обработку события.
            ScreenMouseEvents.allowMouseScroll(screen).register((s, mx, my, hAmount, vAmount) -> {
                // Horizontal-only scrolls always pass through.
                if (vAmount == 0) return true;
                // A hidden button never takes the wheel, even under the cursor.
                if (!button.isShown() || !button.contains(mx, my)) return true;
                return !button.onScroll(vAmount);
            });

            // Спрятать/вернуть — клавишей прямо с экрана. Возврат false помечает клавишу
            // как потреблённую.
            ScreenKeyboardEvents.allowKeyPress(screen).register((s, input) -> {
                if (toggleKey.method_1417(input)) {
                    button.toggleShown();
                    return false;
                }
                return true;
            });

            ScreenEvents.afterRender(screen).register((s, ctx, mx, my, dt) -> button.renderToast(ctx));

            // ПКМ отпущена — конец перетаскивания. Результат события не меняем.
            ScreenMouseEvents.afterMouseRelease(screen).register((s, click, consumed) -> {
                if (click.method_74245() == 1) button.finishMove();
                // Passes the incoming result through unchanged.
                return consumed;
            });

            // Если ПКМ удержали до закрытия экрана, afterMouseRelease не прозвучит.
            // Сбросим флаг и сохраним позицию на диск.
            ScreenEvents.remove(screen).register(s -> {
                button.finishMove();
                // Also writes speed changes, which onScroll only marks dirty.
                DropAllConfig.saveIfDirty();
            });
        });

        // Runs every client tick, with or without a screen open.
        ClientTickEvents.END_CLIENT_TICK.register(DropQueue::tick);
    }

    /** @return 0 — инвентарь, 1 — контейнер, -1 — экран не наш. */
    private static int kind(class_437 screen) {
        if (screen instanceof class_490) return 0;
        if (screen instanceof class_476
                || screen instanceof class_495
                || screen instanceof class_480
                || screen instanceof class_488) return 1;
        return -1;
    }
}
