/*
 * Executor for /chat that flips the static chatDisabled flag read by AntiFlood's chat listener.
 * Only players holding multichat.chat can toggle it; others get a refusal. Each call switches the
 * state and reports the new one.
 */
package drametor.ChatAPI.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor
{
    
    public static boolean chatDisabled = false;
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // Console and other non-player senders are refused before any permission check.
        if(!(sender instanceof Player))
        {
            sender.sendMessage(ChatColor.RED + "You have don't permission for this command!");
            return true;
        }
        else
        {
            Player player = (Player)sender;
            if(!player.hasPermission("multichat.chat")) { player.sendMessage(ChatColor.RED + "You have don't permission for this command!"); return true; }
            else
            {
                // The flag is static, so the toggle applies server-wide and to every instance of
                // this class.
                if(chatDisabled == true)
                {
                    chatDisabled = false;
                    player.sendMessage(ChatColor.GREEN + "The chat is now enabled!");
                }
                else
                {
                    chatDisabled = true;
                    player.sendMessage(ChatColor.RED + "The chat is now disabled!");
                }
            }
        }
        return true;
    }
}
