/*
 * Moves the single value of a SelectPaletteOperation between the stream and the object through one
 * readUInt16 and writeWord pair. The Record argument is never consulted, so the body has a fixed
 * size whatever the record's length.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.SelectPaletteOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes an SelectPaletteOperation as one unsigned 16-bit value. Any other element type is rejected by the
 * guards with an ArgumentException.
 */
public class IntSerializer extends ObjectSerializer {
    @Override
    public void read(Element2 element, BinaryStreamReader reader, Record record) {
        // The cast is checked before reading, so a wrong element type fails without advancing the
        // reader.
        SelectPaletteOperation target = TypeChecks.as(element, SelectPaletteOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't read object ", ObjectHelper.getType(element).getFullName()}));
        }
        // The value is read as unsigned, so a stored word with all bits set becomes 65535 rather
        // than -1, and writeWord sends it back as the same word.
        target.setValue(reader.readUInt16());
    }

    @Override
    public void write(Element2 element, WmfWriter writer) {
        SelectPaletteOperation target = TypeChecks.as(element, SelectPaletteOperation.class);
        if (target == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getFullName(), " don't write object ", ObjectHelper.getType(element).getFullName()}));
        }
        writer.writeWord(target.getValue());
    }
}
