// Stand-in for Bukkit's PlayerInteractEvent
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Carries player, action and block, but cannot be cancelled, unlike Bukkit's.
 */
public record PlayerInteractEvent(Player getPlayer, Action getAction, Block getClickedBlock) {
}
