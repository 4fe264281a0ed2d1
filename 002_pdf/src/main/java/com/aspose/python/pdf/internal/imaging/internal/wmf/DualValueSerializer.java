/*
 * Serializes SetTextJustificationOperation bodies as two unsigned 16-bit words, first then second.
 * read takes both with readUInt16 and ignores rec; write emits both with writeWord in the same
 * order. Swapping either pair of calls would exchange the two values on a round trip. A wrong
 * element type is rejected with ArgumentException before any I/O takes place.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.SetTextJustificationOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializer for SetTextJustificationOperation: two unsigned 16-bit values, always both, regardless of record
 * size.
 */
public class DualValueSerializer extends ObjectSerializer {
    /**
     * Exactly two words are consumed even when the record declares a shorter body, because rec is
     * not consulted.
     */
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record rec) {
        SetTextJustificationOperation obj = TypeChecks.safeCast(element, SetTextJustificationOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }
        obj.setFirst(reader.readUInt16());
        obj.setSecond(reader.readUInt16());
    }

    /**
     * Values go out in the same order that read consumes them.
     */
    @Override
    public void write(Element2 element, WmfWriter writer) {
        SetTextJustificationOperation obj = TypeChecks.safeCast(element, SetTextJustificationOperation.class);
        if (obj == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }
        writer.writeWord(obj.getFirst());
        writer.writeWord(obj.getSecond());
    }
}
