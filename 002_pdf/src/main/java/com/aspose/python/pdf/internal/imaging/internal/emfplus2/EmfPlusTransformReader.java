/*
 * reads a region record: an int32 count, then that many rectangles through RectReaders.readRects
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.metafile2.RegionRecord;
import com.aspose.python.pdf.internal.imaging.internal.readers3.RectReaders;

public class EmfPlusTransformReader {
    public static RegionRecord read(BinaryReader reader) {
        RegionRecord record = new RegionRecord();
        record.setCount(reader.readInt32());
        // uses the count stored just before, so the count has to be read first
        record.setRects(RectReaders.readRects(record.getCount(), reader));

        return record;
    }
}
