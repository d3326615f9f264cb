// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final AttributeInstance maxHealth = new AttributeInstance();

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public void sendMessage(String message) { System.out.println(name + ": " + message); }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Returns the max-health instance whatever attribute is asked for; Bukkit gives each attribute
     * its own instance.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }

    /**
     * A fixed spot, wherever the player is.
     */
    public Location getLocation() { return new Location(0, 64, 0); }

    public void playSound(Player player, Sound sound, float volume, float pitch) {
        System.out.println(name + " hears " + sound);
    }

    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, Object data) {
        System.out.println(name + " sees " + particle);
    }
}
