package hu.GardaRen.PSReloaded;

import hu.GardaRen.PSReloaded.GUISystem.GUI;
import hu.GardaRen.PSReloaded.NPC.NPC;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class PlayerListener implements Listener {

    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        Inventory inv = e.getClickedInventory();
        if (e.getCurrentItem() == null) return;
        if (e.getCurrentItem().getType() == Material.AIR) return;
        InventoryHolder holder = inv.getHolder();

        if (holder instanceof GUI) {
            e.setCancelled(true);
            GUI menu = (GUI) holder;
            menu.handleMenu(e);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        for (NPC npc : PSReloaded.NPCs.values()) {
            npc.spawn();
        }
    }
}
