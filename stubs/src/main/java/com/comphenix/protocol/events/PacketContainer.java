// Stand-in for ProtocolLib's PacketContainer: a packet's type and its fields, by field type.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PacketContainer {
    private final PacketType type;
    private final Map<String, StructureModifier<?>> fields = new LinkedHashMap<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<Integer> getIntegers() {
        return fields("integers");
    }

    public StructureModifier<UUID> getUUIDs() {
        return fields("uuids");
    }

    public StructureModifier<Double> getDoubles() {
        return fields("doubles");
    }

    public StructureModifier<Byte> getBytes() {
        return fields("bytes");
    }

    public StructureModifier<List<PlayerInfoData>> getPlayerInfoDataLists() {
        return fields("playerInfoDataLists");
    }

    @SuppressWarnings("unchecked")
    private <T> StructureModifier<T> fields(String kind) {
        // Each kind starts as an empty modifier made on first use in this stub; ProtocolLib reads
        // the packet's real fields of that type.
        return (StructureModifier<T>) fields.computeIfAbsent(kind, k -> new StructureModifier<T>());
    }

    @Override
    public String toString() {
        return type + " " + fields;
    }
}
