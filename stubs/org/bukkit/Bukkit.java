// Stand-in for the Bukkit server API (no Bukkit is served here): static access to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	static void setServer(Server running) {
		server = running;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	/** The online player of this exact name, else the one whose name starts with it, ignoring case. */
	public static Player getPlayer(String name) {
		Player exact = server.getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
