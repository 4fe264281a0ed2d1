/*
 * Reads a 32-bit count and then that many floats from the reader, and returns both in a
 * CountedValues.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.records.CountedValues;

class CountedReader {
    public static CountedValues read(BinaryReader reader)
    {
        CountedValues counted = new CountedValues();
        counted.setCount(reader.readInt32());
        // The count is stored before the floats are read because the stored value is what sizes
        // the array, so a count of 0 yields an empty read.
        counted.setValues(ArrayReaders.readFloats(counted.getCount(), reader));
        return counted;
    }
}
