/*
 * Fills a RadialLayout from a line record: a mode, a length, a start point read as two doubles and
 * an end point read as two measures sized by the reader's bits per pixel, with 4-byte skips placed
 * by file version.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.RadialLayout;
import com.aspose.python.pdf.internal.drawing.EffectParams;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Handles PICT line opcode implementation.
 */
public class PictLineHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        RadialLayout line = TypeChecks.tryCast(element, RadialLayout.class);
        if (line == null) {
            return;
        }

        ByteStream strm = stream.getStream();

        // Before version 0x0514 the 4 skipped bytes come before the mode; from that version they
        // come after the length fields instead.
        if (reader.getVersion() < 0x0514)
            strm.seek(4, 1);

        int mode = stream.readInt32();
        // Length of line
        int length = stream.readInt32();
        // A length of 0 or 1 is replaced by the next integer; e.g. fields 1 then 250 give length
        // 250, while 300 keeps 300 and skips the following integer, so both paths consume 8 bytes.
        if (length <= 1)
            length = stream.readInt32();
        else
            strm.seek(4, 1);

        if (reader.getVersion() >= 0x0514)
            strm.seek(4, 1);

        double x1 = stream.readDouble();
        double y1 = stream.readDouble();
        double x2 = stream.readMeasure(reader.getBitsPerPixel());
        double y2 = stream.readMeasure(reader.getBitsPerPixel());

        line.setMode(mode);
        line.setLength(length);
        line.setStartX(x1);
        line.setStartY(y1);
        line.setEndPoint(new EffectParams(x2, y2));
    }
}
