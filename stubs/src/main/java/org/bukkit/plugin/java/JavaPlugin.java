// Stand-in for Bukkit's JavaPlugin: a plugin loaded from a jar, with its data folder plugins/<name>/
// and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File file;
    private File dataFolder;
    private File configFile;
    private URLClassLoader loader;
    private FileConfiguration config;
    private boolean enabled;

    /** Called by the server that loads the plugin. */
    public final void init(PluginDescriptionFile description, File file, File dataFolder, URLClassLoader loader) {
        this.description = description;
        this.file = file;
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "config.yml");
        this.loader = loader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    protected File getFile() {
        return file;
    }

    @Override
    public Logger getLogger() {
        // In this stub, the plugin gets the server's logger; Bukkit gives each plugin its own
        // logger that prefixes the plugin's name.
        return Bukkit.getLogger();
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // In this stub, no defaults are taken from the jar's config.yml, unlike Bukkit, so a path
        // missing from the file has only the defaults added through addDefault.
        config = YamlConfiguration.loadConfiguration(configFile);
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, e);
        }
    }

    /** Writes the jar's config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
            }
        }
    }
}
