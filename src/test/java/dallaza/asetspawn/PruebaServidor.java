package dallaza.asetspawn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.io.TempDir;

/**
 * Base de las pruebas: un servidor (el de stubs/) en una carpeta temporal, que carga ASetSpawn
 * desde plugin.yml como lo hace el servidor, y le pasa lineas de consola.
 */
public abstract class PruebaServidor {
	/** Un spawn guardado en el mundo world_nether, para Config.Spawn. */
	public static final String SPAWN = "Spawn: {world: world_nether, x: 5.0, y: 70.0, z: -3.0, yaw: 90.0, pitch: 0.0}";
	public static final String EN_SPAWN = "world_nether 5.0 70.0 -3.0 90.0 0.0";
	public static final String INICIO = "world 0.0 64.0 0.0 0.0 0.0";

	@TempDir
	public File carpeta;
	public Server servidor;
	public ASetSpawn plugin;

	/** El config.yml de la carpeta de datos, escrito con este YAML (nada con null). */
	public File configYml(String yaml) throws Exception {
		File archivo = new File(carpeta, "plugins/ASetSpawn/config.yml");
		if (yaml != null) {
			archivo.getParentFile().mkdirs();
			Files.writeString(archivo.toPath(), yaml);
		}
		return archivo;
	}

	/** Arranca el servidor, con un config.yml previo de este YAML, o sin ninguno con null. */
	public void iniciar(String yaml) throws Exception {
		configYml(yaml);
		servidor = new Server(carpeta);
		plugin = (ASetSpawn) servidor.start();
	}

	public void lineas(String... lineas) {
		for (String linea : lineas) {
			servidor.runLine(linea);
		}
	}

	public Player jugador(String nombre) {
		return servidor.getPlayerExact(nombre);
	}

	public List<String> recibido(String nombre) {
		return jugador(nombre).getReceived();
	}

	public List<String> consola() {
		return servidor.getConsoleSender().getReceived();
	}
}
