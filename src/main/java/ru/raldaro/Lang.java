package ru.raldaro;

import net.minecraft.class_310;

/** Bilingual mod: Russian strings when the game language is Russian, Ukrainian
 * or Belarusian, English otherwise.
 * The player can pin a language explicitly in the settings (DropAllConfig.language). */
public final class Lang {
    private Lang() { }

    public static boolean english() {
        String pin = DropAllConfig.language;
        // A pinned language overrides the game language.
        if ("ru".equals(pin)) return false;
        if ("en".equals(pin)) return true;
        try {
            String code = class_310.method_1551().field_1690.field_1883;
            // Russian for ru, uk and be game languages, English otherwise.
            return code == null
                    || !code.startsWith("ru")
                    && !code.startsWith("uk")
                    && !code.startsWith("be");
        } catch (Throwable ignored) {
            // Any failure while reading the game language falls back to Russian.
            return false;
        }
    }

    public static String t(String ru, String en) {
        return english() ? en : ru;
    }

    /** "1 stack/s" / "12 stacks/s" / "24 stacks/s". */
    public static String speed(int index) {
        // The index is clamped before the SPEEDS lookup.
        int sps = DropAllConfig.SPEEDS[DropAllConfig.clampSpeed(index)];
        if (english()) {
            if (sps == 0) return "instant";
            return sps + (sps == 1 ? " stack/s" : " stacks/s");
        }
        if (sps == 0) return "мгновенно";
        // Russian plural forms: 1 and 21 give "стак", 2 to 4 and 22 give "стака", 11 to 14 and 5
        // upward give "стаков".
        int mod10 = sps % 10, mod100 = sps % 100;
        String form;
        if (mod10 == 1 && mod100 != 11) form = "стак";
        else if (mod10 >= 2 && mod10 <= 4 && (mod100 < 12 || mod100 > 14)) form = "стака";
        else form = "стаков";
        return sps + " " + form + "/сек";
    }

    public static String languageName() {
        switch (DropAllConfig.language) {
            case "ru": return "Русский";
            case "en": return "English";
            default: return t("Авто (как в игре)", "Auto (game language)");
        }
    }
}
