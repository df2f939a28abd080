// Stand-in for the Bukkit server API (no Bukkit is served here): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private static PluginDescriptionFile pendingDescription;
	private static File pendingDataFolder;

	private final PluginDescriptionFile description;
	private final File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	protected JavaPlugin() {
		description = pendingDescription;
		dataFolder = pendingDataFolder;
		description.getCommands().forEach((name, settings) -> commands.put(name, new PluginCommand(settings == null ? null : (String) settings.get("usage"))));
	}

	/**
	 * How the server creates a plug-in: the description and the data folder (plugins/NAME) are
	 * handed over before the main class's own field initializers run.
	 */
	public static JavaPlugin create(PluginDescriptionFile description, File pluginsFolder) throws ReflectiveOperationException {
		pendingDescription = description;
		pendingDataFolder = new File(pluginsFolder, description.getName());
		return (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** config.yml in the data folder over the bundled defaults, read on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = FileConfiguration.load(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}
}
