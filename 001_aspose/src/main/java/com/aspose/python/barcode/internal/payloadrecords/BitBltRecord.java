/*
 * Models a bitmap-transfer record with a raster operation, destination and source rectangles, and
 * a raw bitmap payload. The record is either parsed from bytes by writeBytes or built directly
 * through the three-argument constructor. The fixed part is 20 bytes: a 4-byte raster operation
 * followed by two rectangles held as height, width, y, x shorts, and writeBytes, getFlags and
 * writeTo all keep to that layout. play forwards the image and rectangles to drawMaskedImage and
 * then to Record.play. The no-argument constructor leaves every field unset, so writeBytes must
 * run before anything else is called on such an instance.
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

public class BitBltRecord extends Record {
    int rasterOp;
    Rectangle destination;
    Rectangle source;
    BmpImage payload;

    public BitBltRecord() {
    }

    public BitBltRecord(BmpImage image, Rectangle destination, Rectangle source) {
        // The constructor fixes the raster operation to this constant; only writeBytes replaces it
        // with a value read from the data.
        rasterOp = 0x00CC0020;

        this.payload = image;
        this.destination = destination;
        this.source = source;
    }

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        rasterOp = ByteUtils.readInt(pData, offset);
        offset += 4;

        // Shorts are read from the end of each 8-byte block backward, because the stored order is
        // height, width, y, x while Rectangle takes x, y, width, height.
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


        // The bytes after the 20 fixed ones are taken as raw bitmap data; when the body starts at
        // offset 0, length - offset counts them, so a 60-byte body leaves 40 bytes of image.
        payload = new BmpImage();
        payload.setRawData(pData, offset, length - offset, false);
    }

    @Override
    public int getType() {
        return 0xB41;
    }

    @Override
    public int getFlags() {
        // Body size is 20 fixed bytes plus the raw payload's byte count, so a 1000-byte bitmap
        // gives 1020, and getSize gives 1026.
        return 20 + payload.getByteCount();
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        ByteUtils.writeInt(targetArray, targetIndex, rasterOp);
        targetIndex += 4;

        // Each coordinate is narrowed to a short, so values outside -32768..32767 wrap. The order
        // height, width, y, x mirrors what writeBytes reads.
        ByteUtils.writeShort(targetArray, targetIndex, (short) destination.height);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) destination.width);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) destination.y);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) destination.x);
        targetIndex += 2;

        ByteUtils.writeShort(targetArray, targetIndex, (short) source.height);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) source.width);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) source.y);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, (short) source.x);
        targetIndex += 2;

        // copyDataTo appends the raw bitmap, and its return value becomes this method's result.
        return payload.copyDataTo(targetArray, targetIndex);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int metaFilePos) throws BarcodeRuntimeException {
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
