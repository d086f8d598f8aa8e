// Stand-in for JNBT's NBTInputStream: reads tags written by NBTOutputStream.
package org.jnbt;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class NBTInputStream implements Closeable {
    private final DataInputStream is;

    public NBTInputStream(InputStream is) throws IOException {
        this.is = new DataInputStream(new GZIPInputStream(is));
    }

    public Tag readTag() throws IOException {
        return readTag(is.readByte());
    }

    private Tag readTag(int type) throws IOException {
        String name = is.readUTF();
        switch (type) {
            case 3:
                return new IntTag(name, is.readInt());
            case 6:
                return new DoubleTag(name, is.readDouble());
            case 8:
                return new StringTag(name, is.readUTF());
            case 10:
                Map<String, Tag> tags = new HashMap<>();
                for (int child; (child = is.readByte()) != 0; ) {
                    Tag tag = readTag(child);
                    tags.put(tag.getName(), tag);
                }
                return new CompoundTag(name, tags);
            default:
                // This stub reads only int, double, string and compound tags; JNBT also reads the
                // other tag types.
                throw new IOException("Unknown tag type " + type);
        }
    }

    @Override
    public void close() throws IOException {
        is.close();
    }
}
