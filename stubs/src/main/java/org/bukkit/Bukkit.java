// Stand-in for Bukkit's static API: hands each call on to the stand-in Server that is running.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * The name and version are fixed strings in this stub; Bukkit reports those of the running
     * server.
     */
    public static String getName() {
        return "PS-Reloaded stand-in server";
    }

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * Always false in this stub; Bukkit gives the server's online-mode setting.
     */
    public static boolean getOnlineMode() {
        return false;
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.getPluginCommand(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(UUID id) {
        return server.getPlayer(id);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return server.getOfflinePlayer(id);
    }

    public static Inventory createInventory(InventoryHolder owner, int size) {
        return new Inventory(owner, size, "Chest");
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return new Inventory(owner, type.getDefaultSize(), title);
    }

    public static ItemFactory getItemFactory() {
        return new ItemFactory();
    }
}
