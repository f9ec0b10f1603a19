package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API; config in plugins/NAME/config.yml over the jar's. */
public abstract class JavaPlugin {
	private final File file;
	private FileConfiguration config;

	protected JavaPlugin() {
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		file = new File("plugins/" + description.get("name"), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(file, getClass().getClassLoader().getResourceAsStream("config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		// Bukkit logs a failed save. Here the write error propagates as UncheckedIOException.
		getConfig().save(file);
	}

	public void onEnable() {
	}
}
