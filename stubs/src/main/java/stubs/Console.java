// Stand-in server's console: starts the stand-in server in this folder (plugins in plugins/) and
// reads lines that act as players. `--no-economy` starts it without an economy plugin.
package stubs;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        Economy economy = List.of(args).contains("--no-economy") ? null : new MemoryEconomy();
        Console console = new Console(new Server(new File("."), System.out, economy));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (console.run(line == null ? "stop" : line));
    }

    /** Runs one console line, then the tasks it scheduled; false once the server stopped. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop" -> {
                    server.stop();
                    return false;
                }
                case "join" -> server.join(words[1]);
                case "op" -> player(words[1]).setOp(true);
                case "money" -> money(words);
                case "give" -> player(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "use" -> {
                    PacketContainer packet = new PacketContainer(PacketType.Play.Client.USE_ENTITY);
                    packet.getIntegers().write(0, Integer.parseInt(words[2]));
                    ProtocolLibrary.getProtocolManager().receiveClientPacket(player(words[1]), packet);
                }
                case "inv" -> server.print("[" + words[1] + "] " + player(words[1]).getInventory());
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        throw new IllegalArgumentException("Unknown console line: " + line);
                    }
                    command(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                }
            }
            server.runTasks();
        } catch (RuntimeException e) {
            e.printStackTrace();
            server.print("Error: " + e);
        }
        return true;
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void money(String[] words) {
        Economy economy = server.getServicesManager().getRegistration(Economy.class).getProvider();
        OfflinePlayer player = Bukkit.getOfflinePlayer(words[1]);
        if (words.length > 2) {
            economy.depositPlayer(player, Double.parseDouble(words[2]) - economy.getBalance(player));
        }
        server.print(player.getName() + " has " + economy.getBalance(player));
    }

    private void command(Player player, String label, String[] args) {
        PluginCommand command = server.getPluginCommand(label);
        if (command == null || !command.getPlugin().isEnabled()) {
            player.sendMessage("Unknown command.");
        } else {
            command.getExecutor().onCommand(player, command, label, args);
        }
    }

    /** The player clicks a slot of the open menu; unless a listener cancels it, the item is taken. */
    private void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no menu open");
        }
        Inventory menu = view.getTopInventory();
        ItemStack item = menu.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(view, item, player);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && item != null) {
            menu.setItem(slot, null);
            player.getInventory().addItem(item);
            server.print("[" + player.getName() + "] took " + item);
        }
    }
}
