/*
 * Copies the body of a SetTextCharExtraOperation between a WMF stream and the element. Both read
 * and write start by narrowing Element2 with TypeChecks.tryCast, and both throw ArgumentException
 * if the element is any other type. read stores one unsigned word from the reader, and write sends
 * that stored value back out through writeWord.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetTextCharExtraOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a SetTextCharExtraOperation. Despite the name, its body is one unsigned 16-bit value.
 */
public class LongRecordHandler extends ObjectSerializer {

    /**
     * Throws ArgumentException, naming both types, when obj is not a SetTextCharExtraOperation. Nothing is read
     * in that case.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final SetTextCharExtraOperation record2 = TypeChecks.tryCast(obj, SetTextCharExtraOperation.class);
        if (record2 == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // readUInt16 yields 0 to 65535 and consumes two bytes. No other field of the element is
        // touched here.
        record2.setValue(reader.readUInt16());
    }

    /**
     * Mirrors read: the element is checked before any output, so a wrong type writes nothing and
     * throws with both type names.
     */
    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final SetTextCharExtraOperation record = TypeChecks.tryCast(obj, SetTextCharExtraOperation.class);
        if (record == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        writer.writeWord(record.getValue());
    }

}
