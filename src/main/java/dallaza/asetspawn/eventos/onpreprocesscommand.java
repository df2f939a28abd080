/*
 * Intercepts player command lines before they run and, for each of the spawn and setspawn commands
 * whose config switch reads "true", cancels the command when it carries one argument. The two
 * checks are independent, and each splits the message on single spaces.
 */
package dallaza.asetspawn.eventos;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class onpreprocesscommand implements Listener {
	private ASetSpawn plugin;
	public onpreprocesscommand(ASetSpawn plugin) {
        this.plugin = plugin;
    }
	// Cancels /spawn and /setspawn when called with exactly one argument
	@EventHandler
    public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
        if (plugin.config.getString(plugin.enabledspawn).equals("true")){
        	String message = event.getMessage();
        	String[] array = message.split(" ");
            // Splitting on single spaces means "/spawn x" gives length 2 and is cancelled, while
            // "/spawn" alone or "/spawn a b" passes.
            if (array.length == 2){
                if (array[0].equalsIgnoreCase("/spawn")){
                    event.setCancelled(true);
                }
            }
        }
        if (plugin.config.getString(plugin.enabledsetspawn).equals("true")){
        	String message = event.getMessage();
        	String[] array = message.split(" ");
            if (array.length == 2){
                if (array[0].equalsIgnoreCase("/setspawn")){
                    event.setCancelled(true);
                }
            }
        }
    }
}
