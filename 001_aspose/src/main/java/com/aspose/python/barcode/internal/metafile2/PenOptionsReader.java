/*
 * Reads optional pen parts chosen by a flags word: a matrix when bit 2 is set, then up to two
 * brush symbols chosen by bits 4, 8 and 16.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Partition;
import com.aspose.python.barcode.internal.rendering2.Weights;

class PenOptionsReader {
    private final int flags;

    public PenOptionsReader(int flags) {
        this.flags = flags;
    }

    public final Partition read(BinaryReader reader)
    {
        Partition brushData = new Partition();
        if ((this.flags & 2) > 0)
            brushData.setData(MatrixReader.read(reader));
        // There are always two slots, and unread slots stay null: 8 alone fills slot 1, 8 with 16
        // fills both, 4 alone reads a palette into slot 0, 4 with 16 a font record there, and 4
        // with 8, or neither of them, reads nothing.
        Weights[] brushes = new Weights[2];
        if ((this.flags & 4) == 0)
        {
            if ((this.flags & 8) == 0)
            {
                if ((this.flags & 16) == 0)
                    ;
            }
            else if ((this.flags & 16) == 0)
                brushes[1] = FontRecordReader.read(reader);
            else
            {
                brushes[0] = FontRecordReader.read(reader);
                brushes[1] = FontRecordReader.read(reader);
            }
        }
        else if ((this.flags & 8) == 0)
        {
            if ((this.flags & 16) == 0)
                brushes[0] = PaletteReader2.read(reader);
            else
                brushes[0] = FontRecordReader.read(reader);
        }
        brushData.setSymbols(brushes);
        return brushData;
    }
}
