/*
 * Reads a SetRop2Operation as a signed 16-bit value, then an unsigned reserved word if the record
 * size is greater than 4. The write side emits only the value word. Each method casts the element
 * first and, when it is of another type, throws an ArgumentException naming the handler and the
 * element classes.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetRop2Operation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a SetRop2Operation: a signed 16-bit value, optionally followed by a second unsigned
 * word.
 */
public class PairedValueHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        SetRop2Operation pairedValueObject = TypeChecks.safeCast(object, SetRop2Operation.class);
        if (pairedValueObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The value precedes the optional word, so this read must stay first. With a record size
        // of 4 the stream advances by one word, and with size 5 or more it advances by two.
        pairedValueObject.setValue(reader.readInt16());
        // The second word is only present in longer records
        if (data.getSize() > 4) {
            pairedValueObject.setReserved(reader.readUInt16());
        }
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        SetRop2Operation pairedValueObject = TypeChecks.safeCast(object, SetRop2Operation.class);
        if (pairedValueObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The reserved word stored during reading is not part of the output; only the value is
        // written.
        writer.writeShort(pairedValueObject.getValue());
    }
}
