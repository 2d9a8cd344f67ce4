// Stand-in for Bukkit's Server: loads the plug-in that plugin.yml names, and its main is a console
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	public Server() {
		for (String name : new String[] { "world", "world_nether", "world_the_end" })
			worlds.put(name, new World(name));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayer(String name) {
		// Case is ignored but the whole name must match; Bukkit's getPlayer also takes the start
		// of an online player's name.
		return players.get(name.toLowerCase());
	}

	// The console: the first argument is the server folder, each line of input one step
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		server.commands = (Map<String, Map<String, Object>>) yml.get("commands");
		server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		server.plugin.server = server;
		server.plugin.dataFolder = new File(args.length > 0 ? args[0] : ".", "plugins/" + yml.get("name"));
		server.plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			if (!line.isBlank())
				try {
					server.play(line.trim().split(" +"));
				} catch (RuntimeException e) {
					System.out.println("Error: " + e.getMessage());
				}
		server.plugin.onDisable();
	}

	private void play(String[] words) {
		String[] rest = Arrays.copyOfRange(words, 2, Math.max(words.length, 2));
		Player player = getPlayer(words[words.length > 1 && !words[1].startsWith("/") ? 1 : 0]);
		switch (words[0]) {
		case "join" -> players.put(words[1].toLowerCase(), new Player(words[1], this, getWorld("world").getSpawnLocation()));
		case "op" -> player.setOp(true);
		case "move" -> player.walk(new Location(getWorld(words.length > 5 ? words[5] : "world"),
				Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		case "where" -> {
			Location at = player.getLocation();
			System.out.println(player.getName() + " is at " + at.getWorld().getName() + " " + at.getBlockX() + " "
					+ at.getBlockY() + " " + at.getBlockZ());
		}
		case "wait" -> scheduler.tick(Long.parseLong(words[1]));
		case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(new Sign(rest))));
		default -> {
			// NAME /COMMAND ARG...: only a command that plugin.yml declares reaches the plug-in
			String label = words[1].substring(1);
			// Aliases, and any permission plugin.yml gives a command, are ignored here; Bukkit
			// accepts the aliases and tests the permission before onCommand.
			Map<String, Object> command = commands.get(label.toLowerCase());
			CommandSender sender = words[0].equals("console")
					? message -> System.out.println("[console] " + message.replaceAll("\u00a7.", "")) : player;
			if (command == null)
				sender.sendMessage("Unknown command");
			else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, rest))
				sender.sendMessage(((String) command.get("usage")).replace("<command>", label));
		}
		}
	}
}
