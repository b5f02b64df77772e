package me.BrinoBex.Potions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in on the stand-in server, loaded from its plugin.yml with its data folder in a temporary folder
abstract class ServerTest {

	@TempDir
	File plugins;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	void start() throws Exception {
		server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
		// Calling start again builds a new server over the same folder, so a config edited in
		// between is loaded.
		server.load(plugins);
	}

	// Types the console lines and returns all that was printed since the last call
	String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		// Cleared so that each call returns only new output.
		out.reset();
		return printed;
	}
}
