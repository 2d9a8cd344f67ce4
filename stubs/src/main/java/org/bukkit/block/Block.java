// Stand-in for Bukkit's Block: a block and its state, such as a sign
package org.bukkit.block;

public record Block(Object getState) {
}
