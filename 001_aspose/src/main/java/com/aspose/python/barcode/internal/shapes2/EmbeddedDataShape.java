package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.bitmap2.PositionedString;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;
import java.io.IOException;

/**
 * Record type 2610.
 * Holds a positioned string that is drawn as text on playback.
 */
public final class EmbeddedDataShape extends Record {
    PositionedString content;

    /**
     * Reads the positioned string from the raw byte buffer.
     *
     * @param data   the source byte array
     * @param offset the starting offset within the array
     * @param size   the number of bytes to read
     * @throws BarcodeRuntimeException if the data cannot be read
     * @throws IOException             if an I/O error occurs
     */
    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // A new string is created on every read, so reading again replaces the content rather than
        // adding to it.
        this.content = new PositionedString();
        this.content.readFrom(data, offset, size);
    }

    /**
     * Returns the record type identifier for this shape.
     */
    @Override
    public int getType() {
        return 0xa32;
    }

    /**
     * Returns the byte size of the positioned string content.
     */
    @Override
    public int getFlags() {
        // Reads from content, so writeBytes must run before getFlags or writeTo. With no content
        // this fails on null.
        return this.content.getSize();
    }

    /**
     * Writes the positioned string content to the given byte buffer.
     *
     * @param data   the destination byte array
     * @param offset the starting offset within the array
     */
    @Override
    public int writeTo(byte[] data, int offset) {
        return this.content.writeTo(data, offset);
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Called with the same arguments TextShape passes to drawText, so both record types reach
        // the graphics alike.
        graph.drawText(metafile, content, 2, 0.0F, 0.0F);
        super.play(graph, metafile, count);
    }
}
