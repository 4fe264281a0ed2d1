/*
 * Reads a version, a 32-bit value and exactly one path object, then stores that object as the only
 * element of a new array, so the container's element list has length one.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BrushContainer;
import com.aspose.python.pdf.internal.imaging.internal.records.PathObjectRecord;

public class PathRecordReader {

    public static BrushContainer read (BinaryReader reader) {
        BrushContainer record = new BrushContainer();
        record.setVersion(EmfPlusIntegerReader.read(reader));
        record.setValue(reader.readInt32());
        record.setElements(new PathObjectRecord[] { EmfPlusPathObjectReader.readPathObject(reader) });
        return record;
    }
}
