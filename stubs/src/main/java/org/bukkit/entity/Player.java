// Stand-in for Bukkit's Player: an online player with an inventory (its first slot is the main
// hand), a location, operator status for every permission, and the menu open on the screen.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends OfflinePlayer implements CommandSender {
    private final Inventory inventory = new Inventory(null, 36, "inventory");
    private final Location location = new Location(0.5, 64, 0.5, 0, 0);
    private InventoryView openInventory;
    private boolean op;

    public Player(UUID id, String name) {
        super(id, name);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Only op status decides here. In Bukkit, non-ops still get permissions whose default is
        // true, and ops lack those whose default is false.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public EntityEquipment getEquipment() {
        return () -> inventory.getItem(0) != null ? inventory.getItem(0) : new ItemStack(Material.AIR);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return Bukkit.getServer().getWorlds().get(0);
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        Bukkit.getServer().print("[" + getName() + "] menu " + inventory);
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().print("[" + getName() + "] menu closed");
        }
        openInventory = null;
    }
}
