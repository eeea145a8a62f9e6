/*
 * Clears the chat for everyone: a player with multichat.clearchat gets one hundred empty lines
 * broadcast to all, then a green line naming them. Any other sender, the console included, gets
 * only the red refusal.
 */
package drametor.ChatAPI.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if(!(sender instanceof Player) || !sender.hasPermission("multichat.clearchat"))
		{
			sender.sendMessage(ChatColor.RED + "You have don't permission for this command!");
			return true;
		}
		for(int i = 0; i < 100; i++)
		{
			Bukkit.broadcastMessage("");
		}
		Bukkit.broadcastMessage(ChatColor.GREEN + "The chat has been cleared by " + sender.getName() + "!");
		return true;
	}
}
