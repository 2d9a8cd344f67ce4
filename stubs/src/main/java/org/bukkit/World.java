// Stand-in for Bukkit's World: a name and a spawn, 0 64 0 at first
package org.bukkit;

public class World {

	private final String name;
	private Location spawn = new Location(this, 0, 64, 0);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}
}
