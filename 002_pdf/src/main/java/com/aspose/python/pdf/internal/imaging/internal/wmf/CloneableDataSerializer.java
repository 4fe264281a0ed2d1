/*
 * Handles SetViewportOrgOperation bodies, which consist of one 16-bit point. read fills the
 * element's point from readPointInt16, passing it through Clone() before storing. write emits
 * Clone() of the stored point with writePointYX. Both methods validate the element type first and
 * throw ArgumentException for anything else, so a wrongly registered serializer fails before
 * consuming or producing bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.SetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetViewportOrgOperation; its whole payload is one point.
 */
public class CloneableDataSerializer extends ObjectSerializer {
    /**
     * No size check is made; one point is always consumed from the reader.
     */
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetViewportOrgOperation obj = TypeChecks.safeCast(element, SetViewportOrgOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setPoint(reader.readPointInt16().Clone());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetViewportOrgOperation obj = TypeChecks.safeCast(element, SetViewportOrgOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writePointYX(obj.getPoint().Clone());
    }
}
