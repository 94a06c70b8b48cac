// Stand-in for a Bukkit server: loads one plugin from its plugin.yml and reads console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final World world = new World();
    final Map<String, Player> players = new LinkedHashMap<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, Command> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public Server(ClassLoader loader) throws Exception {
        Bukkit.server = this;
        //Read the plugin's description
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        //Register each command under its name and aliases
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, declared) -> {
            Command command = new Command((String) declared.get("usage"));
            commands.put(name, command);
            ((List<String>) declared.getOrDefault("aliases", List.of())).forEach(alias -> commands.put(alias, command));
        });
        //Create the plugin and enable it
        ((JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public World getWorld(String name) {
        return name.equals("world") ? world : null;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        return player;
    }

    //Runs a line such as "/vs yes" as the sender
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ", -1);
        commands.get(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    //Completes the last word of a line such as "/vs n"
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ", -1);
        return commands.get(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        //Load the plugin jar named on the command line
        Server server = new Server(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        //Read console lines until the input ends
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String line = console.nextLine();
            String[] words = line.split(" ", 3);
            try {
                switch (words[0]) {
                    case "join" -> server.join(words[1]);
                    case "time" -> server.world.setTime(Long.parseLong(words[1]));
                    case "tick" -> server.scheduler.tick(Long.parseLong(words[1]));
                    case "tab" -> System.out.println(server.tabComplete(server.players.get(words[1]), words[2]));
                    default -> server.dispatch(server.players.get(words[0]), line.substring(words[0].length() + 1));
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
