/*
 * Handles SetRelAbsOperation bodies made of one or two unsigned 16-bit values. read always takes
 * the first value and takes the second only when the record size exceeds 4, so the header passed
 * in decides how far the reader advances. write emits the first value with writeWord. Other
 * element types raise ArgumentException.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SetRelAbsOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetRelAbsOperation; how many values are read depends on the enclosing record's size.
 */
public class PairSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetRelAbsOperation obj = TypeChecks.safeCast(element, SetRelAbsOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setFirst(reader.readUInt16());
        // the second value is present only in records longer than four words
        if (rec.getSize() > 4L) {
            // For example, a size of 4 leaves second at whatever value the element already held,
            // and a size of 5 reads and stores it.
            obj.setSecond(reader.readUInt16());
        }
    }

    /**
     * Only the first value reaches the writer; second is not consulted here.
     */
    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetRelAbsOperation obj = TypeChecks.safeCast(element, SetRelAbsOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writeWord(obj.getFirst());
    }
}
