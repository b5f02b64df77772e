/*
 * Holds one shared config for the plug-in. setup must run first; after that, getConfig returns the
 * loaded snapshot and reloadConfig rereads config.yml from disk.
 */
package me.BrinoBex.Potions;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SettingsManager {

	private static SettingsManager instance = new SettingsManager();

	private FileConfiguration config;
	private File cfile;

	private SettingsManager() {
	}

	public static SettingsManager getInstance() {
		return instance;
	}

	// Writes the default config.yml to the data folder if it isn't there yet, then loads it
	public void setup(JavaPlugin plugin) {
		cfile = new File(plugin.getDataFolder(), "config.yml");
		// This must come before the load, because on first start cfile does not exist until the
		// default is copied there.
		plugin.saveDefaultConfig();
		config = YamlConfiguration.loadConfiguration(cfile);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(cfile);
	}
}
