/*
 * Reads a packed attribute word followed by five int32 values into a Metrics object, 24 bytes in
 * all, filling width, height, ascent, descent and reserved in that order.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Metrics;

public class ImageInfoReader {
    public static Metrics read(BinaryReader reader)
    {
        Metrics imageMetrics = new Metrics();
        imageMetrics.setAttributes(IntegerReader.read(reader));
        imageMetrics.setWidth(reader.readInt32());
        imageMetrics.setHeight(reader.readInt32());
        imageMetrics.setAscent(IntReader.readInt(reader));
        imageMetrics.setDescent(reader.readInt32());
        imageMetrics.setReserved(reader.readInt32());
        return imageMetrics;
    }
}
