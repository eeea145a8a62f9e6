/*
 * Executor for /multichat that sends either a help page listing the plugin's commands or an info
 * page. Only players are served. The first argument selects the page and needs multichat.help or
 * multichat.info, or operator status. Each page is a fixed block of coloured lines framed by the
 * same header line. Any path that shows no page returns false.
 */
package drametor.ChatAPI.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpChat implements CommandExecutor {
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args){
	if(cs instanceof Player){
			if(cmd.getName().equalsIgnoreCase("multichat")){
				// Returning false here makes Bukkit also print the command's usage text after the
				// error line.
				if (args.length ==0){
					cs.sendMessage(ChatColor.RED + "ERROR Try: /multichat help or /multichat info");
					return false;
				}	if(args[0].equalsIgnoreCase("help")) {
						// Without the permission or op, control falls through to the "info" check,
						// which does not match, and then to return false.
						if(cs.hasPermission("multichat.help") || cs.isOp()){
								cs.sendMessage(ChatColor.DARK_GRAY+""+ChatColor.BOLD+"[]==========[]"+ChatColor.DARK_RED+"["+ChatColor.RED+"MultiChat"+ ChatColor.DARK_RED+"]"+ChatColor.DARK_GRAY+"[]==========[]");	
								cs.sendMessage(ChatColor.GRAY+"Plugin by: "+ChatColor.RED+"SAMPLEDEV");	
								cs.sendMessage("");
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.RED+" /clearchat  " + ChatColor.GRAY + "Clear the chat!");
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.RED+" /floodchat <FloodMessage>  " + ChatColor.GRAY + "Flood the chat!");
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.RED+" /mute <player>  " + ChatColor.GRAY + "Mute player!");
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.RED+" /unmute <player>  " + ChatColor.GRAY + "Unmute player!");
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.RED+" /chat  " + ChatColor.GRAY + "Enable/Disable the chat!");
								cs.sendMessage("");
								cs.sendMessage("");
								cs.sendMessage(ChatColor.DARK_GRAY+""+ChatColor.BOLD+"[]==========[]"+ChatColor.DARK_RED+"["+ChatColor.RED+"MultiChat"+ ChatColor.DARK_RED+"]"+ChatColor.DARK_GRAY+"[]==========[]");	
								return true;
							}
				     	}
					// Checked after "help" without an else; a "help" argument that showed its page
					// has already returned.
					if(args[0].equalsIgnoreCase("info")) {
							if(cs.hasPermission("multichat.info") || cs.isOp()){
								cs.sendMessage(ChatColor.DARK_GRAY+""+ChatColor.BOLD+"[]==========[]"+ChatColor.DARK_RED+"["+ChatColor.RED+"MultiChat"+ ChatColor.DARK_RED+"]"+ChatColor.DARK_GRAY+"[]==========[]");	
								cs.sendMessage(ChatColor.GRAY+"Plugin by: "+ChatColor.RED+"SAMPLEDEV");	
								cs.sendMessage("");
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.GRAY+" Version:  " + ChatColor.RED+"2.0 "+ChatColor.GREEN+"STABLE");	
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.GRAY+" Author:  " + ChatColor.RED+"SAMPLEDEV ");	
								cs.sendMessage(ChatColor.DARK_GRAY+"-"+ChatColor.GRAY+" MCVersion  " + ChatColor.RED+"1.10.2 ");
								cs.sendMessage("");
								cs.sendMessage("");
								cs.sendMessage(ChatColor.DARK_GRAY+""+ChatColor.BOLD+"[]==========[]"+ChatColor.DARK_RED+"["+ChatColor.RED+"MultiChat"+ ChatColor.DARK_RED+"]"+ChatColor.DARK_GRAY+"[]==========[]");	
								return true;
							}
						}
				
				}
			}
	
		// Reached for console senders, unknown sub-commands and missing permissions; no message is
		// sent except Bukkit's own usage text.
		return false;
	}
}
