/*
 * Runs the LifeLine plugin against the Bukkit stubs. Each test gets a fresh temporary data folder,
 * a new Server and a newly enabled plugin, and then acts as one player whose messages are
 * collected in a list. Commands go straight to onCommand, and deaths go through the server's
 * plugin manager to whatever listener the plugin registered on enable. Results are checked on the
 * player's max-health attribute and on the exact messages sent, in order.
 */
package com.belsara.lifeline;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifeLineTest {
    @TempDir
    Path dataFolder;
    List<String> sent = new ArrayList<>();
    /**
     * Collects each message instead of printing it, so tests can compare the exact texts in order.
     */
    Player player = new Player("Alex") {
        @Override
        public void sendMessage(String message) { sent.add(message); }
    };
    /**
     * Declared after player because its initializer reads it; the stub returns this one instance
     * for any attribute, so it shows the plugin's changes.
     */
    AttributeInstance maxHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH);
    LifeLine plugin;

    @BeforeEach
    void enable() {
        // A new Server brings a new PluginManager, so calling enable() a second time does not
        // leave the earlier plugin's listener registered.
        Bukkit.setServer(new Server());
        plugin = new LifeLine();
        plugin.init(dataFolder.toFile());
        plugin.onEnable();
    }

    boolean run(String name) {
        return plugin.onCommand(player, new Command(name), name, new String[0]);
    }

    @Test
    void enableWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
        Path config = dataFolder.resolve("config.yml");
        assertTrue(Files.readString(config).startsWith("item: GOLDEN_APPLE"));
        // Each addlife now costs 2 diamonds and adds 4. The 3 diamonds pay once, taking health
        // from 20 to 24, and the second call, with 1 diamond left, changes nothing.
        Files.writeString(config, "item: DIAMOND\nincrease_by: 4\nmaterial_cost: 2\n");
        enable();
        player.getInventory().setItem(0, new ItemStack(Material.DIAMOND, 3));
        run("addlife");
        run("addlife");
        assertEquals(24, maxHealth.getValue());
    }

    @Test
    void addlifeSpendsTheItemBelowMaxLife() {
        run("addlife");
        ItemStack apples = new ItemStack(Material.GOLDEN_APPLE, 2);
        player.getInventory().setItem(5, apples);
        assertTrue(run("addlife"));
        assertEquals(22, maxHealth.getValue());
        // At 60 the command refuses and leaves the stack at 1. The plugin works on this same
        // ItemStack object, so apples shows its count.
        maxHealth.setBaseValue(60);
        run("addlife");
        assertEquals(60, maxHealth.getValue());
        assertEquals(1, apples.getAmount());
        assertEquals(List.of("§cYou need a §egolden apple§c to add a life.", "§aYour life count has been increased.", "§cYou've reached the max health limit."), sent);
    }

    @Test
    void resetlifeSetsBaseHealth() {
        maxHealth.setBaseValue(30);
        run("addlife-resetlife");
        assertEquals(20, maxHealth.getValue());
        assertEquals(List.of("§6life count for §bAlex§6 has been reset."), sent);
    }

    @Test
    void helpAndDataShowTheConfiguration() {
        run("addlife-help");
        run("addlife-data");
        assertTrue(sent.get(0).matches("(?s).*/addlife .*golden apple.*-resetlife .*20hp.*-help .*-data .*"));
        assertTrue(sent.get(1).matches("(?s).*golden apple.*§b60.*§b2\n.*§b20.*§b1\n.*"));
    }

    @Test
    void deathResetsFromBaseHealthPlusOne() throws Exception {
        // At 20.5 no message is sent, so the single message and the final 20 both come from the
        // death at 22.
        for (double before : new double[] {20.5, 22}) {
            maxHealth.setBaseValue(before);
            Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(player));
        }
        assertEquals(20, maxHealth.getValue());
        assertEquals(List.of("§cYou Died. your extra lives have been reset."), sent);
    }

    @Test
    void aCommandFromTheConsoleReturnsFalse() {
        assertFalse(plugin.onCommand(sent::add, new Command("addlife"), "addlife", new String[0]));
        assertTrue(sent.isEmpty());
    }
}
