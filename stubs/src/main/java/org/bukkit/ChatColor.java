// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	RED('c'), BLUE('9'), GREEN('a'), YELLOW('e'), DARK_GRAY('8'), DARK_RED('4'), GRAY('7'), BOLD('l');

	private final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }

	public static String translateAlternateColorCodes(char alternate, String text) {
		// Keeps the code letter's case, so &A gives §A, where Bukkit lowercases it.
		return text.replaceAll("\\Q" + alternate + "\\E(?i)([0-9a-fk-or])", "\u00a7$1");
	}
}
