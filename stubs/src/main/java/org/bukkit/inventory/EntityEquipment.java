// Stand-in for Bukkit's EntityEquipment: what a player holds.
package org.bukkit.inventory;

public interface EntityEquipment {
    ItemStack getItemInMainHand();
}
