/*
 * Checks what start-up reports. A local HTTP server answers the update check with a fixed JSON
 * body, and the tests check the outdated, up-to-date and both failure results. They also check
 * that metrics write their config and that a version-1 config is migrated.
 */
package hu.GardaRen.PSReloaded;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    private HttpServer api;

    /** Answers the update check from this machine with the files listed in the body. */
    private void serveFiles(String body) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the property.
        api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        api.createContext("/servermods/files", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        api.start();
        // This has to be set before run() starts the server, because the update check reads the
        // property then.
        System.setProperty("PSReloaded.updaterApi", "http://localhost:" + api.getAddress().getPort() + "/servermods/files");
    }

    @AfterEach
    void stopApi() {
        // api stays null in tests that never call serveFiles.
        if (api != null) {
            api.stop(0);
        }
    }

    @Test
    void reportsNewerVersion() throws IOException {
        // Two files are listed; the last, v1.2, is taken as newest and differs from the running
        // 1.0.
        serveFiles("[{\"name\":\"PS-Reloaded v1.0\",\"fileName\":\"PS-Reloaded.jar\"},{\"name\":\"PS-Reloaded v1.2\",\"fileName\":\"PS-Reloaded.jar\"}]");
        assertTrue(run().contains("§4This version of PlayerShop is outdated! Your version: §61.0§4, latest version: §61.2"));
    }

    @Test
    void reportsNoUpdate() throws IOException {
        serveFiles("[{\"name\":\"PS-Reloaded v1.0\"}]");
        assertTrue(run().contains("§2No updates available!"));
    }

    @Test
    void reportsFailureWhenApiIsUnreachable() throws IOException {
        serveFiles("[]");
        // Stopping at once leaves the port closed, so the request fails with an I/O error, and
        // loading still finishes.
        api.stop(0);
        String out = run();
        assertTrue(out.contains("[CONSOLE] FAIL_DBO"));
        assertTrue(out.contains("§2Loaded successfully!"));
    }

    @Test
    void reportsFailureWhenApiListsNoFile() throws IOException {
        // An empty list has no name key, so the result is FAIL_NOVERSION.
        serveFiles("[]");
        assertTrue(run().contains("[CONSOLE] FAIL_NOVERSION"));
    }

    @Test
    void startsMetrics() throws IOException {
        assertTrue(run().contains("§2Loaded successfully!"));
        // bStats writes a serverUuid into its own config file when it starts.
        assertTrue(Files.readString(dir.resolve("plugins/bStats/config.yml")).contains("serverUuid"));
    }

    @Test
    void migratesOldConfig() throws IOException {
        Path config = dir.resolve("plugins/PS-Reloaded/config.yml");
        Files.createDirectories(config.getParent());
        // The migration raises the version, keeps the updater and metrics settings, and adds
        // name-change 100. Listing one item then raises lastID from 7 to 8.
        Files.writeString(config, "config-version: 1\nlastID: 7\nrun-updater: false\nmetrics: false\n");
        String out = run("join Alice", "op Alice", "money Alice 1000", "Alice /shop create", "click Alice 10",
                "give Alice DIAMOND 1", "Alice /shop add diamond 1 5", "money Alice");
        assertTrue(out.contains("§4Update checking disabled in config file."));
        assertTrue(out.contains("config.yml updated to new version!"));
        assertTrue(out.contains("Alice has 0.0"));
        String migrated = Files.readString(config);
        for (String line : new String[] {"config-version: 2", "lastID: 8", "run-updater: false", "metrics: false", "name-change: 100"}) {
            assertTrue(migrated.contains(line), line);
        }
    }
}
