/*
 * Transfers the clipping rectangle of an IntersectClipRectOperation as one unit:
 * readFlippedRectangle on read and writeRectangleReversed on write. No other field and no part of
 * the Record is involved. The two calls form a pair, so changing the coordinate order in one
 * without the other would swap coordinates on a round trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.IntersectClipRectOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes a IntersectClipRectOperation. Both directions throw ArgumentException for any other element before
 * touching the stream.
 */
public class NumberSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // A null result from TypeChecks.as means the element is of another type, and it is
        // reported with both type names.
        IntersectClipRectOperation target = TypeChecks.as(element, IntersectClipRectOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The rectangle is the whole record body. The Record is not used, so nothing here compares
        // the bytes needed with the record's length before reading.
        target.setRectangle(reader.readFlippedRectangle());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        IntersectClipRectOperation target = TypeChecks.as(element, IntersectClipRectOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The rectangle is written back in the order it was read.
        writer.writeRectangleReversed(target.getRectangle());
    }
}
