// Stand-in for Bukkit's Location: a point in a world
package org.bukkit;

/**
 * Keeps no yaw or pitch, unlike Bukkit's Location.
 */
public record Location(World getWorld, double x, double y, double z) {

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}
}
