// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    GOLDEN_APPLE, DIAMOND;

    /**
     * Only exact names match, ignoring case; Bukkit also turns spaces into underscores and drops a
     * minecraft: prefix.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}
