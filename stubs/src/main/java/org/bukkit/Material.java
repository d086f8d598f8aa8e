// Stand-in for Bukkit's Material: the materials the plugin names, and a few common items to sell.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, COBBLESTONE, OAK_LOG, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD,
    IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, CHEST, ENDER_CHEST, ARROW, BARRIER,
    GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replace("MINECRAFT:", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
