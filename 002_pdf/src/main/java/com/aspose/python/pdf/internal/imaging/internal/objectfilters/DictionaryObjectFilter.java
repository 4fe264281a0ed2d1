/*
 * Reads a scaled point-list record body. It reads a float scale, then a 32-bit count, then a block
 * of points whose encoding (small, short or full) is chosen by the record's flags. The typed
 * record replaces records[0] for the caller, and readRecord returns true on every path that does
 * not throw.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusShortPointReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusSmallPointReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusDictionaryRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * DictionaryObjectFilter filter.
 *
 */
public class DictionaryObjectFilter extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusDictionaryRecord record = new EmfPlusDictionaryRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);

        // The scale comes first in the stream, so swapping these two reads would shift every later
        // field by four bytes and misread both values.
        record.setScale(reader.readFloat());
        record.setCount(reader.readInt32());

        // The number of points read comes from getPointCount, not directly from the count just
        // stored, so any change to how that count is derived changes how many bytes are consumed
        // here. Small is tested before short; full points are the fallback.
        if (record.isSmall()) {
            record.setPoints(SystemArray.asArray((Object) EmfPlusSmallPointReader.readSmallPoints(record.getPointCount(), reader)));
        } else if (record.isShort()) {
            record.setPoints(SystemArray.asArray((Object) EmfPlusShortPointReader.readShortPoints(record.getPointCount(), reader)));
        } else {
            record.setPoints(SystemArray.asArray((Object) EmfPlusPointReader.readPoints(record.getPointCount(), reader)));
        }

        // Slot zero is overwritten with the typed record; that is the only channel back to the
        // caller.
        records[0] = record;
        return true;
    }
}
