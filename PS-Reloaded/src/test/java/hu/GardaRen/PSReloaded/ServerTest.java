package hu.GardaRen.PSReloaded;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

import stubs.Console;
import stubs.MemoryEconomy;

/** Starts the stand-in server in a new folder with the built plugin jar in plugins/, and types console lines. */
abstract class ServerTest {

    static {
        // The update check asks this machine, where nothing listens on port 1, unless a test serves an answer.
        System.setProperty("PSReloaded.updaterApi", "http://localhost:1/servermods/files");
    }

    /**
     * A fresh folder for each test keeps shops, config and bStats data from carrying over.
     */
    @TempDir
    Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;
    private int seen;

    void start(Economy economy) throws IOException {
        Files.createDirectories(dir.resolve("plugins"));
        // The packaged jar must already exist at target/PS-Reloaded.jar.
        Files.copy(Path.of("target/PS-Reloaded.jar"), dir.resolve("plugins/PS-Reloaded.jar"));
        console = new Console(new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8), economy));
    }

    /** Runs the lines (starting the server with an economy first, if it isn't running) and returns what was printed since the last call. */
    String run(String... lines) throws IOException {
        if (console == null) {
            start(new MemoryEconomy());
        }
        for (String line : lines) {
            console.run(line);
        }
        String all = out.toString(StandardCharsets.UTF_8);
        // seen is the length already returned, so each call returns only output printed since the
        // previous call.
        String printed = all.substring(seen);
        seen = all.length();
        return printed;
    }

    static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // "a,b," split on "," gives 3 pieces, which counts 2. Quoting makes the part literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
