// Stand-in for Bukkit's ConsoleCommandSender: the server console, which has every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[CONSOLE] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
