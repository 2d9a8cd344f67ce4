// Stand-in for Bukkit's Sign: four lines of text
package org.bukkit.block;

import java.util.Arrays;

public class Sign {

	private final String[] lines = new String[4];

	public Sign(String... words) {
		Arrays.fill(lines, "");
		System.arraycopy(words, 0, lines, 0, Math.min(words.length, 4));
	}

	public String getLine(int index) {
		return lines[index];
	}
}
