/*
 * Converts SetWindowOrgOperation bodies, a single 16-bit point, between the element and the binary
 * stream. read takes the point with readPointInt16 and stores its Clone() on the element. write
 * sends Clone() of the stored point through writePointYX. A mismatched element type raises
 * ArgumentException whose message joins this serializer's type name, a fixed phrase and the
 * element's type name.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetWindowOrgOperation, which holds a single point that is read and written as one
 * unit.
 */
public class CloneableBytesSerializer extends ObjectSerializer {
    /**
     * Ignores rec: the same one point is read regardless of the record size.
     */
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetWindowOrgOperation obj = TypeChecks.safeCast(element, SetWindowOrgOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setPoint(reader.readPointInt16().Clone());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetWindowOrgOperation obj = TypeChecks.safeCast(element, SetWindowOrgOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writePointYX(obj.getPoint().Clone());
    }
}
