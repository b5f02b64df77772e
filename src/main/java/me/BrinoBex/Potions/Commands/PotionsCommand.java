/*
 * Answers the /Potions command for in-game players only. With no arguments it prints the plugin
 * name and version. "Help" lists the plugin's own subcommands, "List" lists every effect command
 * with its argument syntax, and "Reload" rereads the shared settings after a permission check. The
 * config comes from the static Main.settings on every call, so messages follow the most recently
 * loaded file. Every path returns true, so Bukkit treats the command as handled and never prints
 * the usage text from the plugin description.
 */
package me.BrinoBex.Potions.Commands;

import me.BrinoBex.Potions.Main;
import me.BrinoBex.Potions.Methods;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PotionsCommand implements CommandExecutor
{

    /**
     * Plugin instance, used to read the version from its description file for the info, help and
     * list headers.
     */
    private Main main;

    public PotionsCommand(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Fetched on each command rather than cached, so the next invocation after a reload sees
        // the new values. The no-permission text is built up front because several branches share
        // it.
        FileConfiguration cg = Main.settings.getConfig();
        // Both "NoPermission" and "Prefix" must exist in the config, because replace is called
        // directly on what getString returns. Colouring is left to Methods.color when the text is
        // sent.
        String NoPerm = cg.getString("NoPermission").replace("{Prefix}", cg.getString("Prefix"));

        // Console and other non-player senders stop here, so the cast to Player below cannot fail.
        if(!(sender instanceof Player)) {
            sender.sendMessage("Error: You can only use that command in game");
            return true;
        }

        Player p = (Player) sender;
        if(sender instanceof Player)
        {
            // Only the Potions command, in any letter case, is handled. Any other name falls
            // through to the final return without a message.
            if(cmd.getName().equalsIgnoreCase("Potions"))
            {
                // Gives players basic version information if they don't put any arguments
                if(args.length == 0)
                {
                    p.sendMessage(ChatColor.GRAY + "This server is using the plugin"
                            + ChatColor.RED + " Potion Effects "
                            + ChatColor.GRAY + "version " + main.getDescription().getVersion()
                            + " by" + ChatColor.RED + " ExampleDev.");
                    p.sendMessage(ChatColor.GRAY + "Commands: "
                            + ChatColor.RED + "/Potions Help");
                    return true;
                }

                // Player runs '/Potions Help' or '/Potions List'
                else if(args[0].equalsIgnoreCase("Help"))
                {
                    // Reading args[0] is safe in these branches because the zero-argument case has
                    // already returned. Empty messages act as spacer lines around the header.
                    p.sendMessage("");
                    p.sendMessage(ChatColor.DARK_AQUA + " Potions " + ChatColor.WHITE + "(v" + main.getDescription().getVersion() + ")");
                    p.sendMessage("");
                    p.sendMessage(ChatColor.WHITE + " /Potions" + ChatColor.YELLOW + " - Main command for Potions.");
                    p.sendMessage(ChatColor.WHITE + " /Potions Help" + ChatColor.YELLOW + " - Help command for Potions.");
                    p.sendMessage(ChatColor.WHITE + " /Potions Reload" + ChatColor.YELLOW + " - Reload command.");
                    p.sendMessage(ChatColor.WHITE + " /Potions List" + ChatColor.YELLOW + " - Shows a list of potion effects");
                    return true;
                }
                else if(args[0].equalsIgnoreCase("List"))
                {
                    // Only the header reads runtime data. The eleven effect entries are fixed text
                    // and have to be edited here when an effect command is added or renamed.
                    p.sendMessage("");
                    p.sendMessage(ChatColor.DARK_AQUA + " Potions List "
                            + ChatColor.WHITE + "(v" + main.getDescription().getVersion() + ")");
                    p.sendMessage("");
                    // The legend matches the colours used in each entry below: green brackets mark
                    // required arguments and gold angle brackets mark optional ones.
                    p.sendMessage(ChatColor.DARK_GREEN + " [] " + ChatColor.WHITE + "= Required Arguments");
                    p.sendMessage(ChatColor.GOLD + " <> " + ChatColor.WHITE + "= Optional Arguments");
                    p.sendMessage("");
                    p.sendMessage(ChatColor.WHITE + " /Fire" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Fire Resistance Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Haste" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Haste Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /HealthBoost" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Health Boost Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Invis" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Invisibility Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Jump" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Jump Boost Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /NightVision" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Night Vision Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Regen" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Regeneration Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Resistance" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Damage Resistance Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Run" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Speed Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /Strength" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Strength Potion Effect");
                    p.sendMessage(ChatColor.WHITE + " /WaterBreathing" + ChatColor.DARK_GREEN + " [Enable|Disable] "
                            + ChatColor.GOLD + "<player>" + ChatColor.YELLOW + " - Permanent Water Breathing Potion Effect");
                    return true;
                }
                else if(args[0].equalsIgnoreCase("Reload")) // Player runs '/Potions Reload'
                {
                    // Reloading requires Potions.reload. Without it the sender sees the
                    // NoPermission text and nothing is reread.
                    if(!(p.hasPermission("Potions.reload")))
                    {
                        p.sendMessage(Methods.color(NoPerm));
                        return true;
                    }

                    // Any extra word after Reload, for example "/Potions Reload now", prints the
                    // usage line instead of reloading.
                    if(args.length >= 2)
                    {
                        if(!(p.hasPermission("Potions.reload"))) {
                            p.sendMessage(Methods.color(NoPerm));
                        } else {
                            p.sendMessage(ChatColor.RED + "Command Usage: " + ChatColor.GRAY + "/Potions Reload");
                        }
                        return true;
                    }
                    else if(args.length == 1)
                    {
                        if(!(p.hasPermission("Potions.reload"))) {
                            p.sendMessage(Methods.color(NoPerm));
                        } else {
                            // The file is reread first, and setup then runs with the plugin
                            // instance. The confirmation comes from the "Reload" key with {Prefix}
                            // filled in from cg, which was fetched at the top of this call.
                            Main.settings.reloadConfig();
                            Main.settings.setup(main);
                            p.sendMessage(Methods.color(cg.getString("Reload").replace("{Prefix}",cg.getString("Prefix"))));
                        }
                        return true;
                    }
                }
            }
        }

        // Reached when the first argument is not Help, List or Reload, for example "/Potions foo".
        // No message is sent in that case.
        return true;
    }
}
