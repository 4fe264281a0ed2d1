/*
 * Reads a page extent into a PointElement and sets the document's pixel width and height from it
 * through the paint converter. Which leading bytes are skipped, and whether the extent is read
 * directly or derived from two corners, depends on the file version.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.elements.PointElement;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Handles PICT point opcode implementation.
 */
public class PictPointHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        PointElement text = TypeChecks.tryCast(element, PointElement.class);
        if (text == null) {
            return;
        }

        // Skip version-dependent leading data
        if (reader.getVersion() >= 0x0514)
            stream.getStream().seek(12, 1);
        else if (reader.getVersion() >= 0x0384)
            stream.getStream().seek(4, 1);
        else if (reader.getVersion() < 0x02bc && reader.getVersion() >= 0x0258)
            stream.getStream().seek(28, 1);

        // Versions from 0x0384 to below 0x0514 skipped 4 bytes, 0x0258 to below 0x02bc skipped 28,
        // and 0x02bc to below 0x0384 or anything below 0x0258 skipped none.
        double dWidth, dHeight;

        // Below 0x0190 the extent comes from two corners after 2 skipped bytes, taken as absolute
        // differences; e.g. corners at x 10 and 4 give width 6.
        if (reader.getVersion() < 0x0190) {
            stream.getStream().seek(2, 1);
            double x11 = stream.readMeasure(reader.getBitsPerPixel());
            double y11 = stream.readMeasure(reader.getBitsPerPixel());
            double x12 = stream.readMeasure(reader.getBitsPerPixel());
            double y12 = stream.readMeasure(reader.getBitsPerPixel());
            dWidth = MathUtils.abs(x12 - x11);
            dHeight = MathUtils.abs(y12 - y11);
        } else {
            dWidth = stream.readMeasure(reader.getBitsPerPixel());
            dHeight = stream.readMeasure(reader.getBitsPerPixel());
        }

        text.setExtentWidth(dWidth);
        text.setExtentHeight(dHeight);

        reader.getDocument().setPixelWidth(PdfPaintConverter.toPixels(dWidth));
        reader.getDocument().setPixelHeight(PdfPaintConverter.toPixels(dHeight));
    }
}
