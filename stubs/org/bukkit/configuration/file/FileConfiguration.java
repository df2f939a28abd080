// Stand-in for the Bukkit server API (no Bukkit is served here): a plug-in's config.yml, read and
// written with SnakeYAML. Paths are dotted keys into nested sections; a value missing from the
// file is taken from the defaults, the plug-in's bundled config.yml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	private FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** The file's values (none while it does not exist) over the defaults read from the stream. */
	public static FileConfiguration load(File file, InputStream defaults) {
		try {
			return new FileConfiguration(read(file.exists() ? new FileInputStream(file) : null), read(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(InputStream stream) throws IOException {
		if (stream == null) {
			return new LinkedHashMap<>();
		}
		try (InputStream in = stream) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	private static Object find(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	/** Any value as text ("true", "3", "12.5"), or null when neither the file nor the defaults hold it. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** The whole number at the path, or 0 when there is none. */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = values;
		for (int i = 0; i < keys.length - 1; i++) {
			node = (Map<String, Object>) node.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		node.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, a save writes the defaults too, under the file's own values. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void save(File file) {
		if (copyDefaults) {
			addMissing(defaults, values);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void addMissing(Map<String, Object> from, Map<String, Object> into) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object mine = into.get(entry.getKey());
			if (mine == null) {
				mine = entry.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : entry.getValue();
				into.put(entry.getKey(), mine);
			}
			if (entry.getValue() instanceof Map && mine instanceof Map) {
				addMissing((Map<String, Object>) entry.getValue(), (Map<String, Object>) mine);
			}
		}
	}
}
