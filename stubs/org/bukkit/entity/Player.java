// Stand-in for the Bukkit server API (no Bukkit is served here): an online player. His place is
// moved by the stand-in server's console lines; he keeps the messages and titles he receives.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final UUID uuid;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private Location location;

	public Player(String name, Location location) {
		super(name);
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
	}

	/** Offline-mode style: the same name always gives the same id. */
	public UUID getUniqueId() {
		return uuid;
	}

	public Location getLocation() {
		return location;
	}

	/** Where the server puts him when he walks or respawns. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean teleport(Location to) {
		location = to;
		System.out.println(getName() + " teleported to " + to);
		return true;
	}

	/** An operator has every permission; otherwise a permission set on him, else plugin.yml's default. */
	public boolean hasPermission(String permission) {
		if (Bukkit.getServer().isOp(getName())) {
			return true;
		}
		return permissions.getOrDefault(permission, Bukkit.getServer().isDefaultPermission(permission));
	}

	/** What a permissions plug-in would do: gives or takes one permission. */
	public void setPermission(String permission, boolean value) {
		permissions.put(permission, value);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("title: " + ChatColor.stripColor(title) + " | " + ChatColor.stripColor(subtitle) + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
	}
}
