/*
 * Reads a count, then that many floats, then that many ints through EmfPlusIntReader. The one
 * count sizes both arrays, so they have the same length and must be read in this order.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.ColorTable;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;

class ColorTableReader {

    public static ColorTable read (BinaryReader reader) {
        ColorTable value = new ColorTable();
        value.setCount(reader.readInt32());
        value.setValues(ArrayReaders.readFloats(value.getCount(), reader));
        value.setEntries(EmfPlusIntReader.readInts(value.getCount(), reader));
        return value;
    }
}
