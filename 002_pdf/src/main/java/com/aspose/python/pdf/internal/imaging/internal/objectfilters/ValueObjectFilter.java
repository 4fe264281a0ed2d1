/*
 * Reads a value record body: a 32-bit type, 32-bit flags, a bounds rectangle, then a second
 * rectangle whose reader is selected by isFloat. Both rectangles are built and stored on the typed
 * record, which replaces records[0]; readRecord returns true on every path that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusValueRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * ValueObjectFilter filter.
 *
 */
public class ValueObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusValueRecord record = new EmfPlusValueRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);

        // Type and flags are read before any rectangle, so the two rectangles start eight bytes
        // into the body.
        record.setType(reader.readInt32());
        record.setFlags(reader.readInt32());
        // The bounds rectangle always uses the full rectangle reader; only the second rectangle
        // depends on isFloat.
        record.setBounds(EmfPlusRectangleReader.readRectangle(reader).build());

        // When isFloat reports true the second rectangle is read through
        // EmfPlusRectFReader.readShortRectangle, otherwise through
        // EmfPlusRectangleReader.readRectangle.
        if (record.isFloat()) {
            record.setRectangle(EmfPlusRectFReader.readShortRectangle(reader).build());
        } else {
            record.setRectangle(EmfPlusRectangleReader.readRectangle(reader).build());
        }

        records[0] = record;
        return true;
    }
}
