/*
 * Checks start-up end to end. With the default economy the plugin loads, its /shop and /psadmin
 * commands work, and it writes a version-2 config; with no economy it logs a severe message and
 * /shop is unknown.
 */
package hu.GardaRen.PSReloaded;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @Test
    void enablesWithCommandsEconomyAndConfig() throws IOException {
        String out = run("join Alice", "op Alice", "Alice /shop", "Alice /psadmin create Bob");
        assertTrue(out.contains("§2Loaded successfully!"));
        assertFalse(out.contains("Vault"));
        assertTrue(out.contains("[Alice] menu §6PlayerShop§4-Reloaded§6 Main Menu"));
        assertTrue(out.contains("§2Shop successfully created for §6Bob"));
        assertTrue(Files.readString(dir.resolve("plugins/PS-Reloaded/config.yml")).contains("config-version: 2"));
    }

    @Test
    void disablesWithoutEconomy() throws IOException {
        // Calling start first means run finds a console already set, and so does not start a
        // server with an economy.
        start(null);
        String out = run("join Alice", "op Alice", "Alice /shop");
        assertTrue(out.contains("[SEVERE] [PS-Reloaded] - Disabled due to no Vault dependency found!"));
        assertFalse(out.contains("Loaded successfully!"));
        assertTrue(out.contains("[Alice] Unknown command."));
    }
}
