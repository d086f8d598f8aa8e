/*
 * Builds the five-row main menu. setMenuItems frames the grid with glass panes and puts two
 * buttons in the middle row: a chest that shows how many shops exist and an ender chest that sums
 * up the viewer's own shop. handleMenu opens the shop list or the viewer's shop, depending on
 * which of those two item types was clicked. Both menus it opens get the same cached per-player
 * helper.
 */
package hu.GardaRen.PSReloaded.GUISystem.GUIs;

import hu.GardaRen.PSReloaded.GUISystem.GUI;
import hu.GardaRen.PSReloaded.GUISystem.PlayerGUIUtil;
import hu.GardaRen.PSReloaded.PSReloaded;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGUI extends GUI {

    public MainGUI(PlayerGUIUtil playerGUIUtil) {
        super(playerGUIUtil);
    }

    @Override
    public String getMenuName() {
        return "§6PlayerShop§4-Reloaded§6 Main Menu §4[W.I.P]";
    }

    @Override
    public int getSlots() {
        return 45;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        ItemStack clickedItem = e.getCurrentItem();
        Player player = (Player) e.getWhoClicked();

        // Only the item type is checked, so any chest or ender chest here acts as a button; filler
        // panes match neither branch and do nothing.
        if (clickedItem.getType() == Material.CHEST) {
            new ShopListGUI(PSReloaded.getPlayerMenuUtil(player)).open();
        } else if (clickedItem.getType() == Material.ENDER_CHEST) {
            // The viewer's own name selects which shop ShopGUI shows.
            new ShopGUI(player.getName(), PSReloaded.getPlayerMenuUtil(player)).open();
        }
    }

    @Override
    public void setMenuItems() {
        // A Shop built with a null id is used only to list all shops; the array length feeds the
        // count in the chest's lore.
        Shop[] shops = new Shop(null).getShops();
        Shop shop = new Shop(playerGUIUtil.getOwner().getUniqueId());

        final ItemStack FILLER = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
        ItemMeta FILLER_META = FILLER.getItemMeta();
        FILLER_META.setDisplayName(" ");
        FILLER.setItemMeta(FILLER_META);

        // With nine slots per row, slots 0 to 9 cover the whole top row plus the first slot of the
        // second row.
        for (int i = 0; i < 10; i++) { // Set the first 10 slots to filler.
            inventory.setItem(i, FILLER);
        }

        // Set filler items to side columns.
        inventory.setItem(17, FILLER);
        inventory.setItem(18, FILLER);
        inventory.setItem(26, FILLER);
        inventory.setItem(27, FILLER);
        inventory.setItem(35, FILLER);

        // Set filler items to last 9 slots.
        for (int i = 36; i < 45; i++) {
            // Nothing has been placed in the bottom row yet, so this check ends up filling all of
            // slots 36 to 44.
            if (inventory.getItem(i) == null) {
                inventory.setItem(i, FILLER);
            }
        }

        ItemStack shopList = new ItemStack(Material.CHEST, 1);
        ItemMeta listMeta = shopList.getItemMeta();
        ArrayList<String> listLore = new ArrayList<>();

        listLore.add("§5Total shops: " + shops.length);

        listMeta.setDisplayName("§6Shop list");
        listMeta.setLore(listLore);

        shopList.setItemMeta(listMeta);

        // Slots 21 and 22 are the fourth and fifth columns of the middle row (18 to 26), inside
        // the frame.
        inventory.setItem(21, shopList);

        ItemStack openShop = new ItemStack(Material.ENDER_CHEST, 1);
        ItemMeta shopMeta = openShop.getItemMeta();
        ArrayList<String> shopLore = new ArrayList<>();

        shopLore.add("§4§n§lClick to open your shop!");
        shopLore.add("§5Name of your shop is " + shop.getName());
        shopLore.add("§5Total items in your shop: " + shop.getItems().length);

        shopMeta.setLore(shopLore);
        shopMeta.setDisplayName("§6Your shop");

        openShop.setItemMeta(shopMeta);

        inventory.setItem(22, openShop);
    }
}
