// Stand-in for JNBT's NBTOutputStream: writes tags in the NBT binary format, gzip-compressed.
package org.jnbt;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class NBTOutputStream implements Closeable {
    private final DataOutputStream os;

    public NBTOutputStream(OutputStream os) throws IOException {
        this.os = new DataOutputStream(new GZIPOutputStream(os));
    }

    /** Type id, name, then payload: 3 int, 6 double, 8 string, 10 compound (ended by a 0). */
    public void writeTag(Tag tag) throws IOException {
        // Other tag types fail the compound cast; JNBT writes every NBT type.
        os.writeByte(tag instanceof IntTag ? 3 : tag instanceof DoubleTag ? 6 : tag instanceof StringTag ? 8 : 10);
        os.writeUTF(tag.getName());
        if (tag instanceof IntTag intTag) {
            os.writeInt(intTag.getValue());
        } else if (tag instanceof DoubleTag doubleTag) {
            os.writeDouble(doubleTag.getValue());
        } else if (tag instanceof StringTag stringTag) {
            os.writeUTF(stringTag.getValue());
        } else {
            for (Tag child : ((CompoundTag) tag).getValue().values()) {
                writeTag(child);
            }
            os.writeByte(0);
        }
    }

    @Override
    public void close() throws IOException {
        os.close();
    }
}
