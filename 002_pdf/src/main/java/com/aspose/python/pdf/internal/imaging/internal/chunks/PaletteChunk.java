/*
 * Turns a chunk of RGB byte triples into a ColorPalette of packed 32-bit colors. The body length
 * must be a multiple of three, and the whole body is read at once; a short read raises
 * ImageLoadException.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.chunkdata.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorPalette;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.imaging.internal.loadexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

class PaletteChunk extends PngChunk {
    @Override
    public int getTypeCode() {
        return 1347179589;
    }

    @Override
    protected ChunkBody parseBody(PngDataStream stream) {
        // A 9-byte chunk passes and gives 3 entries; a 10-byte chunk fails here before anything is
        // read.
        if (this.length % 3 != 0) {
            throw new ImageFormatException("Corrupted palette segment.");
        }
        int greenIndex;
        int[] entries = new int[(this.length / 3)];
        byte[] rawChunk = new byte[this.length];
        if (stream.read(rawChunk, 0, rawChunk.length) < this.length) {
            throw new ImageLoadException("Corrupted stream");
        } else {
            int entriesCount = 0;
            int i = 0;
            // Each RGB triple becomes an opaque ARGB entry.
            while (true) {
                int i2 = i;
                if (i2 >= this.length) {
                    return new PaletteData(new ColorPalette(entries));
                }
                // Masking with 255 maps each signed byte to 0..255, and alpha is forced to 0xff;
                // bytes 0x10, 0x20 and 0x30 give 0xFF102030.
                int opaqueRed = ((255 & rawChunk[i2]) << 16) | 0xff000000;
                greenIndex = i2 + 1;
                entries[entriesCount] = ((255 & rawChunk[greenIndex]) << 8) | opaqueRed;
                entries[entriesCount] = (255 & rawChunk[greenIndex + 1]) | entries[entriesCount];
                // Because the length is a multiple of three, i stays aligned and reaches exactly
                // the length, so greenIndex + 1 stays inside the array.
                i = i2 + 3;
                entriesCount++;
            }
        }
    }
}
