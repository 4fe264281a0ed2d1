/*
 * Reads and writes a ColorValues float array prefixed by its int32 element count.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.drawing3.ColorValues;

public final class IndexedArrayCodec {

    public static ColorValues readIndexedArray(BinaryReader reader) {
        ColorValues result = new ColorValues();
        // The count is taken as the number of floats to read, the same figure the writer stores.
        int length = reader.readInt32();
        result.setValues(StreamArrayUtils.readFloatArray(length, reader));
        return result;
    }

    public static void writeIndexedArray(ColorValues obj, BinaryWriter writer) {
        // The prefix is the array's own length, which is the count the reader later passes to
        // readFloatArray.
        writer.writeInt32(obj.getValues().length);
        StreamArrayUtils.writeFloatArray(obj.getValues(), writer);
    }

    private IndexedArrayCodec() {
    }
}
