package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Bukkit server: enables the plug-in jar, then typed lines play the players. */
public class StandInServer {
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader());
		Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split("\\s+");
			try {
				switch (words[0]) {
				case "join" -> Bukkit.getOnlinePlayers().add(new Player(words[1]));
				case "quit" -> Bukkit.getOnlinePlayers().remove(Bukkit.getPlayer(words[1]));
				case "op" -> Bukkit.getPlayer(words[1]).setOp(true);
				case "xp" -> Bukkit.getPlayer(words[1]).setLevel(Integer.parseInt(words[2]));
				default -> {
					String label = words[1].substring(1);
					// Bukkit's JavaPlugin is already a CommandExecutor, but this stub's is not, so
					// the cast needs the plug-in to implement it. The returned flag is ignored
					// here, where Bukkit would show the usage text on false.
					if (words[1].startsWith("/") && commands.containsKey(label)) {
						((CommandExecutor) plugin).onCommand(Bukkit.getPlayer(words[0]), new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
					} else {
						System.out.println("Unknown command: " + words[1]);
					}
				}
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
