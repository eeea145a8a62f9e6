// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		Map<?, ?> map = new Yaml().load(in);
		if (map != null) {
			// Nested maps stay plain Map values, where Bukkit turns them into configuration
			// sections.
			map.forEach((key, value) -> config.values.put(key.toString(), value));
		}
		return config;
	}
}
