// Stand-in for ProtocolLib's EnumWrappers: the game modes the plugin names.
package com.comphenix.protocol.wrappers;

public final class EnumWrappers {
    private EnumWrappers() {
    }

    public enum NativeGameMode {
        CREATIVE
    }
}
