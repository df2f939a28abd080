package dallaza.asetspawn.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import dallaza.asetspawn.PruebaServidor;

import org.junit.jupiter.api.Test;

/** Trabajo 2: /setspawn. */
class CasetspawnTest extends PruebaServidor {
	@Test
	void guardaElLugarYSpawnLlevaAlli() throws Exception {
		iniciar(null);
		lineas("join Steve", "join Alex", "op Steve", "move Steve 10 70 5 90 0 world_nether", "chat Steve /setspawn", "chat Alex /spawn");
		assertTrue(recibido("Steve").contains("[ASetSpawn] Spawn set."));
		String escrito = Files.readString(configYml(null).toPath());
		assertTrue(escrito.contains("world: world_nether") && escrito.contains("x: 10.0") && escrito.contains("yaw: 90.0"), escrito);
		// The default countdown of 3 seconds ends on tick 61. After 60 ticks Alex is still at the
		// join point, and one more tick moves him.
		servidor.tick(60);
		assertEquals(INICIO, jugador("Alex").getLocation().toString());
		servidor.tick(1);
		assertEquals("world_nether 10.0 70.0 5.0 90.0 0.0", jugador("Alex").getLocation().toString());
	}

	@Test
	void seNiegaALaConsolaSinPermisoYDesactivado() throws Exception {
		iniciar(null);
		lineas("setspawn", "join Alex", "chat Alex /setspawn");
		assertTrue(consola().containsAll(List.of("[ASetSpawn] Only a player can use this command.", "/setspawn")));
		assertTrue(recibido("Alex").contains("[ASetSpawn] You do not have permission."));
		// Changing the loaded config in memory takes effect on the very next use of the command.
		plugin.config.set("Config.enabled-command-setspawn", false);
		lineas("op Alex", "chat Alex /setspawn");
		assertTrue(recibido("Alex").contains("[ASetSpawn] This command is disabled."));
		// None of the refused attempts stored a spawn, so the plug-in's field is still null.
		assertNull(plugin.spawn);
	}
}
