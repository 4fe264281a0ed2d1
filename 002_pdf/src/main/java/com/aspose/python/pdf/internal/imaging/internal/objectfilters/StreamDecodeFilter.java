/*
 * Reads a single integer from the stream through EmfPlusIntReader and stores it as the value of a
 * TypedValue built from records[0], which then replaces the caller's record; the method returns
 * true on every path that does not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusIntReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.TypedValue;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * StreamDecodeFilter filter.
 *
 */
public class StreamDecodeFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        TypedValue record = new TypedValue(records[0]);
        // The reader is created inline and used for this one value, so only the bytes
        // EmfPlusIntReader consumes are taken from the stream.
        record.setValue(EmfPlusIntReader.readInt(new BinaryReader(stream)));
        records[0] = record;
        return true;
    }
}
