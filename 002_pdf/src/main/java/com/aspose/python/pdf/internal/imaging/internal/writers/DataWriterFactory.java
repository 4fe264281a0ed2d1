package com.aspose.python.pdf.internal.imaging.internal.writers;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout2;

/**
 * Picks the writer a drawing is saved with. The tagged text writer is the one writer there is;
 * it needs neither the source container nor the file name.
 */
public final class DataWriterFactory {

    private DataWriterFactory() {
    }

    /**
     * A code page of 0 keeps the drawing's own encoding.
     */
    public static DataWriter create(ByteStream stream, OffsetStream container, Layout2 drawing, int codePage, String fileName) {
        return new DwgObjectWriter(stream, drawing, codePage);
    }
}
