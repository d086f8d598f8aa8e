// Stand-in for ProtocolLib's WrappedChatComponent: a chat component as JSON text.
package com.comphenix.protocol.wrappers;

public record WrappedChatComponent(String json) {
    public static WrappedChatComponent fromText(String text) {
        return new WrappedChatComponent("{\"text\":\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
    }
}
