/*
 * Parses and serializes a metafile record that carries the same rectangle, fill, origin,
 * transform, colour and raster-operation fields as the single-bitmap record, plus a mask origin,
 * mask flags and two embedded bitmaps. read walks a fixed 120-byte block, then bounds-checks and
 * loads both bitmaps with their palette regions through BmpImage. write rebuilds every offset and
 * size field from each image's lengths and appends the primary bitmap bytes, then the secondary
 * ones. getSize adds both images' data lengths to the 120-byte block, so it must stay in step with
 * the layout write produces.
 */
package com.aspose.python.pdf.internal.imaging.internal.records3;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.recordbase.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class DualBitmapRecord extends EmfRecord {

    Rectangle sourceRect;
    Rectangle destRect;
    int fillType;
    Point origin;
    AffineTransform transform;
    Color color;
    int rasterOp;
    /**
     * Set on every successful read; only the primary image has a public getter.
     */
    BmpImage primaryImage;
    Point maskOrigin;
    int maskFlags;
    BmpImage secondaryImage;

    @Override
    public void read(byte[] recordData, int recordOffset, int recordSize) throws FormatException2, IOException {
        // Offsets stored in the record count from 8 bytes before the payload, so each is added to
        // this base to get an array index.
        int baseOffset = recordOffset - 8;

        sourceRect = ByteCodec.readRectangle(recordData, recordOffset);
        recordOffset += 16;
        Point destPosition = ByteCodec.readPoint(recordData, recordOffset);
        recordOffset += 8;
        Dimension destDimensions = ByteCodec.readDimension(recordData, recordOffset);
        recordOffset += 8;
        destRect = new Rectangle(destPosition, destDimensions);
        fillType = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        origin = ByteCodec.readPoint(recordData, recordOffset);
        recordOffset += 8;
        transform = ByteCodec.readTransform(recordData, recordOffset);
        recordOffset += 24;
        color = ByteCodec.readColor(recordData, recordOffset);
        recordOffset += 4;
        rasterOp = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int primaryOffset = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int primarySize = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int maskOffset = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int maskSize = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        maskOrigin = ByteCodec.readPoint(recordData, recordOffset);
        recordOffset += 8;
        maskFlags = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int secondaryOffset = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int secondarySize = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        // ropParam and ropOrigin are used below as the offset and length of the secondary image's
        // palette region.
        int ropParam = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;
        int ropOrigin = ByteCodec.readInt(recordData, recordOffset);
        recordOffset += 4;

        // Unlike the single-bitmap record, both bitmaps are loaded without a zero-offset test, so
        // an offset of 0 resolves to the base itself and must still pass checkRange.
        int primaryDataStart = baseOffset + primaryOffset;
        checkRange(recordData, primaryDataStart, primarySize);
        // Palette regions are checked only when their length is non-zero, but readDib receives the
        // offset and length either way.
        if (maskSize != 0) {
            checkRange(recordData, baseOffset + maskOffset, maskSize);
        }
        primaryImage = new BmpImage();
        primaryImage.readDib(recordData, primaryDataStart, primarySize, baseOffset + maskOffset, maskSize);

        int secondaryDataStart = baseOffset + secondaryOffset;
        checkRange(recordData, secondaryDataStart, secondarySize);
        if (ropOrigin != 0) {
            checkRange(recordData, baseOffset + ropParam, ropOrigin);
        }
        secondaryImage = new BmpImage();
        secondaryImage.readDib(recordData, secondaryDataStart, secondarySize, baseOffset + ropParam, ropOrigin);
    }

    @Override
    public int getType() {
        return 78;
    }

    @Override
    public int getSize() {
        // 120 is the fixed block: 76 bytes of shared fields, 16 for the primary offsets and sizes,
        // 8 for the mask origin, 4 for the flags and 16 for the secondary offsets and sizes.
        return 120 + (primaryImage != null ? primaryImage.getDataLength() : 0)
                + (secondaryImage != null ? secondaryImage.getDataLength() : 0);
    }

    @Override
    public int write(byte[] data, int offset) {
        int baseOffset = offset - 8;

        ByteCodec.writeIntRectangle(data, offset, sourceRect);
        offset += 16;
        ByteCodec.writeIntPoint(data, offset, destRect.getLocation());
        offset += 8;
        ByteCodec.writeIntDimension(data, offset, destRect.getSize());
        offset += 8;
        ByteCodec.writeInt(data, offset, fillType);
        offset += 4;
        ByteCodec.writeIntPoint(data, offset, origin);
        offset += 8;
        ByteCodec.writeTransform(data, offset, transform);
        offset += 24;
        ByteCodec.writeColor(data, offset, color);
        offset += 4;
        ByteCodec.writeInt(data, offset, rasterOp);
        offset += 4;

        // All four values stay 0 when the primary image is absent, and they are still written, so
        // the fixed block remains 120 bytes.
        int primaryDataOffset = 0;
        int primaryDataSize = 0;
        int primaryMaskOffset = 0;
        int primaryMaskSize = 0;
        if (this.primaryImage != null) {
            primaryDataOffset = 128;
            primaryDataSize = this.primaryImage.getPixelDataOffset();
            // The second pair starts where the first length ends, so a pixel-data offset of 40
            // gives 168 here.
            primaryMaskOffset = primaryDataOffset + primaryDataSize;
            primaryMaskSize = this.primaryImage.getTrailingLength();
        }

        int secondaryDataOffset = 0;
        int secondaryDataSize = 0;
        int secondaryMaskOffset = 0;
        int secondaryMaskSize = 0;
        if (this.secondaryImage != null) {
            // Secondary placement follows the primary's two lengths, matching the order in which
            // the images are appended below; with primary lengths 40 and 400 it starts at 568.
            secondaryDataOffset = 128 + primaryDataSize + primaryMaskSize;
            secondaryDataSize = this.secondaryImage.getPixelDataOffset();
            secondaryMaskOffset = secondaryDataOffset + secondaryDataSize;
            secondaryMaskSize = this.secondaryImage.getTrailingLength();
        }

        ByteCodec.writeInt(data, offset, primaryDataOffset);
        offset += 4;
        ByteCodec.writeInt(data, offset, primaryDataSize);
        offset += 4;
        ByteCodec.writeInt(data, offset, primaryMaskOffset);
        offset += 4;
        ByteCodec.writeInt(data, offset, primaryMaskSize);
        offset += 4;
        ByteCodec.writeIntPoint(data, offset, maskOrigin);
        offset += 8;
        ByteCodec.writeInt(data, offset, maskFlags);
        offset += 4;
        ByteCodec.writeInt(data, offset, secondaryDataOffset);
        offset += 4;
        ByteCodec.writeInt(data, offset, secondaryDataSize);
        offset += 4;
        ByteCodec.writeInt(data, offset, secondaryMaskOffset);
        offset += 4;
        ByteCodec.writeInt(data, offset, secondaryMaskSize);
        offset += 4;

        // The primary image is appended first and the secondary second; reversing this would put
        // the bytes out of line with the secondary offsets computed above.
        int positionAfterImages = offset;
        if (this.primaryImage != null) {
            positionAfterImages = this.primaryImage.copyDataTo(data, positionAfterImages);
        }
        if (this.secondaryImage != null) {
            positionAfterImages = this.secondaryImage.copyDataTo(data, positionAfterImages);
        }

        return positionAfterImages;
    }

    private static void checkRange(byte[] data, int start, int length) throws IOException {
        // Comparing start with length minus len keeps the test from overflowing int, and negative
        // starts or lengths are rejected outright.
        if (length < 0 || start < 0 || start > data.length - length) {
            throw new IOException("Bitmap data lies outside the record");
        }
    }

    public BmpImage getPrimaryImage() {
        return primaryImage;
    }
}
