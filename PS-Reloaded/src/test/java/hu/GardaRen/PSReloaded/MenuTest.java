/*
 * Drives the menus through console lines. A player buys a shop and lists an item, then opens the
 * main menu, the shop list and the shop; an admin makes 30 shops to page the list; and one player
 * buys from another with too little money, with exactly enough, and with a full inventory.
 */
package hu.GardaRen.PSReloaded;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    @Test
    void mainMenuShowsShopsAndOpensThem() throws IOException {
        // Slot 10 of the size menu buys the level-1 shop, and the add command lists one diamond at
        // 5.
        String out = run("join Alice", "op Alice", "money Alice 1000", "Alice /shop create", "click Alice 10",
                "give Alice DIAMOND 1", "Alice /shop add diamond 1 5", "Alice /shop");
        assertTrue(out.contains("CHEST x1 \"§6Shop list\" [§5Total shops: 1]"));
        assertTrue(out.contains("§5Name of your shop is Alice's Shop, §5Total items in your shop: 1]"));
        // Slot 21 of the main menu opens the shop list; slot 22 opens the player's own shop.
        out = run("click Alice 21");
        assertTrue(out.contains("[Alice] menu §4List of shops"));
        assertTrue(out.contains("CHEST x1 \"§eAlice's Shop\" [§5Shop owner: Alice, §5Items on sale: 1]"));
        out = run("Alice /shop", "click Alice 22");
        assertTrue(out.contains("[Alice] menu §5Alice§5's shop"));
        assertTrue(out.contains("DIAMOND x1 [§3Price: $5, §3ID: 1]"));
        assertFalse(out.contains("took"));
    }

    @Test
    void shopListPagesAndOpensShop() throws IOException {
        run("join Admin", "op Admin");
        for (int i = 1; i <= 30; i++) {
            run("Admin /psadmin create P" + i);
        }
        // A page holds 28 shops, so 30 shops give 28 on page one and 2 on page two; slot 48 goes
        // back a page and slot 50 forward.
        assertEquals(28, count(run("Admin /shop visit"), "CHEST x1"));
        assertTrue(run("click Admin 48").contains("You are already on the first page."));
        assertEquals(2, count(run("click Admin 50"), "CHEST x1"));
        assertTrue(run("click Admin 50").contains("You are on the last page."));
        assertTrue(run("click Admin 10").contains("'s shop"));
    }

    @Test
    void visitsPlayerShop() throws IOException {
        String out = run("join Alice", "op Alice", "Alice /psadmin create Bob", "Alice /shop visit Bob", "Alice /shop visit Carol");
        assertTrue(out.contains("[Alice] menu §5Bob§5's shop"));
        assertTrue(out.contains("§4Carol doesn't have a shop!"));
    }

    @Test
    void buysItemFromAnotherPlayersShop() throws IOException {
        run("join Alice", "op Alice", "money Alice 1000", "Alice /shop create", "click Alice 10",
                "give Alice DIAMOND 2", "Alice /shop add diamond 2 300", "join Bob", "op Bob", "money Bob 299");
        // 299 is one short of the 300 price, so the balance is unchanged and the inventory listing
        // ends empty.
        String out = run("Bob /shop visit Alice", "click Bob 0", "money Bob", "inv Bob");
        assertTrue(out.contains("You don't have enough money to buy this item!"));
        assertTrue(out.contains("Bob has 299.0"));
        assertTrue(out.endsWith("[Bob] inventory\n"));
        // With exactly 300 the purchase goes through: Bob drops to 0, and Alice, left at 0 by the
        // shop, gains the 300.
        out = run("money Bob 300", "Bob /shop visit Alice", "click Bob 0", "money Bob", "money Alice", "inv Bob", "Bob /shop visit Alice");
        assertTrue(out.contains("Bob has 0.0"));
        assertTrue(out.contains("Alice has 300.0"));
        assertTrue(out.contains("[Bob] inventory\n  0: DIAMOND x2\n"));
        assertFalse(out.substring(out.lastIndexOf("'s shop")).contains("DIAMOND"));
        // Slot 0 holds Bob's diamonds, and 2240 stone is 35 stacks of 64, which fill the other 35
        // of 36 slots.
        out = run("give Alice EMERALD 2", "Alice /shop add emerald 2 300", "give Bob STONE 2240", "money Bob 300",
                "Bob /shop visit Alice", "click Bob 0", "money Bob");
        // With no room left, the emeralds are dropped at the player's position, and the price is
        // still taken.
        assertTrue(out.contains("dropped EMERALD x2 at 0.5 64.0 0.5") && out.contains("Bob has 0.0"));
    }
}
