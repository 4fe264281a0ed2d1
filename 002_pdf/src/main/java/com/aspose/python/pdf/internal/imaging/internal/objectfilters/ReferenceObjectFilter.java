/*
 * Reads a reference record body that holds only a rectangle. The record's isFloat flag selects
 * which of two rectangle readers consumes the bytes, and the built rectangle is stored on the
 * record. The typed record replaces records[0], and readRecord returns true on every path that
 * does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusReferenceRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * ReferenceObjectFilter filter.
 *
 */
public class ReferenceObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusReferenceRecord record = new EmfPlusReferenceRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);

        // When isFloat reports true the rectangle is read through
        // EmfPlusRectFReader.readShortRectangle, otherwise through
        // EmfPlusRectangleReader.readRectangle; nothing else is read from the stream.
        if (record.isFloat()) {
            record.setRectangle(EmfPlusRectFReader.readShortRectangle(reader).build());
        } else {
            record.setRectangle(EmfPlusRectangleReader.readRectangle(reader).build());
        }

        // Overwriting slot zero is how the typed record reaches the caller.
        records[0] = record;
        return true;
    }
}
