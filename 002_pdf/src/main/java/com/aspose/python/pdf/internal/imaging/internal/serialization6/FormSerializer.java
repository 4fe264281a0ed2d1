/*
 * Writes a Form as a presence flag followed by twelve fields in a fixed order, and reads them back
 * into a new Form through its setters. The pair array and the weight array go through the registry
 * serializers for Pair[] and float[]. The other fields use the writer's overloads, so the width of
 * each is set by its getter's return type and must match the read call used in deserialize.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization6;

import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.castArray;
import static com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.typeOf;

import com.aspose.python.pdf.internal.drawing.Form;
import com.aspose.python.pdf.internal.drawing.Pair;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

public class FormSerializer implements ObjectSerializer {
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        writer.writeBoolean(value != null);
        if (value == null) return;

        Form item = (Form) value;
        writer.write(item.getScale());
        writer.write(item.getTimestamp());
        writer.write(item.getCreated());
        (SerializerRegistry.getSerializer(typeOf(Pair[].class))).serialize(item.getPairs(), writer);
        writer.write(item.getColumns());
        writer.write(item.getRows());
        (SerializerRegistry.getSerializer(typeOf(float[].class))).serialize(item.getWeights(), writer);
        writer.write(item.getDepth());
        writer.write(item.getLayer());
        writer.write(item.getOffset());
        writer.write(item.getShift());
        writer.writeInt32(item.getMode());
    }

    @Override
    public final Object deserialize(BinaryReader reader) {
        if (!reader.readBoolean()) return null;

        float scale = reader.readFloat();
        // The timestamp and created values are read as unsigned 32-bit numbers into longs, which
        // covers 0 to 4294967295.
        long timestamp = reader.readUInt32();
        long created = reader.readUInt32();
        Pair[] pairs = castArray((SerializerRegistry
                .getSerializer(typeOf(Pair[].class))).deserialize(reader), Pair[].class);
        // Columns and rows are unsigned 16-bit values read into ints with a range of 0 to 65535,
        // and so are depth, layer, offset and shift below.
        int columns = reader.readUInt16();
        int rows = reader.readUInt16();
        float[] weights = castArray((SerializerRegistry
                .getSerializer(typeOf(float[].class))).deserialize(reader), float[].class);
        int depth = reader.readUInt16();
        int layer = reader.readUInt16();
        int offset = reader.readUInt16();
        int shift = reader.readUInt16();
        // Mode is the only signed 32-bit integer in the body, matching writeInt32 on the write
        // side.
        int mode = reader.readInt32();
        // All values are read before the Form is created, so a failure partway through the read
        // leaves no half-built Form behind.
        Form item = new Form();
        item.setScale(scale);
        item.setTimestamp(timestamp);
        item.setCreated(created);
        item.setPairs(pairs);
        item.setColumns(columns);
        item.setRows(rows);
        item.setWeights(weights);
        item.setDepth(depth);
        item.setLayer(layer);
        item.setOffset(offset);
        item.setShift(shift);
        item.setMode(mode);
        return item;
    }
}
