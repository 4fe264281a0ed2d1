/*
 * Moves one signed 16-bit value of a SetStretchBltModeOperation between the stream and the
 * element. No optional reserved word is read or written, and the record size is ignored. Any other
 * element type makes each method throw an ArgumentException built from the handler and element
 * class names.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.SetStretchBltModeOperation;

/**
 * Handles a SetStretchBltModeOperation holding one signed 16-bit value.
 */
public class ShortValueHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        SetStretchBltModeOperation valueObject = TypeChecks.safeCast(object, SetStretchBltModeOperation.class);
        if (valueObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Exactly one word is consumed whatever the record size, because data is not used here.
        valueObject.setValue(reader.readInt16());
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        SetStretchBltModeOperation valueObject = TypeChecks.safeCast(object, SetStretchBltModeOperation.class);
        if (valueObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The value is written as it is stored, so a value read and then written keeps all 16
        // bits.
        writer.writeShort(valueObject.getValue());
    }
}
