/*
 * Reads a 32-bit count followed by that many floats through ArrayReaders; the count is stored on
 * the record as read, and it also sets how many values follow.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.TextureRecord;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;

class TextureReader {

    public static TextureRecord read (BinaryReader reader) {
        TextureRecord value = new TextureRecord();
        value.setCount(reader.readInt32());
        value.setValues(ArrayReaders.readFloats(value.getCount(), reader));
        return value;
    }
}
