// Stand-in for an economy plugin: balances kept in memory, registered as Vault's Economy provider.
package stubs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    @Override
    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    /**
     * Returns a plain boolean in this stub, unlike Vault, whose withdrawPlayer returns an
     * EconomyResponse.
     */
    @Override
    public boolean withdrawPlayer(OfflinePlayer player, double amount) {
        if (getBalance(player) < amount) {
            return false;
        }
        balances.put(player.getUniqueId(), getBalance(player) - amount);
        return true;
    }

    @Override
    public boolean depositPlayer(OfflinePlayer player, double amount) {
        balances.put(player.getUniqueId(), getBalance(player) + amount);
        return true;
    }
}
