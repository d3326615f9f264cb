// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
    /**
     * Only the 36 main slots; Bukkit's player inventory also holds armor and the off-hand.
     */
    private final ItemStack[] slots = new ItemStack[36];

    public void setItem(int slot, ItemStack item) { slots[slot] = item; }

    public ItemStack[] getContents() {
        Arrays.asList(slots).replaceAll(item -> item != null && item.getAmount() <= 0 ? null : item);
        return slots.clone();
    }
}
