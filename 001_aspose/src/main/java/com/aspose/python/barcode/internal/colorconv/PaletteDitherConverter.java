/*
 * Converts YCbCr pixels, either interleaved at three bytes per pixel or held in three planes, to
 * opaque ARGB colours using the inherited lookup tables. Each colour is turned into an index
 * through a CachingPalette, and the indices are packed into destination bytes destBitsPerPixel
 * bits at a time. setup must run before either conversion path, because it builds the palette
 * mapper, the highest allowed index and the shift used after each flush. Within a byte, the first
 * pixel takes the highest bits in use, and later pixels move toward bit 0.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PaletteDitherConverter extends YCbCrToRgbConverterBase {
    /**
     * Gathers the indices for the byte being built; convertRow clears it after each write, so it
     * is zero again when a row ends.
     */
    private byte pendingByte;
    private CachingPalette paletteMapper;
    private int maxPaletteIndex;
    private int residualShift;

    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        // startShift places the first pixel according to the source bit offset. With 4 destination
        // bits, two pixels per byte and srcBitOffset 0, it is (2 - 0 - 1) × 4 = 4, which is the
        // high nibble.
        convertRow(src, srcOffset, srcBitOffset, width, height, dst, dstOffset, dstStride, (this.pixelsPerByte - srcBitOffset / this.sourceBitsPerPixel % this.pixelsPerByte - 1) * this.destBitsPerPixel);
    }

    @Override
    protected void setup() {
        super.setup();
        if (this.destBitsPerPixel <= 8 && this.outputMap == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }
        this.paletteMapper = new CachingPalette(this.outputMap);
        // With 4 bits per pixel, the highest usable index is 2^4 - 1 = 15, and after a flush the
        // next pixel starts at shift 8 - 4 = 4.
        this.maxPaletteIndex = NumberUtil.toInt32(MathHelper.pow(2.0d, this.destBitsPerPixel), 14) - 1;
        this.residualShift = 8 - this.destBitsPerPixel;
    }

    protected final void convertRow(byte[] src, int srcOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int startShift) {
        for (int row = 0; row < height; row++) {
            int srcRow = srcOffset + (this.lineSize * row);
            int dstPos = dstOffset + (row * dstStride);
            int shift = startShift;
            int size = this.tileState.getSize();
            byte[] table = this.tileState.getTable();
            int srcPos = srcRow;
            for (int x = 0; x < width; x++) {
                byte luma = src[srcPos++];
                byte cb = src[srcPos++];
                byte cr = src[srcPos++];
                // Alpha is fixed at 0xFF. Red, green and blue are each read from the tile table at
                // size plus luma plus a chroma offset, and the two 16.16 green terms are added
                // before the arithmetic shift by 16.
                int argb = (-16777216) | ((table[size + (luma & 255) + crToRedTable[cr & 255]] & 255) << 16) | ((table[size + (luma & 255) + IntMath.arithmeticShift(cbToGreenTable[cb & 255] + crToGreenTable[cr & 255], 16)] & 255) << 8) | (table[size + (luma & 255) + crToBlueTable[cb & 255]] & 255);
                int index = this.paletteMapper.indexOfValue(argb);
                // An index that does not fit in destBitsPerPixel bits is replaced by alphaOffset.
                if (index > this.maxPaletteIndex) {
                    index = this.alphaOffset;
                }
                // The byte cast keeps only the bits that land inside the current byte before they
                // are ORed in.
                this.pendingByte = (byte) (this.pendingByte | (255 & ((byte) (index << shift))));
                shift -= this.destBitsPerPixel;
                // flush the packed byte when it is full or the row ends
                if (shift < 0 || x + 1 == width) {
                    // A row whose pixels do not fill its last byte still writes that byte, with
                    // the unused low bits left at zero.
                    shift = this.residualShift;
                    dst[dstPos++] = this.pendingByte;
                    this.pendingByte = (byte) 0;
                }
            }
        }
    }

    @Override
    protected void convertPlanarRows(IntRect rect, byte[][] planes, int planeOffset, int srcBitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride, int planeStride) {
        int startShift = (this.pixelsPerByte - srcBitOffset / this.sourceBitsPerPixel % this.pixelsPerByte - 1) * this.destBitsPerPixel;
        // rowGap skips the plane bytes outside the rectangle. With planeStride 100 and a 20-wide
        // rectangle, 20 steps along the row plus a gap of 80 land on the same column of the next
        // row.
        int rowGap = planeStride - rect.getWidth();
        int srcPos = planeOffset + rect.getLeft();
        int size = this.tileState.getSize();
        byte[] table = this.tileState.getTable();
        byte[] lumaPlane = planes[0];
        byte[] cbPlane = planes[1];
        byte[] crPlane = planes[2];
        int dstPos = 0;
        int maxIndex = this.maxPaletteIndex;
        int fallbackIndex = this.alphaOffset;
        int bitsPerPixel = this.destBitsPerPixel;
        byte pending = this.pendingByte;
        int resetShift = this.residualShift;
        for (int row = 0; row < rect.getHeight(); row++) {
            dstPos = dstOffset + (row * dstStride);
            int shift = startShift;
            for (int column = rect.getLeft(); column < rect.getRight(); column++) {
                byte luma = lumaPlane[srcPos];
                byte cb = cbPlane[srcPos];
                byte cr = crPlane[srcPos];
                int base = size + (luma & 255);
                int argb = (-16777216) | ((table[base + crToRedTable[cr & 255]] & 255) << 16) | ((table[base + (cbToGreenTable[cb & 255] + crToGreenTable[cr & 255] >> 16)] & 255) << 8) | (table[base + crToBlueTable[cb & 255]] & 255);
                int index = this.paletteMapper.indexOfValue(argb);
                if (index > maxIndex) {
                    index = fallbackIndex;
                }
                pending = (byte) (pending | (255 & ((byte) (index << shift))));
                shift -= bitsPerPixel;
                if (shift < 0 || column + 1 == rect.getRight()) {
                    shift = resetShift;
                    dst[dstPos++] = pending;
                    pending = 0;
                }
                srcPos++;
            }
            srcPos += rowGap;
        }
    }
}
