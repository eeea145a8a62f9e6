/*
 * Broadcasts one message one hundred times, with the arguments joined by single spaces, so
 * /floodchat hi all sends "hi all" each time. Only a player with multichat.floodchat may use it,
 * and a call with no arguments gets a usage line instead.
 */
package drametor.ChatAPI.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FloodChat implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if(!(sender instanceof Player) || !sender.hasPermission("multichat.floodchat"))
		{
			sender.sendMessage(ChatColor.RED + "You have don't permission for this command!");
			return true;
		}
		if(args.length == 0)
		{
			sender.sendMessage(ChatColor.RED + "Try /floodchat <FloodMessage>");
			return true;
		}
		String message = String.join(" ", args);
		for(int i = 0; i < 100; i++)
		{
			Bukkit.broadcastMessage(message);
		}
		return true;
	}
}
