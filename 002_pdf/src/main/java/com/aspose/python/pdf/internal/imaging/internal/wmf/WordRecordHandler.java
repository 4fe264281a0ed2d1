/*
 * Copies the one-word body of a RestoreDcOperation between a WMF stream and the element. Both
 * methods narrow Element2 with TypeChecks.tryCast and throw ArgumentException for any other type.
 * Unlike the neighbouring one-word handlers, this value is signed: read uses readInt16 and write
 * uses writeShort.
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
import com.aspose.python.pdf.internal.wmf.RestoreDcOperation;

/**
 * Handles a RestoreDcOperation whose body is a single signed 16-bit value.
 */
public class WordRecordHandler extends ObjectSerializer {

    /**
     * Throws ArgumentException, naming both types, when obj is not a RestoreDcOperation. Nothing is read
     * in that case.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final RestoreDcOperation binaryCode = TypeChecks.tryCast(obj, RestoreDcOperation.class);
        if (binaryCode == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // Signed read, in the range -32768 to 32767. A stream word with its top bit set becomes a
        // negative value. For example, all sixteen bits set reads as -1.
        binaryCode.setValue(reader.readInt16());
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final RestoreDcOperation binaryCode = TypeChecks.tryCast(obj, RestoreDcOperation.class);
        if (binaryCode == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // Writes the signed value back with writeShort, the counterpart of the readInt16 used in
        // read. A wrong element type has already thrown above, so nothing is written in that case.
        writer.writeShort(binaryCode.getValue());
    }
}
