/*
 * Reads an Entry as a 32-bit value followed by a typed record, and RecordReader decides from the
 * record's type how many more bytes are consumed.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.processing.Entry;

class EntryReader {
    public static Entry read(BinaryReader reader)
    {
        Entry entry = new Entry();
        entry.setValue(reader.readInt32());
        entry.setRecord(RecordReader.readRecord(reader));
        return entry;
    }
}
