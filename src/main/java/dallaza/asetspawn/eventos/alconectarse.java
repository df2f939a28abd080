/*
 * Handles a player joining: it may teleport them to the saved spawn and send the configured join
 * text, then restores any cooldown stored under their UUID into the plugin's in-memory map.
 */
package dallaza.asetspawn.eventos;

import java.util.UUID;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class alconectarse implements Listener {
	private ASetSpawn plugin;
    public alconectarse(ASetSpawn plugin) {
        this.plugin = plugin;
    }
    
    String spawnonjoin = "Config.spawn-onjoin";
    String textonjoin = "Config.text-on-join";
    String texto = "Config.join-text";
    String aspawnadmin = "aspawn.admin";
	@EventHandler
	public void alentrar(PlayerJoinEvent event) {
		Player jugador = event.getPlayer();
		UUID uuid = jugador.getUniqueId();
		// Each setting is compared as the exact text "true"; teleporting also needs a saved spawn
		// x coordinate.
		if(plugin.config.getString(spawnonjoin).equals("true")){
			if(plugin.config.contains("Config.Spawn.x")){
				jugador.teleport(plugin.spawn);
			}
		}
		if(plugin.config.getString(textonjoin).equals("true")){
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.config.getString(texto)).replaceAll("%player%", jugador.getName()));
		}
		// Restore the player's stored cooldown, if any
		int cdtime = plugin.getConfig().getInt(uuid+".cooldown");
		// A missing key reads as 0, so no map entry is made; a stored 30 is put back as 30.
		if(cdtime == 0){
			return;
		}
		plugin.cdtime.put(uuid, cdtime);
	}
}
