/*
 * Reads the optional trailing parts of a font record, choosing which are present from a flags word
 * given by the caller; present parts come in a fixed order: matrix, symbol, spacing.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Descriptor;
import com.aspose.python.barcode.internal.rendering2.Weights;

class FontOptionsReader
{
    private final int flags;

    public FontOptionsReader(int flags)
    {
        this.flags = flags;
    }

    public final Descriptor read(BinaryReader reader)
    {
        Descriptor fontRaw = new Descriptor();
        if ((this.flags & 2) == 2)
            fontRaw.setSource(MatrixReader.read(reader));
        Weights font = null;
        // Bits 4 and 8 are exclusive: exactly one must be set to read a symbol, and with both or
        // neither set no bytes are consumed and the symbol stays null.
        if ((this.flags & 4) != 0 && (this.flags & 8) == 0)
            font = PaletteReader2.read(reader);
        else if ((this.flags & 4) == 0 && (this.flags & 8) != 0)
            font = FontRecordReader.read(reader);
        fontRaw.setSymbol(font);

        if ((this.flags & 64) == 64)
            fontRaw.setSpacing(RecordReader.read(reader));
        return fontRaw;
    }
}
