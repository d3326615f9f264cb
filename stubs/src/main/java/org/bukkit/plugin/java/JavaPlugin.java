// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private File configFile;
    private FileConfiguration config;

    /**
     * Bukkit has no init; its plugin loader sets the data folder.
     */
    public void init(File dataFolder) { configFile = new File(dataFolder, "config.yml"); }

    public void onEnable() { }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public Server getServer() { return Bukkit.getServer(); }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try (InputStream resource = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(resource, configFile.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // A missing file throws here; Bukkit instead gives an empty configuration.
            config = new FileConfiguration(configFile);
        }
        return config;
    }
}
