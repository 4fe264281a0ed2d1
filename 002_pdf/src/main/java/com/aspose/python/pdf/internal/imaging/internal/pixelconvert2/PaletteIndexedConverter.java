/*
 * Remaps packed palette indices from one palette to another, 1 to 8 bits per pixel, byte by byte.
 * The constructor precomputes, for every possible source byte, the target byte with each packed
 * index translated in place. Translation either uses a transform-driven index mapping (when
 * nearestColorDelta is 2) or a nearest-colour search in the destination palette. convertRow then
 * replaces each source byte through that 256-entry table.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palettes.Palette;
import com.aspose.python.pdf.internal.imaging.internal.palettes.PaletteTransform;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PaletteIndexer;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class PaletteIndexedConverter extends GroupCode {
    private static final int entryCount = 256;
    /**
     * Indexed by an unsigned source byte; each entry holds the same pixels' translated indices at
     * the same bit positions.
     */
    private final byte[] lookup;

    public PaletteIndexedConverter(int sourceLineSize, int width, int height, Palette palette, PixelFormat pixelFormat, Rectangle2 rectangle, int dataBitsPerPixel, Palette palette2, int nearestColorDelta, PaletteTransform paletteTransform, int transparentColorIndex) {
        super(sourceLineSize, width, height, pixelFormat, rectangle.getWidth(), pixelFormat, dataBitsPerPixel);
        if (palette == null) {
            throw new ArgumentNullException("sourcePalette");
        }
        if (palette2 == null) {
            throw new ArgumentNullException("destinationPalette");
        }
        // Always 256 entries, covering every possible packed byte value whatever the bit depth.
        this.lookup = new byte[256];
        // The local entryCount is 2^dataBitsPerPixel; for example, 4 bits give 16 indices and
        // maxIndex 15.
        int entryCount = (int) MathUtils.pow(2.0d, (double) this.dataBitsPerPixel);
        Object regeneratedPalette = null;
        int i = 0;
        // Pixels per byte; for example, 2 bits per pixel give 4. Bit depths that do not divide 8
        // leave unused low bits, which stay zero in the table.
        int pixelsPerByte = 8 / this.dataBitsPerPixel;
        int maxIndex = entryCount - 1;
        int lastIndex = maxIndex;
        // Every possible packed source byte is translated once into a packed target byte.
        if (nearestColorDelta == 2) {
            // One target index per source index, produced from paletteTransform.
            byte[] list = mapIndexedValues(paletteTransform, pixelFormat, pixelFormat, entryCount, entryCount);
            while (i < 256) {
                int offset = 8 - this.dataBitsPerPixel;
                byte data = (byte) 0;
                for (int i2 = 0; i2 < pixelsPerByte; i2++) {
                    // The first pixel sits in the highest bits. With 4 bits, byte 0x3A holds index
                    // 3 at offset 4 and index 10 at offset 0; each is mapped and put back at the
                    // same offset.
                    data = (byte) (data | ((list[(i >> offset) & maxIndex] & 255) << offset));
                    offset -= this.dataBitsPerPixel;
                }
                this.lookup[i] = data;
                i++;
            }
            return;
        }
        // The source palette's colours, padded as needed so every index the bit depth can express
        // has an entry.
        int[] sourceColors = ensureCapacity(palette, this.dataBitsPerPixel).getEntries();
        PaletteIndexer paletteIndexer = new PaletteIndexer(palette2);
        while (i < 256) {
            int offset2 = 8 - this.dataBitsPerPixel;
            byte data2 = (byte) 0;
            for (int i3 = 0; i3 < pixelsPerByte; i3++) {
                // Finds the destination palette entry for the source colour at this index.
                int index = paletteIndexer.indexOf(sourceColors[(i >> offset2) & maxIndex]);
                // An index that does not fit in dataBitsPerPixel bits is replaced by
                // transparentColorIndex.
                if (index > lastIndex) {
                    index = transparentColorIndex;
                }
                data2 = (byte) (data2 | ((index & 255) << offset2));
                offset2 -= this.dataBitsPerPixel;
            }
            this.lookup[i] = data2;
            i++;
        }
    }

    @Override
    protected void convertRow(byte[] bytes, int offsetBytes, int offsetBits, int offsetColumns, int offsetRows, byte[] resultBytes, int resultOffsetBytes, int currentStride) {
        // Counts the whole bytes that the pixel span touches, starting from a bit offset. For
        // example, offsetBits 3, 5 columns and 2 bits give (3 + 10 - 1) / 8 - 0 + 1 = 2 bytes.
        int rowByteCount = (offsetBits + offsetColumns * this.dataBitsPerPixel - 1) / 8 - offsetBits / 8 + 1;
        for (int i = 0; i < offsetRows; i++) {
            int sourceOffset = offsetBytes + (this.sourceLineSize * i);
            int resultFlatOffset = (i * currentStride) + resultOffsetBytes;
            for (int j = 0; j < rowByteCount; j++) {
                // Masking makes the signed byte a valid 0..255 table index.
                resultBytes[resultFlatOffset + j] = this.lookup[bytes[sourceOffset + j] & 0xff];
            }
        }
    }
}
