// Stand-in for Bukkit's Player, which keeps the messages it gets.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {
	private final String name;
	private final Map<String, Map<Plugin, MetadataValue>> metadata = new HashMap<>();
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name) { this.name = name; }

	public String getName() { return name; }

	public boolean isOp() { return op; }

	public boolean hasPermission(String node) { return op || permissions.contains(node); }

	public void sendMessage(String message) {
		// Also prints to standard output, which Bukkit's sendMessage does not do.
		System.out.println("[to " + name + "] " + message);
		messages.add(message);
	}

	public void setMetadata(String key, MetadataValue value) {
		metadata.computeIfAbsent(key, k -> new HashMap<>()).put(value.getOwningPlugin(), value);
	}

	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, Map.of()).values());
	}
}
