package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_11910;
import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_476;
import net.minecraft.class_480;
import net.minecraft.class_488;
import net.minecraft.class_490;
import net.minecraft.class_495;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

/**
 * The stand-in game. It loads the mods on the classpath through their fabric.mod.json, then takes
 * the player's input from standard input, one command a line, and says what happens.
 */
public final class Main {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 270;
    private static final String HELP = "commands: lang CODE | give SLOT ITEM COUNT | put SLOT ITEM COUNT | pick SLOT"
            + " | open inventory|chest|shulker|dispenser|hopper|other | config | click X Y [BUTTON]"
            + " | release X Y [BUTTON] | scroll X Y AMOUNT [HORIZONTAL] | key NAME | tick [N]"
            + " | render X Y [FILE.png] | close | show";

    private static class_1041 window;
    private static class_310 client;
    private static final List<ModMenuApi> modMenu = new ArrayList<>();
    private static int lastSyncId;

    private Main() { }

    /** {@code --gameDir DIR} names the game directory; the working directory is the default. */
    public static void main(String[] args) throws Exception {
        // Only `--gameDir` is read, and only as the sole pair of arguments. Any other arguments
        // give an empty path, so the game directory is the working directory.
        start(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : ""));
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Commands come from standard input until it ends. A failing command prints its error, and
        // reading goes on.
        for (String line; (line = in.readLine()) != null; ) {
            try {
                exec(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        System.exit(0);
    }

    /** Starts the game anew in that directory: window, client, player, then the mods. */
    public static void start(Path gameDir) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        ClientTickEvents.END_CLIENT_TICK.handlers().clear();
        ScreenEvents.AFTER_INIT.handlers().clear();
        if (window == null) window = new class_1041(WIDTH, HEIGHT);
        client = new class_310(window, WIDTH, HEIGHT);
        modMenu.clear();
        lastSyncId = 0;
        // Every `fabric.mod.json` on the classpath is loaded here, in the class loader's order.
        // Only `client` and `modmenu` entry points are built, with no checks of dependencies as
        // Fabric Loader makes.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(r).getAsJsonObject();
            }
            System.out.println("loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement e : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) create(e)).onInitializeClient();
            }
            if (entrypoints.has("modmenu")) {
                for (JsonElement e : entrypoints.getAsJsonArray("modmenu")) modMenu.add((ModMenuApi) create(e));
            }
        }
        for (class_304 key : client.field_1690.keys) System.out.println("key binding " + key);
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** Carries out one command. */
    public static void exec(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        class_746 player = client.field_1724;
        switch (a[0]) {
            case "" -> { }
            case "lang" -> client.field_1690.field_1883 = a[1];
            case "give" -> player.inventory.stacks[num(a[1])] = new class_1799(a[2], num(a[3]));
            case "put" -> handled().method_17577().method_7611(num(a[1])).set(new class_1799(a[2], num(a[3])));
            case "pick" -> client.field_1761.method_2906(player.field_7512.field_7763, num(a[1]), 0, class_1713.field_7790, player);
            case "open" -> client.method_1507(screen(a[1]));
            case "config" -> client.method_1507(modMenu.get(0).getModConfigScreenFactory().create(client.field_1755));
            case "click" -> click(num(a[1]), num(a[2]), a.length > 3 ? num(a[3]) : 0);
            case "release" -> release(num(a[1]), num(a[2]), a.length > 3 ? num(a[3]) : 0);
            case "scroll" -> scroll(num(a[1]), num(a[2]), Double.parseDouble(a[3]),
                    a.length > 4 ? Double.parseDouble(a[4]) : 0);
            case "key" -> key(GLFW.class.getField("GLFW_KEY_" + a[1].toUpperCase()).getInt(null));
            case "tick" -> {
                for (int i = a.length > 1 ? num(a[1]) : 1; i > 0; i--) {
                    // Only end-of-tick listeners run; the game's tick also fires start-of-tick
                    // events and advances the world and screens.
                    for (ClientTickEvents.EndTick l : ClientTickEvents.END_CLIENT_TICK.handlers()) l.onEndTick(client);
                }
            }
            case "render" -> render(num(a[1]), num(a[2]), a.length > 3 ? a[3] : null);
            case "close" -> client.method_1507(null);
            case "show" -> show(player);
            default -> System.out.println(HELP);
        }
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }

    private static class_437 screen() {
        if (client.field_1755 == null) throw new IllegalStateException("no screen is open");
        return client.field_1755;
    }

    private static class_465<?> handled() {
        if (screen() instanceof class_465<?> handled) return handled;
        throw new IllegalStateException("no container is open");
    }

    private static class_437 screen(String kind) {
        class_746 player = client.field_1724;
        return switch (kind) {
            case "inventory" -> new class_490(player.ownHandler, class_2561.method_43470("Inventory"));
            case "chest" -> new class_476(container(27), class_2561.method_43470("Chest"));
            case "shulker" -> new class_495(container(27), class_2561.method_43470("Shulker Box"));
            case "dispenser" -> new class_480(container(9), class_2561.method_43470("Dispenser"));
            case "hopper" -> new class_488(container(5), class_2561.method_43470("Hopper"));
            case "other" -> new class_437(class_2561.method_43470("Other"));
            default -> throw new IllegalArgumentException("open inventory|chest|shulker|dispenser|hopper|other");
        };
    }

    /** A new window over an empty container: its own slots, then the player's main and hotbar. */
    private static class_1703 container(int size) {
        class_1703 handler = new class_1703(++lastSyncId);
        class_1263 inventory = new class_1263(size);
        for (int i = 0; i < size; i++) handler.addSlot(inventory, i);
        for (int i = 9; i < 36; i++) handler.addSlot(client.field_1724.inventory, i);
        for (int i = 0; i < 9; i++) handler.addSlot(client.field_1724.inventory, i);
        return handler;
    }

    /** The first shown widget under the mouse that takes the button gets the click. */
    private static void click(int x, int y, int button) {
        class_11909 click = new class_11909(x, y, new class_11910(button));
        // Unlike the game's screen, only widgets are tried: no Fabric mouse-click events fire.
        for (class_339 widget : List.copyOf(screen().widgets)) {
            if (widget.isMouseOver(x, y) && widget.method_25351(click.buttonInfo())) {
                widget.method_25348(click, false);
                return;
            }
        }
        System.out.println("nothing there");
    }

    private static void release(int x, int y, int button) {
        class_437 s = screen();
        boolean consumed = false;
        // Only after-release listeners run. No allow or before listeners are asked, and the screen
        // itself never gets the release.
        for (ScreenMouseEvents.AfterMouseRelease l : ScreenMouseEvents.afterMouseRelease(s).handlers()) {
            consumed = l.afterMouseRelease(s, new class_11909(x, y, new class_11910(button)), consumed);
        }
    }

    private static void scroll(int x, int y, double vertical, double horizontal) {
        class_437 s = screen();
        for (ScreenMouseEvents.AllowMouseScroll l : ScreenMouseEvents.allowMouseScroll(s).handlers()) {
            // The scroll reaches no screen or widget. When every listener allows it, only a line
            // is printed.
            if (!l.allowMouseScroll(s, x, y, horizontal, vertical)) return;
        }
        System.out.println("screen scrolled");
    }

    /** Escape closes the screen, unless a listener kept the key. */
    private static void key(int key) {
        class_437 s = screen();
        for (ScreenKeyboardEvents.AllowKeyPress l : ScreenKeyboardEvents.allowKeyPress(s).handlers()) {
            if (!l.allowKeyPress(s, new class_11908(key))) return;
        }
        // No before- or after-key listeners run, and every key but Escape is otherwise ignored.
        if (key == GLFW.GLFW_KEY_ESCAPE) s.method_25419();
    }

    /** One frame with the mouse there; says the texts drawn, and saves it when a file is named. */
    private static void render(int x, int y, String file) throws Exception {
        GLFW.glfwPollEvents();
        class_332 ctx = new class_332(WIDTH, HEIGHT);
        ctx.method_25294(0, 0, WIDTH, HEIGHT, 0xFF202024);
        class_437 s = client.field_1755;
        if (s != null) {
            for (ScreenEvents.BeforeRender l : ScreenEvents.beforeRender(s).handlers()) l.beforeRender(s, ctx, x, y, 0);
            s.method_25394(ctx, x, y, 0);
            for (class_339 widget : s.widgets) {
                if (widget.method_49606() && widget.tooltip() != null) tooltip(ctx, widget.tooltip().text().getString(), x, y);
            }
            for (ScreenEvents.AfterRender l : ScreenEvents.afterRender(s).handlers()) l.afterRender(s, ctx, x, y, 0);
        }
        if (file != null) ImageIO.write(ctx.image, "png", new File(file));
        for (String text : ctx.texts) System.out.println("| " + text);
    }

    private static void tooltip(class_332 ctx, String text, int x, int y) {
        String[] lines = text.split("\n");
        int w = 0;
        for (String line : lines) w = Math.max(w, client.field_1772.method_1727(line));
        int tx = Math.min(x + 12, WIDTH - w - 4);
        int ty = Math.max(4, Math.min(y - 12, HEIGHT - lines.length * 10 - 4));
        ctx.method_25294(tx - 3, ty - 3, tx + w + 3, ty + lines.length * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.length; i++) ctx.method_51433(client.field_1772, lines[i], tx, ty + 10 * i, 0xFFFFFFFF, true);
    }

    private static void show(class_746 player) {
        System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.title.getString()));
        System.out.println("inventory: " + stacks(player.inventory));
        if (client.field_1755 instanceof class_465<?> handled && handled.method_17577() != player.ownHandler) {
            System.out.println("container: " + stacks(handled.method_17577().method_7611(0).field_7871));
        }
        System.out.println("cursor: " + player.field_7512.method_34255());
        System.out.println("dropped: " + player.dropped);
    }

    private static String stacks(class_1263 inventory) {
        StringJoiner j = new StringJoiner(", ", "[", "]");
        for (int i = 0; i < inventory.stacks.length; i++) {
            if (!inventory.stacks[i].method_7960()) j.add(i + ": " + inventory.stacks[i]);
        }
        return j.toString();
    }
}
