/*
 * Reads a record body made of four 32-bit header fields, an array of shorts, an optional label, a
 * block of points and an optional matrix. Flag bit 0x0001 adds the label, flag bit 0x0004 limits
 * the points to one, and an entry count of exactly one adds the matrix. The typed record replaces
 * records[0], and readRecord returns true on every path that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.MatrixReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusXRefStreamRecord;
import com.aspose.python.pdf.internal.imaging.internal.readers3.ArrayReaders;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * XRefStreamFilter filter.
 *
 */
public class XRefStreamFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusXRefStreamRecord record = new EmfPlusXRefStreamRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);

        // The four header fields are read in the order size, offset, flags, count; size is read
        // first because it sizes both the short array and, by default, the point block.
        record.setSize(reader.readInt32());
        record.setOffset(reader.readInt32());
        record.setFlags(reader.readInt32());
        record.setCount(reader.readInt32());
        // getSize shorts are read straight after the header, so a size of 3 consumes six bytes
        // here.
        record.setIndices(ArrayReaders.readShorts(record.getSize(), reader));

        // The label is taken from the record's data with ArrayReaders.readTerminatedString, not
        // from the reader, so this branch does not advance the stream.
        if ((record.getFlags() & 0x0001) == 0x0001) {
            record.setLabel(ArrayReaders.readTerminatedString(record.getData()));
        }

        // With bit 0x0004 set exactly one point is read; otherwise getSize points are read. For
        // flags 0x0005, the label is taken and a single point follows.
        int count = (record.getFlags() & 0x0004) == 0x0004
                ? 1
                : record.getSize();
        // Points are always read in the full point encoding here; there is no small or short form
        // in this filter.
        record.setPoints(EmfPlusPointReader.readPoints(count, reader));

        // The matrix is read only when getEntryCount returns exactly 1; for any other value
        // nothing more is read from the stream.
        if (record.getEntryCount() == 1) {
            record.setMatrix(MatrixReader.read(reader));
        }

        records[0] = record;
        return true;
    }
}
