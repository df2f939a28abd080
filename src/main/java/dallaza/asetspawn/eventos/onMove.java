package dallaza.asetspawn.eventos;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class onMove implements Listener {
	private ASetSpawn plugin;
	public onMove(ASetSpawn plugin) {
        this.plugin = plugin;
    }
	// Walking during a /spawn countdown cancels it the way a repeated /spawn does; turning the
	// head alone does not.
	@EventHandler
	public void almoverse(PlayerMoveEvent event) {
		if (plugin.config.getString(plugin.cancelmove).equals("true")) {
			Player jugador = event.getPlayer();
			Location desde = event.getFrom();
			Location hasta = event.getTo();
			if (plugin.player.contains(jugador.getName()) && (desde.getX() != hasta.getX() || desde.getY() != hasta.getY() || desde.getZ() != hasta.getZ())) {
				plugin.player.remove(jugador.getName());
				plugin.cdtime.put(jugador.getUniqueId(), 0);
			}
		}
	}
}
