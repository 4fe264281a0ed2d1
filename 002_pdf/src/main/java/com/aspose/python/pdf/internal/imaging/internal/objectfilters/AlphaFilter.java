/*
 * Turns a generic EmfPlusRecord into an AlphaRecord, reading one float alpha from the stream only
 * when the record's data size is positive, then hands the typed record back through slot 0 of the
 * array.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.records.AlphaRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;

public class AlphaFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord[] record, ByteStream stream) {
        AlphaRecord target = new AlphaRecord(record[0]);

        int count = target.getDataSize();
        BinaryReader reader = new BinaryReader(stream);
        // With a data size of zero or less, nothing is read: the stream stays put and setAlpha is
        // never called.
        if (count > 0) {
            float alpha = reader.readFloat();
            target.setAlpha(alpha);
        }

        record[0] = target;
        return true;
    }
}
