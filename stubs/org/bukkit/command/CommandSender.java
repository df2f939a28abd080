// Stand-in for the Bukkit server API (no Bukkit is served here): the console or a player that
// sends commands. What it receives is printed without colour codes and kept for tests to read.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandSender {
	private final String name;
	private final List<String> received = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		receive(ChatColor.stripColor(message));
	}

	/** Prints a line for this sender, marked with the player's name, and keeps it. */
	protected void receive(String text) {
		received.add(text);
		System.out.println(this instanceof Player ? "[" + name + "] " + text : text);
	}

	public List<String> getReceived() {
		return received;
	}
}
