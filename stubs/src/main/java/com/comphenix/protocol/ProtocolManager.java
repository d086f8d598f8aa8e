// Stand-in for ProtocolLib's ProtocolManager: packets the plugin broadcasts reach every online
// player (printed), and packets a player sends reach the listeners for their type.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ProtocolManager {
    private final List<PacketAdapter> listeners = new CopyOnWriteArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void broadcastServerPacket(PacketContainer packet) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            Bukkit.getServer().print("[" + player.getName() + "] packet " + packet);
        }
    }

    public void receiveClientPacket(Player sender, PacketContainer packet) {
        for (PacketAdapter listener : listeners) {
            if (listener.getTypes().contains(packet.getType())) {
                listener.onPacketReceiving(new PacketEvent(sender, packet));
            }
        }
    }
}
