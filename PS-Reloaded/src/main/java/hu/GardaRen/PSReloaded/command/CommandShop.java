/*
 * Dispatches the player shop command by argument count and first word: no arguments opens the main
 * menu, and the subcommands create, upgrade, visit, npc, name and add open a menu, spawn an NPC,
 * rename the sender's shop or list an item for sale. The size chooser and upgrade menu are
 * chest-style inventories built here, while the two buyShop methods charge the Vault economy
 * balance and create the shop. A Shop is rebuilt from a player's UUID on each call, so this class
 * keeps no state of its own.
 */
package hu.GardaRen.PSReloaded.command;

import hu.GardaRen.PSReloaded.GUISystem.GUIs.MainGUI;
import hu.GardaRen.PSReloaded.GUISystem.GUIs.ShopGUI;
import hu.GardaRen.PSReloaded.GUISystem.GUIs.ShopListGUI;
import hu.GardaRen.PSReloaded.NPC.ShopNPC;
import hu.GardaRen.PSReloaded.PSReloaded;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CommandShop implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// This branch has no return, but the checks below all need at least one argument, so
		// nothing else runs for an empty args.
		if (args.length == 0) {
			new MainGUI(PSReloaded.getPlayerMenuUtil((Player) sender)).open();
		}
		// This branch and the else-if chain below are exclusive; an unrecognised single word does
		// nothing.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("create")) {
				if (!sender.hasPermission("PSReloaded.create")) {
					sender.sendMessage(PSReloaded.LOG_PREFIX
							+ "§4§lYou don't have permission to use this command!");
					return true;
				}
				Shop shop = new Shop(((Player) sender).getUniqueId());
				// Opening the chooser neither charges nor creates anything in this method.
				if (!shop.hasShop())
					shopCreateGUI((Player) sender);
				else
					sender.sendMessage(PSReloaded.LOG_PREFIX + "§4You already have a shop! Maybe you can upgrade it.");
			} else if (args[0].equalsIgnoreCase("upgrade")) {
				Shop shop = new Shop(((Player) sender).getUniqueId());
				if (shop.hasShop()) {
					upgradeGUI(((Player) sender));
				} else {
					sender.sendMessage(PSReloaded.LOG_PREFIX + "§4You don't have a shop yet! Buy a shop first and try again later!");
				}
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
			// The target is looked up by name for the existence check and again for the menu title
			// and the error message.
			Shop shop = new Shop(Bukkit.getOfflinePlayer(args[1]).getUniqueId());
			if(shop.hasShop())
				new ShopGUI(Bukkit.getOfflinePlayer(args[1]).getName(), PSReloaded.getPlayerMenuUtil((Player) sender)).open();
			else
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§4" + Bukkit.getOfflinePlayer(args[1]).getName() + " doesn't have a shop!");
		} else if(args.length == 2 && args[0].equalsIgnoreCase("npc")) {
			if (!sender.hasPermission("PSReloaded.npc")) {
				sender.sendMessage(PSReloaded.LOG_PREFIX
						+ "§4§lYou don't have permission to use this command!");
				return true;
			}
			OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(args[1]);

			// The NPC gets an empty first argument and is placed at the sender's current location.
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
			// If the balance is short, nothing is changed and no message is sent.
			if(econ.getBalance((Player) sender) >= namePrice) {
				String name = "";
				// Joins args[1] onward with spaces and keeps a trailing one, e.g. "/shop name My
				// Store" stores "My Store ".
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
			// The cap is nine items per level: 9, 18 and 27 for levels 1, 2 and 3, so a level-2
			// shop holding 18 items is refused; any other level has no cap here.
			if ((shop.getItems().length >= 9 && shop.getLevel() == 1) ||
					(shop.getItems().length >= 18 && shop.getLevel() == 2) ||
					(shop.getItems().length >= 27 && shop.getLevel() == 3)) {
				sender.sendMessage(PSReloaded.LOG_PREFIX + "You reached the maximum amount of items in your shop! Upgrade it, if available!");
				return true;
			}
			// /shop add 'Material' 'Amount' 'Price'
			ItemStack item;
			// "hand" clones the held stack, keeping its meta, and only replaces the amount;
			// otherwise args[1] must match a material, or the command ends with no message.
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
			// An empty hand clones to AIR, which is rejected here, after the price has already
			// been parsed.
			if(item.getType() == Material.AIR) {
				sender.sendMessage(PSReloaded.LOG_PREFIX + "§4Air cannot be sold!");
				return true;
			}
			// The admin command calls the same method with true instead of false.
			shop.addItem(item, price, false);
		}
		return true;
	}

	/**
	 * Charges the flat config value price.shop-price and creates a shop without a size; the check
	 * is >=, so an exact balance is enough.
	 */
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

	public void shopCreateGUI(Player p) {
		// 27 slots make three rows of nine; a null holder leaves the inventory unattached to any
		// block or entity.
		Inventory createGUI = Bukkit.createInventory(null, 27, "§6Choose size!");

		ItemStack item = new ItemStack(Material.BLACK_STAINED_GLASS_PANE,1);

		// SMALL SHOP
		ItemStack SMALL = new ItemStack(Material.IRON_BLOCK,1);
		ItemMeta SMALLMeta = SMALL.getItemMeta();
		SMALLMeta.setDisplayName("§3Small");
		SMALL.setItemMeta(SMALLMeta);

		// MEDIUM SHOP
		ItemStack MEDIUM = new ItemStack(Material.GOLD_BLOCK,1);
		ItemMeta MEDIUMMeta = MEDIUM.getItemMeta();
		MEDIUMMeta.setDisplayName("§3Medium");
		MEDIUM.setItemMeta(MEDIUMMeta);

		// LARGE SHOP
		ItemStack LARGE = new ItemStack(Material.DIAMOND_BLOCK,1);
		ItemMeta LARGEMeta = LARGE.getItemMeta();
		LARGEMeta.setDisplayName("§3Large");
		LARGE.setItemMeta(LARGEMeta);


		// CONFIGURE ITEM
		ItemMeta itemMeta = item.getItemMeta();
		// A single-space name stops the filler panes from showing their default item name.
		itemMeta.setDisplayName(" ");
		item.setItemMeta(itemMeta);

		// TOP ROW
		for (int i = 0; i < 9; i++){
			createGUI.setItem(i,item);
		}

		// BOTTOM ROW
		for (int i = 18; i < 27; i++){
			createGUI.setItem(i,item);
		}

		// These close the ends of the middle row, which then reads pane, Small, empty, empty,
		// Medium, empty, empty, Large, pane across slots 9 to 17.
		createGUI.setItem(9,item);
		createGUI.setItem(17,item);

		createGUI.setItem(10,SMALL);
		createGUI.setItem(13,MEDIUM);
		createGUI.setItem(16,LARGE);

		p.openInventory(createGUI);
	}

	public void buyShop(Player p,Shop.SHOP_TYPE shopType){
		Shop shop = new Shop(p.getUniqueId());

		Economy econ = PSReloaded.economy;
		double playerBalance = econ.getBalance(p);
		// If shopType matches none of the three constants, price stays 0 and any non-negative
		// balance passes the check.
		double price = 0;
		if(shopType == Shop.SHOP_TYPE.SMALL){
			// Sizes are priced from the config of the plugin named "PS-Reloaded", under
			// price.SMALL, price.MEDIUM and price.LARGE.
			price = Bukkit.getPluginManager().getPlugin("PS-Reloaded").getConfig().getDouble("price.SMALL");

		} else if (shopType == Shop.SHOP_TYPE.MEDIUM){
			price = Bukkit.getPluginManager().getPlugin("PS-Reloaded").getConfig().getDouble("price.MEDIUM");
		} else if (shopType == Shop.SHOP_TYPE.LARGE){
			price = Bukkit.getPluginManager().getPlugin("PS-Reloaded").getConfig().getDouble("price.LARGE");

		}
		p.sendMessage(String.valueOf(price));
		if (playerBalance >= price){
			econ.withdrawPlayer(p,price);
			shop.createShop(shopType);
		} else {
			p.sendMessage(PSReloaded.LOG_PREFIX+"§4You don't have enough money to buy a shop!");
		}
	}

	public void upgradeGUI(Player p){
		Shop shop = new Shop(p.getUniqueId());
		// A hopper inventory has five slots; the two options go in slots 1 and 3, leaving gaps
		// around them.
		Inventory GUI = Bukkit.createInventory(null, InventoryType.HOPPER,"§6Select level to upgrade!");
		ItemStack MEDIUM;
		ItemStack LARGE;

		// The ¤ pattern with US symbols gives a dollar sign, comma grouping and up to two
		// decimals, e.g. 1234.5 shows as $1,234.5.
		DecimalFormat decimalFormat = new DecimalFormat("¤#,###.##", new DecimalFormatSymbols(Locale.US));
		decimalFormat.setGroupingSize(3);

		int shopLevel = shop.getLevel();


		// MEDIUM LEVEL
		MEDIUM = new ItemStack(Material.GOLD_BLOCK,1);
		ItemMeta MEDIUM_META = MEDIUM.getItemMeta();
		MEDIUM_META.setDisplayName("§6§lUpgrade to Level 2");
		ArrayList<String> MEDIUM_LORE = new ArrayList<String>();
		if(shopLevel == 1){
			// Level 1 to 2 shows 75% of price.MEDIUM, e.g. a MEDIUM price of 1000 shows $750.
			MEDIUM_LORE.add("§b§lUpgrade to this level: §6" + decimalFormat.format(PSReloaded.cfg.getDouble("price.MEDIUM") * 0.75));
		} else if (shopLevel == 2){
			MEDIUM_LORE.add("§4§lYour shop is already at level 2!");
		} else if (shopLevel == 3) {
			MEDIUM_LORE.add("§4§lYour shop is already at level 3!");
		}
		MEDIUM_META.setLore(MEDIUM_LORE);
		MEDIUM.setItemMeta(MEDIUM_META);
		GUI.setItem(1,MEDIUM);

		// LARGE LEVEL
		LARGE = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta LARGE_META = LARGE.getItemMeta();
		LARGE_META.setDisplayName("§6§lUpgrade to Level 3");
		ArrayList<String> LARGE_LORE = new ArrayList<String>();
		if(shopLevel == 1){
			// From level 1 the jump to level 3 shows 75% of MEDIUM plus LARGE, e.g. 1000 and 2000
			// give $2,250; from level 2 it is only 75% of LARGE.
			LARGE_LORE.add("§b§lUpgrade to this level: §6" + decimalFormat.format((PSReloaded.cfg.getDouble("price.LARGE") + PSReloaded.cfg.getDouble("price.MEDIUM")) * 0.75));

		} else if (shopLevel == 2){
			LARGE_LORE.add("§b§lUpgrade to this level: §6" + decimalFormat.format(PSReloaded.cfg.getDouble("price.LARGE") * 0.75));

		} else if (shopLevel == 3) {
			LARGE_LORE.add("§4§lYour shop is already at level 3!");
		}
		LARGE_META.setLore(LARGE_LORE);
		LARGE.setItemMeta(LARGE_META);
		GUI.setItem(3,LARGE);
		// The menu only displays prices; this method does not charge or upgrade anything.
		p.openInventory(GUI);
	}
}
