/*
 * Transfers a palette update held by a ByteArrayObject. The read side takes an unsigned 16-bit
 * start index and an unsigned 16-bit count, then exactly that many 32-bit entries into the
 * object's palette. The write side emits the start, the length of the entry array as the count,
 * and the entries themselves. Because the count written comes from the array length, the output
 * count always matches the number of entries emitted.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Handles a ByteArrayObject: a start index, an entry count, and that many 32-bit palette
 * entries.
 */
public class PaletteHandler extends ObjectSerializer {
    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        ByteArrayObject paletteEntriesObject = TypeChecks.safeCast(object, ByteArrayObject.class);
        if (paletteEntriesObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        paletteEntriesObject.setStart(reader.readUInt16());
        // The count is unsigned 16-bit, so it ranges from 0 to 65535. Example: a count of 3 reads
        // 12 more bytes after the two header words, 16 bytes in total.
        int count = reader.readUInt16();
        paletteEntriesObject.getPalette().setEntries(reader.readInt32Array(count));
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        ByteArrayObject paletteEntriesObject = TypeChecks.safeCast(object, ByteArrayObject.class);
        if (paletteEntriesObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // The null test comes before any word is written, so a palette without entries throws
        // below and leaves the writer untouched.
        if (paletteEntriesObject.getPalette().getEntries() != null) {
            writer.writeWord(paletteEntriesObject.getStart());
            writer.writeWord(paletteEntriesObject.getPalette().getEntries().length);
            writer.writeInt32Array(paletteEntriesObject.getPalette().getEntries());
            return;
        }
        throw new ArgumentException("wmfSetPalentries PaletteArgb32Entries not be null");
    }
}
