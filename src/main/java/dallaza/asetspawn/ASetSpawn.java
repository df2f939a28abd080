/*
 * Bukkit plugin main class that holds the state shared by its command executors and event
 * listeners, which reach it through the plugin reference they get at construction. onEnable logs a
 * start message, registers five listeners and three command executors, writes the default
 * config.yml when none exists, then builds the spawn Location from the Config.Spawn keys if a
 * spawn has been saved. The String fields hold config key paths, not values; callers pass them to
 * config.getString. /setspawn and /aspawn reload overwrite the spawn, prefix, cooldown and title
 * fields at runtime.
 */
package dallaza.asetspawn;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import dallaza.asetspawn.cmd.casetspawn;
import dallaza.asetspawn.cmd.caspawn;
import dallaza.asetspawn.cmd.cspawn;
import dallaza.asetspawn.eventos.alconectarse;
import dallaza.asetspawn.eventos.aldesconectarse;
import dallaza.asetspawn.eventos.almorir;
import dallaza.asetspawn.eventos.onMove;
import dallaza.asetspawn.eventos.onpreprocesscommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ASetSpawn extends JavaPlugin {
	/**
	 * Set by registerConfig to the path of config.yml inside the plugin data folder.
	 */
	public String rutaConfig;
	/**
	 * These initializers run when the plugin object is constructed, so config is the configuration
	 * loaded at that point; /aspawn reload later replaces this reference.
	 */
	PluginDescriptionFile pdffile = this.getDescription();
	public String version = pdffile.getVersion();
	public FileConfiguration config = this.getConfig();
	
	//Config Message string's
	String prefix = "Config.prefix";
	/**
	 * Key paths only; for example cancelmove is looked up as config.getString(cancelmove) to get
	 * the actual setting.
	 */
	public String cancelmove = "Config.cancel-spawn-onmove";
	public String titlemanager = "Config.Title.titlemanager";
	public String titletop = "Config.Title.top";
	
	public String enabledspawn = "Config.enabled-command-spawn";
	public String enabledsetspawn = "Config.enabled-command-setspawn";
	public String cmddisabled = "Config.Messages.command-disabled";

	/**
	 * Title timings are read as text and parsed, so a non-numeric value throws
	 * NumberFormatException while the plugin is constructed; /aspawn reload re-reads them only
	 * when the titlemanager key is "true".
	 */
	public int fadein = Integer.valueOf(config.getString("Config.Title.fadeIn"));
	public int stay = Integer.valueOf(config.getString("Config.Title.stay"));
	public int fadeout = Integer.valueOf(config.getString("Config.Title.fadeout"));
	
	/**
	 * Message prefix with '&' color codes translated to chat colors; it is put in front of almost
	 * every message the plugin sends.
	 */
	public String nombre = ChatColor.translateAlternateColorCodes('&', config.getString(prefix));
	
	/**
	 * Player names; /aspawn tp removes the target's name from this list after teleporting.
	 */
	public List<String> player = new ArrayList<String>();
	public HashMap<UUID, Integer> cdtime = new HashMap<UUID, Integer>();
	/**
	 * Parsed from Config.cooldown at construction and again on each /aspawn reload.
	 */
	public int mastercd = Integer.valueOf(config.getString("Config.cooldown"));
	
	//Spawn config
	public double x, y, z;
	public float yaw, pitch;
	public World world;
	public Location spawn;
	   
	//Inicio
	  	public void onEnable(){
		    Bukkit.getConsoleSender().sendMessage(this.nombre + ChatColor.GREEN + " Enabled (Version: " + this.version + ")");
		    // Listeners and commands are registered before registerConfig; the default file is
		    // written only when config.yml is absent.
		    recEventos();
		    regCmd();
		    registerConfig();
		   
		      
		    // The x key stands for a saved spawn, and the other five keys are read without checks;
		    // values go through getString and are parsed, so 12.5 saved by /setspawn comes back as
		    // 12.5.
		    if(config.contains("Config.Spawn.x")){
		    this.x = Double.valueOf(config.getString("Config.Spawn.x"));
		    this.y = Double.valueOf(config.getString("Config.Spawn.y"));
		    this.z = Double.valueOf(config.getString("Config.Spawn.z"));
		    this.yaw = Float.valueOf(config.getString("Config.Spawn.yaw"));
		    this.pitch = Float.valueOf(config.getString("Config.Spawn.pitch"));
		    // getWorld returns null when no loaded world has the saved name, and the Location is
		    // then built with a null world.
		    this.world = getServer().getWorld(config.getString("Config.Spawn.world"));
		    
		    this.spawn = new Location(world,x, y, z, yaw, pitch);
		    }
	  }
	  		 
	//Cierra
		public void onDisable() {
			Bukkit.getConsoleSender().sendMessage(this.nombre + ChatColor.RED + " Disabled (Version: " + this.version + ")");
		}
	    
	//Registrar comandos
		public void regCmd(){ 
		    // Each name must be declared in plugin.yml, or getCommand returns null.
		    getCommand("aspawn").setExecutor(new caspawn(this));
		    getCommand("setspawn").setExecutor(new casetspawn(this));
		    getCommand("spawn").setExecutor(new cspawn(this));
		    
		  }
	    
	    public void recEventos(){
	        PluginManager pm = getServer().getPluginManager();
	        pm.registerEvents(new alconectarse(this), this);
	        pm.registerEvents(new aldesconectarse(this), this);
	        pm.registerEvents(new almorir(this), this);
	        pm.registerEvents(new onpreprocesscommand(this), this);
	        pm.registerEvents(new onMove(this), this);
	      }
	    
	      public void registerConfig()
	      {
	        File archivo = new File(getDataFolder(), "config.yml");
	        this.rutaConfig = archivo.getPath();
	        if (!archivo.exists()) {
	          // copyDefaults(true) followed by saveConfig writes the defaults bundled in the
	          // plugin jar to disk; an existing file is left untouched.
	          getConfig().options().copyDefaults(true);saveConfig();
	        	
	        }
	      }
	}
