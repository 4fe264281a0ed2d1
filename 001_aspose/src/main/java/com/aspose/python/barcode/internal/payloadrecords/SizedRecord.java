/*
 * Reads, writes and plays a record made of a 4-byte key, a rectangle, a destination point and
 * optional raw bitmap data. Its fixed part is 16 bytes, or 18 when there is no bitmap, because
 * that form inserts a zero word between the rectangle's corner and its size. writeBytes recognises
 * that form by a body length of exactly 18, and getFlags and writeTo produce it whenever the
 * payload is empty, so a bodiless record round-trips. play normalises negative extents before
 * passing the key, image and rectangles to drawMaskedImage.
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

public final class SizedRecord extends Record {
    Point point;
    Rectangle bounds;
    BmpImage payload;
    int key;

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        key = ByteUtils.readInt(pData, offset);
        offset += 4;

        // Fields arrive as top, left, then (after the optional word) height, width, destination y
        // and destination x, and are reassembled into bounds and point below.
        short top = ByteUtils.readShort(pData, offset);
        offset += 2;
        short left = ByteUtils.readShort(pData, offset);
        offset += 2;
        // an 18-byte record without image data carries an extra word here
        if(length == 18) {
            offset += 2;
        }
        short height = ByteUtils.readShort(pData, offset);
        offset += 2;
        short width = ByteUtils.readShort(pData, offset);
        offset += 2;
        short destPtY = ByteUtils.readShort(pData, offset);
        offset += 2;
        short destPtX = ByteUtils.readShort(pData, offset);
        offset += 2;

        // Rectangle takes x, y, width, height, so left and top swap places relative to the order
        // in which they were read.
        bounds = new Rectangle(left, top, width, height);
        point = new Point(destPtX, destPtY);

        payload = new BmpImage();
        // With offset starting at 0, an 18-byte body leaves length - offset = 0 and gives an empty
        // payload, while a 116-byte body leaves 100 bytes of image data.
        payload.setRawData(pData, offset, length - offset, false);
    }

    @Override
    public int getType() {
        return 0x940;
    }

    @Override
    public int getFlags() {
        int dataCount = payload.getByteCount();
        // An empty payload maps to 18, the form that includes the extra word, rather than to 16.
        if (dataCount == 0)
            return 18;

        // For example, 200 bytes of bitmap give a body of 216.
        return 16 + dataCount;
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        int payloadSize = payload.getByteCount();

        ByteUtils.writeInt(targetArray, targetIndex, key);
        targetIndex += 4;

        ByteUtils.writeShort(targetArray, targetIndex, (short) bounds.y);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) bounds.x);
        targetIndex += 2;
        // This zero word is the one writeBytes skips for an 18-byte body. It is written only when
        // there is no bitmap, so reading and writing stay in step.
        if (payloadSize == 0) {
            ByteUtils.writeShort(targetArray, targetIndex, (short) 0);
            targetIndex += 2;
        }
        ByteUtils.writeShort(targetArray, targetIndex, (short) bounds.height);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) bounds.width);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) point.y);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) point.x);
        targetIndex += 2;

        return payload.copyDataTo(targetArray, targetIndex);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int metaFilePos) throws BarcodeRuntimeException {
        // flip negative sizes so the destination has a positive extent
        Rectangle dest = new Rectangle(point, bounds.getSize());
        // Example: point (10, 20) with height -8 becomes y 12 and height 8, covering the same rows
        // with a positive height; a negative width is handled the same way on x.
        if (dest.height < 0) {
            dest.height = -dest.height;
            dest.y -= dest.height;
        }
        if (dest.width < 0) {
            dest.width = -dest.width;
            dest.x -= dest.width;
        }

        // The key read from the data is passed as the drawing operation, while bounds is passed
        // unchanged as the fourth argument.
        g.drawMaskedImage(key, payload.getImage(), dest, bounds);
        super.play(g, metafile, metaFilePos);
    }

    public Point getPoint() {
        return point;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public BmpImage getPayload() {
        return payload;
    }

    public int getKey() {
        return key;
    }
}
