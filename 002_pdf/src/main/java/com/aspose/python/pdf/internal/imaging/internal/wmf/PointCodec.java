/*
 * Reads and writes the geometry of a PieOperation: the end point, the start point and then a
 * bounding rectangle. Write mirrors read with writePointYX and writeRectangleReversed, so the
 * field layout round-trips. Any other element type raises an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PieOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class PointCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        PieOperation point = TypeChecks.tryCast(element, PieOperation.class);
        if (point == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // The end point comes before the start point in the record, so swapping these two reads
        // would exchange the pie's endpoints.
        point.end(stream.readPointInt16());
        point.start(stream.readPointInt16());
        // readFlippedRectangle pairs with writeRectangleReversed in write; both must change
        // together to keep the rectangle layout consistent.
        point.bounds(stream.readFlippedRectangle());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        PieOperation point = TypeChecks.tryCast(element, PieOperation.class);
        if (point == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        // The order end, start, bounds must stay the same as in read.
        stream.writePointYX(point.end());
        stream.writePointYX(point.start());
        stream.writeRectangleReversed(point.bounds());
    }
}
