/*
 * Routes inventory clicks and calls spawn on the registered NPCs. Clicks in inventories held by a
 * GUI are cancelled and handed to that menu. The size-chooser and level-upgrade menus are
 * recognised by view title and handled here: the first buys a shop of the chosen size, the second
 * charges the player through Vault and raises their shop level.
 */
package hu.GardaRen.PSReloaded;

import hu.GardaRen.PSReloaded.GUISystem.GUI;
import hu.GardaRen.PSReloaded.NPC.NPC;
import hu.GardaRen.PSReloaded.ShopFunc.Shop;
import hu.GardaRen.PSReloaded.command.CommandShop;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerListener implements Listener {

    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        Inventory inv = e.getClickedInventory();
        // Empty slots and air are dropped before any handling, so menus only ever receive real
        // items.
        if (e.getCurrentItem() == null) return;
        if (e.getCurrentItem().getType() == Material.AIR) return;
        InventoryHolder holder = inv.getHolder();

        if (holder instanceof GUI) {
            // Cancelling keeps the item in the menu, and the menu then acts on the click itself.
            e.setCancelled(true);
            GUI menu = (GUI) holder;
            menu.handleMenu(e);
        }

        Player p = (Player) e.getWhoClicked();
        String invName = e.getView().getTitle();
        // These menus are matched by title, so the strings must equal the titles used where those
        // menus are opened.
        if (invName.equalsIgnoreCase("§6Choose size!") && e.getCurrentItem() != null) {
            ItemStack item = e.getCurrentItem();
            ItemMeta meta = item.getItemMeta();
            // Both the block type and the name must match; any other click in this view is only
            // cancelled.
            if (item.getType() == Material.IRON_BLOCK && meta.getDisplayName().equalsIgnoreCase("§3Small")) {
                e.setCancelled(true);
                p.closeInventory();
                new CommandShop().buyShop(p, Shop.SHOP_TYPE.SMALL);
            } else if (item.getType() == Material.GOLD_BLOCK && meta.getDisplayName().equalsIgnoreCase("§3Medium")) {
                e.setCancelled(true);
                p.closeInventory();
                new CommandShop().buyShop(p, Shop.SHOP_TYPE.MEDIUM);
            } else if (item.getType() == Material.DIAMOND_BLOCK && meta.getDisplayName().equalsIgnoreCase("§3Large")) {
                e.setCancelled(true);
                p.closeInventory();
                new CommandShop().buyShop(p, Shop.SHOP_TYPE.LARGE);
            } else {
                e.setCancelled(true);
            }
        } else if (invName.equals("§6Select level to upgrade!") && e.getCurrentItem() != null) {
            Economy econ = PSReloaded.economy;
            Shop shop = new Shop(p.getUniqueId());
            ItemStack item = e.getCurrentItem();
            ItemMeta meta = item.getItemMeta();
            if (meta.getLore() != null) {
                if (meta.getLore().get(0).contains("§b§lUpgrade to this level: ")) {
                    // The price is the text after the first §6$ marker with commas removed; for
                    // example, lore ending in §6$1,250 gives 1250.0.
                    double price = Double.parseDouble(meta.getLore().get(0).split("§6\\$")[1].replace(",", ""));
                    // The balance is checked before withdrawing; if it is short, only a message is
                    // sent and the view stays open.
                    if (econ.getBalance(p) >= price) {
                        econ.withdrawPlayer(p, price);
                        // The level is the text after "Level " in the display name, so "Level 3"
                        // gives 3.
                        String level = meta.getDisplayName().split("Level ")[1];
                        shop.setLevel(Integer.parseInt(level), false);
                        p.closeInventory();
                    } else {
                        p.sendMessage(PSReloaded.LOG_PREFIX+ "§4You don't have enough money to upgrade your shop!");
                    }
                    // The click is cancelled whether or not the upgrade was paid for.
                    e.setCancelled(true);
                } else if (meta.getLore().get(0).contains("§4§lYour shop is already at level")) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        // Each join calls spawn on every NPC in the shared registry.
        for (NPC npc : PSReloaded.NPCs.values()) {
            npc.spawn();
        }
    }
}
