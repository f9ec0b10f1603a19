package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API. */
public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaultYaml) {
		try {
			if (file.exists()) {
				flatten("", new Yaml().load(Files.readString(file.toPath())), values);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		flatten("", new Yaml().load(defaultYaml), defaults);
	}

	private static void flatten(String prefix, Map<?, ?> map, Map<String, Object> into) {
		map.forEach((key, value) -> {
			if (value instanceof Map) {
				flatten(prefix + key + ".", (Map<?, ?>) value, into);
			} else {
				into.put(prefix + key, value);
			}
		});
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public String getString(String path) {
		return Objects.toString(values.getOrDefault(path, defaults.get(path)), null);
	}

	public void set(String path, Object value) {
		// In Bukkit, setting null removes the path. Here the null is stored, so getString then
		// gives null rather than the default.
		values.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public void save(File file) {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		Map<String, Object> root = new LinkedHashMap<>();
		values.forEach((path, value) -> {
			String[] keys = path.split("\\.");
			Map<String, Object> map = root;
			for (int i = 0; i < keys.length - 1; i++) {
				map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			}
			map.put(keys[keys.length - 1], value);
		});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
