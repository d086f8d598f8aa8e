// Stand-in for a Minecraft server with Vault, an economy plugin and ProtocolLib installed. It has no
// world: it loads the plugin jars in plugins/, keeps the players, and prints what they would be shown.
package org.bukkit;

import com.comphenix.protocol.ProtocolManager;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final ProtocolManager protocolManager = new ProtocolManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<UUID, String> names = new HashMap<>();
    private final List<World> worlds = List.of(new World());
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /**
     * Queued tasks run only when runTasks is called, not on the next tick as in Bukkit. The
     * returned task offers no id or cancel, unlike Bukkit's.
     */
    private final BukkitScheduler scheduler = (plugin, task) -> {
        tasks.add(task);
        return new BukkitTask() {
        };
    };

    /** Starts a server in the folder, with the economy as Vault's provider (none when null). */
    public Server(File folder, PrintStream out, Economy economy) {
        this.out = out;
        Bukkit.server = this;
        for (Handler handler : logger.getHandlers()) {
            logger.removeHandler(handler);
        }
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            public void flush() {
            }

            public void close() {
            }
        });
        if (economy != null) {
            servicesManager.register(Economy.class, economy);
        }
        File pluginFolder = new File(folder, "plugins");
        pluginFolder.mkdirs();
        // Jars load in the order listFiles gives, which is unspecified. Unlike Bukkit, depend and
        // softdepend entries in plugin.yml do not order them.
        for (File jar : pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            load(jar, pluginFolder);
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.enablePlugin(plugin);
        }
    }

    private void load(File jar, File pluginFolder) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            PluginDescriptionFile description;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                description = new PluginDescriptionFile(in);
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
            plugin.init(description, jar, new File(pluginFolder, description.getName()), loader);
            for (String name : description.getCommands().keySet()) {
                // Only each command's own name is registered, lowercased. Unlike Bukkit, aliases
                // are ignored, and a later plugin's command of the same name replaces the earlier
                // one.
                commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
            }
            pluginManager.addPlugin(plugin);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Could not load " + jar.getName(), e);
        }
    }

    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            pluginManager.disablePlugin(plugin);
        }
    }

    /** Prints a line of what the server shows: messages, menus, packets. */
    public void print(String line) {
        out.println(line);
    }

    public Logger getLogger() {
        return logger;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public ProtocolManager getProtocolManager() {
        return protocolManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** Runs the tasks handed to the scheduler, as the server thread does between ticks. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public Player join(String name) {
        Player player = new Player(offlineId(name), name);
        names.put(player.getUniqueId(), name);
        players.put(name.toLowerCase(), player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public Collection<Player> getOnlinePlayers() {
        // Gives a new list in join order on each call, unlike Bukkit, which returns an
        // unmodifiable view.
        return new ArrayList<>(players.values());
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayerExact(name);
        if (player != null) {
            return player;
        }
        UUID id = offlineId(name);
        names.putIfAbsent(id, name);
        return new OfflinePlayer(id, names.get(id));
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        return player != null ? player : new OfflinePlayer(id, names.get(id));
    }

    /** The UUID an offline-mode server gives a name. */
    private static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
