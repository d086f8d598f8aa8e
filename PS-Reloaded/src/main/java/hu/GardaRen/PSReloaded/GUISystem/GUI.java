/*
 * Base for chest menus that act as their own inventory holder: open builds an inventory from the
 * subclass's slot count and title, lets the subclass fill it and then shows it to the owner, while
 * clicks come back through handleMenu.
 */
package hu.GardaRen.PSReloaded.GUISystem;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public abstract class GUI implements InventoryHolder {

    protected Inventory inventory;
    protected PlayerGUIUtil playerGUIUtil;

    public GUI(PlayerGUIUtil playerGUIUtil) {
        this.playerGUIUtil = playerGUIUtil;
    }

    public abstract String getMenuName();

    public abstract int getSlots();

    public abstract void handleMenu(InventoryClickEvent e);

    public abstract void setMenuItems();

    /**
     * Each call replaces the inventory, so earlier items are dropped; setMenuItems must run after
     * createInventory because subclasses write into this field.
     */
    public void open() {
        // Passing this as the holder is what lets the click listener recognise the menu and hand
        // clicks to handleMenu.
        this.inventory = Bukkit.createInventory(this, getSlots(), getMenuName());
        this.setMenuItems();

        playerGUIUtil.getOwner().openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
