// Stand-in for JNBT's DoubleTag: a named double value.
package org.jnbt;

public final class DoubleTag extends Tag {
    private final double value;

    public DoubleTag(String name, double value) {
        super(name);
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }
}
