/*
 * Sets a colour index and a true colour on an MText entity, writes its body as DXF text, and
 * checks the two colour group codes in the output.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.barcode.internal.arrays.Nullable;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class CadEntityTest {
    @Test
    void exportWritesTheColoursThatWereSet() {
        MText text = new MText();
        text.setColorIndex(1);
        text.setTrueColor(new Nullable<Integer>(0xFF0000));
        ImageStream buffer = new ImageStream();
        text.writeEntityBody(new DwgObjectWriter(buffer, new Layout2()), new OffsetStream(buffer), "", false);
        String dxf = new String(buffer.toArray());
        // Group code 62, the DXF colour number, must carry 1, right-aligned.
        assertTrue(dxf.contains(" 62\n     1\n"), dxf);
        // Group code 420, the DXF true colour, holds 0xFF0000 written in decimal as 16711680.
        assertTrue(dxf.contains("420\n 16711680\n"), dxf);
    }
}
