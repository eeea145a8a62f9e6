// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {}

	public void onDisable() {}

	public Server getServer() { return server; }

	public PluginDescriptionFile getDescription() { return description; }

	public File getDataFolder() { return dataFolder; }

	public Command getCommand(String name) { return server.getPluginCommand(name); }

	private File file() { return new File(dataFolder, "config.yml"); }

	private FileConfiguration defaults() {
		return YamlConfiguration.loadConfiguration(getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file());
		config.setDefaults(defaults());
	}

	public void saveConfig() { getConfig().save(file()); }

	public void saveDefaultConfig() {
		if (!file().exists()) {
			// Dumps the parsed defaults as YAML, losing the resource's comments and layout, where
			// Bukkit copies the resource file byte for byte.
			defaults().save(file());
		}
	}
}
