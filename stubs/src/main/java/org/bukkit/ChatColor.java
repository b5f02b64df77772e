// Stand-in for the Bukkit API (org.bukkit.ChatColor): the colours the plug-in uses, printed as the section sign and their code.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only seven of Bukkit's colours, and no formats.
	 */
	DARK_GREEN('2'), DARK_AQUA('3'), GOLD('6'), GRAY('7'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	// Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r) into the section sign and that code.
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1) {
				chars[i] = '\u00A7';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
