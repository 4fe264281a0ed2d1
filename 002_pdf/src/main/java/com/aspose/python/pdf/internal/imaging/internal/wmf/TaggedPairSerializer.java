/*
 * Reads and writes SetTextAlignOperation bodies: an alignment word, plus a reserved word when the
 * record size is greater than 4. The size check is the same as in PairSerializer, so both advance
 * the reader by one word for a four-word record and by two for anything larger. write emits only
 * the alignment through writeWord. A non-matching element raises ArgumentException naming both
 * types.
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
import com.aspose.python.pdf.internal.wmf.SetTextAlignOperation;

/**
 * Serializer for SetTextAlignOperation, laid out like PairRecord: one unsigned 16-bit value, plus a
 * second when the record is long enough.
 */
public class TaggedPairSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetTextAlignOperation obj = TypeChecks.safeCast(element, SetTextAlignOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        // Alignment is first in the body and is read unconditionally.
        obj.setAlignment(reader.readUInt16());
        // the second value is present only in records longer than four words
        if (rec.getSize() > 4L) {
            // With a size of 4 the reserved field keeps its earlier value; with 6 it is
            // overwritten by the second word.
            obj.setReserved(reader.readUInt16());
        }
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetTextAlignOperation obj = TypeChecks.safeCast(element, SetTextAlignOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writeWord(obj.getAlignment());
    }
}
