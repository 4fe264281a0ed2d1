/*
 * Serializes SetWindowExtOperation bodies, whose payload is one 16-bit point. read stores the
 * result of Clone() on the point returned by readPointInt16. write passes Clone() of the stored
 * point to writePointYX. An element that is not a SetWindowExtOperation is refused with
 * ArgumentException before any I/O, and the record header is never used because the body has one
 * fixed layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetWindowExtOperation, whose content is a single point.
 */
public class CloneableArraySerializer extends ObjectSerializer {
    /**
     * The reader advances by one point for every record, since rec plays no part in the layout.
     */
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetWindowExtOperation obj = TypeChecks.safeCast(element, SetWindowExtOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setPoint(reader.readPointInt16().Clone());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetWindowExtOperation obj = TypeChecks.safeCast(element, SetWindowExtOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writePointYX(obj.getPoint().Clone());
    }
}
