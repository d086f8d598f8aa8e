// Stand-in for Bukkit's ItemFactory: makes item metas.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {
    /**
     * Bukkit gives null for AIR; not here.
     */
    public ItemMeta getItemMeta(Material material) {
        return new ItemMeta();
    }
}
