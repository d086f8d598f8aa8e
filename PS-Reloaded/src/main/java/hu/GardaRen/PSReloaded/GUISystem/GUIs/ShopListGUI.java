/*
 * Shows a paged list of the shop files in the plugin's shops folder. setMenuItems draws the paging
 * border, then adds one chest per file on the current page and tags each chest with the owner UUID
 * taken from the file name. handleMenu closes the menu on the barrier, changes page on the arrows
 * by reopening this same instance, and opens the chosen owner's shop on a chest click. The page
 * and index fields from PagedGUI carry state from one render to the next click.
 */
package hu.GardaRen.PSReloaded.GUISystem.GUIs;

import hu.GardaRen.PSReloaded.GUISystem.PagedGUI;
import hu.GardaRen.PSReloaded.GUISystem.PlayerGUIUtil;
import hu.GardaRen.PSReloaded.PSReloaded;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class ShopListGUI extends PagedGUI {
    public ShopListGUI(PlayerGUIUtil playerGUIUtil) {
        super(playerGUIUtil);
    }

    @Override
    public String getMenuName() {
        return "§4List of shops";
    }

    @Override
    public int getSlots() {
        return 54;
    }

    @Override
    public void handleMenu(InventoryClickEvent e) {
        // The folder is listed again on each click, so the last-page check compares against the
        // current file count.
        ArrayList<File> shops = new ArrayList<>(List.of(new File(PSReloaded.PS.getDataFolder() + File.separator + "shops").listFiles()));
        Player p = (Player) e.getWhoClicked();

        if (e.getCurrentItem().getType().equals(Material.BARRIER)) p.closeInventory();
        else if (e.getCurrentItem().getType().equals(Material.ARROW)) {
            // The two arrows differ only by display name, so these strings must match the names
            // set in addGUIBorder.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lGo back 1 page!")) {
                if (page == 0) p.sendMessage(ChatColor.GRAY + "You are already on the first page.");
                else {
                    page = page - 1;
                    // Reopening rebuilds the inventory and runs this class's setMenuItems with the
                    // new page.
                    super.open();
                }
            } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§2§lGo to the next page!")) {
                // index holds the last value written by setMenuItems. With 30 files, page 0 ends
                // at 27 and 28 < 30 allows a next page; page 1 breaks at index 30, so 31 < 30 is
                // false and the last-page message is sent.
                if (((index + 1) < shops.size())) {
                    page = page + 1;
                    super.open();
                } else {
                    p.sendMessage(ChatColor.GRAY + "You are on the last page.");
                }
            }
        } else if (e.getCurrentItem().getType() == Material.CHEST) {
            // Reads back the UUID string that setMenuItems stored on the chest under the same key.
            UUID uuid = UUID.fromString(e.getCurrentItem().getItemMeta().getPersistentDataContainer().get(new NamespacedKey(PSReloaded.PS, "UUID"), PersistentDataType.STRING));
            p.closeInventory();
            // The shop is opened by the owner name resolved from the stored UUID.
            new ShopGUI(Bukkit.getOfflinePlayer(uuid).getName(), PSReloaded.getPlayerMenuUtil(p)).open();
        }
    }

    @Override
    public void setMenuItems() {
        // The border goes in first, so addItem below fills only the open interior slots, left to
        // right and row by row.
        addGUIBorder();
        File[] files = new File(PSReloaded.PS.getDataFolder() + File.separator + "shops").listFiles();
        for (int i = 0; i < getMaxItems(); i++) {
            // Page offset: with 28 items per page, page 2 starts at file index 56.
            index = getMaxItems() * page + i;
            if (index >= files.length) break;
            File file = files[index];
            ArrayList<String> lore = new ArrayList<>();
            ItemStack shop = new ItemStack(Material.CHEST, 1);
            ItemMeta meta = shop.getItemMeta();
            // The file name up to its first dot must parse as a UUID; it names the shop, is stored
            // for clicks and identifies the owner.
            meta.setDisplayName("§e" + new Shop(UUID.fromString(file.getName().split("\\.")[0])).getName());
            meta.getPersistentDataContainer().set(new NamespacedKey(PSReloaded.PS, "UUID"), PersistentDataType.STRING, file.getName().split("\\.")[0]);
            lore.add(String.format("§5Shop owner: %s", Bukkit.getOfflinePlayer(UUID.fromString(file.getName().split("\\.")[0])).getName()));
            lore.add(String.format("§5Items on sale: %d", new Shop(UUID.fromString(file.getName().split("\\.")[0])).getItems().length));
            meta.setLore(lore);
            shop.setItemMeta(meta);
            inventory.addItem(shop);
        }
    }
}
