/*
 * Reads and writes SetViewportExtOperation bodies, a single 16-bit point. On read, the point from
 * readPointInt16 is passed through Clone() and stored on the element. On write, Clone() of the
 * element's point goes to writePointYX. Any element of another type causes ArgumentException
 * before the reader or writer is used, and the record header does not affect the layout.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.SetViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetViewportExtOperation, carrying exactly one point in both directions.
 */
public class CloneableNestedSerializer extends ObjectSerializer {
    /**
     * The rec header is unused; one point is read for records of every size.
     */
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetViewportExtOperation obj = TypeChecks.safeCast(element, SetViewportExtOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setPoint(reader.readPointInt16().Clone());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetViewportExtOperation obj = TypeChecks.safeCast(element, SetViewportExtOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writePointYX(obj.getPoint().Clone());
    }
}
