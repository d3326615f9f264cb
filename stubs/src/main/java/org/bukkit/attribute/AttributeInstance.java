// Stand-in for the Bukkit API.
package org.bukkit.attribute;

public class AttributeInstance {
    private double baseValue = 20;

    public double getValue() { return baseValue; }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
}
