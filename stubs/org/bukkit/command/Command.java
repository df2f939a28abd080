// Stand-in for the Bukkit server API (no Bukkit is served here): a command named in plugin.yml.
package org.bukkit.command;

public class Command {
	private final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
