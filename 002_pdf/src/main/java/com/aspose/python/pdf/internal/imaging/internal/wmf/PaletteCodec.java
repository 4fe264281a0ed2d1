/*
 * Reads and writes a palette-creation record into the palette of a CreatePaletteOperation. The
 * record holds a fixed start word, an entry count, and then that many 32-bit entries. Read checks
 * the start word against PALETTE_START and rejects any other value with an ErrorDetail. Write
 * emits that constant and derives the count from the length of the entries array.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.CreatePaletteOperation;
import com.aspose.python.pdf.internal.wmf.Record;

public class PaletteCodec extends ReadOnlySerializer {
    /**
     * Required value of the first word of the palette body; read throws on a mismatch and write
     * emits it unconditionally.
     */
    public static final int PALETTE_START = 0x0300;

    @Override
    public void read(Element2 element, BinaryStreamReader stream, Record context) {
        CreatePaletteOperation infoHeader = TypeChecks.tryCast(element, CreatePaletteOperation.class);
        if (infoHeader == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(element).getName()}));
        }

        // The base read runs before the start word is consumed.
        super.read(element, stream, context);
        int start = stream.readUInt16();
        if (start != PALETTE_START) {
            throw new ErrorDetail("Palette start mast be 0x0300");
        }

        // The count is read unsigned, so it ranges from 0 to 65535 and cannot be negative.
        int count = stream.readUInt16();
        infoHeader.getPalette().setEntries(stream.readInt32Array(count));
    }

    @Override
    public void write(Element2 element, WmfWriter stream) {
        CreatePaletteOperation infoHeader = TypeChecks.tryCast(element, CreatePaletteOperation.class);
        if (infoHeader == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(element).getName()}));
        }

        // 0x0300 fits in a short, so the cast keeps the same 16-bit value the reader checks for.
        stream.writeShort((short) PALETTE_START);
        // The count comes from the array length; an array of more than 65535 entries cannot be
        // represented in this word.
        stream.writeWord(infoHeader.getPalette().getEntries().length);
        stream.writeInt32Array(infoHeader.getPalette().getEntries());
    }
}
