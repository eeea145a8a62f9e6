// Stand-in for Bukkit's FileConfiguration, top-level keys only.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.values.forEach(values::putIfAbsent);
		}
	}

	private Object get(String path) {
		return values.containsKey(path) || defaults == null ? values.get(path) : defaults.get(path);
	}

	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> items ? items.stream().map(String::valueOf).toList() : List.of();
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dump(values));
		} catch (IOException e) {
			// Bukkit's save(File) throws a checked IOException; here it comes wrapped as
			// UncheckedIOException.
			throw new UncheckedIOException(e);
		}
	}
}
