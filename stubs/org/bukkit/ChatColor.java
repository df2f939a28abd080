// Stand-in for the Bukkit server API (no Bukkit is served here): the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9A-Fa-fK-Ok-oRr])", "" + COLOR_CHAR);
	}

	/** Text without its colour codes, as the stand-in prints it. */
	public static String stripColor(String text) {
		return text.replaceAll(COLOR_CHAR + "[0-9A-Fa-fK-Ok-oRr]", "");
	}
}
