// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration loaded from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (IOException | InvalidConfigurationException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
            }
        }
        return config;
    }

    public YamlConfigurationOptions options() {
        return new YamlConfigurationOptions(this);
    }
}
