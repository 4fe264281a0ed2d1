/*
 * Reads a width and height into a PenElement after skipping 4 bytes, using measures sized by the
 * reader's bits per pixel, and gives the element the document's current frame. Elements of another
 * type are left alone and no bytes are read.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PenElement;

/**
 * Handles PICT size opcode implementation.
 */
public class PictSizeHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        PenElement rect = TypeChecks.tryCast(element, PenElement.class);
        if (rect == null) {
            return;
        }

        stream.getStream().seek(4, 1);

        double x2 = stream.readMeasure(reader.getBitsPerPixel());
        double y2 = stream.readMeasure(reader.getBitsPerPixel());

        rect.setWidth(x2);
        rect.setHeight(y2);

        rect.setFrame(reader.getDocument().getFrame());
    }
}
