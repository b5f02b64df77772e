// Stand-in for a Minecraft server running the Bukkit API (org.bukkit.Server). It loads the plug-in whose
// plugin.yml is on the class path, with the data folder plugins/<name>/, enables it, and then reads console lines:
//   join NAME op | join NAME PERMISSION...   a player joins (an operator has every permission)
//   NAME /command args...                    that player types a command
//   console /command args...                 the console types a command
//   effects NAME                             prints that player's active effects
// What a player is sent is printed with the player's name in front; what the console is sent, plainly.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Server {

	private final PrintStream out;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server(PrintStream out) {
		this.out = out;
		this.console = out::println;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}

	public JavaPlugin load(File pluginsFolder) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		for (String name : description.getCommands()) {
			commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		return plugin;
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length >= 2 && words[0].equals("join")) {
			Player player = new Player(words[1], words.length > 2 && words[2].equals("op"),
					Arrays.asList(words).subList(2, words.length), out);
			players.put(words[1].toLowerCase(Locale.ROOT), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words.length == 2 && words[0].equals("effects") && getPlayer(words[1]) != null) {
			for (PotionEffect effect : getPlayer(words[1]).getActivePotionEffects()) {
				out.println(words[1] + " has " + effect);
			}
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : getPlayer(words[0]);
			PluginCommand command = commands.get(words[1].substring(1).toLowerCase(Locale.ROOT));
			if (sender == null || command == null) {
				out.println("Unknown player or command: " + line);
			} else {
				command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (!line.isBlank()) {
			out.println("Unknown console line: " + line);
		}
	}

	/**
	 * Exact name only, in any case. Bukkit's getPlayer also matches a name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}
}
