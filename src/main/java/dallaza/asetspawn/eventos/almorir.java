/*
 * On respawn, when spawn-on-death reads "true" and a spawn x coordinate is saved, schedules a
 * teleport of the player to the plugin's stored spawn location.
 */
package dallaza.asetspawn.eventos;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class almorir implements Listener{
	private ASetSpawn plugin;
    public almorir(ASetSpawn plugin) {
        this.plugin = plugin;
    }
    String spawnondeath = "Config.spawn-ondeath";
	@EventHandler
	public void alrespawnear(PlayerRespawnEvent event){
		// Declared final so the anonymous Runnable below can capture it.
		final Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();
		if(config.getString(spawnondeath).equals("true")){
			if(config.contains("Config.Spawn.x")){
				// Teleport on the next tick, once the respawn has completed
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						// Reads plugin.spawn when the task runs, not when it was scheduled.
						jugador.teleport(plugin.spawn);
					}
				});
			}
		}
	}
}
