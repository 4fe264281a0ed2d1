package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.RectRecord;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

/** Record type 1564. Strokes a rectangle with rounded corners from the stored corner arc sizes, and also fills it when the graphics report so. */
public final class RoundRectangleShape extends RectRecord {
    short arcHeight;
    short arcWidth;

    /**
     * Reads the corner arc dimensions followed by the rectangle bounds from the record data.
     *
     * @param data   the buffer containing the serialized record data
     * @param offset the starting offset in the buffer
     * @param size   the record size in bytes
     * @throws BarcodeRuntimeException if the data cannot be read
     * @throws IOException             if an I/O error occurs
     */
    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // Arc height is stored before arc width, and both come ahead of the rectangle block the
        // base class reads.
        this.arcHeight = ByteUtils.readShort(data, offset);
        offset += 2;
        this.arcWidth = ByteUtils.readShort(data, offset);
        offset += 2;
        super.writeBytes(data, offset, size);
    }

    /** Returns the record type identifier 0x61c. */
    @Override
    public int getType() {
        return 0x61c;
    }

    /**
     * Returns the byte size of the corner arc dimensions plus the rectangle bounds block.
     *
     * @return the record data size in bytes
     */
    @Override
    public int getFlags() {
        // 4 extra bytes for the two corner arc sizes.
        return super.getFlags() + 4;
    }

    /**
     * Serialises the corner arc dimensions followed by the rectangle bounds block.
     *
     * @param data   the destination byte array
     * @param offset the starting offset in the array
     * @return the offset immediately after the last byte written
     */
    @Override
    public int writeTo(byte[] data, int offset) {
        // Same order as writeBytes, height first, and the base rectangle block follows.
        ByteUtils.writeShort(data, offset, this.arcHeight);
        offset += 2;
        ByteUtils.writeShort(data, offset, this.arcWidth);
        offset += 2;
        return super.writeTo(data, offset);
    }

    /**
     * Strokes and optionally fills the rounded rectangle.
     *
     * @param graph  the graphics context to draw on
     * @param metafile the metafile being played back
     * @param count the record index
     */
    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // RoundRectangle2D takes arc width before arc height, the opposite of the stored order.
        // Both are full corner-ellipse sizes, not radii.
        RoundRectangle2D.Float roundRect = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width,
                bounds.height, this.arcWidth, this.arcHeight);
        graph.addShape(roundRect);
        // The fill, when enabled, is painted after the stroke over the same rounded shape.
        if (graph.isFilled()) {
            graph.fillShapeIfNotPath(roundRect);
        }
        super.play(graph, metafile, count);
    }
}
