/*
 * Handles the spawn command for players: depending on several config switches it either teleports
 * the player to plugin.spawn at once or starts a once-per-second countdown that teleports when it
 * reaches zero. Each message goes either as a TitleManager title or as a chat line prefixed with
 * plugin.nombre. Countdown state lives in the plugin's shared player name list and its cdtime map
 * of UUID to remaining count, and the command and the repeating task both read and write them.
 * Running the command again while a countdown is pending cancels it on the next tick.
 */
package dallaza.asetspawn.cmd;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import java.util.UUID;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class cspawn implements CommandExecutor{
	/**
	 * Source of the config, the message prefix, title timings, spawn location and the shared
	 * countdown collections; set once by the constructor.
	 */
	private ASetSpawn plugin;
	/**
	 * Shared by every call of this executor. The timer tasks reassign jugador and uuid from their
	 * own captured sender before each use, so a tick never works with a value left over from
	 * another player's command.
	 */
	Player jugador;
	UUID uuid;
    public cspawn(ASetSpawn plugin) { this.plugin = plugin; }
    /**
     * Config paths read through plugin.config; the keys holding flags are compared with the exact,
     * case-sensitive text "true" or "false".
     */
    String enabledspawn = "Config.enabled-command-spawn";
    String msgconsole = "Config.Messages.spawn-console";
    String teleporting = "Config.Messages.spawn-teleporting";
    String telerror = "Config.Messages.nospawn-set";
    String tpcanceled = "Config.Messages.spawn-tpcanceled";
    String texto = "Config.Messages.spawn-cooldown";
    String cooldown = "Config.cooldown";
    String nocooldownstaff = "Config.no-cooldown-haspermission";
    String consecutivemsg = "Config.consecutive-cooldown-message";
    String configspawn = "Config.spawn-permission";
    String nopermspawn = "Config.Messages.spawn-nopermission";
    /**
     * Permission nodes checked with hasPermission, not config paths.
     */
    String bypassperm = "aspawn.bypasscooldown";
	String permspawn = "aspawn.spawn";
	/**
	 * Loaded only when the TitleManager flag is "true"; every sendTitles call sits behind that
	 * same flag check.
	 */
	TitleManagerAPI tm;
	  
	@Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
	// The whole command is gated by this flag; anything other than "true" falls through to the
	// disabled message at the end.
	if (plugin.config.getString(enabledspawn).equals("true")) {
		// Only players can be teleported, so any other sender gets the console message and false.
		if (!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(msgconsole)));
			return false;
		}
		if (plugin.config.getString(plugin.titlemanager).equals("true")) {
			tm = (TitleManagerAPI) Bukkit.getServer().getPluginManager().getPlugin("TitleManager");
		}
		// Cast is valid only because the sender passed the Player check above.
		this.jugador = (Player) sender;
		// With spawn-permission "true" the player needs aspawn.spawn; otherwise the else branch
		// below runs the same logic with no permission check.
		if(plugin.config.getString(configspawn).equals("true")) {
		if(jugador.hasPermission(permspawn)) {		
		  // Integer.valueOf throws NumberFormatException if the configured cooldown is not an
		  // integer. The value only decides whether it is 0; the countdown length itself comes
		  // from plugin.mastercd.
		  int cnumber = Integer.valueOf(plugin.config.getString(cooldown));
		  // Bypass needs both the permission and the config switch. Either one alone still goes
		  // through the cooldown.
		  if (jugador.hasPermission(bypassperm) && plugin.config.getString(nocooldownstaff).equals("true")) {
				// The presence of Config.Spawn.x is the only test made before teleporting to
				// plugin.spawn; without it the player gets the nospawn-set message and no
				// teleport.
				if (plugin.config.contains("Config.Spawn.x")) {
					if(plugin.config.getString(plugin.titlemanager).equals("true")){
						tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)), plugin.fadein, plugin.stay, plugin.fadeout);
					} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)));  
					jugador.teleport(plugin.spawn);
					return true;
				} else {
					if(plugin.config.getString(plugin.titlemanager).equals("true")){
						tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)), plugin.fadein, plugin.stay, plugin.fadeout);
					} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)));
					return true;
				}
			}
		  
		    // A cooldown of 0 skips the countdown and behaves like the bypass case.
		    if (cnumber == 0) {
				if (plugin.config.contains("Config.Spawn.x")) {
					if(plugin.config.getString(plugin.titlemanager).equals("true")){
						tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)), plugin.fadein, plugin.stay, plugin.fadeout);
					} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting))); 
					jugador.teleport(plugin.spawn);
					return true;
				} else {
					if(plugin.config.getString(plugin.titlemanager).equals("true")){
						tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)), plugin.fadein, plugin.stay, plugin.fadeout);
					} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror))); 
					return true;
				}
			}
		    jugador = (Player) sender;
			uuid = jugador.getUniqueId();
			// A name already in the list means a countdown is pending. Removing it and putting 0
			// makes the running task see the missing name on its next tick, send the canceled
			// message and drop the cdtime entry.
			if (plugin.player.contains(jugador.getName())) {
					plugin.player.remove(jugador.getName());
					plugin.cdtime.put(uuid, 0);
					return true;
				} else {
					// If the name is absent but a cdtime entry remains (a cancel not yet processed
					// by its task), nothing starts and the command still returns true.
					if (!plugin.cdtime.containsKey(uuid)) {
						plugin.player.add(jugador.getName());
						plugin.cdtime.put(uuid, plugin.mastercd); 
						// With per-second messages off, one message is sent here showing the full
						// count, e.g. 3 when mastercd is 3.
						if (plugin.config.getString(consecutivemsg).contentEquals("false")) {
							if(plugin.config.getString(plugin.titlemanager).equals("true")){
								tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid))), plugin.fadein, plugin.stay, plugin.fadeout);
							} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid))));
						}
						// Runs on the main thread with no initial delay and then every 20 ticks,
						// which is nominally one second.
						new BukkitRunnable() {
							public void run() {
								jugador = (Player) sender;
								uuid = jugador.getUniqueId();
								// Name removed by a second command use: announce the cancel, clear
								// the count and stop this task without teleporting.
								if (!plugin.player.contains(jugador.getName())) {
									if(plugin.config.getString(plugin.titlemanager).equals("true")){
										tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(tpcanceled)), plugin.fadein, plugin.stay, plugin.fadeout);
									} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(tpcanceled)));
									
									plugin.cdtime.remove(uuid);
									cancel();
									return;
								}
								// Trace with mastercd 3: ticks go 3→2, 2→1, 1→0, then 0 removes
								// the entry and the teleport happens on the fourth run, about
								// three seconds after the command.
								if (plugin.cdtime.get(uuid) == 0) plugin.cdtime.remove(uuid);
								else plugin.cdtime.put(uuid, plugin.cdtime.get(uuid) - 1);
								// A missing entry means the count just ran out. The name is
								// removed after teleporting so the player can start a new
								// countdown.
								if (!plugin.cdtime.containsKey(uuid)) {
									if (plugin.config.contains("Config.Spawn.x")) {
										if(plugin.config.getString(plugin.titlemanager).equals("true")){
											tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)), plugin.fadein, plugin.stay, plugin.fadeout);
										} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)));
										jugador.teleport(plugin.spawn);
									} else {
										if(plugin.config.getString(plugin.titlemanager).equals("true")){
											tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)), plugin.fadein, plugin.stay, plugin.fadeout);
										} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)));
									}
									plugin.player.remove(jugador.getName());
									cancel();
									return;
								}
								// The shown value is the count before this tick's decrement
								// (cdtime + 1), so with mastercd 3 the messages read 3, 2, 1
								// before the teleport.
								if (plugin.config.getString(consecutivemsg).contentEquals("true")) {
									if(plugin.config.getString(plugin.titlemanager).equals("true")){
										tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid) + 1)), plugin.fadein, plugin.stay, plugin.fadeout);
									} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid) + 1)));
								}
							}
						}.runTaskTimer(plugin, 0, 20);
					}
				}
			// Reached when a countdown was started, cancelled or blocked by a leftover cdtime
			// entry; all of these report success.
			return true;
		} else {
			// The chat message uses jugador because the sender is known to be a player here,
			// unlike the console case above.
			jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(nopermspawn)));
			return false;
		  }
		} else {
			// Same flow as the permission branch, for servers that do not require aspawn.spawn:
			// bypass check, zero-cooldown check, then the shared countdown.
			int cnumber = Integer.valueOf(plugin.config.getString(cooldown));
				// jugador was assigned before the permission switch, so it is already the current
				// sender here.
				if (jugador.hasPermission(bypassperm) && plugin.config.getString(nocooldownstaff).equals("true")) {
					if (plugin.config.contains("Config.Spawn.x")) {
						if(plugin.config.getString(plugin.titlemanager).equals("true")){
							tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)), plugin.fadein, plugin.stay, plugin.fadeout);
						} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting))); 
						jugador.teleport(plugin.spawn);
						return true;
					} else {
						if(plugin.config.getString(plugin.titlemanager).equals("true")){
							tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)), plugin.fadein, plugin.stay, plugin.fadeout);
						} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)));
						return true;
					}
				}
			    // A cooldown of 0 teleports at once, exactly as in the permission branch.
			    if (cnumber == 0) {
					if (plugin.config.contains("Config.Spawn.x")) {
						if(plugin.config.getString(plugin.titlemanager).equals("true")){
							tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)), plugin.fadein, plugin.stay, plugin.fadeout);
						} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting))); 
						jugador.teleport(plugin.spawn);
						return true;
					} else {
						if(plugin.config.getString(plugin.titlemanager).equals("true")){
							tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)), plugin.fadein, plugin.stay, plugin.fadeout);
						} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror))); 
						return true;
					}
				}
			    jugador = (Player) sender;
				uuid = jugador.getUniqueId();
				// A second use toggles the pending countdown off through the same name-list and
				// zero-count handshake with the task.
				if (plugin.player.contains(jugador.getName())) {
						plugin.player.remove(jugador.getName());
						plugin.cdtime.put(uuid, 0);
						return true;
					} else {
						// Starts a countdown only when no cdtime entry exists, so a player never
						// has two tasks running at once.
						if (!plugin.cdtime.containsKey(uuid)) {
							plugin.player.add(jugador.getName());
							plugin.cdtime.put(uuid, plugin.mastercd); 
							if (plugin.config.getString(consecutivemsg).contentEquals("false")) {
								if(plugin.config.getString(plugin.titlemanager).equals("true")){
									tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid))), plugin.fadein, plugin.stay, plugin.fadeout);
								} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid))));
							}
							// Tick body matching the one above: check for cancel, decrement or
							// finish, then the optional per-second message.
							new BukkitRunnable() {
								public void run() {
									jugador = (Player) sender;
									uuid = jugador.getUniqueId();
									if (!plugin.player.contains(jugador.getName())) {
										if(plugin.config.getString(plugin.titlemanager).equals("true")){
											tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(tpcanceled)), plugin.fadein, plugin.stay, plugin.fadeout);
										} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(tpcanceled)));
										
										plugin.cdtime.remove(uuid);
										cancel();
										return;
									}
									// An entry of 0 is removed rather than decremented, so the
									// count never goes negative and the check below can end the
									// countdown.
									if (plugin.cdtime.get(uuid) == 0) plugin.cdtime.remove(uuid);
									else plugin.cdtime.put(uuid, plugin.cdtime.get(uuid) - 1);
									if (!plugin.cdtime.containsKey(uuid)) {
										if (plugin.config.contains("Config.Spawn.x")) {
											if(plugin.config.getString(plugin.titlemanager).equals("true")){
												tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)), plugin.fadein, plugin.stay, plugin.fadeout);
											} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(teleporting)));
											jugador.teleport(plugin.spawn);
										} else {
											if(plugin.config.getString(plugin.titlemanager).equals("true")){
												tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)), plugin.fadein, plugin.stay, plugin.fadeout);
											} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(telerror)));
										}
										plugin.player.remove(jugador.getName());
										cancel();
										return;
									}
									// The added 1 shows the value from before this tick, matching
									// the message shown at the start.
									if (plugin.config.getString(consecutivemsg).contentEquals("true")) {
										if(plugin.config.getString(plugin.titlemanager).equals("true")){
											tm.sendTitles((Player) sender, ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.titletop)), ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid) + 1)), plugin.fadein, plugin.stay, plugin.fadeout);
										} else jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%cooldown%", String.valueOf(plugin.cdtime.get(uuid) + 1)));
									}
								}
							}.runTaskTimer(plugin, 0, 20);
						}
					}
				return true;
			}
		} else {
		    // Sent to the sender that issued the command, console or player, using the plugin's
		    // command-disabled message path.
		    sender.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&', plugin.config.getString(plugin.cmddisabled)));
			return false;
		}
    }
}
