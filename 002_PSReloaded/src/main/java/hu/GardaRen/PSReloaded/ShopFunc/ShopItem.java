package hu.GardaRen.PSReloaded.ShopFunc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.jnbt.CompoundTag;
import org.jnbt.DoubleTag;
import org.jnbt.NBTInputStream;
import org.jnbt.Tag;

public class ShopItem {

    private int ID;
    private ItemStack item;
    private double price;

    public ShopItem(UUID player, int ID) {
        this.ID = ID;
        try {
            InputStream is = new FileInputStream(new File(Bukkit.getServer().getPluginManager().getPlugin("PS-Reloaded").getDataFolder()+ File.separator +"shops", player.toString()+".dat"));
            NBTInputStream nbtInputStream = new NBTInputStream(is);
            Tag mainTag = nbtInputStream.readTag();
            nbtInputStream.close();

            Map<String, Tag> tags = (Map<String, Tag>) ((CompoundTag) mainTag).getValue();
            CompoundTag itemTag = (CompoundTag) tags.get("Items");
            Map<String, Tag> items = (Map<String, Tag>) itemTag.getValue();
            CompoundTag IDTag = (CompoundTag) items.get(String.valueOf(ID));

            Map<String, Tag> ItemTags = (Map<String, Tag>) IDTag.getValue();

            String iss = ItemTags.get("Item").getValue().toString();

            FileConfiguration fc = new YamlConfiguration();

            fc.loadFromString(iss);


            item = fc.getItemStack("item");
            price = ((DoubleTag) ItemTags.get("Price")).getValue();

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
}
