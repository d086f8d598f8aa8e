// Stand-in for ProtocolLib's PacketAdapter: a plugin's listener for packets of some types.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import java.util.Set;
import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    private final Set<PacketType> types;

    /**
     * The plugin is ignored here; ProtocolLib keeps it.
     */
    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.types = Set.of(types);
    }

    public Set<PacketType> getTypes() {
        return types;
    }

    public void onPacketReceiving(PacketEvent event) {
    }
}
