/*
 * Covers the /shop and /psadmin commands through console lines: buying a shop of a chosen size,
 * refusal for lack of money, upgrades, adding items from inventory or hand, the item limit per
 * level, paid renaming, admin-made shops and admin listing, and refusal of a player who is not an
 * operator.
 */
package hu.GardaRen.PSReloaded;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ShopCommandTest extends ServerTest {

    @Test
    void buysShopOfChosenSize() throws IOException {
        // Slot 13 buys level 2: 2500 less 2000 leaves 500, and the upgrade menu then marks level 2
        // as already reached.
        String out = run("join Alice", "op Alice", "money Alice 2500", "Alice /shop create", "click Alice 13",
                "money Alice", "Alice /shop upgrade", "Alice /shop create");
        assertTrue(out.contains("[Alice] menu §6Choose size!"));
        assertTrue(out.contains("Alice has 500.0"));
        assertTrue(out.contains("[§4§lYour shop is already at level 2!]"));
        assertTrue(out.contains("§4You already have a shop! Maybe you can upgrade it."));
    }

    @Test
    void refusesShopWithoutMoney() throws IOException {
        // 999 is one short of the 1000 level-1 price, so nothing is taken and upgrade finds no
        // shop.
        String out = run("join Bob", "op Bob", "money Bob 999", "Bob /shop create", "click Bob 10", "money Bob", "Bob /shop upgrade");
        assertTrue(out.contains("§4You don't have enough money to buy a shop!"));
        assertTrue(out.contains("Bob has 999.0"));
        assertTrue(out.contains("§4You don't have a shop yet! Buy a shop first and try again later!"));
    }

    @Test
    void upgradesShop() throws IOException {
        run("join Alice", "op Alice", "money Alice 10000", "Alice /shop create", "click Alice 10");
        // Slot 3 goes to level 3 for $3,750, so 10000 less 1000 for the shop less 3750 leaves
        // 5250.
        String out = run("Alice /shop upgrade", "click Alice 3", "money Alice", "Alice /shop upgrade", "click Alice 1");
        assertTrue(out.contains("[§b§lUpgrade to this level: §6$3,750]"));
        assertTrue(out.contains("§2Successfully upgraded the shop to level 3!"));
        assertTrue(out.contains("Alice has 5250.0"));
        assertTrue(out.contains("[§4§lYour shop is already at level 3!]"));
        assertFalse(out.contains("took"));
    }

    @Test
    void addsItemsFromInventoryAndHand() throws IOException {
        // Of 5 diamonds, 3 are listed from the inventory and 2 from the hand. The emptied hand is
        // then refused as air, and selling 2 stone while holding 1 fails, leaving it in the
        // inventory.
        String out = run("join Alice", "op Alice", "money Alice 1000", "Alice /shop create", "click Alice 10",
                "give Alice DIAMOND 5", "Alice /shop add diamond 3 100", "Alice /shop add hand 2 50",
                "Alice /shop add hand 1 10", "give Alice STONE 1", "Alice /shop add stone 2 10", "Alice /shop visit Alice", "inv Alice");
        assertTrue(out.contains("DIAMOND x3 [§3Price: $100, §3ID: 1]"));
        assertTrue(out.contains("DIAMOND x2 [§3Price: $50, §3ID: 2]"));
        assertTrue(out.contains("§4Air cannot be sold!"));
        assertTrue(out.contains("[Alice] You don't have enough of this item to sell!"));
        assertTrue(out.endsWith("[Alice] inventory\n  0: STONE x1\n"));
    }

    @Test
    void limitsItemsByLevel() throws IOException {
        run("join Alice", "op Alice", "money Alice 1000", "Alice /shop create", "click Alice 10", "give Alice DIAMOND 10");
        // Nine items fill a level-1 shop, so the tenth add is refused and that diamond stays in
        // the inventory.
        for (int i = 0; i < 9; i++) {
            run("Alice /shop add diamond 1 1");
        }
        String out = run("Alice /shop add diamond 1 1", "inv Alice");
        assertTrue(out.contains("You reached the maximum amount of items in your shop! Upgrade it, if available!"));
        assertTrue(out.endsWith("[Alice] inventory\n  0: DIAMOND x1\n"));
    }

    @Test
    void namesShopForPrice() throws IOException {
        // 1100 less 1000 for the shop leaves 100, which the rename takes, ending at 0.
        String out = run("join Alice", "op Alice", "money Alice 1100", "Alice /shop create", "click Alice 10",
                "Alice /shop name Diamond Palace", "money Alice", "Alice /shop");
        assertTrue(out.contains("§2 Successfully changed your shop name to §eDiamond Palace"));
        assertTrue(out.contains("Alice has 0.0"));
        assertTrue(out.contains("§5Name of your shop is Diamond Palace"));
    }

    @Test
    void adminCreatesLevelOneShop() throws IOException {
        // The second create is refused, and an admin-made shop starts at level 1, so Bob's upgrade
        // offers level 2 at $1,500.
        String out = run("join Admin", "op Admin", "Admin /psadmin create Bob", "Admin /psadmin create Bob", "join Bob", "Bob /shop upgrade");
        assertTrue(out.contains("§2Shop successfully created for §6Bob"));
        assertTrue(out.contains("§6Bob§2 already has a shop!"));
        assertTrue(out.contains("[§b§lUpgrade to this level: §6$1,500]"));
    }

    @Test
    void adminListsItemsForPlayer() throws IOException {
        // The admin lists 3 diamonds for Bob at 10 each, yet all 3 stay in the admin's own
        // inventory.
        String out = run("join Admin", "op Admin", "give Admin DIAMOND 3", "Admin /psadmin create Bob",
                "Admin /psadmin add Bob DIAMOND 3 10", "Admin /shop visit Bob", "inv Admin");
        assertTrue(out.contains("DIAMOND x3 [§3Price: $10, §3ID: 1]"));
        assertTrue(out.endsWith("[Admin] inventory\n  0: DIAMOND x3\n"));
    }

    @Test
    void refusesPlayerWithoutPermission() throws IOException {
        // Eve is never made operator, so /shop create is refused.
        String out = run("join Eve", "money Eve 5000", "Eve /shop create");
        assertTrue(out.contains("[Eve] §f[§6PlayerShop§4-Reloaded§f]§r §4§lYou don't have permission to use this command!"));
    }
}
