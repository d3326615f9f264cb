// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(File file) {
        try {
            values = new Yaml().load(Files.readString(file.toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String path, String def) {
        // Keys are looked up only at the top level, whereas Bukkit splits a dotted path into
        // nested sections.
        return Objects.toString(values.get(path), def);
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number number ? number.intValue() : def;
    }
}
