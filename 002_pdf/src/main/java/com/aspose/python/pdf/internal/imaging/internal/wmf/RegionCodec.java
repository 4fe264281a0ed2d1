/*
 * Reads and writes a single 16-bit point as the offset of a PointObject; the body handled here is
 * exactly one coordinate pair. Read uses readPointInt16 and write uses writePointYX, so the two
 * must agree on coordinate order for the offset to round-trip. Other element types raise an
 * ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.PointObject;
import com.aspose.python.pdf.internal.wmf.Record;

public class RegionCodec extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        PointObject pointObject = TypeChecks.tryCast(element, PointObject.class);
        if (pointObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // The record size from context is never consulted; exactly one point is consumed, however
        // long the record is.
        pointObject.offset(stream.readPointInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        PointObject pointObject = TypeChecks.tryCast(element, PointObject.class);
        if (pointObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        // The offset is written in Y-then-X form, which must match the order readPointInt16
        // expects.
        stream.writePointYX(pointObject.offset());
    }
}
