/*
 * Maps an OffsetWindowOrgOperation element to and from its record body, which is a single 16-bit
 * point. read fills the element's point from the reader and write sends it back out through
 * writePointYX. Both methods first check the element's type and throw ArgumentException, naming
 * this serializer and the element's type, before any byte is read or written.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.OffsetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for OffsetWindowOrgOperation, whose only field is one point.
 */
public class BinaryDataSerializer extends ObjectSerializer {
    /**
     * The rec argument is not consulted, so the reader advances by exactly one point whatever size
     * the record header declares.
     */
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        OffsetWindowOrgOperation obj = TypeChecks.safeCast(element, OffsetWindowOrgOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setPoint(reader.readPointInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        OffsetWindowOrgOperation obj = TypeChecks.safeCast(element, OffsetWindowOrgOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        // Read uses readPointInt16 and write uses writePointYX, so any change to one side's
        // coordinate order must be matched on the other or a round trip will not restore the same
        // point.
        writer.writePointYX(obj.getPoint());
    }
}
