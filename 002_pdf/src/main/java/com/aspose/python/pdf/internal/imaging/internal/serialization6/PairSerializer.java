/*
 * Writes a Pair as a presence flag, its key and its signed 32-bit value, and reads them back into
 * a new Pair.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import com.aspose.python.pdf.internal.drawing.Pair;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;

public class PairSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) return;

        Pair item = (Pair) value;
        writer.write(item.getKey());
        writer.writeInt32(item.getValue());
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        // The key is read as an unsigned 32-bit number into a long, so keys from 2147483648 to
        // 4294967295 survive the round trip.
        long key = reader.readUInt32();
        int value = reader.readInt32();
        Pair item = new Pair();
        item.setKey(key);
        item.setValue(value);
        return item;
    }
}
