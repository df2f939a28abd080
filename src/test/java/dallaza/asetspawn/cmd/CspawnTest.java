/*
 * Covers /spawn and its countdown, which is sent once per second or only at the start. Ops and a
 * zero cooldown get an instant teleport, and repeating the command cancels the countdown. A
 * missing spawn is reported at the end, and the spawn-permission setting and refusals are checked.
 * With TitleManager on, titles replace chat lines, with fade timings that are read again at
 * reload.
 */
package dallaza.asetspawn.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import dallaza.asetspawn.PruebaServidor;

import org.junit.jupiter.api.Test;

/** Trabajos 3 y 4: /spawn, su cuenta atras y sus titulos. */
class CspawnTest extends PruebaServidor {
	static final String LLEVANDO = "[ASetSpawn] Teleporting to the spawn...";

	@Test
	void laCuentaAtrasAvisaCadaSegundoOUnaVez() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		lineas("join Alex", "chat Alex /spawn");
		// 61 ticks cover the default 3-second countdown: lines at 3, 2 and 1, then the teleport on
		// the last tick.
		servidor.tick(61);
		// subList(1, 5) skips the join greeting at index 0.
		assertEquals(List.of("[ASetSpawn] Teleporting in 3 seconds.", "[ASetSpawn] Teleporting in 2 seconds.", "[ASetSpawn] Teleporting in 1 seconds.", LLEVANDO), recibido("Alex").subList(1, 5));
		assertEquals(EN_SPAWN, jugador("Alex").getLocation().toString());
		// With consecutive messages off, only the first countdown line is sent, although the wait
		// stays the same.
		plugin.config.set("Config.consecutive-cooldown-message", false);
		lineas("join Bob", "chat Bob /spawn");
		servidor.tick(61);
		assertEquals(List.of("[ASetSpawn] Teleporting in 3 seconds.", LLEVANDO), recibido("Bob").subList(1, 3));
	}

	@Test
	void alInstanteConPermisoDeSaltarOCooldownCero() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		// No ticks run, so op Steve is moved during his chat line itself.
		lineas("join Steve", "op Steve", "chat Steve /spawn", "join Alex");
		assertEquals(EN_SPAWN, jugador("Steve").getLocation().toString());
		// A cooldown of 0 sends Alex at once too, with nothing but the teleport line.
		plugin.config.set("Config.cooldown", 0);
		lineas("chat Alex /spawn");
		assertEquals(List.of(LLEVANDO), recibido("Alex").subList(1, 2));
		assertEquals(EN_SPAWN, jugador("Alex").getLocation().toString());
	}

	@Test
	void repetirloCancelaLaCuentaAtras() throws Exception {
		iniciar("Config: {" + SPAWN + "}\n");
		lineas("join Alex", "chat Alex /spawn");
		// After 21 ticks Alex is partway through the countdown. The second /spawn cancels it, and
		// the next 100 ticks show that no teleport follows.
		servidor.tick(21);
		lineas("chat Alex /spawn");
		servidor.tick(100);
		assertTrue(recibido("Alex").contains("[ASetSpawn] Teleport canceled."));
		assertEquals(INICIO, jugador("Alex").getLocation().toString());
	}

	@Test
	void sinSpawnGuardadoLoDiceAlTerminar() throws Exception {
		iniciar(null);
		lineas("join Alex", "chat Alex /spawn");
		servidor.tick(61);
		// With no saved spawn the countdown still runs. Only its end reports the missing spawn,
		// and Alex stays at the join point.
		assertEquals("[ASetSpawn] No spawn has been set.", recibido("Alex").get(recibido("Alex").size() - 1));
		assertEquals(INICIO, jugador("Alex").getLocation().toString());
	}

	@Test
	void conSpawnPermissionSoloQuienTieneAspawnSpawn() throws Exception {
		iniciar("Config: {spawn-permission: true, " + SPAWN + "}\n");
		lineas("join Alex", "join Bob");
		// Bob's aspawn.spawn is denied explicitly, so with spawn-permission on he gets the refusal
		// followed by the usage line.
		jugador("Bob").setPermission("aspawn.spawn", false);
		lineas("chat Alex /spawn", "chat Bob /spawn");
		assertEquals(List.of("[ASetSpawn] You do not have permission.", "/spawn"), recibido("Bob").subList(1, 3));
		servidor.tick(61);
		assertEquals(EN_SPAWN, jugador("Alex").getLocation().toString());
	}

	@Test
	void seNiegaALaConsolaYDesactivado() throws Exception {
		iniciar(null);
		lineas("spawn", "join Alex");
		assertTrue(consola().containsAll(List.of("[ASetSpawn] Only a player can use this command.", "/spawn")));
		plugin.config.set("Config.enabled-command-spawn", false);
		lineas("chat Alex /spawn");
		assertTrue(recibido("Alex").contains("[ASetSpawn] This command is disabled."));
		// A disabled command adds no one to the countdown list.
		assertTrue(plugin.player.isEmpty());
	}

	@Test
	void conTitleManagerLosMensajesSonTitulos() throws Exception {
		// The timings 5, 30 and 5 show up in each received title line. The coloured top text
		// becomes the title, and the plug-in's message becomes the subtitle.
		iniciar("Config: {Title: {titlemanager: true, top: '&6Hub', fadeIn: 5, stay: 30, fadeout: 5}, " + SPAWN + "}\n");
		lineas("join Alex", "chat Alex /spawn");
		servidor.tick(61);
		assertEquals("title: Hub | Teleporting in 3 seconds. (5/30/5)", recibido("Alex").get(1));
		assertEquals("title: Hub | Teleporting to the spawn... (5/30/5)", recibido("Alex").get(4));
		configYml("Config: {Title: {titlemanager: true, top: '&6Hub', fadeIn: 1, stay: 2, fadeout: 3}, cooldown: 0, " + SPAWN + "}\n");
		lineas("aspawn reload", "chat Alex /spawn");
		assertEquals("title: Hub | Teleporting to the spawn... (1/2/3)", recibido("Alex").get(5));
	}
}
