/*
 * reads a record body, then hands whatever is left of the record length to BrushReader
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.RecordBody;

public class EmfPlusRecordBodyReader {
    private final int length;

    public EmfPlusRecordBodyReader(int length) {
        this.length = length;
    }
    
    public final RecordBody readRecordBody(BinaryReader reader) {
        RecordBody record = new RecordBody();
        // taken before any read so the bytes consumed below can be measured; length 100 with 40
        // bytes consumed leaves 60 for BrushReader
        long position = reader.getBaseStream().getPosition();
        record.setVersionInfo(EmfPlusIntegerReader.read(reader));
        record.setFlags(reader.readInt32());
        record.setDrawImage(EmfPlusDrawImageReader.read(reader));
        // bytes left in the record after the parts read so far
        int length = this.length - (int) (reader.getBaseStream().getPosition() - position);
        record.setData(new BrushReader(length).read(reader));

        return record;
    }
}
