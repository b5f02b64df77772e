/*
 * Whenever a player joins, compares the version read by the last update check with the plug-in's
 * own version. When they differ, it sends operators two chat lines: the new version and its
 * download page.
 */
package me.BrinoBex.Potions.Listeners;

import me.BrinoBex.Potions.Main;
import me.BrinoBex.Potions.Utils.UpdateChecker;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

	private Main plugin;

	public PlayerJoinListener(Main plugin) {
		this.plugin = plugin;
	}

	// Tells a joining operator about a newer version found by the last update check
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// This is null until a check has read a line, so nothing is sent before any check has run.
		String latest = UpdateChecker.getLatestVersion();
		if (p.isOp() && latest != null && !latest.equals(plugin.getDescription().getVersion())) {
			p.sendMessage(ChatColor.GRAY + "Potion Effects has a new update available! New version: " + ChatColor.RED + latest);
			p.sendMessage(ChatColor.GRAY + "Download: " + ChatColor.RED + UpdateChecker.getResourceURL());
		}
	}
}
