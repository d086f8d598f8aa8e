// Stand-in for Bukkit's InventoryType: the inventory types the plugin opens, with their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
    HOPPER(5);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
