/*
 * Serializes the single point of a LineToOperation. read takes a point of two 16-bit coordinates
 * from the stream, and write emits it through the writer's YX point method. No other field of the
 * element is read or written, and both methods reject other element types with an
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
import com.aspose.python.pdf.internal.wmf.LineToOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a LineToOperation holding one point of two 16-bit coordinates. Other element types are
 * rejected with an ArgumentException.
 */
public class ColorHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        LineToOperation element2 = TypeChecks.safeCast(object, LineToOperation.class);
        if (element2 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The point is consumed regardless of the record size, because data is never inspected in
        // this method.
        element2.setPoint(reader.readPointInt16());
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        LineToOperation element2 = TypeChecks.safeCast(object, LineToOperation.class);
        if (element2 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // For a read followed by a write to reproduce the same bytes, the coordinate order emitted
        // here must match the order readPointInt16 consumes.
        writer.writePointYX(element2.getPoint());
    }
}
