// Stand-in for Bukkit's CommandSender: only players send commands on the stand-in server
package org.bukkit.command;

public interface CommandSender {
}
