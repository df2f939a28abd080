// Stand-in for a Bukkit server (no Bukkit server is served here). It does the server's part and
// no more: loads the plug-in that plugin.yml names, with the TitleManager stand-in beside it,
// enables it, and takes lines typed at its console, among them the game's part (players joining,
// typing, walking, respawning, quitting), until "stop" or the end of input. 20 ticks a second.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.puharesource.mc.titlemanager.TitleManagerPlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender("CONSOLE");

	/** A server whose plug-ins keep their data under folder/plugins. */
	public Server(File folder) {
		this.folder = folder;
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		Bukkit.setServer(this);
	}

	/** Loads and enables the TitleManager stand-in and the plug-in of plugin.yml, which it returns. */
	public JavaPlugin start() throws ReflectiveOperationException {
		File plugins = new File(folder, "plugins");
		pluginManager.addPlugin(JavaPlugin.create(new PluginDescriptionFile("TitleManager", "stand-in", TitleManagerPlugin.class.getName()), plugins));
		JavaPlugin plugin = JavaPlugin.create(new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml")), plugins);
		pluginManager.addPlugin(plugin);
		// Plug-ins are enabled in load order. Unlike a real server, nothing here resolves
		// plugin.yml's depend or softdepend entries.
		pluginManager.getPlugins().forEach(JavaPlugin::onEnable);
		return plugin;
	}

	public void stop() {
		List<JavaPlugin> loaded = new ArrayList<>(pluginManager.getPlugins());
		for (int i = loaded.size() - 1; i >= 0; i--) {
			loaded.get(i).onDisable();
		}
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public CommandSender getConsoleSender() { return console; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	/** Whether a permission's plugin.yml default gives it to every player. */
	public boolean isDefaultPermission(String permission) {
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Map<String, Object> settings = plugin.getDescription().getPermissions().get(permission);
			if (settings != null) {
				return "true".equals(String.valueOf(settings.get("default")));
			}
		}
		return false;
	}

	/**
	 * Runs scheduler ticks synchronously on the caller's thread, whereas a real server ticks by
	 * itself at 20 per second.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	private Location worldSpawn() {
		return new Location(worlds.get("world"), 0, 64, 0, 0, 0);
	}

	private Player online(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " is online");
		}
		return player;
	}

	/** Runs one console line; false for "stop". */
	public boolean runLine(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "":
			break;
		case "stop":
			return false;
		case "op":
			ops.add(words[1].toLowerCase());
			console.sendMessage("Made " + words[1] + " a server operator");
			break;
		case "join":
			// Every join starts at 0, 64, 0 in the world, even a rejoin, whereas a real server
			// restores the player's saved position.
			Player joining = new Player(words[1], worldSpawn());
			players.put(words[1].toLowerCase(), joining);
			console.sendMessage(words[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(joining));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(online(words[1])));
			players.remove(words[1].toLowerCase());
			console.sendMessage(words[1] + " left the game");
			break;
		case "chat":
			Player typing = online(words[1]);
			String text = line.trim().split("\\s+", 3)[2];
			PlayerCommandPreprocessEvent typed = new PlayerCommandPreprocessEvent(typing, text);
			pluginManager.callEvent(typed);
			if (!typed.isCancelled()) {
				dispatch(typing, text.substring(1));
			}
			break;
		case "move":
			Player walking = online(words[1]);
			Location from = walking.getLocation();
			Location to = new Location(words.length > 7 ? getWorld(words[7]) : from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					words.length > 6 ? Float.parseFloat(words[5]) : from.getYaw(), words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch());
			PlayerMoveEvent move = new PlayerMoveEvent(walking, from, to);
			pluginManager.callEvent(move);
			if (!move.isCancelled()) {
				walking.setLocation(to);
			}
			break;
		case "respawn":
			Player dying = online(words[1]);
			// The player is placed at the world spawn before the event, and the event's respawn
			// location is never read. A real server fires the event first and then moves the
			// player to that location.
			dying.setLocation(worldSpawn());
			pluginManager.callEvent(new PlayerRespawnEvent(dying));
			break;
		default:
			dispatch(console, line.trim());
		}
		return true;
	}

	/** Runs a plug-in command line (without its slash) for the sender. */
	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	/** The stand-in server at the console: data under target/server. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("target/server"));
		server.start();
		System.out.println("Console lines: a plug-in command (aspawn tp Steve), op NAME, join NAME, quit NAME, chat NAME /LINE, move NAME X Y Z [YAW PITCH [WORLD]], respawn NAME, stop");
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (Exception e) {
				System.out.println("Console input failed: " + e);
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.nanoTime();
		while (true) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line != null) {
				try {
					if (!server.runLine(line)) {
						break;
					}
				} catch (RuntimeException e) {
					System.out.println("Error: " + e);
				}
			}
			for (; System.nanoTime() >= nextTick; nextTick += TimeUnit.MILLISECONDS.toNanos(50)) {
				server.tick(1);
			}
		}
		server.stop();
	}
}
