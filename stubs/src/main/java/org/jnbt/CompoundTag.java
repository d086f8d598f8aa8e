// Stand-in for JNBT's CompoundTag: named tags under a name.
package org.jnbt;

import java.util.Map;

public final class CompoundTag extends Tag {
    private final Map<String, Tag> value;

    public CompoundTag(String name, Map<String, Tag> value) {
        super(name);
        this.value = Map.copyOf(value);
    }

    @Override
    public Map<String, Tag> getValue() {
        return value;
    }
}
