// Stand-in for ProtocolLib's PacketType: the packet types the plugin sends and listens for.
package com.comphenix.protocol;

public final class PacketType {
    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Play {
        public static final class Server {
            public static final PacketType NAMED_ENTITY_SPAWN = new PacketType("NAMED_ENTITY_SPAWN");
            public static final PacketType PLAYER_INFO = new PacketType("PLAYER_INFO");
        }

        public static final class Client {
            public static final PacketType USE_ENTITY = new PacketType("USE_ENTITY");
        }
    }
}
