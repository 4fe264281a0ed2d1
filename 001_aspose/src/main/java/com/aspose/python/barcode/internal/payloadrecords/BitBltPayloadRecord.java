/*
 * Parses, writes back and replays a bitmap-transfer record. Its body is a 4-byte raster operation,
 * two rectangles of four shorts each, and a bitmap read through readBitmapCore. writeBytes fills
 * the four fields from a byte array, and getFlags reports the body size that Record.getSize adds
 * to the 6-byte header. writeTo emits the same layout, and play hands the image, source and
 * destination to GraphicsBase.drawMaskedImage. Because getFlags, writeTo and play all dereference
 * payload, writeBytes must run before any of them.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;

import java.awt.Rectangle;
import java.io.IOException;

public final class BitBltPayloadRecord extends Record {
    int rasterOp;
    Rectangle destination;
    Rectangle source;
    BmpImage payload;

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        rasterOp = ByteUtils.readInt(pData, offset);
        offset += 4;

        // Each rectangle is stored as four shorts in the order height, width, y, x, so the reads
        // start from the last short to build Rectangle(x, y, width, height).
        destination = new Rectangle(ByteUtils.readShort(pData, offset + 6),
                ByteUtils.readShort(pData, offset + 4),
                ByteUtils.readShort(pData, offset + 2),
                ByteUtils.readShort(pData, offset + 0)
        );

        offset += 8;

        source = new Rectangle(ByteUtils.readShort(pData, offset + 6),
                ByteUtils.readShort(pData, offset + 4),
                ByteUtils.readShort(pData, offset + 2),
                ByteUtils.readShort(pData, offset + 0)
        );
        offset += 8;

        // The bitmap begins right after the 20 fixed bytes: 4 for the raster operation and 8 for
        // each rectangle.
        payload = new BmpImage();
        payload.readBitmapCore(pData, offset, length);
    }

    @Override
    public int getType() {
        return 0xB23;
    }

    @Override
    public int getFlags() {
        // 20 covers the raster operation and both rectangles, and the bitmap adds its estimated
        // size; Record.getSize then adds the 6-byte header on top.
        return 20 + payload.getEstimatedSize();
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        ByteUtils.writeInt(targetArray, targetIndex, rasterOp);
        targetIndex += 4;

        ByteUtils.writeRectShortReversed(targetArray, targetIndex, destination);
        targetIndex += 8;

        ByteUtils.writeRectShortReversed(targetArray, targetIndex, source);
        targetIndex += 8;

        // The returned index is whatever writeLegacyHeader reports, and it is passed on to the
        // caller as the position after this record's body.
        return payload.writeLegacyHeader(targetArray, targetIndex);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int metaFilePos) throws BarcodeRuntimeException {
        // Drawing happens first, then the base play runs, which does nothing in Record.
        g.drawMaskedImage(rasterOp, payload.getImage(), source, destination);
        super.play(g, metafile, metaFilePos);
    }

    public int getRasterOp() {
        return rasterOp;
    }

    public Rectangle getDestination() {
        return destination;
    }

    public Rectangle getSource() {
        return source;
    }

    public BmpImage getPayload() {
        return payload;
    }
}
