// Example host: plays the server, with one player, for the plugin jar given as its argument.
package example;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host {
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(jar.getParentFile(), (String) description.get("name")));
        Bukkit.setServer(new Server());
        plugin.onEnable();

        Player player = new Player("Steve");
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ");
            String name = words[0].startsWith("/") ? words[0].substring(1) : "";
            if (words[0].equals("give")) {
                player.getInventory().setItem(Arrays.asList(player.getInventory().getContents()).indexOf(null), new ItemStack(Material.matchMaterial(words[1]), Integer.parseInt(words[2])));
            } else if (words[0].equals("die")) {
                Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(player));
            } else if (!plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 1, words.length))) {
                // When onCommand returns false, Bukkit sends the command's usage text from
                // plugin.yml; this host only echoes a slash and the command name.
                player.sendMessage("/" + name);
            }
            System.out.println("Steve max health: " + player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        }
    }
}
