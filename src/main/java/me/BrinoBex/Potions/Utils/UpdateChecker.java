/*
 * Reads the first line of the update endpoint's answer for one resource id into static fields.
 * Other code, such as the join listener, can then read the latest version and page without holding
 * an instance.
 */
package me.BrinoBex.Potions.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

	// Spigot's update endpoint, answers the latest version of a resource; the potions.update.url property points it elsewhere
	private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=";

	private static String latestVersion;
	private static int resource;

	private JavaPlugin plugin;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		resource = resourceId;
	}

	public boolean checkForUpdates() throws Exception {
		URL url = new URL(System.getProperty("potions.update.url", UPDATE_URL) + resource);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
			latestVersion = reader.readLine();
		}
		// Any difference counts as an update, so an older version or an empty answer (read as
		// null) also returns true; network errors go to the caller.
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}

	public static String getLatestVersion() {
		return latestVersion;
	}

	public static String getResourceURL() {
		return "https://www.spigotmc.org/resources/" + resource;
	}
}
