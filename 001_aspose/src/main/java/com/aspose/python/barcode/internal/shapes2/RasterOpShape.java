package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.Record;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Record type 1565.
 * Performs a bit-block transfer without a source, using the stored
 * operation code and rectangle.
 */
public final class RasterOpShape extends Record {
    int operation;
    Rectangle bounds;

    /**
     * Reads the raster operation parameters (operation code and bounding rectangle) from the byte buffer.
     *
     * @param data   the source byte array
     * @param offset the starting offset within the array
     * @param size   the number of bytes to read
     * @throws BarcodeRuntimeException if the data cannot be read
     * @throws IOException             if an I/O error occurs
     */
    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // Layout is a 4-byte operation code, then the rectangle as four shorts in reverse order:
        // height, width, y, x. Offsets 6, 4, 2 and 0 therefore pick x, y, width and height.
        this.operation = ByteUtils.readInt(data, offset);
        offset += 4;
        this.bounds = new Rectangle(
                ByteUtils.readShort(data, offset + 6),
                ByteUtils.readShort(data, offset + 4),
                ByteUtils.readShort(data, offset + 2),
                ByteUtils.readShort(data, offset));
    }

    /**
     * Returns the record type identifier for this shape.
     */
    @Override
    public int getType() {
        return 1565;
    }

    /**
     * Returns the byte size of the raster operation parameters.
     */
    @Override
    public int getFlags() {
        // 4 bytes for the operation plus 8 for the four shorts.
        return 12;
    }

    /**
     * Writes the operation code and bounding rectangle to the given byte buffer.
     *
     * @param data   the destination byte array
     * @param offset the starting offset within the array
     * @return the offset immediately after the last byte written
     */
    @Override
    public int writeTo(byte[] data, int offset) {
        ByteUtils.writeInt(data, offset, this.operation);
        offset += 4;
        // Fields go out in the order writeBytes reads them, height first and x last. Values
        // outside the short range wrap.
        ByteUtils.writeShort(data, offset, (short) this.bounds.height);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short) this.bounds.width);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short) this.bounds.y);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short) this.bounds.x);
        offset += 2;
        return offset;
    }

    /**
     * Executes the bit-block transfer operation using the stored operation code and bounding rectangle.
     *
     * @param graph    the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count    the record index
     * @throws BarcodeRuntimeException if the graphics operation fails
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // No source is passed, and the same rectangle is given as both source and destination
        // bounds.
        graph.drawMaskedImage(this.operation, null, this.bounds, this.bounds);
        super.play(graph, metafile, count);
    }
}
