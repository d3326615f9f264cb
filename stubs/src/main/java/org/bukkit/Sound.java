// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BANJO, BLOCK_NOTE_BLOCK_IRON_XYLOPHONE, ENTITY_WITHER_HURT, ITEM_TRIDENT_THUNDER
}
