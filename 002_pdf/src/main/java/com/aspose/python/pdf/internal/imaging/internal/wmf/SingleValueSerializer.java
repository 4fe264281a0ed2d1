/*
 * Moves the single point value of an OffsetViewportOrgOperation through one readPointInt16 call on
 * read and one writePointYX call on write. The record body is exactly that point, and the Record
 * argument plays no part.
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
import com.aspose.python.pdf.internal.wmf.OffsetViewportOrgOperation;

/**
 * Serializes a OffsetViewportOrgOperation as one point of 16-bit coordinates. Any other element type is
 * rejected by the guards.
 */
public class SingleValueSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // A null result from TypeChecks.as is turned into an ArgumentException that names this
        // serializer and the element's actual type.
        OffsetViewportOrgOperation target = TypeChecks.as(element, OffsetViewportOrgOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The point is the only field, so nothing else may be read here, or the following record
        // would start at the wrong position.
        target.setValue(reader.readPointInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        OffsetViewportOrgOperation target = TypeChecks.as(element, OffsetViewportOrgOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The point goes out through the same writer call used by the MoveToOperation serializer,
        // keeping the two layouts identical.
        writer.writePointYX(target.getValue());
    }
}
