/*
 * Serves a chosen version string from a local HTTP server and points the update check at it
 * through the potions.update.url property. Each start() loads the plug-in again over the same data
 * folder. One test can therefore change the served answer, stop the HTTP server or turn the check
 * off in config between starts.
 */
package me.BrinoBex.Potions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

// The update check asks a server on loopback that answers the resource's latest version
class UpdateCheckerTest extends ServerTest {

	/**
	 * Saved so stop() can put back the value the property held before the test.
	 */
	private final String loopback = System.getProperty("potions.update.url");
	private HttpServer http;
	private String served;

	@BeforeEach
	void serve() throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Answers only the path for resource 53225. served is read on each request, so setting it
		// before start() changes the answer.
		http.createContext("/53225", exchange -> {
			byte[] body = served.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		// The port is chosen by the system, and the trailing slash is needed because the resource
		// id is appended straight to this base.
		System.setProperty("potions.update.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
	}

	@AfterEach
	void stop() {
		http.stop(0);
		System.setProperty("potions.update.url", loopback);
	}

	@Test
	void startLogsANewerVersionUpToDateOrAFailedCheck() throws Exception {
		served = "2.0";
		start();
		assertTrue(run().contains("[Potions] Potion Effects has a new update available! New version: 2.0\n"
				+ "[Potions] Download: https://www.spigotmc.org/resources/53225\n"));
		served = "1.0";
		start();
		assertTrue(run().contains("Plugin is up to date - v1.0"));
		// With the HTTP server stopped the check fails, yet the plug-in still starts and its
		// commands still work.
		http.stop(0);
		start();
		assertTrue(run().contains("[Potions] Could not check for updates! Stacktrace:"));
		assertTrue(run("join Steve op", "Steve /Fire Enable").contains("Fire has been"));
		Path config = plugins.toPath().resolve("Potions/config.yml");
		Files.writeString(config, Files.readString(config).replace("Update_Checker: true", "Update_Checker: false"));
		start();
		assertFalse(run().contains("update"));
	}

	@Test
	void joiningOperatorIsToldOfANewerVersion() throws Exception {
		served = "2.0";
		start();
		run();
		assertEquals("Steve: \u00A77Potion Effects has a new update available! New version: \u00A7c2.0\n"
				+ "Steve: \u00A77Download: \u00A7chttps://www.spigotmc.org/resources/53225\n", run("join Steve op"));
		// A joining player who is not an operator gets no notice.
		assertEquals("", run("join Bob Potions.Fire"));
		served = "1.0";
		start();
		run();
		assertEquals("", run("join Steve op"));
	}
}
