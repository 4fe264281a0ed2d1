/*
 * Reads and writes an EllipseOperation as a single rectangle. read uses readFlippedRectangle and
 * write uses writeRectangleReversed; the two calls are a matched pair, and changing either one
 * alone breaks the round trip.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.EllipseOperation;

/**
 * Serializes/deserializes associated bounds of records.
 */
public class ValueRecordHandler extends ObjectSerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        EllipseOperation header = TypeChecks.tryCast(obj, EllipseOperation.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        // Nothing else is read here, and unlike the ReadOnlySerializer handlers, no base read runs
        // first.
        header.setRectangle(reader.readFlippedRectangle());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        EllipseOperation header = TypeChecks.tryCast(obj, EllipseOperation.class);
        if (null == header) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        // Must stay the counterpart of readFlippedRectangle in read.
        writer.writeRectangleReversed(header.getRectangle());
    }
}
