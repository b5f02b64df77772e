/*
 * Handles the /NightVision command, which turns a long night-vision effect on or off for the
 * sender or for an online player whose name follows the action word. The sender must be a player
 * holding the NightVision permission. A separate permission covers acting on others. The effect
 * amplifier comes from Effects.Night_Vision.Power, and each reply is looked up in the
 * configuration, with its placeholders replaced and then colored by Methods.color. All paths
 * return true.
 */
package me.BrinoBex.Potions.Commands;

import me.BrinoBex.Potions.Main;
import me.BrinoBex.Potions.Methods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NightVisionCommand implements CommandExecutor {
	/**
	 * The constructor ignores its argument; the command reads shared settings through
	 * Main.settings.
	 */
	public NightVisionCommand(Main plugin) {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration cg = Main.settings.getConfig();
		// Every call needs the NoPermission and Prefix entries, because the replace runs before
		// any check and would throw on a null from a missing key.
		String NoPerm = cg.getString("NoPermission").replace("{Prefix}", cg.getString("Prefix"));
		// The configured power is the zero-based amplifier; night vision looks the same at any
		// level, so 0 is enough for its visible effect.
		int power = cg.getInt("Effects.Night_Vision.Power");
		if (!(sender instanceof Player)) {
			sender.sendMessage("Error: You can only use that command in game");
			return true;
		}
		Player p = (Player) sender;
		// The command name check means only /NightVision is answered; any other name ends silently
		// at the final return.
		if (((sender instanceof Player)) && (cmd.getName().equalsIgnoreCase("NightVision"))) {
			if (!p.hasPermission("Potions.NightVision")) {
				p.sendMessage(Methods.color(NoPerm));
				return true;
			}
			// No arguments at all prints the usage line.
			if (args.length == 0) {
				if (!p.hasPermission("Potions.NightVision")) {
					p.sendMessage(Methods.color(NoPerm));
				} else {
					p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/NightVision [Enable|Disable] <Player>");
				}
				return true;
			}
			// Enable is matched case-insensitively, so enable works too.
			if (args[0].equalsIgnoreCase("Enable")) {
				if (!p.hasPermission("Potions.NightVision")) {
					p.sendMessage(Methods.color(NoPerm));
					return true;
				}
				if (args.length == 0) {
					if (!p.hasPermission("Potions.NightVision")) {
						p.sendMessage(Methods.color(NoPerm));
					} else {
						p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/NightVision [Enable|Disable] <Player>");
					}
					return true;
				}
				// One argument applies the effect to the sender.
				if (args.length == 1) {
					// If night vision is already active, only the Already-Enabled text is sent,
					// and the existing effect keeps its duration and level.
					if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
						p.sendMessage(Methods.color(cg.getString("Potions.Already-Enabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
					} else {
						// 999999 ticks lasts about 13.9 hours at 20 ticks per second.
						p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999, power));
						p.sendMessage(Methods.color(cg.getString("Potions.Enabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
					}
					return true;
				}
				// Looks up the second argument among online players before the Others permission
				// is checked, and extra arguments after it are dropped. A sender lacking that
				// permission always gets the no-permission reply.
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if (!p.hasPermission("Potions.NightVision.Others")) {
					p.sendMessage(Methods.color(NoPerm));
					return true;
				}
				if (target == null) {
					p.sendMessage(Methods.color(cg.getString("PlayerNotFound").replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1])));
					return true;
				}
				if (target.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
					p.sendMessage(Methods
							.color(cg.getString("Potions.Target-Already-Enabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName()).replace("{target}", args[1])));
				} else {
					target.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 999999, power));
					// The target receives the plain Enabled text, and the sender receives
					// Target-Enabled, where {target} is the name as typed and {Effect} is the
					// command name, NightVision.
					target.sendMessage(Methods.color(cg.getString("Potions.Enabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
					p.sendMessage(Methods.color(
							cg.getString("Potions.Target-Enabled").replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1]).replace("{Effect}", cmd.getName())));
				}
				return true;
			}
			// Follows the Enable branch step for step, but removes the effect and uses the
			// Disabled family of texts.
			if (args[0].equalsIgnoreCase("Disable")) {
				if (!p.hasPermission("Potions.NightVision")) {
					p.sendMessage(Methods.color(NoPerm));
					return true;
				}
				if (args.length == 0) {
					if (!p.hasPermission("Potions.NightVision")) {
						p.sendMessage(Methods.color(NoPerm));
					} else {
						p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/NightVision [Enable|Disable] <Player>");
					}
					return true;
				}
				if (args.length == 1) {
					if (!p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
						p.sendMessage(Methods.color(cg.getString("Potions.Already-Disabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
					} else {
						// removePotionEffect clears night vision of any level or origin, not only
						// one granted here.
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.sendMessage(Methods.color(cg.getString("Potions.Disabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
					}
					return true;
				}
				Player target = Bukkit.getServer().getPlayer(args[1]);
				if (!p.hasPermission("Potions.nightvision.others")) {
					p.sendMessage(Methods.color(NoPerm));
					return true;
				}
				if (target == null) {
					// Here the PlayerNotFound text also gets its {Effect} placeholder filled, so a
					// message that uses {Effect} shows NightVision on this path.
					p.sendMessage(Methods.color(cg.getString("PlayerNotFound").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName()).replace("{target}", args[1])));
					return true;
				}
				if (!target.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
					p.sendMessage(Methods
							.color(cg.getString("Potions.Target-Already-Disabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName()).replace("{target}", args[1])));
				} else {
					target.removePotionEffect(PotionEffectType.NIGHT_VISION);
					target.sendMessage(Methods.color(cg.getString("Potions.Disabled").replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
					p.sendMessage(Methods.color(
							cg.getString("Potions.Target-Disabled").replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1]).replace("{Effect}", cmd.getName())));
				}
				return true;
			}
			// Any other first argument, such as a misspelled action, falls through to the usage
			// line.
			p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/NightVision [Enable|Disable] <Player>");
		}
		return true;
	}
}
