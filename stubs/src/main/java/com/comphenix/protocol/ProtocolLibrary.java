// Stand-in for ProtocolLib's ProtocolLibrary: the running server's protocol manager.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

public final class ProtocolLibrary {
    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return Bukkit.getServer().getProtocolManager();
    }
}
