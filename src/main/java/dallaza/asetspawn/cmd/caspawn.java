/*
 * Handles the /aspawn admin command in two mirrored branches: any sender that is not a player
 * (console, command blocks) gets no permission check and all replies go to the server console,
 * while a player needs aspawn.admin and receives the replies. The subcommands are version, tp
 * <nick> and reload; no argument prints the command list and any other first argument prints the
 * invalid-argument message. tp teleports an online player to the shared plugin.spawn and drops
 * their name from plugin.player. reload re-reads config.yml and refreshes the plugin's shared
 * config, prefix, cooldown, spawn and title fields that the other commands and listeners read.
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

public class caspawn implements CommandExecutor{

	//Constuctor
		   private ASetSpawn plugin;

			public caspawn(ASetSpawn plugin) {
				this.plugin = plugin;
			}
			
		/**
		 * Config key paths and the admin permission node; each message is fetched from config at
		 * the moment it is sent, so a reload changes the text at once.
		 */
		String prefix = "Config.prefix";
		String reloadmsg = "Config.Messages.aspawn-reload";
		String textonjoin = "Config.text-on-join";
		String reloadjointext = "Config.Messages.aspawn-reload-jointext";
		String jointext = "Config.join-text";
		String invalidarg = "Config.Messages.aspawn-invalid-arg";
		String nopermspawn = "Config.Messages.spawn-nopermission";
		String tperror = "Config.Messages.aspawn-tperror";
		String aspawntp = "Config.Messages.aspawn-tp";
		String tpok = "Config.Messages.aspawn-tpsuccess";
		String telerror = "Config.Messages.nospawn-set";
		String teleporting = "Config.Messages.spawn-teleporting";
		String aspawnadmin = "aspawn.admin";

	    
		//Comando Aspawn
		public boolean onCommand(CommandSender sender, Command comando, String label, String[] args){
			// Every non-player sender takes this branch, and replies go to the console whoever
			// sent the command.
			if(!(sender instanceof Player)){
				if(args.length > 0){
					// Subcommand names are matched ignoring case, so "VERSION" and "Tp" also work.
					if(args[0].equalsIgnoreCase("version")){
						Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.GREEN + "Version: " + ChatColor.BLUE + plugin.version);
						return true;
				    }else if(args[0].equalsIgnoreCase("tp")){
				      // Exactly two arguments are needed; "/aspawn tp" alone or extra words print
				      // the tp usage message instead.
				      if(args.length == 2){
				        String nick = args[1];
				        // getPlayer looks among online players; null means no match, which leads
				        // to the tperror message with the typed nick.
				        Player objetivo = Bukkit.getPlayer(nick);
				          if(objetivo != null){
				              // A saved spawn is detected by the x key in config, the same test
				              // used wherever the spawn Location is built.
				              if(plugin.config.contains("Config.Spawn.x")){
				              objetivo.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(teleporting)));
				              objetivo.teleport(plugin.spawn); //Teleporta al spawn
				              // Removing a name that is not in the list does nothing.
				              plugin.player.remove(objetivo.getName());
				              // %target% in the success message is replaced with the target's
				              // actual name, not the typed nick.
				              Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(tpok)).replaceAll("%target%", objetivo.getName()));
				             }else{
				            	 Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(telerror)));
				             }
				           }else{
				              Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(tperror)).replace("%target%", nick));
				            }
				         }else{
				            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(aspawntp)));
				         }
		                  // Every tp outcome returns true, so Bukkit never adds the usage text for
		                  // this subcommand.
		                  return true;
				  }else if(args[0].equalsIgnoreCase("reload")){
				    // reloadConfig loads a new configuration object, so the plugin.config field
				    // must be reassigned or it would keep pointing at the old values.
				    plugin.reloadConfig();
				    plugin.config = plugin.getConfig();
				    // Cooldown and prefix are refreshed on every reload, so a changed prefix shows
				    // up in the reload message just below.
				    plugin.mastercd = Integer.valueOf(plugin.config.getString("Config.cooldown"));
				    plugin.nombre = ChatColor.translateAlternateColorCodes('&', plugin.config.getString(prefix));
					    // Without a saved spawn the previous spawn fields are kept as they were.
					    if(plugin.config.contains("Config.Spawn.x")){
				                plugin.x = Double.valueOf(plugin.config.getString("Config.Spawn.x"));
				                plugin.y = Double.valueOf(plugin.config.getString("Config.Spawn.y"));
				                plugin.z = Double.valueOf(plugin.config.getString("Config.Spawn.z"));
				                plugin.yaw = Float.valueOf(plugin.config.getString("Config.Spawn.yaw"));
				                plugin.pitch = Float.valueOf(plugin.config.getString("Config.Spawn.pitch"));
				                plugin.world = plugin.getServer().getWorld(plugin.config.getString("Config.Spawn.world"));
				                plugin.spawn = new Location(plugin.world, plugin.x, plugin.y, plugin.z, plugin.yaw, plugin.pitch);
					    }
		                       Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(reloadmsg)));
				                   // Title timings are refreshed only when the title feature is
				                   // "true"; otherwise the values already in memory stay.
				                   if(plugin.config.getString(plugin.titlemanager).equals("true")){
				                       plugin.fadein = Integer.valueOf(plugin.config.getString("Config.Title.fadeIn"));
				                       plugin.stay = Integer.valueOf(plugin.config.getString("Config.Title.stay"));
				                       plugin.fadeout = Integer.valueOf(plugin.config.getString("Config.Title.fadeout"));
				                   }
				                       // The join text is previewed with %player% replaced by the
				                       // word console.
				                       if(plugin.config.getString(textonjoin).equals("true")){
				                         Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(reloadjointext)));
				                         Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.config.getString(jointext)).replaceAll("%player%", "console"));
				                       }
			                      return true;
				  }else{
				            Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(invalidarg)));
			                    return true;
				    }
				  }else{
			             // Help list shown when no argument is given.
			             Bukkit.getConsoleSender().sendMessage(plugin.nombre + ChatColor.YELLOW + "Command List:"); //Lista de comandos /aspawn
			   	     Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "/aspawn" + ChatColor.GRAY + " -" + ChatColor.WHITE + " See this command list");
			             Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "/aspawn reload" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Reload the plugin config.");
			   	     Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "/aspawn version" + ChatColor.GRAY + " -" + ChatColor.WHITE + " View the version of plugin");
				     Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "/aspawn tp <nick>" + ChatColor.GRAY +" -" + ChatColor.WHITE + " Send a player to the spawn");
			             Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "/setspawn" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Set the spawn-point");
		                     Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_AQUA + " User command:"); //Comandos para usuarios en general (/spawn)
			             Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "/spawn" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Go to the spawn");
			   	     return true;
				}
		    }else{
		     // Only Player senders reach this branch.
		     Player jugador = (Player)sender;
			    // A player without aspawn.admin gets the no-permission message for every form of
			    // the command, including the help list.
			    if(jugador.hasPermission(aspawnadmin)){
				 if(args.length > 0){

			            if(args[0].equalsIgnoreCase("version")){ //Si se inicia con /aspawn version
			   	         jugador.sendMessage(plugin.nombre + ChatColor.GREEN + "Version: " + ChatColor.BLUE + plugin.version);
	                                 return true;
			              }else if(args[0].equalsIgnoreCase("tp")){ 
		                             // Same two-argument rule and outcomes as the console tp
		                             // branch, with replies sent to the player instead.
		                             if(args.length == 2){
		                                 String nick = args[1];
				                 Player objetivo = Bukkit.getPlayer(nick);
		                                   if(objetivo != null){
		                                       if(plugin.config.contains("Config.Spawn.x")){
		                                         objetivo.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(teleporting)));
		                                         objetivo.teleport(plugin.spawn); //Teleporta al spawn
		                                         // The target's name is dropped from the shared list
		                                         // after the teleport, as in the console branch.
		                                         plugin.player.remove(objetivo.getName());
		                                         jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(tpok)).replaceAll("%target%", objetivo.getName()));
		                                       }else{
		                            		jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(telerror)));
		                                       }
		                        	   }else{
		                        		jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(tperror)).replace("%target%", nick));
		                        	   }
		                           	}else{
		                            	  jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(aspawntp)));
		                           	}
				         return true;
			              }else if(args[0].equalsIgnoreCase("reload")){ //Si se ingresa /aspawn reload
			                // Same refresh order as the console reload: reassign config first,
			                // because every later line reads through plugin.config.
			                plugin.reloadConfig();
			                plugin.config = plugin.getConfig();
			                plugin.mastercd = Integer.valueOf(plugin.config.getString("Config.cooldown"));
				    	plugin.nombre = ChatColor.translateAlternateColorCodes('&', plugin.config.getString(prefix));
					    	if(plugin.config.contains("Config.Spawn.x")){ //Si hay una posicion
				             	    plugin.x = Double.valueOf(plugin.config.getString("Config.Spawn.x"));
				                    plugin.y = Double.valueOf(plugin.config.getString("Config.Spawn.y"));
				                    plugin.z = Double.valueOf(plugin.config.getString("Config.Spawn.z"));
				                    plugin.yaw = Float.valueOf(plugin.config.getString("Config.Spawn.yaw"));
				                    plugin.pitch = Float.valueOf(plugin.config.getString("Config.Spawn.pitch"));
				                    plugin.world = plugin.getServer().getWorld(plugin.config.getString("Config.Spawn.world"));
				                    plugin.spawn = new Location(plugin.world, plugin.x, plugin.y, plugin.z, plugin.yaw, plugin.pitch);
				            	    }
			   	              	   jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(reloadmsg)));
				                    // As in the console branch, timings change only when the title
				                    // feature is "true".
				                    if(plugin.config.getString(plugin.titlemanager).equals("true")){
				                       plugin.fadein = Integer.valueOf(plugin.config.getString("Config.Title.fadeIn"));
				                       plugin.stay = Integer.valueOf(plugin.config.getString("Config.Title.stay"));
				                       plugin.fadeout = Integer.valueOf(plugin.config.getString("Config.Title.fadeout"));
				          	     }
		                              if(plugin.config.getString(textonjoin).equals("true")){
			                          jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(reloadjointext)));
			                          // The preview fills %player% with the admin's own name.
			                          jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.config.getString(jointext)).replaceAll("%player%", jugador.getName()));
		                              }
				         return true;
			              }else{
			                jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(invalidarg)));
			                return true;
			              }
			        }   
		                     // Reached only when no arguments were given, since every branch
		                     // inside the args check returns.
		                     jugador.sendMessage(plugin.nombre + ChatColor.YELLOW + "Command List:"); //Lista de comandos /aspawn
		                     jugador.sendMessage(ChatColor.GREEN + "/aspawn" + ChatColor.GRAY + " -" + ChatColor.WHITE + " See this command list");
			   	     jugador.sendMessage(ChatColor.GREEN + "/aspawn reload" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Reload the plugin config.");
		                     jugador.sendMessage(ChatColor.GREEN + "/aspawn version" + ChatColor.GRAY + " -" + ChatColor.WHITE + " View the version of plugin");
		                     jugador.sendMessage(ChatColor.GREEN + "/aspawn tp <nick>" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Send a player to the spawn");
		                     jugador.sendMessage(ChatColor.DARK_GREEN + "/setspawn" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Set the spawn-point");
		                     jugador.sendMessage(ChatColor.DARK_AQUA + " User command:"); //Comandos para usuarios en general (/spawn)
		                     jugador.sendMessage(ChatColor.DARK_GREEN + "/spawn" + ChatColor.GRAY + " -" + ChatColor.WHITE + " Go to the spawn");
		                    return true;
			      }else{
		       	    jugador.sendMessage(plugin.nombre + ChatColor.translateAlternateColorCodes('&',plugin.config.getString(nopermspawn)));

			    // Returning false also makes Bukkit show the command's usage text after the
			    // no-permission message.
			    return false;
			      }
		    }
	  	 }

	   



}
