package dallaza.asetspawn.eventos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import dallaza.asetspawn.PruebaServidor;

import org.junit.jupiter.api.Test;

/** Trabajos 9 a 13: entrar, reaparecer, salir, moverse y comandos escritos. */
class EventosTest extends PruebaServidor {
	@Test
	void alEntrarVaAlSpawnRecibeElTextoYRecuperaSuCooldown() throws Exception {
		// The UUID is built the way offline-mode UUIDs are, from 'OfflinePlayer:' and the name, so
		// the config entry is keyed by the joining player's UUID.
		UUID uuid = UUID.nameUUIDFromBytes("OfflinePlayer:Steve".getBytes(StandardCharsets.UTF_8));
		iniciar("Config: {spawn-onjoin: true, " + SPAWN + "}\n" + uuid + ": {cooldown: 7}\n");
		lineas("join Steve");
		assertEquals(EN_SPAWN, jugador("Steve").getLocation().toString());
		assertEquals(List.of("Welcome, Steve!"), recibido("Steve"));
		assertEquals(7, plugin.cdtime.get(uuid));
	}

	@Test
	void alReaparecerVaAlSpawnUnTickDespues() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		// The respawn line puts Steve at the world spawn first, and the plug-in's move to its own
		// spawn waits one tick.
		lineas("join Steve", "respawn Steve");
		assertEquals(INICIO, jugador("Steve").getLocation().toString());
		servidor.tick(1);
		assertEquals(EN_SPAWN, jugador("Steve").getLocation().toString());
	}

	@Test
	void salirDuranteLaCuentaAtrasLaDeja() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		lineas("join Alex", "chat Alex /spawn", "quit Alex");
		servidor.tick(41);
		lineas("join Alex", "chat Alex /spawn");
		servidor.tick(61);
		assertEquals(EN_SPAWN, jugador("Alex").getLocation().toString());
		assertTrue(consola().stream().noneMatch(linea -> linea.contains("exception")), consola().toString());
	}

	@Test
	void andarCancelaLaCuentaAtrasYGirarLaCabezaNo() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		lineas("join Alex", "join Bob", "chat Alex /spawn", "chat Bob /spawn");
		// One tick lets both countdowns send their first line before the moves.
		servidor.tick(1);
		// Alex changes x only. Bob keeps x, y and z and changes only yaw and pitch, which the move
		// listener ignores.
		lineas("move Alex 1 64 0", "move Bob 0 64 0 45 10");
		servidor.tick(60);
		assertEquals("[ASetSpawn] Teleport canceled.", recibido("Alex").get(2));
		assertEquals("world 1.0 64.0 0.0 0.0 0.0", jugador("Alex").getLocation().toString());
		assertEquals(EN_SPAWN, jugador("Bob").getLocation().toString());
	}

	@Test
	void seTraganSpawnYSetspawnConUnaPalabra() throws Exception {
		iniciar(null);
		// With a word after them, both commands produce no output at all, not even the permission
		// or missing-spawn lines.
		lineas("join Steve", "op Steve", "chat Steve /spawn x", "chat Steve /setspawn x");
		assertEquals(List.of("Welcome, Steve!"), recibido("Steve"));
		// A bare /spawn still works afterwards. Op Steve skips the countdown, so the missing-spawn
		// message comes at once.
		lineas("chat Steve /spawn");
		assertEquals("[ASetSpawn] No spawn has been set.", recibido("Steve").get(1));
	}
}
