/*
 * Handles /setspawn: when the enabled flag is the text "true", a player holding aspawn.admin has
 * their current position written to the Config.Spawn keys and saved to disk. The values are then
 * read back into the plugin's shared spawn fields so that /spawn and /aspawn tp use the new point
 * at once, without a reload. Console senders, players without permission and a disabled command
 * each get a configured message and a false return, which makes Bukkit also show the command's
 * usage text.
 */
package dallaza.asetspawn.cmd;

import dallaza.asetspawn.ASetSpawn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class casetspawn implements CommandExecutor{

	
	//Constructor
	   private ASetSpawn plugin;

		public casetspawn(ASetSpawn plugin) {
			this.plugin = plugin;
		}
		
		/**
		 * Same key path as plugin.enabledsetspawn, kept here as a local copy.
		 */
		String enabledsetspawn = "Config.enabled-command-setspawn";
		String msgconsole = "Config.Messages.spawn-console";
		String spawnsuccess = "Config.Messages.setspawn-success";
		String nopermspawn = "Config.Messages.spawn-nopermission";
		String aspawnadmin = "aspawn.admin";
		
	
	//Comando Setspawn
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args){
	
		// The check is an exact, case-sensitive match, so "TRUE" or "yes" count as disabled.
		if(plugin.config.getString(enabledsetspawn).equals("true")){

		
	    // The reply for non-player senders goes to the server console rather than to the sender.
	    if(!(sender instanceof Player)){
	   Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(msgconsole))); //Si se ingresa por consola /setspawn
	    	   return false;
	    }
	    
	    Player jugador = (Player)sender; //Variable Jugador
	    if(jugador.hasPermission(aspawnadmin)){
	  
	    // Position and facing are taken at the moment the command runs.
	    Location lugar = jugador.getLocation();
	    
	   
	     double x = lugar.getX(); //Obtiene la Ubicacion (x)
	     double y = lugar.getY(); //Obtiene la Ubicacion (y)
	     double z = lugar.getZ(); //Obtiene la Ubicacion (z)
	     String world = lugar.getWorld().getName(); //Obtiene el Mundo
	     float yaw = lugar.getYaw(); //Yaw en el lugar
	     float pitch = lugar.getPitch(); //Pitch en el Lugar
	     
	     
	     plugin.config.set("Config.Spawn.x", x);
	     plugin.config.set("Config.Spawn.y", y);
	     plugin.config.set("Config.Spawn.z", z);
	     plugin.config.set("Config.Spawn.world", world);
	     plugin.config.set("Config.Spawn.yaw", yaw);
	     plugin.config.set("Config.Spawn.pitch", pitch);
	     // saveConfig writes the whole in-memory config to config.yml, so the new spawn survives a
	     // restart.
	     plugin.saveConfig(); //Lo guarda en config
	     //Ubicaciones variables
	     plugin.x = Double.valueOf(plugin.config.getString("Config.Spawn.x"));
	     plugin.y = Double.valueOf(plugin.config.getString("Config.Spawn.y"));
	     plugin.z = Double.valueOf(plugin.config.getString("Config.Spawn.z"));
	     plugin.yaw = Float.valueOf(plugin.config.getString("Config.Spawn.yaw"));
	     plugin.pitch = Float.valueOf(plugin.config.getString("Config.Spawn.pitch"));
	     plugin.world = plugin.getServer().getWorld(plugin.config.getString("Config.Spawn.world"));
	     plugin.spawn = new Location(plugin.world, plugin.x, plugin.y, plugin.z, plugin.yaw, plugin.pitch);
	     
	     jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(spawnsuccess)));
	     return true;
	    }else{
	    	  jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(nopermspawn)));
	    	  return false;
	      }
	    
	    
		}else{

	      // The disabled message key comes from the plugin, not from this class's fields.
	      sender.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(plugin.cmddisabled)));
	      return false;

		}
	}

}
