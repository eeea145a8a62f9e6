/*
 * Bukkit plugin class that wires up the chat plugin: onEnable registers its commands, saves the
 * default config, registers this object's chat listeners and starts a repeating broadcast task.
 * Several AsyncPlayerChatEvent handlers run on every chat message: mute check, bad-word filter,
 * global chat-off check, caps filter, and a permission-based format rewrite. The mute list lives
 * in this instance. The chat-off flag is the static Cmd.chatDisabled, which the /chat command
 * toggles. Config keys "badwords", "Broadcasts" and "Time" are read from getConfig(), so /mchat
 * reload changes them without a restart.
 */
package drametor.ChatAPI.main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiFlood extends JavaPlugin implements Listener {
	
 Logger log = Logger.getLogger("Minecraft");
 String prefix = "[MultiChat] ";
  FileConfiguration config;
  File cfile;

public void onEnable() {
	log.info(prefix + "Has been enabled!!");
	RegisterCommands();
	// copyDefaults(true) merges the bundled config.yml defaults into the loaded config, and
	// saveConfig writes them to disk, so keys added to the defaults appear in an existing file.
	getConfig().options().copyDefaults(true);
	saveConfig();
	saveDefaultConfig();
	PluginManager pm = getServer().getPluginManager();
	pm.registerEvents(this, this);
	// Must come before Broadcasts(), which passes this static field to the scheduler as the owning
	// plugin.
	plugin = this;
	Broadcasts();
	cfile = new File(this.getDataFolder(), "config.yml");
	
}
/**
 * Reached only through onCommand for "mchat"; any argument list other than exactly "reload" (any
 * case) gets a usage hint, and it always returns true so Bukkit prints no usage text of its own.
 */
public boolean onReloadCommand(CommandSender p, Command cmd, String label, String[] args) {
  if (cmd.getName().equalsIgnoreCase("mchat")) {
    if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
      p.sendMessage("Try : /mchat reload !");
    } else {
      reloadConfig();
      p.sendMessage("MultiChat has been reloaded!");     }
  }
  return true;
  
}

public void onDisable() {
	log.info(prefix + "Has been disabled!!");
}
public void RegisterCommands(){
	getCommand("clearchat").setExecutor(new ClearChat());
	getCommand("floodchat").setExecutor(new FloodChat());
	getCommand("multichat").setExecutor(new HelpChat());
	// These three commands are handled by this class's onCommand; the others get their own
	// executors.
	getCommand("mute").setExecutor(this);
	getCommand("unmute").setExecutor(this);
	getCommand("chat").setExecutor(new Cmd());
	getCommand("mchat").setExecutor(this);
	
	
}
public void setMetadata(Player player, String key, Object value, Plugin plugin) {
    player.setMetadata(key, new FixedMetadataValue(plugin, value));
}
 
/**
 * Returns the value of the first metadata entry whose owning plugin has the same description name
 * as the given plugin, or null when the player has no such entry.
 */
public Object getMetadata(Player player, String key, Plugin plugin) {
    List<MetadataValue> values = player.getMetadata(key);
    for (MetadataValue value : values) {
        if (value.getOwningPlugin().getDescription().getName().equals(plugin.getDescription().getName()))      return value.value();
    }
    return null;
}
/**
 * Holds Player objects for online players muted via /mute; the same player can be added more than
 * once.
 */
public ArrayList<Player> mute = new ArrayList<>();

@EventHandler
public void onPlayerMute(AsyncPlayerChatEvent e){  
    if(mute.contains(e.getPlayer())){  
         e.setCancelled(true);  
         e.getPlayer().sendMessage(ChatColor.RED + "You are muted!");  
    }  
}  
public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
    if (cmd.getName().equalsIgnoreCase("mchat")) return onReloadCommand(p, cmd, label, args);
    if(cmd.getName().equalsIgnoreCase("mute")){
    	if(args.length != 1) {
            p.sendMessage(ChatColor.RED + "Try /mute <player>");
            return true;
        }
    	Player mutePlayer = Bukkit.getPlayer(args[0]);
    	if(mutePlayer == null) {
    		p.sendMessage(ChatColor.YELLOW + args[0] + ChatColor.RED + "is offline!");
    	    return true;
    	}
	    // No contains check here, so repeating /mute adds a duplicate entry.
	    mute.add(mutePlayer);
	    p.sendMessage(ChatColor.RED +"The player is now muted! Unmute: /unmute <player>");
        return true;
    }
    if(cmd.getName().equalsIgnoreCase("unmute")){
    	if(args.length != 1) {
            p.sendMessage(ChatColor.RED + "Try /unmute <player>");
            return true;
        }
    	Player mutePlayer = Bukkit.getPlayer(args[0]);
    	if(mutePlayer == null) {
    		p.sendMessage(ChatColor.YELLOW  + args[0] + ChatColor.RED + "is offline!");
    	    return true;
    	}
	    // removeIf drops every copy, so one /unmute clears any duplicates left by repeated /mute.
	    mute.removeIf(mutePlayer::equals);
	    p.sendMessage(ChatColor.RED+ "Player " +mutePlayer.getName() + ChatColor.RED + " unmuted!");
        return true;
    }
	// Returning false for an unhandled command makes Bukkit show that command's usage text.
	return false;
}

@EventHandler
public void onPlayerChat(AsyncPlayerChatEvent e){
    // Splits on single spaces and matches each word exactly and case-sensitively against
    // "badwords"; punctuation stuck to a word prevents a match, and each matching word sends the
    // warning and broadcast again.
    for(String s : e.getMessage().split(" ")){
        if(this.getConfig().getStringList("badwords").contains(s)){
        	e.setCancelled(true);
        	e.getPlayer().sendMessage(ChatColor.RED + "Don't curse!");
        	Bukkit.broadcastMessage(ChatColor.GREEN + e.getPlayer().getName() + ChatColor.RED + " player has cursing!");
		
        }
    }
}
@EventHandler
public void onChat(AsyncPlayerChatEvent event)
{       
        // Static flag toggled by the /chat command; players with multichat.chat.on may still talk
        // while it is set.
        if(Cmd.chatDisabled)
        {
                if(event.getPlayer().hasPermission("multichat.chat.on")) { return; }
                event.getPlayer().sendMessage(ChatColor.RED +"The chat is now disabled!");
              event.setCancelled(true);
                
        }
}
public int broadcastnumber = 0;
	public static Plugin plugin;
	public String upperCase;


		public void Broadcasts(){
			// The repeat period is 20 * Time ticks, so with the server's 20 ticks per second Time
			// is in seconds.
			int time = getConfig().getInt("Time");
			Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
				@Override
				public void run() {
					// cycles through the configured broadcasts from last to first
					if(broadcastnumber == 0) {
						// With three entries the task sends index 2, then 1, then 0; the counter
						// then reaches 0, and the next run reloads the size 3 and starts over.
						broadcastnumber = AntiFlood.this.getConfig().getStringList("Broadcasts").size();
					}
					// An empty or missing "Broadcasts" list leaves the counter at 0, so the task
					// sends nothing.
					if(broadcastnumber == 0) return;
					String message = ChatColor.translateAlternateColorCodes('&', AntiFlood.this.getConfig().getStringList("Broadcasts").get(broadcastnumber-1));
					Bukkit.getServer().broadcastMessage(message);
					broadcastnumber = broadcastnumber-1;
				}
			}, 0, 20 * time);
		}

@EventHandler
public void onChatEvent(AsyncPlayerChatEvent event) {
    Player player = event.getPlayer();
    // The message is built into the format string, so a literal % is doubled to keep the formatter
    // from reading it as a placeholder.
    String Msg = event.getMessage().replace("%", "%%");
    String DMsg = Msg;
    String PrefixOp = "§6§l[§4OP§6§l]§c";
    String PrefixDev = "§6§l[§9§lDev§6§l]§c";
    String PrefixBuild= "§6§l[§2§lBuild§6§l]§c";
    String PrefixOwn= "§6§l[§e§lOwner§6§l]§c";
    // Only Msg gets & turned into §; DMsg keeps the raw text for players without a rank
    // permission.
    Msg = Msg.replace("&", "§");
    // Checks run in this order and the first granted permission wins; a player holding both
    // Chat.OP and Chat.Owner gets the OP prefix.
    if (player.hasPermission("Chat.OP")) {
    
        event.setFormat(ChatColor.RED + "M" + ChatColor.BLUE + "Chat> " + PrefixOp + player.getName() + "§7 >> §b" + Msg);

    }
    else if (player.hasPermission("Chat.Dev")) {
        event.setFormat(ChatColor.RED + "M" + ChatColor.BLUE + "Chat> " + PrefixDev + player.getName() + "§7 >> §b" + Msg);

    }
    else if (player.hasPermission("Chat.Build")) {
        event.setFormat(ChatColor.RED + "M" + ChatColor.BLUE + "Chat> " + PrefixBuild + player.getName() + "§7 >> §b" + Msg);


    }
    else if (player.hasPermission("Chat.Owner")) {
        event.setFormat(ChatColor.RED + "M" + ChatColor.BLUE + "Chat> " + PrefixOwn + player.getName() + "§7 >> §6§l" + Msg);

    }

    else {
        event.setFormat(ChatColor.RED + "M" + ChatColor.BLUE + "Chat> " + player.getName() + "§7 >> §6§l" + DMsg);

    }
}
@EventHandler
	public void onCapsChat(AsyncPlayerChatEvent e) {
		String msg = e.getMessage();
		int Maximal = 2;

		int count = 0;
		for (char s : msg.toCharArray()) {
			if (Character.isUpperCase(s))
				count++;
		}

		// Cancels when at least 2 letters are uppercase and they are more than half the length:
		// "HEY" (3 of 3) is blocked, "HEllo" (2 of 5) passes, "Hi" (1) passes.
		if (count >= Maximal && count * 2 > msg.length()) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + "Do not use caps!");

		}

	}



}
