/*
 * Base for six-row paged menus. It keeps the current page, the per-page capacity and the last item
 * index written, and draws a frame with previous, close and next buttons in the bottom row.
 */
package hu.GardaRen.PSReloaded.GUISystem;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class PagedGUI extends GUI {

    protected int page = 0;
    /**
     * 28 matches the interior the border leaves open: rows 1 to 4 by columns 1 to 7, which is 4 ×
     * 7 slots.
     */
    protected int  maxItems = 28;
    protected int index = 0;

    public PagedGUI(PlayerGUIUtil playerGUIUtil) {
        super(playerGUIUtil);
    }

    public int getMaxItems() {
        return maxItems;
    }

    public void addGUIBorder() {
        final ItemStack FILLER = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
        ItemMeta FILLER_META = FILLER.getItemMeta();
        FILLER_META.setDisplayName(" ");
        FILLER.setItemMeta(FILLER_META);

        final ItemStack PREVIOUS = new ItemStack(Material.ARROW, 1);
        ItemMeta PREV_META = PREVIOUS.getItemMeta();
        PREV_META.setDisplayName("§2§lGo back 1 page!");
        PREVIOUS.setItemMeta(PREV_META);

        final ItemStack NEXT = new ItemStack(Material.ARROW, 1);
        ItemMeta NEXT_META = NEXT.getItemMeta();
        NEXT_META.setDisplayName("§2§lGo to the next page!");
        NEXT.setItemMeta(NEXT_META);

        final ItemStack CLOSE = new ItemStack(Material.BARRIER, 1);
        ItemMeta CLOSE_META = CLOSE.getItemMeta();
        CLOSE_META.setDisplayName("§4§lClose this menu");
        CLOSE.setItemMeta(CLOSE_META);

        // The buttons are placed before the bottom-row loop, so its empty check skips slots 48 to
        // 50 and keeps them.
        inventory.setItem(50, NEXT);
        inventory.setItem(49, CLOSE);
        inventory.setItem(48, PREVIOUS);

        for (int i = 0; i < 10; i++) { // Set the first 10 slots to filler.
            inventory.setItem(i, FILLER);
        }

        // Set filler items to side columns.
        inventory.setItem(17, FILLER);
        inventory.setItem(18, FILLER);
        inventory.setItem(26, FILLER);
        inventory.setItem(27, FILLER);
        inventory.setItem(35, FILLER);
        inventory.setItem(36, FILLER);

        // Set filler items to empty slots among the last 10.
        for (int i = 44; i < 54; i++) {
            if (inventory.getItem(i) == null) {
                inventory.setItem(i, FILLER);
            }
        }
    }
}
