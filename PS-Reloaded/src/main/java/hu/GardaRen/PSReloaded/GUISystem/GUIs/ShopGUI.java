/*
 * Shows one player's shop as a 27-slot chest menu and buys the item a viewer clicks. setMenuItems
 * finds the owner's UUID from the stored name, blocks the slots above the shop's level with black
 * panes, and gives each item a price line and an ID line of lore. handleMenu reads those same two
 * lines back, so the lore format written here must stay in step with what it parses.
 */
package hu.GardaRen.PSReloaded.GUISystem.GUIs;

import hu.GardaRen.PSReloaded.GUISystem.GUI;
import hu.GardaRen.PSReloaded.GUISystem.PlayerGUIUtil;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;
import hu.GardaRen.PSReloaded.ShopFunc.ShopItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopGUI extends GUI {

    private final String ownerName;

    public ShopGUI(String ownerName, PlayerGUIUtil playerGUIUtil) {
        super(playerGUIUtil);
        this.ownerName = ownerName;
    }

    @Override
    public String getMenuName() {
        return "§5" + ownerName + "§5's shop";
    }

    @Override
    public int getSlots() {
        return 27;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        ItemMeta meta = item.getItemMeta();
        if (meta.getLore() != null) {
            // Panes get a display name but no lore, so only listed items reach this check.
            if (meta.getLore().get(0).contains("§3Price: $")) {
                // The second lore line is "§3ID: n", so splitting on ": " leaves n; for example
                // "§3ID: 2" gives 2, the ID handed to ShopItem.
                int ID = Integer.parseInt(meta.getLore().get(1).split(": ")[1]);
                UUID owner = Bukkit.getOfflinePlayer(ownerName).getUniqueId();
                new Shop(owner).buyItem(p, new ShopItem(owner, ID));
                p.closeInventory();
            }
        }
    }

    @Override
    public void setMenuItems() {
        Shop shop = new Shop(Bukkit.getOfflinePlayer(ownerName).getUniqueId());

        // ¤ is the currency sign, which US symbols print as $, so 3750 shows as $3,750 and 5 as
        // $5; the "$" that handleMenu matches comes from here.
        DecimalFormat decimalFormat = new DecimalFormat("¤#,###.##", new DecimalFormatSymbols(Locale.US));

        decimalFormat.setGroupingSize(3);

        ItemStack dummyItem = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
        ItemMeta dItemMeta = dummyItem.getItemMeta();
        dItemMeta.setDisplayName(" ");
        dummyItem.setItemMeta(dItemMeta);

        // Level 1 fills slots 9 to 26, leaving one free row of 9, and level 2 fills 18 to 26,
        // leaving 18. Any other level fills nothing, so all 27 slots stay free.
        if (shop.getLevel() == 1) {
            for (int i = 9; i <= 26; i++) {
                inventory.setItem(i, dummyItem);
            }
        } else if (shop.getLevel() == 2) {
            for (int i = 18; i <= 26; i++) {
                inventory.setItem(i, dummyItem);
            }
        }

        ShopItem[] items = shop.getItems();

        for (ShopItem item : items) {
            ArrayList<String> lore = new ArrayList<String>();
            lore.add("§3Price: "+decimalFormat.format(item.getPrice()));
            lore.add("§3ID: "+item.getID());
            ItemStack i = item.getItem();
            ItemMeta itemMeta;
            // An item with no meta gets a fresh one from the item factory, so that setLore has a
            // meta to write to.
            if (i.hasItemMeta()) {
                itemMeta = i.getItemMeta();
            } else {
                itemMeta = Bukkit.getItemFactory().getItemMeta(i.getType());
            }
            itemMeta.setLore(lore);
            i.setItemMeta(itemMeta);
            // addItem takes the first empty slot, so items fill the free rows ahead of the panes.
            inventory.addItem(item.getItem());
        }
    }
}
