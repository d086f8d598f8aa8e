/*
 * Keeps one player's shop in an NBT file named by their UUID in the plugin's shops folder, and
 * lists, sells and buys items through it. The unnamed root compound holds "Properties" (ShopName
 * string, ShopLevel int) and, after the first listing, "Items", whose entries are compounds named
 * by decimal listing IDs, each with an "Item" YAML string and a "Price" double. Nothing is cached:
 * every method opens the file, and every change reads the whole tree, copies the maps it edits,
 * builds new compounds and writes the whole tree back. createShop must run first, since the other
 * methods read this file.
 */
package hu.GardaRen.PSReloaded.ShopFunc;

import hu.GardaRen.PSReloaded.PSReloaded;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.jnbt.CompoundTag;
import org.jnbt.DoubleTag;
import org.jnbt.IntTag;
import org.jnbt.NBTInputStream;
import org.jnbt.NBTOutputStream;
import org.jnbt.StringTag;
import org.jnbt.Tag;

public class Shop {
	
	/**
	 * Owner's UUID, which names the shop file; it stays null with the no-argument constructor, and
	 * getShops is the only method that doesn't use it.
	 */
	UUID player;
	
	public enum SHOP_TYPE {
		SMALL, MEDIUM, LARGE
	}
	
	public Shop(UUID player) {
		this.player = player;
	}
	
	public Shop() {}
	
	/**
	 * True once createShop has written this owner's file; only the file's existence is checked.
	 */
	public boolean hasShop() {
		File shopFile = new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops" + File.separator + player.toString() + ".dat");
		if (shopFile.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
	public Shop[] getShops() {
		Shop[] shopList = new Shop[0];
		ArrayList<Shop> shops = new ArrayList<Shop>(); 
		// Yields one Shop per file regardless of this Shop's own player; the UUID is the file name
		// up to its first dot, and a name that isn't a UUID throws IllegalArgumentException.
		for (File file : new File(PSReloaded.PS.getDataFolder() + File.separator + "shops").listFiles()) {
			UUID uuid = UUID.fromString(file.getName().split("\\.")[0]);
			Shop shop = new Shop(uuid);
			shops.add(shop);
		} 
		shopList = shops.toArray(shopList);
		return shopList;
	}

	public void createShop() {
		createShop(SHOP_TYPE.SMALL);
	}

	public void createShop(SHOP_TYPE type) {
		// SMALL, MEDIUM and LARGE map to levels 1, 2 and 3.
		int level = 1;
		if (type == SHOP_TYPE.SMALL) {
			level = 1;
		} else if (type == Shop.SHOP_TYPE.MEDIUM) {
			level = 2;
		} else if (type == SHOP_TYPE.LARGE) {
			level = 3;
		}
		try {
			// FileOutputStream truncates, so calling this on an existing shop drops its items and
			// resets its name and level.
			OutputStream os = new FileOutputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTOutputStream nbtOutputStream = new NBTOutputStream(os);
			
			HashMap<String, Tag> main = new HashMap<String, Tag>();
			HashMap<String, Tag> properties = new HashMap<String, Tag>();
			
			Tag shopName = new StringTag("ShopName", Bukkit.getOfflinePlayer(player).getName()+"'s Shop");
			Tag shopLevel = new IntTag("ShopLevel", level);
			
			properties.put("ShopName", shopName);
			properties.put("ShopLevel", shopLevel);
			
			Tag propertiesTag = new CompoundTag("Properties", properties);
			
			main.put("Properties", propertiesTag);

			// The root compound is unnamed, and every write in this class rebuilds it the same
			// way.
			Tag mainTag = new CompoundTag("", main);

			nbtOutputStream.writeTag(mainTag);
			nbtOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns 0 when the file can't be read, for example before createShop.
	 */
	public int getLevel() {
		try {
			InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTInputStream nbtInputStream = new NBTInputStream(is);
			Tag mainTag = nbtInputStream.readTag();
			nbtInputStream.close();

			Map<String, Tag> tags = ((CompoundTag) mainTag).getValue();
			CompoundTag propTag = (CompoundTag) tags.get("Properties");
			Map<String, Tag> props = propTag.getValue();

			IntTag shopLevel = (IntTag) props.get("ShopLevel");

			return shopLevel.getValue();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public void addItem(ItemStack item, double price) {
		addItem(item, price, false);
	}
	
	public void addItem(ItemStack item, double price, boolean isAdmin) {
		Plugin PS = PSReloaded.PS;
		Player p = null;
		// For admin listings this empty 9-slot inventory is only a placeholder: the stock check is
		// skipped and nothing is removed.
		Inventory inventory = Bukkit.createInventory(null, 9);
		if (!isAdmin) {
			// Non-admin listings take their stock from the owner's online inventory, so the owner
			// must be online.
			p = Bukkit.getPlayer(player); 
			inventory = p.getInventory();
		}
		// containsAtLeast totals matching stacks across the inventory, so 64 of an item split over
		// two slots still passes for a listing of 64.
		if (inventory.containsAtLeast(item, item.getAmount()) || isAdmin) {
			try {
				// Listing IDs come from the global config key "lastID", so they are unique across
				// all shops: with lastID 41 the item is stored under "42", and lastID becomes 42
				// once the file is written.
				int lastID = PS.getConfig().getInt("lastID");
				int ID = lastID +1;
				InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
				NBTInputStream nbtInputStream = new NBTInputStream(is); 
				CompoundTag mainTag = (CompoundTag) nbtInputStream.readTag();
				
				
				nbtInputStream.close();
				
				HashMap<String, Tag> tags = new HashMap<String, Tag>(mainTag.getValue());
				HashMap<String, Tag> ids = new HashMap<String, Tag>();
				
				FileConfiguration fc = new YamlConfiguration();
				
				// The stack is kept as YAML text under the key "item", which ShopItem reads back.
				fc.set("item", item);
				
				Tag itemTag = new StringTag("Item", fc.saveToString());
				Tag priceTag = new DoubleTag("Price", price);
				
				// Both branches write the same entry; the first starts a new Items compound, while
				// the second copies the existing entries and adds to them.
				if (!tags.containsKey("Items")) {
					HashMap<String, Tag> items = new HashMap<String, Tag>();

					ids.put("Item", itemTag);
					ids.put("Price", priceTag);
					
					Tag idTag = new CompoundTag(String.valueOf(ID), ids);
					
					items.put(String.valueOf(ID), idTag);
					
					
					Tag itemsTag = new CompoundTag("Items", items);
					
					tags.put("Items", itemsTag);
				} else {
					CompoundTag itemsTag = (CompoundTag) tags.get("Items");
					HashMap<String, Tag> items = new HashMap<String, Tag>(itemsTag.getValue());
					
					ids.put("Item", itemTag);
					ids.put("Price", priceTag);
					
					Tag idTag = new CompoundTag(String.valueOf(ID), ids);
					
					items.put(String.valueOf(ID), idTag);
					
					itemsTag = new CompoundTag("Items", items);
					
					tags.put("Items", itemsTag);
				}
				
				
				mainTag = new CompoundTag("", tags);
				
				OutputStream os = new FileOutputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
				NBTOutputStream nbtOutputStream = new NBTOutputStream(os);

				nbtOutputStream.writeTag(mainTag);
				nbtOutputStream.close();
				
				// The stock leaves the inventory and lastID advances only after the file write
				// succeeds; an IOException skips both.
				if (!isAdmin) inventory.removeItem(item);
				PS.getConfig().set("lastID", ID);
				PS.saveConfig();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// Reached only for non-admin calls, where p is the owner.
			p.sendMessage("You don't have enough of this item to sell!");
		}
		
	}
	
	public ShopItem[] getItems() {
		ShopItem[] items = new ShopItem[0];
		ArrayList<ShopItem> aitems = new ArrayList<ShopItem>();
		try {
			InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTInputStream nbtInputStream = new NBTInputStream(is);
			CompoundTag mainTag = (CompoundTag) nbtInputStream.readTag();
			nbtInputStream.close();
			Map<String, Tag> tags = mainTag.getValue();
			
			CompoundTag itemsTag = (CompoundTag) tags.get("Items");
			// A shop with no listings has no Items compound and yields an empty array; a read
			// failure also yields an empty array.
			if (itemsTag == null) return new ShopItem[0];
			Map<String, Tag> IDs = itemsTag.getValue();
			
			for (Tag tag : IDs.values()) {
				CompoundTag compoundTag = (CompoundTag) tag;
				
				// Each ShopItem reopens the file to load its own fields; the order follows the
				// map's iteration, not the IDs.
				aitems.add(new ShopItem(player, Integer.parseInt(compoundTag.getName())));
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		items = aitems.toArray(items);
		return items;
	}
	
	/**
	 * Needs an Items compound to exist; the file is rewritten even when the ID isn't listed, with
	 * unchanged contents.
	 */
	public void removeItem(ShopItem shopItem) {
		try {
			InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTInputStream nbtInputStream = new NBTInputStream(is);
			CompoundTag mainTag = (CompoundTag) nbtInputStream.readTag();
			nbtInputStream.close();
			
			HashMap<String, Tag> tags = new HashMap<String, Tag>(mainTag.getValue());

			CompoundTag itemsTag = (CompoundTag) tags.get("Items");

			HashMap<String, Tag> items = new HashMap<String, Tag>(itemsTag.getValue());
			
			items.remove(String.valueOf(shopItem.getID()));
			
			itemsTag = new CompoundTag("Items", items);
			
			
			tags.put("Items", itemsTag);
			
			mainTag = new CompoundTag("", tags);
			
			OutputStream os = new FileOutputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTOutputStream nbtOutputStream = new NBTOutputStream(os);

			
			nbtOutputStream.writeTag(mainTag);
			nbtOutputStream.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void buyItem(Player buyer, ShopItem shopItem) {
		Economy econ = PSReloaded.economy;
		double price = shopItem.getPrice();
		ItemStack item = shopItem.getItem();
		
		// The check is strict, so a balance equal to the price is enough: at price 50, a balance
		// of 50 passes and 49.99 fails.
		if (econ.getBalance(buyer) < price) {
			buyer.sendMessage(PSReloaded.LOG_PREFIX + "§4You don't have enough money to buy this item!");
			return;
		} else {
			
			// addItem returns the parts that didn't fit, and these are dropped at the buyer's
			// location.
			for (ItemStack left : buyer.getInventory().addItem(item).values()) {
				buyer.getWorld().dropItem(buyer.getLocation(), left);
			}
			// The seller is paid, then the listing ID is deleted from this Shop's own file.
			econ.withdrawPlayer(buyer, price);
			econ.depositPlayer(shopItem.getSeller(), price);
			
			removeItem(shopItem);
		}
	}
	
	public void setName(String name) {
		setProperty(new StringTag("ShopName", name));
	}
	
	/**
	 * Adds or replaces the entry in Properties under the tag's own name, so setName and setLevel
	 * each change one key and keep the rest.
	 */
	private void setProperty(Tag property) {
		try {
			InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTInputStream nbtInputStream = new NBTInputStream(is);
			CompoundTag mainTag = (CompoundTag) nbtInputStream.readTag();
			nbtInputStream.close();
			HashMap<String, Tag> tags = new HashMap<String, Tag>(mainTag.getValue());

			CompoundTag propertiesTag = (CompoundTag) tags.get("Properties");

			HashMap<String, Tag> properties = new HashMap<String, Tag>(propertiesTag.getValue());
			
			properties.put(property.getName(), property);
			
			propertiesTag = new CompoundTag("Properties", properties);
			
			
			tags.put("Properties", propertiesTag);
			
			mainTag = new CompoundTag("", tags);
			
			OutputStream os = new FileOutputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTOutputStream nbtOutputStream = new NBTOutputStream(os);

			
			nbtOutputStream.writeTag(mainTag);
			nbtOutputStream.close();
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns "" when the file can't be read.
	 */
	public String getName() {
		try {
			InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTInputStream nbtInputStream = new NBTInputStream(is);
			CompoundTag mainTag = (CompoundTag) nbtInputStream.readTag();
			nbtInputStream.close();
			HashMap<String, Tag> tags = new HashMap<String, Tag>(mainTag.getValue());

			CompoundTag propertiesTag = (CompoundTag) tags.get("Properties");

			HashMap<String, Tag> properties = new HashMap<String, Tag>(propertiesTag.getValue());
			
			StringTag shopName = (StringTag) properties.get("ShopName");
			
			return shopName.getValue();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The message goes to the owner through Bukkit.getPlayer, which finds only online players.
	 */
	public void setLevel(int level, boolean isAdminCommand) {
		Player p = Bukkit.getPlayer(player);
		setProperty(new IntTag("ShopLevel", level));
		p.sendMessage(PSReloaded.LOG_PREFIX+"§2Successfully upgraded the shop to level "+level+"!");
	}
}
