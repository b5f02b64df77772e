package me.BrinoBex.Potions;

import org.bukkit.ChatColor;

public class Methods {

	// Turns '&' colour codes into chat colours
	public static String color(String text) {
		// e.g. "&cPotions" becomes the section sign, c, then Potions.
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
