// Stand-in for Bukkit's Player: a player online on the stand-in server
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {

	private final String name;
	private final Server server;
	private Location location;
	private boolean op;

	public Player(String name, Server server, Location location) {
		this.name = name;
		this.server = server;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setOp(boolean value) {
		op = value;
	}

	public boolean hasPermission(Permission permission) {
		return op;
	}

	// Prints what the player reads, colour codes left out
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	// Walking moves the player with no event
	public void walk(Location to) {
		location = to;
	}

	// The listeners see the teleport before the player moves
	public boolean teleport(Location to) {
		server.getPluginManager().callEvent(new PlayerTeleportEvent(this, location));
		location = to;
		// Always true here; Bukkit returns false when a listener cancels the teleport.
		return true;
	}

	public boolean teleport(Player player) {
		return teleport(player.getLocation());
	}
}
