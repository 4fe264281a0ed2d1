/*
 * reads a length-prefixed path object: an int32 length, then a full path through EmfPlusPathReader
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathObjectRecord;

class EmfPlusLinePathReader {
    /**
     * called by EmfPlusPathObjectReader for element type 268435457
     */
    public static PathObjectRecord read(BinaryReader reader) {
        PathObjectRecord data = new PathObjectRecord();
        data.setLength(reader.readInt32());
        data.setPath(EmfPlusPathReader.read(reader));

        return data;
    }
}
