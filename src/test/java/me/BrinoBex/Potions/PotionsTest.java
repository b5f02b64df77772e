/*
 * Drives the plug-in through console lines on a test server and checks the exact chat and console
 * text it prints. Each test starts a fresh server over its own temporary plugins folder. The
 * EFFECTS table pairs each effect command with the effect type it grants. Most tests loop over it,
 * so every command meets the same messages, permission rules and effect.
 */
package me.BrinoBex.Potions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PotionsTest extends ServerTest {

	// each command with its effect type
	static final String[][] EFFECTS = { { "Fire", "FIRE_RESISTANCE" }, { "Haste", "FAST_DIGGING" },
			{ "HealthBoost", "HEALTH_BOOST" }, { "Invis", "INVISIBILITY" }, { "Jump", "JUMP" },
			{ "NightVision", "NIGHT_VISION" }, { "Regen", "REGENERATION" }, { "Resistance", "DAMAGE_RESISTANCE" },
			{ "Run", "SPEED" }, { "Strength", "INCREASE_DAMAGE" }, { "WaterBreathing", "WATER_BREATHING" } };

	/**
	 * The exact refusal line, with colour codes already turned into section-sign pairs; the
	 * refusals and reload tests reuse it.
	 */
	static final String NO_PERMISSION = "\u00A78[\u00A7cPotions\u00A78] \u00A7cYou do not have permission to do that.";

	@BeforeEach
	void setUp() throws Exception {
		// Starting writes the default config.yml into the temporary folder and enables the plug-in
		// before any test line runs.
		start();
	}

	@Test
	void startWritesTheConfigShowsTheBannerAndRegistersTheCommands() {
		assertTrue(new File(plugins, "Potions/config.yml").isFile());
		// Calling run() with no lines only collects what enabling printed, here the start-up
		// banner.
		assertTrue(run().contains("Potions\nAuthor: SampleAuthor\nVersion 1.0\n"));
		assertTrue(run("join Steve op", "Steve /Potions").contains("version 1.0"));
	}

	@Test
	void enableAndDisableGiveAndTakeTheEffect() {
		run("join Steve op");
		for (String[] e : EFFECTS) {
			assertTrue(run("Steve /" + e[0] + " Enable").contains(e[0] + " has been \u00A7aenabled"), e[0]);
			// With the shipped config each effect has amplifier 1 and duration 999999 ticks; the
			// reload test shows the amplifier follows the config's Power.
			assertEquals("Steve has " + e[1] + " amplifier 1 duration 999999\n", run("effects Steve"), e[0]);
			// The subcommand matches in lower case too, and a repeat enable only reports the
			// effect as already on.
			assertTrue(run("Steve /" + e[0] + " enable").contains(e[0] + " is already enabled."), e[0]);
			assertTrue(run("Steve /" + e[0] + " Disable").contains(e[0] + " has been \u00A7cdisabled"), e[0]);
			assertEquals("", run("effects Steve"), e[0]);
			assertTrue(run("Steve /" + e[0] + " Disable").contains(e[0] + " is already disabled."), e[0]);
		}
	}

	@Test
	void enableAndDisableForAnotherPlayerTellBoth() {
		for (String[] e : EFFECTS) {
			// Alex holds only the command node and its .Others node, and Bob holds none. Rejoining
			// both on each pass replaces the players, which clears effects from the previous pass.
			run("join Alex Potions." + e[0] + " Potions." + e[0] + ".Others", "join Bob");
			// The target's line comes first, then the sender's, and each is prefixed with who
			// received it.
			assertEquals("Bob: \u00A78[\u00A7cPotions\u00A78] \u00A77" + e[0] + " has been \u00A7aenabled\u00A77.\n"
					+ "Alex: \u00A78[\u00A7cPotions\u00A78] \u00A77" + e[0] + " has been \u00A7aenabled \u00A77for Bob.\n",
					run("Alex /" + e[0] + " Enable Bob"), e[0]);
			assertEquals("Bob has " + e[1] + " amplifier 1 duration 999999\n", run("effects Bob"), e[0]);
			assertTrue(run("Alex /" + e[0] + " Enable Bob").contains("Bob already has " + e[0] + " enabled."), e[0]);
			String disabled = run("Alex /" + e[0] + " Disable Bob");
			assertTrue(disabled.contains("Bob: \u00A78[\u00A7cPotions\u00A78] \u00A77" + e[0] + " has been \u00A7cdisabled"), e[0]);
			assertTrue(disabled.contains("Alex: \u00A78[\u00A7cPotions\u00A78] \u00A77" + e[0] + " has been \u00A7cdisabled \u00A77for Bob."), e[0]);
			assertEquals("", run("effects Bob"), e[0]);
			assertTrue(run("Alex /" + e[0] + " Disable Bob").contains("Bob already has " + e[0] + " disabled."), e[0]);
		}
	}

	@Test
	void refusals() {
		// Steve is an operator and Bob has no permissions. Alex has every command node but none of
		// the .Others nodes.
		run("join Steve op", "join Bob", "join Alex Potions.Haste Potions.Fire Potions.HealthBoost Potions.Invis "
				+ "Potions.Jump Potions.NightVision Potions.Regen Potions.Resistance Potions.Run Potions.Strength "
				+ "Potions.WaterBreathing");
		for (String[] e : EFFECTS) {
			String c = "/" + e[0];
			// Without the command node the player gets only the refusal line and no effect.
			assertEquals("Bob: " + NO_PERMISSION + "\n", run("Bob " + c + " Enable"), e[0]);
			// Acting on another player also needs the .Others node, so the base node alone is
			// refused.
			assertEquals("Alex: " + NO_PERMISSION + "\n", run("Alex " + c + " Enable Steve"), e[0]);
			assertEquals("Alex: " + NO_PERMISSION + "\n", run("Alex " + c + " Disable Steve"), e[0]);
			// With no arguments the usage line is printed, built from the command's name, for
			// example /Fire [Enable|Disable] <Player>.
			assertEquals("Alex: \u00A7cCommand Usage: \u00A77" + c + " [Enable|Disable] <Player>\n", run("Alex " + c), e[0]);
			assertTrue(run("Steve " + c + " Enable Nobody").contains("Player Nobody could not be found."), e[0]);
			assertTrue(run("Steve " + c + " Disable Nobody").contains("Player Nobody could not be found."), e[0]);
			// The console gets its own error, printed with no name prefix because console messages
			// are printed plainly.
			assertEquals("Error: You can only use that command in game\n", run("console " + c + " Enable"), e[0]);
		}
		// None of the refused or failed commands gave Steve an effect.
		assertEquals("", run("effects Steve"));
	}

	@Test
	void potionsShowsVersionHelpAndList() {
		// Steve joins with no op and no permissions, so the version, Help and List pages need no
		// permission.
		run("join Steve");
		assertTrue(run("Steve /Potions").contains("Potion Effects \u00A77version 1.0"));
		String help = run("Steve /Potions Help");
		assertTrue(help.contains("(v1.0)") && help.contains("/Potions Reload"));
		String list = run("Steve /Potions List");
		for (String[] e : EFFECTS) {
			assertTrue(list.contains(" /" + e[0] + "\u00A72 [Enable|Disable] "), e[0]);
		}
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		Path config = plugins.toPath().resolve("Potions/config.yml");
		String text = Files.readString(config, StandardCharsets.UTF_8);
		// Two edits on disk: the chat prefix text, and Haste's Power from 1 to 3.
		Files.writeString(config, text.replace("&cPotions", "&cPots").replace("Haste:\n    Power: 1", "Haste:\n    Power: 3"));
		// Only Steve holds the reload node; permission names match case-insensitively.
		run("join Bob Potions.Haste", "join Steve Potions.reload Potions.Haste");
		assertEquals("Bob: " + NO_PERMISSION + "\n", run("Bob /Potions Reload"));
		// Before a reload the plug-in keeps the values loaded at start, so Haste still gets
		// amplifier 1.
		assertTrue(run("Bob /Haste Enable", "effects Bob").contains("amplifier 1"));
		assertTrue(run("Steve /Potions Reload").contains("The config has been reloaded."));
		// After the reload both the new prefix and the new Power take effect.
		assertTrue(run("Steve /Haste Enable").contains("[\u00A7cPots\u00A78]"));
		assertEquals("Steve has FAST_DIGGING amplifier 3 duration 999999\n", run("effects Steve"));
	}
}
