/*
 * Copies the one point held by a MoveToOperation between stream and object. readPointInt16 fills
 * it on read and writePointYX emits it on write; the Record is not used.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.MoveToOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes a MoveToOperation as a single point of 16-bit coordinates and handles no other
 * element type.
 */
public class ReferenceSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // The type check runs before reading, so a mismatched element throws with the reader
        // untouched.
        MoveToOperation target = TypeChecks.as(element, MoveToOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        target.setValue(reader.readPointInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        MoveToOperation target = TypeChecks.as(element, MoveToOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The same readPointInt16 and writePointYX pairing is used for ExtTextOutOperation and
        // OffsetViewportOrgOperation, so any change to the point layout has to be made in all of
        // them.
        writer.writePointYX(target.getValue());
    }
}
