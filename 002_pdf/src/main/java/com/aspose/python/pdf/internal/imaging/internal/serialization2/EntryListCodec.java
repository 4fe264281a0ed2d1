/*
 * Reads and writes a RectList: a RegionDataHeader followed by the rectangles it counts. Reading
 * checks that exactly the given number of bytes was used, and writing refreshes the header from
 * the rectangle list first.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.emfobjects.RectList;
import com.aspose.python.pdf.internal.metafileobjects.RegionDataHeader;

public final class EntryListCodec {
    public static RectList readEntryList(BinaryReader reader, int length) {
        RectList list = new RectList();
        // A length of zero or less means no data, and an empty list with a zero-count header is
        // built instead of reading.
        if (length > 0) {
            ByteStream baseStream = reader.getBaseStream();
            long start = baseStream.getPosition();
            list.setHeader(RectCodec.readRect(reader));
            list.setRects(RectangleSerializer.readRectangles(list.getHeader().getCountRects(), reader));
            // The check runs after reading, so any difference between the bytes read and length,
            // more or fewer, throws InvalidDataException.
            if ((int) (baseStream.getPosition() - start) != length) {
                throw new InvalidDataException("Read more than data.");
            }
        } else {
            list.setHeader(new RegionDataHeader());
            list.getHeader().setCountRects(0);
            list.setRects(new Rectangle2[0]);
        }
        return list;
    }

    public static void writeEntryList(BinaryWriter writer, RectList list) {
        // updateHeader runs first so the count written matches the rectangles that follow.
        list.updateHeader();
        RegionDataHeader rect = list.getHeader();
        RectCodec.writeRect(writer, rect);
        // With a zero count only the header is written.
        if (rect.getCountRects() > 0) {
            RectangleSerializer.writeRectangles(writer, list.getRects());
        }
    }

    private EntryListCodec() {
    }
}
