/*
 * Plugin entry point that also holds shared static state: the plugin instance, the config, the
 * economy provider, the NPC registry keyed by entity id, and the per-player menu helpers. onEnable
 * adds a packet listener that sends entity-use packets to registered NPCs, then registers the
 * commands and the listener. It stops early if no Vault economy is available. Otherwise it
 * prepares the config and the shops folder, may check for updates and start metrics, and migrates
 * the config when its version differs.
 */
package hu.GardaRen.PSReloaded;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import hu.GardaRen.PSReloaded.GUISystem.PlayerGUIUtil;
import hu.GardaRen.PSReloaded.NPC.NPC;
import hu.GardaRen.PSReloaded.command.CommandPSAdmin;
import hu.GardaRen.PSReloaded.command.CommandShop;
import hu.GardaRen.PSReloaded.utils.Metrics;
import hu.GardaRen.PSReloaded.utils.Updater;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PSReloaded extends JavaPlugin {

    /**
     * One helper per Player, created on the first request in getPlayerMenuUtil and reused after
     * that, so every menu opened for a player shares it.
     */
    private static final HashMap<Player, PlayerGUIUtil> playerMenuUtilMap = new HashMap<>();
    public static String LOG_PREFIX = "§f[§6PlayerShop§4-Reloaded§f]§r ";
    private ConsoleCommandSender console = Bukkit.getConsoleSender();
    /**
     * Compared with the config's config-version key; a missing key reads as 0 and so also triggers
     * migration.
     */
    private final int CONFIG_VERSION = 2;
    public static Economy economy = null;
    public static FileConfiguration cfg;
    public static Plugin PS;
    /**
     * Keyed by entity id, the value read from incoming entity-use packets.
     */
    public static HashMap<Integer, NPC> NPCs = new HashMap<>();
    private ProtocolManager protocolManager;

    private boolean protocolLib = false;

    @Override
    public void onEnable() {
        Logger log = Bukkit.getLogger();

        PS = Bukkit.getPluginManager().getPlugin("PS-Reloaded");


        protocolManager = ProtocolLibrary.getProtocolManager();
        protocolManager.addPacketListener(new PacketAdapter(this, PacketType.Play.Client.USE_ENTITY) {
            @Override
            public void onPacketReceiving(PacketEvent event) {
                // The packet's first integer field is the target entity id; ids not in NPCs are
                // ignored.
                NPC npc = NPCs.get(event.getPacket().getIntegers().read(0));
                // runTask moves the interaction onto the server's main thread, since ProtocolLib
                // can deliver received packets on another thread.
                if (npc != null) Bukkit.getScheduler().runTask(PS, () -> npc.interaction(event.getPlayer()));
            }
        });

        Bukkit.getPluginCommand("shop").setExecutor(new CommandShop());
        Bukkit.getPluginCommand("psadmin").setExecutor(new CommandPSAdmin());
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);

        // The commands and the listener are already registered when this check fails; the return
        // skips config loading and folder creation.
        if (!setupEconomy()) {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        saveDefaultConfig();
        cfg = getConfig();
        // mkdirs creates the folder the shop list reads; an existing folder is left as it is.
        new File(getDataFolder(), "shops").mkdirs();

        boolean update = cfg.getBoolean("run-updater");
        if (update) {
            Updater updater = new Updater(this, 93373, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, false);

            Updater.UpdateResult result = updater.getResult();
            // The raw result name is printed for every result; only the two cases below add a
            // message.
            console.sendMessage(result.name());

            switch (result) {
                case NO_UPDATE -> {
                    console.sendMessage(LOG_PREFIX + "§2No updates available!");
                }
                case UPDATE_AVAILABLE -> {
                    // The part of the latest name after its first letter v is shown as the latest
                    // version.
                    console.sendMessage(LOG_PREFIX + String.format("§4This version of PlayerShop is outdated! Your version: §6%s§4, latest version: §6%s", getDescription().getVersion(), updater.getLatestName().split("v")[1]));
                }
            }
        } else {
            console.sendMessage(LOG_PREFIX + "§4Update checking disabled in config file.");
        }
        boolean useMetrics = cfg.getBoolean("metrics");
        if (useMetrics) {
            new Metrics(this, 16311);
        }

        int CURRENT_CONFIG_VER = cfg.getInt("config-version");
        if (CURRENT_CONFIG_VER != CONFIG_VERSION) {
            // The three user settings are read before the file is replaced, so they survive the
            // migration.
            int lastID = cfg.getInt("lastID");
            boolean updater = cfg.getBoolean("run-updater");
            boolean metrics = cfg.getBoolean("metrics");

            File oldConfig = new File(this.getDataFolder(), "config.yml");
            // Deleting first matters, because saveDefaultConfig writes the bundled default only
            // when no config file exists.
            oldConfig.delete();
            saveDefaultConfig();
            cfg = YamlConfiguration.loadConfiguration(oldConfig);

            cfg.set("lastID", lastID);
            cfg.set("run-updater", updater);
            cfg.set("metrics", metrics);

            try {
                cfg.save(oldConfig);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // reloadConfig makes getConfig return the migrated file; cfg already holds a
            // configuration loaded from that file.
            reloadConfig();

            console.sendMessage(LOG_PREFIX + "§4The plugin has new config file verion, config.yml updated to new version!");
        }
        console.sendMessage(LOG_PREFIX + "§2Loaded successfully!");

    }
    @Override
    public void onDisable() {
    }

    private boolean setupEconomy() {
        // economy stays null when no provider is registered, and the method then returns false.
        RegisteredServiceProvider<Economy> economyProvider =
                getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }

    public void saveCFG() {
        this.saveConfig();
    }

    public static PlayerGUIUtil getPlayerMenuUtil(Player player) {

        if (playerMenuUtilMap.containsKey(player)) {
            return playerMenuUtilMap.get(player);
        }

        PlayerGUIUtil playerGUIUtil = new PlayerGUIUtil(player);

        playerMenuUtilMap.put(player, playerGUIUtil);

        return playerGUIUtil;
    }
}
