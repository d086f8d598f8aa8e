/*
 * Loads one shop listing at construction by reading the seller's shop file, finding the entry
 * named by the decimal ID, and decoding its YAML item text and price; the getters only return
 * these stored values. If the file can't be read or the YAML is invalid, the error is printed and
 * item, price and seller keep their defaults of null, 0 and null.
 */
package hu.GardaRen.PSReloaded.ShopFunc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.jnbt.CompoundTag;
import org.jnbt.NBTInputStream;
import org.jnbt.Tag;

public class ShopItem {
	
	private int ID;
	private ItemStack item;
	private double price;
	private OfflinePlayer seller;
	
	public ShopItem(UUID player, int ID) {
		this.ID = ID;
		try {
			InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder() + File.separator + "shops", player.toString()+".dat"));
			NBTInputStream nbtInputStream = new NBTInputStream(is);
			CompoundTag mainTag = (CompoundTag) nbtInputStream.readTag();
			nbtInputStream.close();
			Map<String, Tag> tags = mainTag.getValue();
			
			CompoundTag itemsTag = (CompoundTag) tags.get("Items");
			Map<String, Tag> items = itemsTag.getValue();
			CompoundTag idTag = (CompoundTag) items.get(String.valueOf(ID));
			Map<String, Tag> itemTags = idTag.getValue();

			// The text is a YAML document holding the stack under the key "item", as Shop.addItem
			// writes it.
			String itemYaml = itemTags.get("Item").getValue().toString();
			
			FileConfiguration fc = new YamlConfiguration();
			fc.loadFromString(itemYaml);
			
			this.item = fc.getItemStack("item");
			this.price = (Double) itemTags.get("Price").getValue();
			// The seller is the owner of the shop file, and Shop.buyItem pays this player.
			this.seller = Bukkit.getOfflinePlayer(player);
			
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	public ItemStack getItem() {
		return item;
	}
	
	public double getPrice() {
		return price;
	}
	
	public int getID() {
		return ID;
	}
	
	public OfflinePlayer getSeller() {
		return seller;
	}
}
