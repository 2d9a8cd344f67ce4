// Stand-in for Bukkit's Permission: every node has the default, operators only
package org.bukkit.permissions;

public class Permission {

	/**
	 * The name is not kept, unlike Bukkit's Permission.
	 */
	public Permission(String name) {
	}
}
