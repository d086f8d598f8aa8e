// Stand-in for Bukkit's World: the one world there is, where a dropped item lies at its location.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    public void dropItem(Location location, ItemStack item) {
        Bukkit.getServer().print("dropped " + item + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
    }
}
