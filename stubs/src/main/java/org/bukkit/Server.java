// Stand-in Minecraft server: loads plugins/*.jar, runs players' console lines, ticks the scheduler.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager, CommandSender {
	private final File folder;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long ticks;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.folder.mkdirs();
		for (File jar : server.folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("\n");
		}).start();
		for (String line; !"\n".equals(line = lines.poll(50, TimeUnit.MILLISECONDS));) {
			try {
				if (line == null) {
					server.tick();
				} else {
					server.console(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.stop();
	}

	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(name), new File(folder, name));
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) command, new Command((String) command, plugin));
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() { plugins.forEach(JavaPlugin::onDisable); }

	public void console(String line) throws Exception {
		String[] words = line.trim().split(" ", 2);
		String text = words.length > 1 ? words[1] : "";
		if (words[0].equals("op")) {
			player(text).op = true;
		} else if (words[0].equals("perm")) {
			words = text.split(" ", 2);
			player(words[0]).permissions.add(words[1]);
		} else if (text.startsWith("/")) {
			String[] args = text.substring(1).split(" ");
			commands.get(args[0].toLowerCase()).execute(words[0].equals("console") ? this : player(words[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player(words[0]), text);
			for (var handler : handlers) {
				// Every @EventHandler method is invoked with the chat event, whatever its
				// parameter type and in no priority order, unlike Bukkit, which calls only
				// handlers for that event type, sorted by priority.
				handler.getValue().invoke(handler.getKey(), event);
			}
			if (!event.isCancelled()) {
				// The stub fills %1$s with getName, where Bukkit uses the player's display name.
				broadcastMessage(String.format(event.getFormat(), event.getPlayer().getName(), text));
			}
		}
	}

	public String getName() { return "CONSOLE"; }

	public boolean isOp() { return true; }

	public boolean hasPermission(String node) { return true; }

	public void sendMessage(String message) { System.out.println(message); }

	public Player player(String name) { return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name)); }

	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	public Command getPluginCommand(String name) { return commands.get(name); }

	public void broadcastMessage(String message) {
		System.out.println(message);
		// Reaches every player and returns nothing, where Bukkit sends only to holders of
		// bukkit.broadcast.user and returns how many got it.
		players.values().forEach(player -> player.sendMessage(message));
	}

	public PluginManager getPluginManager() { return this; }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public Server getScheduler() { return this; }

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		long[] next = {ticks + delay};
		tasks.add(() -> {
			if (ticks >= next[0]) {
				next[0] += period;
				task.run();
			}
		});
		return tasks.size();
	}

	public void tick() {
		tasks.forEach(Runnable::run);
		ticks++;
	}
}
