package dallaza.asetspawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Trabajo 1: cargar, habilitar y detener. */
class ASetSpawnTest extends PruebaServidor {
	@Test
	void alHabilitarEscribeLaConfigPorDefectoYAlDetenerLoDice() throws Exception {
		iniciar(null);
		assertTrue(consola().contains("[ASetSpawn]  Enabled (Version: 1.0)"), consola().toString());
		String escrito = Files.readString(configYml(null).toPath());
		assertTrue(escrito.contains("spawn-cooldown:") && escrito.contains("fadeout: 10"), escrito);
		servidor.stop();
		assertTrue(consola().contains("[ASetSpawn]  Disabled (Version: 1.0)"));
	}

	@Test
	void unaConfigExistenteQuedaComoEstaYSuSpawnSeRestaura() throws Exception {
		String yaml = "Config: {prefix: '&b[Mio]', " + SPAWN + "}\n";
		iniciar(yaml);
		// Comparing the whole file shows that enabling saved nothing over a config.yml that
		// already existed.
		assertEquals(yaml, Files.readString(configYml(null).toPath()));
		assertTrue(consola().contains("[Mio] Enabled (Version: 1.0)"));
		assertEquals(EN_SPAWN, plugin.spawn.toString());
	}
}
