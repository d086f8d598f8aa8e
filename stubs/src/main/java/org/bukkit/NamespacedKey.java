// Stand-in for Bukkit's NamespacedKey: a key in the plugin's namespace.
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getDescription().getName().toLowerCase(Locale.ROOT), key);
    }
}
