/*
 * Reads and writes the geometry of an ArcOperation, using the same layout as the pie record: the
 * end point, the start point and then a bounding rectangle in reversed field order. Read and write
 * use matching reader and writer calls, so a record round-trips. Elements that are not an
 * ArcOperation raise an ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.ArcOperation;

public class RectangleCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        ArcOperation rectangle = TypeChecks.tryCast(element, ArcOperation.class);
        if (rectangle == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // The end point is read before the start point, matching the record layout; write keeps
        // the same order.
        rectangle.end(stream.readPointInt16());
        rectangle.start(stream.readPointInt16());
        // The flipped rectangle read is the counterpart of writeRectangleReversed in write;
        // changing one without the other breaks round-tripping.
        rectangle.bounds( stream.readFlippedRectangle());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        ArcOperation rectangle = TypeChecks.tryCast(element, ArcOperation.class);
        if (rectangle == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        // The order end, start, bounds must stay the same as in read.
        stream.writePointYX(rectangle.end());
        stream.writePointYX(rectangle.start());
        stream.writeRectangleReversed(rectangle.bounds());
    }
}
