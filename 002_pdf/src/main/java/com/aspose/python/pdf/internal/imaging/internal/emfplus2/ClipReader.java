/*
 * Reads a point list as a 32-bit count followed by all x values and then all y values, each list
 * count floats long, so the coordinates are kept as two parallel arrays rather than interleaved
 * pairs.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.l69f.PatternRecord;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;

class ClipReader {

    public static PatternRecord read (BinaryReader reader) {
        PatternRecord value = new PatternRecord();
        value.setCount(reader.readInt32());
        value.setXs(ArrayReaders.readFloats(value.getCount(), reader));
        value.setYs(ArrayReaders.readFloats(value.getCount(), reader));
        return value;
    }
}
