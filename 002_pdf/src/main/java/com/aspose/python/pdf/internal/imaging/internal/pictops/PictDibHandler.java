/*
 * Reads a DIB record: an ID, then a bitmap header that must pass several checks, then a block of
 * raw image bytes, and registers the filled element in the document's DIB map under its ID.
 */
package com.aspose.python.pdf.internal.imaging.internal.pictops;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader.CdrReader;
import com.aspose.python.pdf.internal.imaging.internal.reader.ReadStream;
import com.aspose.python.pdf.internal.elements.DibElement;
import com.aspose.python.pdf.internal.elements.Element2;

/**
 * Handles PICT DIB opcode implementation.
 */
public class PictDibHandler extends PictOpcodeHandler {
    @Override
    protected void execute(ReadStream stream, CdrReader reader, Element2 element, int size) {
        DibElement dib = TypeChecks.tryCast(element, DibElement.class);
        if (dib == null) {
            return;
        }

        // The ID is set before any check, so a record that fails a later check leaves the element
        // with only its ID and unregistered.
        dib.setId(stream.readInt32());

        // Only a 40-byte header is supported
        if (stream.readInt32() != 40)
            return;

        int width = stream.readInt32();
        int height = stream.readInt32();
        stream.getStream().seek(2, 1);
        if (stream.readInt16() != 1)
            return;
        stream.getStream().seek(4, 1);
        int imgSize = stream.readInt32();
        if (imgSize == 0)
            return;
        // The stored image size grows by 23, and the skip is the record size minus that total,
        // taken from the current position; e.g. size 1000 and stored 500 skip 477 bytes and then
        // read 523.
        imgSize += 14 + 9;
        stream.getStream().seek((long) size - imgSize, 1);
        byte[] rawData = stream.readBytes(imgSize);
        if (imgSize != rawData.length)
            return;

        dib.setWidth(width);
        dib.setHeight(height);
        dib.setData(rawData);

        reader.getDocument().getDibs().put(dib.getId(), dib);
    }
}
