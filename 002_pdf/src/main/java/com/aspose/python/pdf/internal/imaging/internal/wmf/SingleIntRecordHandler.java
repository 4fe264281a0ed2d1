/*
 * Copies the one-word body of a ResizePaletteOperation between a WMF stream and the element. read
 * and write both narrow Element2 with TypeChecks.tryCast and throw ArgumentException for any other
 * type. read takes one unsigned 16-bit value and stores it, and write sends that value back out
 * through writeWord.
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
import com.aspose.python.pdf.internal.wmf.ResizePaletteOperation;

/**
 * Handles a ResizePaletteOperation whose body is one unsigned 16-bit value.
 */
public class SingleIntRecordHandler extends ObjectSerializer {

    /**
     * Throws ArgumentException, naming both types, when obj is not a ResizePaletteOperation. Nothing is
     * read in that case.
     */
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record no) {
        final ResizePaletteOperation record = TypeChecks.tryCast(obj, ResizePaletteOperation.class);
        if (record == null) {
            throw new ArgumentException(StringHelper
                    .concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(obj).getFullName()}));
        }
        // readUInt16 returns 0 to 65535 and consumes two bytes, so nothing else in the body is
        // read.
        record.setValue(reader.readUInt16());
    }

    /**
     * Like read, it checks the element type before any output. A mismatch throws and the writer
     * stays where it was.
     */
    @Override
    public void write(Element2 obj, WmfWriter writer) {
        final ResizePaletteOperation record = TypeChecks.tryCast(obj, ResizePaletteOperation.class);
        if (record == null) {
            throw new ArgumentException(StringHelper
                    .concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(obj).getFullName()}));
        }
        writer.writeWord(record.getValue());
    }
}
