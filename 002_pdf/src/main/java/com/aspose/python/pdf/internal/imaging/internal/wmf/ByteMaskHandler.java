/*
 * Reads and writes a DashObject as a signed 16-bit value, plus an unsigned reserved word when the
 * record size exceeds 4. Both methods first cast the element and throw an ArgumentException naming
 * this handler's class and the element's class if the element is not a DashObject.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.DashObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

public class ByteMaskHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        DashObject dashObject = TypeChecks.safeCast(object, DashObject.class);
        if (dashObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The value word is read first because the optional reserved word follows it in the
        // stream. For example, a record of size 4 consumes one word, and a size of 5 or more
        // consumes two.
        dashObject.setValue(reader.readInt16());
        // The second word is only present in longer records
        if (data.getSize() > 4) {
            dashObject.setReserved(reader.readUInt16());
        }
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        DashObject dashObject = TypeChecks.safeCast(object, DashObject.class);
        if (dashObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Only the low 8 bits of the value are kept, and they are written as a full 16-bit word.
        // For example, 0x1234 is written as 0x0034 and -1 as 255. The write emits this single
        // word.
        writer.writeShort((short) (dashObject.getValue() & 255));
    }
}
