// Stand-in for Bukkit's Command: a command that plugin.yml declares
package org.bukkit.command;

public record Command(String getName) {
}
