// Stand-in for ProtocolLib's WrappedGameProfile: a player profile's UUID and name.
package com.comphenix.protocol.wrappers;

import java.util.UUID;

public record WrappedGameProfile(UUID id, String name) {
}
