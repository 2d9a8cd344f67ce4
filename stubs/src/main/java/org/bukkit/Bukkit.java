// Stand-in for Bukkit's Bukkit: reaches the one server of the stand-in
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {

	public static Server server;

	public static Player getPlayer(String name) {
		// Exact names only, unlike Bukkit, which also matches the start of a name.
		return server.getPlayer(name);
	}
}
