/*
 * Exercises the subcommands of /aspawn from the console and from players. The bare command lists
 * commands, version prints it, and tp sends a named online player to the saved spawn and tells
 * both sides. Reload rereads config.yml, including the prefix, join text and spawn, and an unknown
 * word gets a hint. Players who are not op get the permission refusal.
 */
package dallaza.asetspawn.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dallaza.asetspawn.PruebaServidor;

import org.junit.jupiter.api.Test;

/** Trabajos 5 a 8: /aspawn, su lista, version, tp y reload. */
class CaspawnTest extends PruebaServidor {
	@Test
	void laListaParaLaConsolaYNoParaQuienNoEsAdmin() throws Exception {
		iniciar(null);
		lineas("aspawn", "join Alex", "chat Alex /aspawn");
		assertTrue(consola().containsAll(List.of("[ASetSpawn] Command List:", "/aspawn tp <nick> - Send a player to the spawn", "/spawn - Go to the spawn")));
		// Index 1 is used because index 0 is the greeting every player receives on joining.
		assertEquals("[ASetSpawn] You do not have permission.", recibido("Alex").get(1));
	}

	@Test
	void version() throws Exception {
		iniciar(null);
		lineas("aspawn version");
		assertEquals("[ASetSpawn] Version: 1.0", consola().get(consola().size() - 1));
	}

	@Test
	void tpLlevaAlJugadorNombradoPorElPrincipioDeSuNombre() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		// 'al' matches no exact name, so the lookup falls back to the first online player whose
		// name starts with it, ignoring case, which is Alex.
		lineas("join Steve", "join Alex", "op Steve", "chat Steve /aspawn tp al");
		assertEquals(EN_SPAWN, jugador("Alex").getLocation().toString());
		assertEquals("[ASetSpawn] Teleporting to the spawn...", recibido("Alex").get(1));
		assertEquals("[ASetSpawn] Alex was sent to the spawn.", recibido("Steve").get(1));
	}

	@Test
	void tpSinJugadorConOtroNumeroDePalabrasOSinPermiso() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		lineas("aspawn tp Nadie", "aspawn tp", "aspawn tp Alex Bob", "join Alex", "join Bob", "chat Bob /aspawn tp Alex");
		assertTrue(consola().containsAll(List.of("[ASetSpawn] Nadie is not online.", "[ASetSpawn] Use: /aspawn tp <nick>")));
		assertEquals(2, consola().stream().filter("[ASetSpawn] Use: /aspawn tp <nick>"::equals).count());
		assertEquals("[ASetSpawn] You do not have permission.", recibido("Bob").get(1));
		assertEquals(INICIO, jugador("Alex").getLocation().toString());
	}

	@Test
	void reloadLeeDeNuevoLaConfig() throws Exception {
		iniciar(null);
		// The file is rewritten after start, so only the reload line picks it up. In the console's
		// join-text line, %player% becomes 'console'.
		configYml("Config: {prefix: '&b[Nuevo] ', join-text: 'Hola %player%', " + SPAWN + "}\n");
		lineas("aspawn reload", "aspawn nada");
		// The last four console lines are the reload confirmation, the join text shown after it,
		// and the hint for the unknown word 'nada'.
		assertEquals(List.of("[Nuevo] Config reloaded.", "[Nuevo] Join text:", "Hola console", "[Nuevo] Unknown argument. Use /aspawn for the command list."), consola().subList(consola().size() - 4, consola().size()));
		assertEquals(EN_SPAWN, plugin.spawn.toString());
	}
}
