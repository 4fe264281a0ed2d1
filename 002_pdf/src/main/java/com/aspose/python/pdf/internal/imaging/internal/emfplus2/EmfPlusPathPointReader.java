/*
 * reads a pair of nested path elements and tags it with the index fixed at construction
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathPointRecord;

class EmfPlusPathPointReader {
    private final int index;

    public EmfPlusPathPointReader(int index) {
        this.index = index;
    }

    public final PathPointRecord readPathPoint(BinaryReader reader) {
        PathPointRecord data = new PathPointRecord();
        // first has to be read before second, since both come from the same stream in order; each
        // call may recurse
        data.setFirst(EmfPlusPathObjectReader.readPathObject(reader));
        data.setSecond(EmfPlusPathObjectReader.readPathObject(reader));
        data.setIndex(this.index);

        return data;
    }
}
