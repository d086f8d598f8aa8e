/*
 * Handles an admin command with two subcommands: "create" opens a shop for the named player if
 * they have none, and "add" puts an item of a given material, amount and price into that player's
 * shop. Each branch resolves the player by name and builds a Shop from their UUID; any other
 * argument shape does nothing.
 */
package hu.GardaRen.PSReloaded.command;

import hu.GardaRen.PSReloaded.PSReloaded;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class CommandPSAdmin implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 2 && args[0].equalsIgnoreCase("create")) {
			OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
			Shop shop = new Shop(player.getUniqueId());
			if(!shop.hasShop()) {
				shop.createShop();
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§2Shop successfully created for §6" + player.getName());
			}else {
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§6" + player.getName() + "§2 already has a shop!");
			}
		} else if(args.length == 5 && args[0].equalsIgnoreCase("add")) {
			OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
			// Arguments run name, material, amount, price, so args[3] is the stack size and
			// args[4] the price.
			double price = Double.parseDouble(args[4]);
			ItemStack item = new ItemStack(Material.matchMaterial(args[2]), Integer.parseInt(args[3]));
			Shop shop = new Shop(player.getUniqueId());
			shop.addItem(item, price, true);
		}
		// Returning true on every path keeps Bukkit from printing the command's usage text.
		return true;
	}

}
