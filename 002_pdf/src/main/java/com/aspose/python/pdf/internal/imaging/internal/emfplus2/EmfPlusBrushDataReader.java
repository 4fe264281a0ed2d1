/*
 * reads the optional parts of brush data, each present only when its bit is set in the flags from
 * the constructor, in the fixed stream order transform, one sub-record, then pair
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathSubRecord;

class EmfPlusBrushDataReader {
    private final int flags;

    public EmfPlusBrushDataReader(int flags) {
        this.flags = flags;
    }
    
    public final LengthParser readBrushData(BinaryReader reader) {
        LengthParser data = new LengthParser();
        if ((this.flags & 2) == 2)
            data.setTransform(MatrixReader.read(reader));
        PathSubRecord subData = null;
        // bit 4 alone picks a colour table and bit 8 alone a clip; with both or neither set the
        // sub-record stays null and nothing is read
        if ((this.flags & 4) != 0 && (this.flags & 8) == 0)
            subData = ColorTableReader.read(reader);
        else if ((this.flags & 4) == 0 && (this.flags & 8) != 0)
            subData = ClipReader.read(reader);
        data.setSubRecord(subData);
        if ((this.flags & 64) == 64)
            data.setPair(PairReader2.read(reader));
        return data;
    }
}
