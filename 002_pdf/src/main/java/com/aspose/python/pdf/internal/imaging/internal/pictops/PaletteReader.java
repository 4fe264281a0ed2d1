/*
 * Reads a palette record into a PaletteElement: an unsigned 16-bit entry count, two skipped bytes,
 * every entry's pair of samples, then one index byte per entry. The count is capped to what the
 * remaining bytes can hold, and other element types are ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PaletteElement;
import com.aspose.python.pdf.internal.drawing.EffectParams;

public class PaletteReader extends PictOpcodeHandler {

    @Override
    protected void execute(ReadStream reader, CdrReader document,
                           Element2 element, int opcode) {
        PaletteElement paletteElement = TypeChecks.cast(element, PaletteElement.class);
        if (paletteElement == null) {
            return;
        }

        int totalCount = reader.readInt16() & 0xFFFF;

        // With 16 bits per pixel an entry takes 2 * 2 + 1 = 5 bytes; otherwise 2 * 4 + 1 = 9.
        short recordLength = (short) (2 * (document.getBitsPerPixel() == 16 ? 2 : 4) + 1); // two samples and an index byte per entry
        // The two bytes are skipped before the cap, so they are not counted as entry data.
        reader.getStream().seek(2, 1);
        // With 45 bytes remaining at 5 bytes per entry, a count of 20 drops to 9.
        if (totalCount > (reader.getRemaining() / recordLength)) {
            totalCount = (int) (reader.getRemaining() / recordLength);
        }

        EffectParams[] colors = new EffectParams[totalCount];
        byte[] indices = new byte[totalCount];

        // read sample list
        for (int i = 0; i < totalCount; i++) {
            // Every sample pair comes before any index byte, so the two loops must stay in this
            // order.
            colors[i] = new EffectParams(reader.readMeasure(document.getBitsPerPixel()),
                    reader.readMeasure(document.getBitsPerPixel()));
        }

        // read indices
        for (int i = 0; i < totalCount; i++) {
            indices[i] = reader.readByte();
        }

        paletteElement.setColors(colors);
        paletteElement.setIndices(indices);
    }
}
