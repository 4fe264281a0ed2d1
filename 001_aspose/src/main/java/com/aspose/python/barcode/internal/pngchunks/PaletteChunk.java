/*
 * Writes the palette chunk from a PaletteAccess, turning each packed int color into three bytes in
 * red, green, blue order after the type code.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PaletteChunk extends Chunk {

    private PaletteAccess palette;

    public PaletteAccess getPalette() {
        return palette;
    }

    public void setPalette(PaletteAccess value) {
        palette = value;
    }

    /**
     * The palette must be non-null by the time write runs, because buildData calls getLength on
     * it.
     */
    public PaletteChunk(PaletteAccess paletteAccess) {
        palette = paletteAccess;
    }

    @Override
    protected byte[] buildData() {
        // The array holds 4 type bytes plus 3 per color, so 16 colors give 52 bytes. Bits above
        // bit 23, such as alpha, are not written.
        byte[] result = new byte[4 + palette.getLength() * 3];
        BigEndianConverter.writeUInt(ChunkType.TYPE_PLTE, result, 0);
        int index = 0;
        int offset = 4;
        int color;
        byte red;
        byte green;
        byte blue;
        while (index < palette.getLength()) {
            // Example: 0xFF336699 yields red 0x33, green 0x66 and blue 0x99, because the mask
            // after each shift keeps exactly one byte.
            color = palette.getValues()[index];
            red = NumberUtil.toByte((color >> 16) & 0xFF, 9);
            green = NumberUtil.toByte((color >> 8) & 0xFF, 9);
            blue = NumberUtil.toByte(color & 0xFF, 9);
            result[offset++] = red;
            result[offset++] = green;
            result[offset++] = blue;
            index++;
        }
        return result;
    }
}
