// Stand-in for Bukkit's Inventory: numbered slots of item stacks, a holder and a title.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Fills stacks of the same item up to 64, then empty slots; returns what found no room, under index 0. */
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        int left = item.getAmount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.length && left > 0; i++) {
                if (pass == 1 && items[i] == null) {
                    items[i] = item.clone();
                    items[i].setAmount(0);
                }
                if (item.isSimilar(items[i])) {
                    // Every item stacks to 64 here. Bukkit uses the material's maximum stack size,
                    // such as 16 or 1.
                    int put = Math.min(left, 64 - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + put);
                    left -= put;
                }
            }
        }
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        if (left > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(left);
            leftover.put(0, rest);
        }
        return leftover;
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int count = 0;
        for (ItemStack stack : items) {
            if (item.isSimilar(stack)) {
                count += stack.getAmount();
            }
        }
        return count >= amount;
    }

    /** Takes the item's amount from the stacks of the same item. */
    public void removeItem(ItemStack item) {
        // Returns nothing, unlike Bukkit, which returns what could not be removed.
        int left = item.getAmount();
        for (int i = 0; i < items.length && left > 0; i++) {
            if (item.isSimilar(items[i])) {
                int taken = Math.min(left, items[i].getAmount());
                left -= taken;
                items[i].setAmount(items[i].getAmount() - taken);
                if (items[i].getAmount() == 0) {
                    items[i] = null;
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append("\n  ").append(i).append(": ").append(items[i]);
            }
        }
        return text.toString();
    }
}
