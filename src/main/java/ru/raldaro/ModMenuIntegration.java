/*
 * Gives Mod Menu a constructor reference that opens the settings screen with the current screen as
 * its parent.
 */
package ru.raldaro;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return DropAllConfigScreen::new;
    }
}
