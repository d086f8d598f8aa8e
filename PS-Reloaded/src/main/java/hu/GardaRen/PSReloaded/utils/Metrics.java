/*
 * Hands the plugin and service id unchanged to bStats' Bukkit metrics.
 */
package hu.GardaRen.PSReloaded.utils;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics extends org.bstats.bukkit.Metrics {

    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
