/*
 * Reads and writes one WmfScanObject as a count word, top, bottom, the scan-line points, and a
 * trailing count word. readPoints checks that the count is even and reads half that many points.
 * writePoints derives both count words from the point array rather than the stored counts.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.WmfScanObject;

public final class PointArraySerializer {
    public static void readPoints(WmfScanObject points, BinaryStreamReader reader) {
        points.setCount(reader.readUInt16());
        // An odd count, such as 5, throws ErrorDetail before top, bottom or the points are read.
        if (points.getCount() % 2 != 0) {
            throw new ErrorDetail("WmfScanObject.Count MUST be a multiple of 2");
        }
        
        points.setTop(reader.readUInt16());
        points.setBottom(reader.readUInt16());
        // For example, a count of 6 reads 3 points.
        points.setScanLines(reader.readPoints(points.getCount() / 2));
        points.setCount2(reader.readUInt16());
    }

    public static void writePoints(WmfScanObject points, WmfWriter writer) {
        // For 3 scan lines, both count words written are 6.
        writer.writeWord(points.getScanLines().length * 2);
        writer.writeWord(points.getTop());
        writer.writeWord(points.getBottom());
        writer.writePoints(points.getScanLines());
        writer.writeWord(points.getScanLines().length * 2);
    }
    
    private PointArraySerializer() {
    }
}
