/*
 * Moves one 16-bit value of a SetLayoutOperation between the stream and the element. The read
 * direction adjusts the value before storing it, while the write direction emits whatever the
 * element currently holds. Both methods throw an ArgumentException when given any other element
 * type.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetLayoutOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a SetLayoutOperation whose value, once read, is never zero.
 */
public class NonZeroShortHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        SetLayoutOperation nonZeroShortObject = TypeChecks.safeCast(object, SetLayoutOperation.class);
        if (nonZeroShortObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Example: a stored word of 0 becomes 1, -5 stays -5, and 3 stays 3. A file holding 0
        // therefore comes back as 1 after a read followed by a write.
        short val = reader.readInt16();
        // A zero value is replaced by 1
        nonZeroShortObject.setValue(val != 0 ? val : 1);
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        SetLayoutOperation nonZeroShortObject = TypeChecks.safeCast(object, SetLayoutOperation.class);
        if (nonZeroShortObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // No zero check is made here, so a zero assigned through setValue after reading is written
        // unchanged.
        writer.writeShort(nonZeroShortObject.getValue());
    }
}
