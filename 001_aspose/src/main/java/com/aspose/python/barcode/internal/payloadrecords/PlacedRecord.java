/*
 * Handles a record whose 14-byte fixed part is a 2-byte code, a rectangle stored as y, x, height,
 * width, and a point stored as y, x, followed by a bitmap read with readBitmapCore. writeTo writes
 * the same fields back in that order. play draws the bitmap with the code as the operation,
 * pairing bounds with a rectangle placed at point that has bounds' size. writeBytes must populate
 * the fields before getFlags, writeTo or play run.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class PlacedRecord extends Record {
    Point point;
    Rectangle bounds;
    int code;
    BmpImage payload;

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        code = ByteUtils.readShort(pData, offset);
        offset += 2;

        // Rectangle(x, y, width, height) takes x from offset+2, y from offset+0, width from
        // offset+6 and height from offset+4.
        bounds = new Rectangle(ByteUtils.readShort(pData, offset + 2),
                ByteUtils.readShort(pData, offset + 0),
                ByteUtils.readShort(pData, offset + 6),
                ByteUtils.readShort(pData, offset + 4));


        offset += 8;

        // Point
        point = new Point(ByteUtils.readShort(pData, offset + 2), ByteUtils.readShort(pData, offset + 0));
        offset += 4;

        // The bitmap begins after 14 bytes: 2 for the code, 8 for the rectangle and 4 for the
        // point.
        payload = new BmpImage();
        payload.readBitmapCore(pData, offset, length);
    }

    @Override
    public int getType() {
        return 0x922;
    }

    @Override
    public int getFlags() {
        return 14 + payload.getEstimatedSize();
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        ByteUtils.writeShort(targetArray, targetIndex, (short) code);
        targetIndex += 2;

        // Location and size are written as two separate 4-byte pairs, which together fill the 8
        // bytes that writeBytes reads for bounds.
        ByteUtils.writePointShortReversed(targetArray, targetIndex, bounds.getLocation());
        targetIndex += 4;

        ByteUtils.writeDimensionShortReversed(targetArray, targetIndex, bounds.getSize());
        targetIndex += 4;

        ByteUtils.writePointShortReversed(targetArray, targetIndex, point);
        targetIndex += 4;

        return payload.writeLegacyHeader(targetArray, targetIndex);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int metaFilePos) throws BarcodeRuntimeException {
        // The third argument is a rectangle at point with bounds' width and height; for example,
        // point (5, 7) and bounds (100, 200, 40, 30) give (5, 7, 40, 30), passed alongside bounds
        // itself.
        g.drawMaskedImage(code, payload.getImage(), new Rectangle(point.x, point.y, bounds.width, bounds.height), bounds);
        super.play(g, metafile, metaFilePos);
    }

    public Point getPoint() {
        return point;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getCode() {
        return code;
    }

    public BmpImage getPayload() {
        return payload;
    }
}
