// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public record PlayerDeathEvent(Player getEntity) implements Event {
}
