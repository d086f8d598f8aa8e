package hu.GardaRen.PSReloaded.command;

import hu.GardaRen.PSReloaded.GUISystem.GUIs.MainGUI;
import hu.GardaRen.PSReloaded.GUISystem.GUIs.ShopGUI;
import hu.GardaRen.PSReloaded.GUISystem.GUIs.ShopListGUI;
import hu.GardaRen.PSReloaded.NPC.ShopNPC;
import hu.GardaRen.PSReloaded.PSReloaded;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandShop implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (args.length == 0) {
			new MainGUI(PSReloaded.getPlayerMenuUtil((Player) sender)).open();
		}
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("create")) {
				if (!sender.hasPermission("PSReloaded.create")) {
					sender.sendMessage(PSReloaded.LOG_PREFIX
							+ "§4§lYou don't have permission to use this command!");
					return true;
				}
				Shop shop = new Shop(((Player) sender).getUniqueId());
				if (!shop.hasShop())
					buyShop((Player) sender);
				else
					sender.sendMessage(PSReloaded.LOG_PREFIX + "§4You already have a shop! Maybe you can upgrade it.");
			} else if (args[0].equalsIgnoreCase("visit")) {
				if (!sender.hasPermission("PSReloaded.visit")) {
					sender.sendMessage(PSReloaded.LOG_PREFIX
							+ "§4§lYou don't have permission to use this command!");
					return true;
				}
				new ShopListGUI(PSReloaded.getPlayerMenuUtil((Player) sender)).open();
			}
		} else if(args.length == 2 && args[0].equalsIgnoreCase("visit")) {
			if (!sender.hasPermission("PSReloaded.visit")) {
				sender.sendMessage(PSReloaded.LOG_PREFIX
						+ "§4§lYou don't have permission to use this command!");
				return true;
			}
			Shop shop = new Shop(Bukkit.getOfflinePlayer(args[1]).getUniqueId());
			if(shop.hasShop())
				new ShopGUI(Bukkit.getOfflinePlayer(args[1]).getName(), PSReloaded.getPlayerMenuUtil((Player) sender)).open();
			else
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§4" + Bukkit.getOfflinePlayer(args[1]).getName() + " doesn't have a shop!");
		} else if(args.length == 2 && args[0].equalsIgnoreCase("npc")) {
			OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);

			ShopNPC shopNPC = new ShopNPC("", offlinePlayer);
			shopNPC.create(((Player) sender).getLocation());
		} else if (args.length >= 2 && args[0].equalsIgnoreCase("name")) {
			if (!sender.hasPermission("PSReloaded.name")) {
				sender.sendMessage(PSReloaded.LOG_PREFIX
						+ "§4§lYou don't have permission to use this command!");
				return true;
			}
			Shop shop = new Shop(((Player) sender).getUniqueId());
			double namePrice = PSReloaded.cfg.getDouble("price.name-change");
			Economy econ = PSReloaded.economy;
			if(econ.getBalance((Player) sender) >= namePrice) {
				String name = "";
				for (int i = 1; i < args.length; i++) {
					name += args[i] + " ";
				}
				shop.setName(name);
				econ.withdrawPlayer((Player) sender, namePrice);
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§2 Successfully changed your shop name to §e" + name);
			}
		} else if(args.length == 4 && args[0].equalsIgnoreCase("add")) {
			if (!sender.hasPermission("PSReloaded.add")) {
				sender.sendMessage(PSReloaded.LOG_PREFIX
						+ "§4§lYou don't have permission to use this command!");
				return true;
			}
			Shop shop = new Shop(((Player) sender).getUniqueId());
			// /shop add 'Material' 'Amount' 'Price'
			ItemStack item;
			if(args[1].equalsIgnoreCase("hand")) {
				ItemStack it = ((Player) sender).getEquipment().getItemInMainHand();
				item = it.clone();
				item.setAmount(Integer.parseInt(args[2]));
			}else if(Material.matchMaterial(args[1]) != null) {
				item = new ItemStack(Material.matchMaterial(args[1]), Integer.parseInt(args[2]));
			}else {
				return true;
			}
			double price = Double.parseDouble(args[3]);
			if(item.getType() == Material.AIR) {
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§4Air cannot be sold!");
				return true;
			}
			shop.addItem(item, price, false);
		}
		return true;
	}

	public void buyShop(Player p) {
		Shop shop = new Shop(p.getUniqueId());
		Economy econ = PSReloaded.economy;
		double playerBalance = econ.getBalance(p);
		double price = PSReloaded.cfg.getDouble("price.shop-price");
		if(playerBalance >= price) {
			econ.withdrawPlayer(p, price);
			shop.createShop();
		} else {
			p.sendMessage(PSReloaded.LOG_PREFIX + "§4You don't have enough money to buy a shop!");
		}
	}
}
