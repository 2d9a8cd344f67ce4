// Stand-in for Bukkit's FileConfigurationOptions
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	// The plug-in ships no defaults, so there is nothing to copy
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}

	public char pathSeparator() {
		return '.';
	}
}
