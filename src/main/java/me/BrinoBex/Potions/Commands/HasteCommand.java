/*
 * Handles the Haste command, which grants or removes Bukkit's FAST_DIGGING effect for the sender,
 * or for another online player named in the second argument. Each call pulls the configuration
 * from the static Main.settings and reads the amplifier from Effects.Haste.Power. It prepares the
 * prefixed no-permission text once. The first argument chooses Enable or Disable, and the argument
 * count then chooses between self and target. Every branch ends with return true, so usage errors
 * are reported only through this class's own red usage line.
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

public class HasteCommand implements CommandExecutor {

	/**
	 * The constructor stores nothing; all state comes from Main.settings at call time.
	 */
	public HasteCommand(Main plugin) {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration cg = Main.settings.getConfig();
		String NoPerm = cg.getString("NoPermission").replace("{Prefix}", cg.getString("Prefix"));
		// A Power of 2 yields Haste III, because Bukkit amplifiers start at 0; an absent key gives
		// 0, which is Haste I.
		int power = cg.getInt("Effects.Haste.Power");

		// Non-player senders are turned away first, which is what makes the cast to Player below
		// valid.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Error: You can only use that command in game");
			return true;
		} else {
			Player p = (Player) sender;
			// Haste Command
			if ((sender instanceof Player) && cmd.getName().equalsIgnoreCase("Haste")) {
				// Potions.Haste is required for every use, including a bare "/Haste" with no
				// arguments.
				if (!p.hasPermission("Potions.Haste")) {
					p.sendMessage(Methods.color(NoPerm));
					return true;
				}
				if (args.length == 0) {
					if (!p.hasPermission("Potions.Haste")) {
						p.sendMessage(Methods.color(NoPerm));
					} else {
						p.sendMessage(
								ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Haste [Enable|Disable] <Player>");
					}
					return true;
				}
				// Enable
				if (args[0].equalsIgnoreCase("Enable")) {
					if (!p.hasPermission("Potions.Haste")) {
						p.sendMessage(Methods.color(NoPerm));
						return true;
					}

					if (args.length == 0) {
						if (!p.hasPermission("Potions.Haste")) {
							p.sendMessage(Methods.color(NoPerm));
						} else {
							p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY
									+ "/Haste [Enable|Disable] <Player>");
						}
						return true;
					}
					// Enable - Sender
					if (args.length == 1) {
						// An active Haste effect is kept as it is rather than replaced with the
						// configured amplifier.
						if (p.hasPotionEffect(PotionEffectType.FAST_DIGGING)) {
							p.sendMessage(Methods.color(cg.getString("Potions.Already-Enabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
						} else {
							// The 999999-tick duration lasts about 13.9 hours of server time at 20
							// ticks per second.
							p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 999999, power));
							p.sendMessage(Methods.color(cg.getString("Potions.Enabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
						}
						return true;
					} else {
						// Enable - Target
						Player target = Bukkit.getServer().getPlayer(args[1]);
						if (!p.hasPermission("Potions.Haste.Others")) {
							// This path colours the text with ChatColor's '&' translation directly
							// instead of Methods.color.
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', NoPerm));
							return true;
						} else if (target == null) {
							// The typed name is echoed through {target}, because there is no
							// player object to take a name from.
							p.sendMessage(Methods.color(cg.getString("PlayerNotFound")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1])));
							return true;
						}

						if (target.hasPotionEffect(PotionEffectType.FAST_DIGGING)) {
							p.sendMessage(
									Methods.color(cg.getString("Potions.Target-Already-Enabled").replace("{Prefix}",
											cg.getString("Prefix")).replace("{Effect}", cmd.getName()).replace("{target}",
													args[1])));
						} else {
							// The target receives the effect with the same duration and amplifier
							// as in the self case.
							target.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 999999, power));
							// The target is coloured through ChatColor's '&' translation directly,
							// while the sender's confirmation uses Methods.color.
							target.sendMessage(ChatColor.translateAlternateColorCodes('&',
									cg.getString("Potions.Enabled").replace("{Prefix}", cg.getString("Prefix"))
											.replace("{Effect}", cmd.getName())));
							// The {Effect} substitution here happens after colouring, on the
							// already coloured string.
							p.sendMessage(Methods.color(cg.getString("Potions.Target-Enabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1]))
											.replace("{Effect}", cmd.getName()));
						}
						return true;
					}
				}
				if (args[0].equalsIgnoreCase("Disable")) {
					if (!p.hasPermission("Potions.Haste")) {
						p.sendMessage(Methods.color(NoPerm));
						return true;
					}
					if (args.length == 0) {
						if (!p.hasPermission("Potions.Haste")) {
							p.sendMessage(Methods.color(NoPerm));
						} else {
							p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY
									+ "/Haste [Enable|Disable] <Player>");
						}
						return true;
					}
					// Disable - Sender
					if (args.length == 1) {
						// Disabling an effect that is not active sends Already-Disabled and
						// changes nothing.
						if (!p.hasPotionEffect(PotionEffectType.FAST_DIGGING)) {
							p.sendMessage(Methods.color(cg.getString("Potions.Already-Disabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
						} else {
							// The whole FAST_DIGGING effect is removed, whatever its source or
							// level.
							p.removePotionEffect(PotionEffectType.FAST_DIGGING);
							p.sendMessage(Methods.color(cg.getString("Potions.Disabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
						}
						return true;
					} else {
						// Disable - Target
						Player target = Bukkit.getServer().getPlayer(args[1]);
						// Removing Haste from another player uses a node written with a lowercase
						// "others".
						if (!p.hasPermission("Potions.Haste.others")) {
							p.sendMessage(Methods.color(NoPerm));
							return true;
						} else if (target == null) {
							p.sendMessage(Methods.color(cg.getString("PlayerNotFound")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1])));
							return true;
						}

						// The target's state is checked before removal, so the target is only
						// messaged when something actually changed.
						if (!target.hasPotionEffect(PotionEffectType.FAST_DIGGING)) {
							p.sendMessage(
									Methods.color(cg.getString("Potions.Target-Already-Disabled").replace("{Prefix}",
											cg.getString("Prefix")).replace("{Effect}", cmd.getName()).replace("{target}",
													args[1])));
						} else {
							target.removePotionEffect(PotionEffectType.FAST_DIGGING);
							target.sendMessage(Methods.color(cg.getString("Potions.Disabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{Effect}", cmd.getName())));
							p.sendMessage(Methods.color(cg.getString("Potions.Target-Disabled")
									.replace("{Prefix}", cg.getString("Prefix")).replace("{target}", args[1]))
											.replace("{Effect}", cmd.getName()));
						}
						return true;
					}
				}
				// Any first argument other than Enable or Disable falls through to here, for
				// example "/Haste on".
				p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Haste [Enable|Disable] <Player>");
			}
		}
		// Always true, so Bukkit never adds the plugin.yml usage text.
		return true;
	}
}
