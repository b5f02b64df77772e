/*
 * Toggles a long-running Regeneration effect on the sender or on another online player. After the
 * in-game check and the Potions.Regen check, args[0] chooses Enable or Disable, and the argument
 * count chooses the target. One argument acts on the sender; two or more look up args[1] and
 * require an extra others permission. Enabling adds an effect whose amplifier is read from the
 * config, and disabling removes the Regeneration effect. Each outcome is reported with a config
 * message whose {Prefix}, {Effect} and {target} placeholders are filled in, and every path returns
 * true.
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

public class RegenCommand implements CommandExecutor
{

    public RegenCommand(Main plugin) {}

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Read on every call, so edits to Power and to the messages apply after a reload without
        // re-registering this executor.
        FileConfiguration cg = Main.settings.getConfig();
        String NoPerm = cg.getString("NoPermission").replace("{Prefix}", cg.getString("Prefix"));
        int power = cg.getInt("Effects.Regeneration.Power");

        // Only a player can receive the effect this way, so other senders stop before the cast.
        if(!(sender instanceof Player)) {
            sender.sendMessage("Error: You can only use that command in game");
            return true;
        }

        Player p = (Player) sender;
        if(sender instanceof Player)
        {
            // Only /Regen, in any letter case, is processed. Other command names skip straight to
            // the final return without a message.
            if(cmd.getName().equalsIgnoreCase("Regen"))
            {
                // If player doesn't have permission while running this command, they will be sent a message stating that.
                if(!(p.hasPermission("Potions.Regen")))
                {
                    p.sendMessage(Methods.color(NoPerm));
                    return true;
                }

                // Sends the player a message on how to properly use the command if they don't use proper syntax IE: /Regen
                else if(args.length == 0)
                {
                    if(!(p.hasPermission("Potions.Regen"))) {
                        p.sendMessage(Methods.color(NoPerm));
                    } else {
                        p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Regen [Enable|Disable] <Player>");
                    }
                    return true;
                }

                else if(args[0].equalsIgnoreCase("Enable")) // Player runs '/Regen Enable'
                {
                    if(!(p.hasPermission("Potions.Regen")))
                    {
                        p.sendMessage(Methods.color(NoPerm));
                        return true;
                    }

                    else if(args.length == 0)
                    {
                        if(!(p.hasPermission("Potions.Regen"))) {
                            p.sendMessage(Methods.color(NoPerm));
                        } else {
                            p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Regen [Enable|Disable] <Player>");
                        }
                        return true;
                    }

                    // If one argument is added, enable the potion effect for just you.
                    else if(args.length == 1)
                    {
                        // Any active Regeneration counts as enabled, whatever its level or
                        // remaining time. An effect from an ordinary potion is therefore left as
                        // is, and the sender is told it is already on.
                        if(p.hasPotionEffect(PotionEffectType.REGENERATION)) {
                            p.sendMessage(Methods.color(cg.getString("Potions.Already-Enabled")
                                    .replace("{Prefix}", cg.getString("Prefix"))
                                    .replace("{Effect}", cmd.getName())));
                        } else {
                            // Duration is in ticks. At 20 ticks per second, 999999 ticks is about
                            // 49,999 seconds, roughly 13.9 hours, after which the effect ends on
                            // its own.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 999999, power));
                            // {Effect} is filled with cmd.getName(), the registered command name
                            // matched above, rather than the effect type's own name.
                            p.sendMessage(Methods.color(cg.getString("Potions.Enabled")
                                    .replace("{Prefix}", cg.getString("Prefix"))
                                    .replace("{Effect}", cmd.getName())));
                        }
                        return true;
                    }

                    // If two arguments are added, enable the potion effect for the player argument IE:  '/Regen Enable <Player>'
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // The target is looked up before this test but only used after it. A sender
                    // without Potions.Regen.Others therefore gets the no-permission message even
                    // when the name matches nobody.
                    if(!(p.hasPermission("Potions.Regen.Others")))
                    {
                        p.sendMessage(Methods.color(NoPerm));
                        return true;
                    }
                    else if(target == null)
                    {
                        // getPlayer gives null when no online player matches. {target} is filled
                        // with the name exactly as typed.
                        p.sendMessage(Methods.color(cg.getString("PlayerNotFound")
                                .replace("{Prefix}",cg.getString("Prefix"))
                                .replace("{target}",args[1])));
                        return true;
                    }
                    else if(target.hasPotionEffect(PotionEffectType.REGENERATION)) {
                        p.sendMessage(Methods.color(cg.getString("Potions.Target-Already-Enabled")
                                .replace("{Prefix}", cg.getString("Prefix"))
                                .replace("{Effect}",cmd.getName())
                                .replace("{target}",args[1])));
                    } else {
                        // The target gets the plain Enabled message and the sender gets
                        // Target-Enabled. In the sender's message, {Effect} is replaced on the
                        // string returned by Methods.color, after colouring, while {Prefix} and
                        // {target} are replaced before it.
                        target.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 999999, power));
                        target.sendMessage(Methods.color(cg.getString("Potions.Enabled")
                                .replace("{Prefix}", cg.getString("Prefix"))
                                .replace("{Effect}",cmd.getName())));
                        p.sendMessage(Methods.color(cg.getString("Potions.Target-Enabled")
                                .replace("{Prefix}", cg.getString("Prefix"))
                                .replace("{target}",args[1]))
                                .replace("{Effect}",cmd.getName()));
                    }
                    return true;
                }

                // Player runs '/Regen Disable'
                else if(args[0].equalsIgnoreCase("Disable"))
                {
                    if(!(p.hasPermission("Potions.Regen")))
                    {
                        p.sendMessage(Methods.color(NoPerm));
                        return true;
                    }

                    else if(args.length == 0)
                    {
                        if(!(p.hasPermission("Potions.Regen"))) {
                            p.sendMessage(Methods.color(NoPerm));
                        } else {
                            p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Regen [Enable|Disable] <Player>");
                        }
                        return true;
                    }

                    // If one argument is added, disable the potion effect for just you.
                    else if(args.length == 1)
                    {
                        // With no Regeneration active, the sender is told it is already off.
                        // Otherwise the effect is removed whatever its source, including one from
                        // an ordinary potion.
                        if(!p.hasPotionEffect(PotionEffectType.REGENERATION)) {
                            p.sendMessage(Methods.color(cg.getString("Potions.Already-Disabled")
                                    .replace("{Prefix}", cg.getString("Prefix"))
                                    .replace("{Effect}", cmd.getName())));
                        } else {
                            p.removePotionEffect(PotionEffectType.REGENERATION);
                            p.sendMessage(Methods.color(cg.getString("Potions.Disabled")
                                    .replace("{Prefix}", cg.getString("Prefix"))
                                    .replace("{Effect}", cmd.getName())));
                        }
                        return true;
                    }

                    // If two arguments are added, disable the potion effect for the applied player IE:  '/Regen Disable <Player>'
                    Player target = Bukkit.getServer().getPlayer(args[1]);
                    // The checks run in the same order as for enabling: the others permission
                    // first, then a missing player, then whether the target has the effect at all.
                    if(!(p.hasPermission("Potions.Regen.others")))
                    {
                        p.sendMessage(Methods.color(NoPerm));
                        return true;
                    }
                    else if(target == null)
                    {
                        p.sendMessage(Methods.color(cg.getString("PlayerNotFound")
                                .replace("{Prefix}",cg.getString("Prefix"))
                                .replace("{target}",args[1])));
                        return true;
                    }
                    else if(!(target.hasPotionEffect(PotionEffectType.REGENERATION))) {
                        p.sendMessage(Methods.color(cg.getString("Potions.Target-Already-Disabled")
                                .replace("{Prefix}", cg.getString("Prefix"))
                                .replace("{Effect}", cmd.getName())
                                .replace("{target}", args[1])));
                    } else {
                        // The target is told with the Disabled message and the sender with
                        // Target-Disabled. In the sender's message, {Effect} is again replaced
                        // after colouring.
                        target.removePotionEffect(PotionEffectType.REGENERATION);
                        target.sendMessage(Methods.color(cg.getString("Potions.Disabled")
                                .replace("{Prefix}", cg.getString("Prefix"))
                                .replace("{Effect}", cmd.getName())));
                        p.sendMessage(Methods.color(cg.getString("Potions.Target-Disabled")
                                .replace("{Prefix}", cg.getString("Prefix"))
                                .replace("{target}", args[1]))
                                .replace("{Effect}", cmd.getName()));
                    }
                    return true;
                }
                // Reached when args[0] is neither Enable nor Disable, for example "/Regen on". The
                // usage line is sent and control falls through to the final return.
                p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Regen [Enable|Disable] <Player>");
            }
        }

        // Reached after the usage line above, or with nothing sent when the command name is not
        // Regen.
        return true;
    }
}
