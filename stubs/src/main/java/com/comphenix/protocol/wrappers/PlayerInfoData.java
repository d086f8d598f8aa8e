// Stand-in for ProtocolLib's PlayerInfoData: one entry of a player-info packet.
package com.comphenix.protocol.wrappers;

public record PlayerInfoData(WrappedGameProfile profile, int latency, EnumWrappers.NativeGameMode gameMode,
        WrappedChatComponent displayName) {
}
