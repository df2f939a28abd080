// Stand-in for the Bukkit server API (no Bukkit is served here): a plug-in's command and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage, as a server does. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done && getUsage() != null) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return done;
	}
}
