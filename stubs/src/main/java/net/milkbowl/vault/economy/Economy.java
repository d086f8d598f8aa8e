// Stand-in for Vault's Economy: the balance calls the plugin makes of the server's economy.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    double getBalance(OfflinePlayer player);

    /** Takes the amount, if the player has it. */
    boolean withdrawPlayer(OfflinePlayer player, double amount);

    boolean depositPlayer(OfflinePlayer player, double amount);
}
