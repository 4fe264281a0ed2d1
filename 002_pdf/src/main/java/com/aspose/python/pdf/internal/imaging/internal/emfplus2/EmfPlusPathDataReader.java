/*
 * reads path data: an optional transform on bit 2, then up to two sub-records picked by flag bits
 * 4, 8 and 16
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.Pen;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathSubRecord;

class EmfPlusPathDataReader {
    private final int flags;

    public EmfPlusPathDataReader(int flags) {
        this.flags = flags;
    }
    
    public final Pen readPathData(BinaryReader reader) {
        Pen data = new Pen();
        if ((this.flags & 2) > 0)
            data.setTransform(MatrixReader.read(reader));

        // with bits 4 and 8 both set or both clear, both slots stay null and nothing more is read
        PathSubRecord[] subData = new PathSubRecord[2];
        if ((this.flags & 4) == 0) {
            if ((this.flags & 8) != 0) {
                // bit 8 alone puts one clip in slot 1, or with bit 16 reads two clips, so flags 24
                // fills both slots
                if ((this.flags & 16) == 0)
                    subData[1] = com.aspose.python.pdf.internal.imaging.internal.emfplus2.ClipReader.read(reader);
                else {
                    subData[0] = ClipReader.read(reader);
                    subData[1] = ClipReader.read(reader);
                }
            }
        } else if ((this.flags & 8) == 0) {
            // bit 4 alone fills only slot 0: a colour table when bit 16 is clear, else a clip
            if ((this.flags & 16) == 0)
                subData[0] = ColorTableReader.read(reader);
            else
                subData[0] = ClipReader.read(reader);
        }
        data.setSubRecords(subData);
        return data;
    }
}
