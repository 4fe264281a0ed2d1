/*
 * Converts SetMapModeOperation bodies to and from one unsigned 16-bit value. read takes it with
 * readUInt16 and stores it through setValue; write emits it with writeWord. The rec header is
 * ignored, so the reader advances by one value for any record size. An element of another type is
 * rejected with ArgumentException naming both types.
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
import com.aspose.python.pdf.internal.wmf.SetMapModeOperation;

/**
 * Serializer for SetMapModeOperation: one unsigned 16-bit value, with no dependence on the record size.
 */
public class ScalarSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetMapModeOperation obj = TypeChecks.safeCast(element, SetMapModeOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setValue(reader.readUInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetMapModeOperation obj = TypeChecks.safeCast(element, SetMapModeOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writeWord(obj.getValue());
    }
}
