/*
 * Packs each row section of a wide indexed image into a narrower indexed layout. Every source byte
 * is looked up in the inherited packedTable and shifted into place, and groups of ratio source
 * bytes are merged into one destination byte. The partly built byte lives in pendingByte, which
 * keeps its value between calls. A group that is split across two column sections is therefore
 * finished by the next call, unless the section reaches the end of the whole line.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts an indexed high-bit-depth row into a narrower packed indexed row.
 */
public class PackedIndexedRowWriter extends IndexedPaletteMapper {

    /**
     * Destination byte under construction. It is cleared after every write, so only an unfinished
     * group carries over.
     */
    private byte pendingByte;

    /**
     * Initializes a new instance of the {@code PackedIndexedRowWriter} class.
     */
    public PackedIndexedRowWriter(int sourceFormat, int destinationFormat, int width, PaletteAccess sourcePalette, PixelFormat sourceStride, PixelContext sourceContext, int bytesPerPixel, PaletteAccess destinationPalette, PixelFormat destinationStride, int bitsPerPixel, Transformer converter, int safeBufferSize) {
        super(sourceFormat, destinationFormat, width, sourcePalette, sourceStride, sourceContext.copy(), bytesPerPixel, destinationPalette, destinationStride, bitsPerPixel, converter, safeBufferSize);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        // Worked case with 8 source bits, 4 destination bits, width 5 and bitOffset 0: lastByte is
        // 4, byteCount 5, ratio 2, shiftStep 4 and startSlot 0. That gives two full output bytes
        // and one half-filled byte.
        int lastByte = (bitOffset + sourceBitsPerPixel * width - 1) / 8;
        int byteCount = lastByte - bitOffset / 8 + 1;
        int ratio = sourceBitsPerPixel / destBitsPerPixel;
        int groupBits = ratio * 8;
        int shiftStep = 8 / ratio;
        // A section that starts mid-group begins at a later slot; with ratio 2 and bitOffset 8,
        // startSlot is 1.
        int startSlot = bitOffset % groupBits / 8;
        // Non-zero when this row section reaches the end of the whole line
        int isLastColumn = lastByte == (workArea.getWidth() * sourceBitsPerPixel - 1) / 8 ? 1 : 0;
        for (int i = 0; i < height; i++) {
            int sourceIndex = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int slot = startSlot;
            for (int j = 0; j < byteCount; j++) {
                byte sourceByte = sourceBuffer[sourceIndex++];
                // Slot 0 keeps the table value unshifted, and each later slot moves it shiftStep
                // bits further right than the slot before.
                byte packed = (byte)((packedTable[sourceByte & 255] & 255) >> shiftStep * slot);
                pendingByte = (byte)((pendingByte & 255) | (packed & 255));
                slot++;
                if (slot == ratio) {
                    slot = 0;
                    destinationBuffer[index++] = pendingByte;
                    pendingByte = 0;
                }
            }
            if (isLastColumn != 0 && slot > 0) {
                destinationBuffer[index] = pendingByte;
                pendingByte = 0;
            }
        }
    }
}
