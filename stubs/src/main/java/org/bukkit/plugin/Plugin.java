// Stand-in for the Bukkit API, not the real one: the type a plug-in hands to the plugin manager.
package org.bukkit.plugin;

public interface Plugin {
}
