// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): a YAML file read with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<?, ?> root) {
		super(root);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<?, ?> root = new Yaml().load(reader);
			return new YamlConfiguration(root == null ? Map.of() : root);
		} catch (IOException e) {
			// An unreadable file throws here; Bukkit instead logs the error and returns an empty
			// configuration.
			throw new UncheckedIOException(e);
		}
	}
}
