/*
 * Sells extra maximum health to players in exchange for a configured item, and cuts maximum health
 * back to a base value when they die. onEnable writes the default config and registers the plugin
 * as its own listener, so onPlayerDeath can fire. onCommand dispatches four commands by name, and
 * the configured-value getters at the bottom feed every branch. Each getter reads getConfig() on
 * every call and falls back to a built-in default, so no setting is cached in a field.
 */
package com.belsara.lifeline;

import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class LifeLine extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Without this registration, the @EventHandler method below is never called and deaths
        // leave maximum health untouched.
        getServer().getPluginManager().registerEvents(this, this);
        Bukkit.broadcastMessage("§6----------------------\n" +"| §bRowans LifeLine Enabled§6  |\n" +"| §bVersion: 1.5                §6|\n" +"----------------------");
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        // getValue includes attribute modifiers, and the threshold is base + 1. With a base of 20,
        // a player at 22 hits 22 >= 21 and is reset. A player at exactly 20 gets no sound or
        // message.
        if (player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() >= this.getConfiguredReset() + 1) {
            player.playSound(player, Sound.ENTITY_WITHER_HURT, 100, 0);
            // Only the base value is written, so any modifiers still add on top after the reset.
            player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(this.getConfiguredReset());
            player.sendMessage(this.getConfiguredDM());
        }
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("addlife")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // find the first stack holding enough of the configured item
                ItemStack itemToCheck = null;
                // Empty slots come back as null, hence the null test. Only a single stack holding
                // at least the cost qualifies: with a cost of 3, two stacks of 2 are rejected.
                for (ItemStack itemStack : player.getInventory().getContents()) {
                    if (itemStack != null && itemStack.getType().equals(this.getConfiguredItem()) && itemStack.getAmount() >= this.getConfiguredCost()) {
                        itemToCheck = itemStack;
                        break;
                    }
                }

                // check if item exists in players inventory
                if (itemToCheck == null) {
                    player.playSound(player, Sound.BLOCK_NOTE_BLOCK_BANJO, 100, 0);
                    // Turns the material's enum name into readable text, for example GOLDEN_APPLE
                    // becomes "golden apple".
                    player.sendMessage("§cYou need a §e" + this.getConfiguredItem().name().toLowerCase().replaceAll("_", " ") + "§c to add a life.");
                    return true;
                }

                // check max health life
                if (player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() >= this.getConfiguredMax()) {
                    player.playSound(player, Sound.BLOCK_NOTE_BLOCK_BANJO, 100, 0);
                    player.sendMessage(this.getConfiguredMaxmsg());
                    return true;
                }

                // remove item & add life to the player
                itemToCheck.setAmount(itemToCheck.getAmount() - this.getConfiguredCost());
                player.playSound(player, Sound.ITEM_TRIDENT_THUNDER, 100, 1);
                // Spawns 100 totem particles four blocks above the player, spread by the given x,
                // y and z offsets.
                player.spawnParticle(Particle.TOTEM, player.getLocation().getX(), player.getLocation().getY() + 4, player.getLocation().getZ(), 100, 0.1D, 0D, 0.3D, null);
                // The new base is the current total value plus the increase, so any active
                // modifiers are folded into the base. Base 20 with a +4 modifier and an increase
                // of 2 gives a base of 26.
                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + this.getConfiguredIncrease());
                player.sendMessage(this.getConfiguredSuccess());
                return true;
            }
        }

        // Sets the base to the configured value whatever the current health is, and takes no item.
        if (cmd.getName().equalsIgnoreCase("addlife-resetlife")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                player.sendMessage("§6life count for §b" + player.getName() + "§6 has been reset.");
                player.playSound(player, Sound.BLOCK_NOTE_BLOCK_BANJO, 100, 0);
                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(this.getConfiguredReset());
            }
        }

        if (cmd.getName().equalsIgnoreCase("addlife-help")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                player.sendMessage("§6-------------------------------------------\n" + "|       §n§dRowans LifeLine Help§r    \n" + "§6-------------------------------------------§r\n" + " §a/addlife §b- add life to your max health (costs §e§l" + this.getConfiguredItem().name().toLowerCase().replaceAll("_", " ") + "§r§b )\n" + " §a/addlife-resetlife §b- reset players life count back to §e§l" + this.getConfiguredReset() + "hp§r\n" + " §a/addlife-help §b- will display this dialog§r\n" + " §a/addlife-data §b- will display config data§r\n" + "§6-------------------------------------------§r");
                player.playSound(player, Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE, 100, 1);
            }
        }

        if (cmd.getName().equalsIgnoreCase("addlife-data")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                player.sendMessage("§6-------------------------------------------\n" + "|       §n§dRowans LifeLine data§r    \n" + "§6-------------------------------------------§r\n" + "§6| §aItem: §b" + this.getConfiguredItem().name().toLowerCase().replaceAll("_", " ") +
                        "\n§6| §aMax Health: §b" + this.getConfiguredMax() +
                        "\n§6| §aIncrease by: §b" + this.getConfiguredIncrease() +
                        "\n§6| §aBase health: §b" + this.getConfiguredReset() +
                        "\n§6| §aItem cost: §b" + this.getConfiguredCost() +
                        "\n§6| §aDeath Message: -§r" + this.getConfiguredDM() +
                        "\n§6| §aMax health message: -§r" + this.getConfiguredMaxmsg() +
                        "\n§6| §aSuccess Message: -§r" + this.getConfiguredSuccess() +
                        "\n§6-------------------------------------------§r");
                player.playSound(player, Sound.BLOCK_NOTE_BLOCK_IRON_XYLOPHONE, 100, 1);
            }
        }

        // Reached by every path except the completed /addlife branches, including non-player
        // senders and the other three commands. Bukkit treats false as a failed command.
        return false;
    }

    // Helper methods to retrieve configured values
    private Material getConfiguredItem() {
        // The default applies only when the key is absent. A present but unrecognised name is
        // handled on the next line.
        String configuredItem = getConfig().getString("item", "GOLDEN_APPLE");
        // matchMaterial returns null for names it cannot resolve, and that null falls back to
        // golden apple.
        return Objects.requireNonNullElse(Material.matchMaterial(configuredItem), Material.GOLDEN_APPLE);
    }

    private int getConfiguredMax() {
        // The ceiling /addlife checks against before granting more health. Defaults to 60, which
        // is thirty hearts.
        int configuredMax = getConfig().getInt("max_life", 60);
        return configuredMax;
    }

    private int getConfiguredIncrease() {
        // The amount added to the base per purchase. Defaults to 2, which is one heart.
        int configuredIncrease = getConfig().getInt("increase_by", 2);
        return configuredIncrease;
    }

    private int getConfiguredReset() {
        // Used both as the death-reset target and as the /addlife-resetlife value. The death check
        // also derives its threshold of base + 1 from it.
        int configuredReset = getConfig().getInt("base_health", 20);
        return configuredReset;
    }

    private int getConfiguredCost() {
        // Number of items removed per purchase, and the minimum size of the single stack that
        // qualifies.
        int configuredCost = getConfig().getInt("material_cost", 1);
        return configuredCost;
    }

    private String getConfiguredMaxmsg() {
        // Sent when the player is already at or above max_life.
        String configuredMaxmsg = getConfig().getString("max_health_message", "§cYou've reached the max health limit.");
        return configuredMaxmsg;
    }

    private String getConfiguredSuccess() {
        String configuredSuccess = getConfig().getString("success_message", "§aYour life count has been increased.");
        return configuredSuccess;
    }

    private String getConfiguredDM() {
        // Sent only when a death actually lowers the player's health, not on every death.
        String configuredDM = getConfig().getString("death_message", "§cYou Died. your extra lives have been reset.");
        return configuredDM;
    }
}
