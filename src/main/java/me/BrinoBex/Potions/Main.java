/*
 * Acts as the plugin's entry point, tying the shared settings, the command executors, the join
 * listener and the update check together at startup. onEnable prepares the configuration first,
 * because every executor and the update check read it through the static settings field. It then
 * prints a startup banner, binds each command name to its executor and registers the listener.
 * Finally it runs an optional update check whose failures are logged without stopping the plugin.
 */
package me.BrinoBex.Potions;

import me.BrinoBex.Potions.Commands.FireCommand;
import me.BrinoBex.Potions.Commands.HasteCommand;
import me.BrinoBex.Potions.Commands.HealthBoostCommand;
import me.BrinoBex.Potions.Commands.InvisCommand;
import me.BrinoBex.Potions.Commands.JumpCommand;
import me.BrinoBex.Potions.Commands.NightVisionCommand;
import me.BrinoBex.Potions.Commands.PotionsCommand;
import me.BrinoBex.Potions.Commands.RegenCommand;
import me.BrinoBex.Potions.Commands.ResistanceCommand;
import me.BrinoBex.Potions.Commands.RunCommand;
import me.BrinoBex.Potions.Commands.StrengthCommand;
import me.BrinoBex.Potions.Commands.WaterBreathingCommand;
import me.BrinoBex.Potions.Listeners.PlayerJoinListener;
import me.BrinoBex.Potions.Utils.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * This single SettingsManager instance is shared statically; the command classes read their
	 * configuration through it instead of through the plugin object they receive.
	 */
	public static SettingsManager settings = SettingsManager.getInstance();

	@Override
	public void onEnable() {
		// Setup must run first, because registerCommands and updateChecker both depend on the
		// configuration it prepares.
		settings.setup(this);
		Bukkit.getConsoleSender().sendMessage("=========================");
		Bukkit.getConsoleSender().sendMessage("Potions");
		Bukkit.getConsoleSender().sendMessage("Author: SampleAuthor");
		Bukkit.getConsoleSender().sendMessage("Version " + this.getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("=========================");

		registerCommands();
		registerListeners();
		updateChecker();
	}

	// Commands
	public void registerCommands() {
		// getCommand returns null for any name not declared in plugin.yml, so each name here must
		// match a declared command.
		getCommand("Fire").setExecutor(new FireCommand(this));
		getCommand("Haste").setExecutor(new HasteCommand(this));
		getCommand("HealthBoost").setExecutor(new HealthBoostCommand(this));
		getCommand("Invis").setExecutor(new InvisCommand(this));
		getCommand("Jump").setExecutor(new JumpCommand(this));
		getCommand("NightVision").setExecutor(new NightVisionCommand(this));
		getCommand("Potions").setExecutor(new PotionsCommand(this));
		getCommand("Regen").setExecutor(new RegenCommand(this));
		getCommand("Resistance").setExecutor(new ResistanceCommand(this));
		getCommand("Run").setExecutor(new RunCommand(this));
		getCommand("Strength").setExecutor(new StrengthCommand(this));
		getCommand("WaterBreathing").setExecutor(new WaterBreathingCommand(this));
	}

	// Listeners
	public void registerListeners() {
		PluginManager pm = getServer().getPluginManager();
		// Only one listener is registered, and it receives the plugin instance.
		pm.registerEvents(new PlayerJoinListener(this), this);
	}

	// Update Checker
	public void updateChecker() {
		// The check runs only when Update_Checker is true; a missing key reads as false and skips
		// it.
		if (settings.getConfig().getBoolean("Update_Checker") == true) {
			UpdateChecker updater = new UpdateChecker(this, 53225);
			try {
				if (updater.checkForUpdates()) {
					getLogger().info(
							"Potion Effects has a new update available! New version: " + UpdateChecker.getLatestVersion());
					getLogger().info("Download: " + UpdateChecker.getResourceURL());
				} else {
					getServer().getConsoleSender().sendMessage("Plugin is up to date - v" + this.getDescription().getVersion());
				}
			} catch (Exception e) {
				getLogger().info("Could not check for updates! Stacktrace:");
				e.printStackTrace();
			}
		}
	}
}
