/*
 * Reads a pair record body: two floats followed by a rectangle. The rectangle is read in compact
 * or full form depending on the record's compact flag and stored as built. The typed record
 * replaces records[0], and readRecord returns true on every path that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectFReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRectangleReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusPairRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

//Internal class
public class PairObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusPairRecord record = new EmfPlusPairRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);

        // The two floats occupy the first eight bytes; the rectangle reader starts immediately
        // after them.
        record.setFirst(reader.readFloat());
        record.setSecond(reader.readFloat());

        // The compact flag selects the rectangle reader and therefore how many bytes the rectangle
        // consumes; both results are built directly rather than going through a separate builder.
        if (record.isCompact()) {
            record.setRectangle(EmfPlusRectFReader.readShortRectangle(reader).build());
        } else {
            record.setRectangle(EmfPlusRectangleReader.readRectangle(reader).build());
        }

        // Slot zero carries the typed record back to the caller.
        records[0] = record;
        return true;
    }
}
