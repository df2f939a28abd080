package dallaza.asetspawn.eventos;

import java.util.UUID;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class aldesconectarse implements Listener{
	private ASetSpawn plugin;
    public aldesconectarse(ASetSpawn plugin) {
        this.plugin = plugin;
    }
    String cooldown = "Config.cooldown";
	@EventHandler
	public void alsalir(PlayerQuitEvent e){
		// The cooldown setting is read as text and parsed, so it must hold an integer; at 0 or
		// below, quitting leaves the countdown state untouched.
		if(Integer.valueOf(plugin.config.getString(cooldown)) > 0){
			Player jugador = e.getPlayer();
			UUID uuid = jugador.getUniqueId();
			plugin.cdtime.remove(uuid);
			plugin.player.remove(jugador.getName());
		}
	}
}
