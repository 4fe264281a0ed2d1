/*
 * Maps each three-byte Y, Cb, Cr pixel to an opaque RGB colour, finds its nearest palette index
 * and packs the indices several to a byte, starting from the high bits. The packedByte field holds
 * the byte being filled between pixels, and the last pixel of each row forces it out. The
 * constructor also builds four fixed-point chroma tables.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codec3.EncoderState;
import com.aspose.python.barcode.internal.codec3.TableFactory;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Ycc24ToPacked1Bit extends PackedPixelConverterBase {
    private static final int FIXED_SHIFT = 16;
    private static final int FIXED_HALF = 32768;

    private final EncoderState bufferLease = TableFactory.createByteTable();
    private int[] crToRed;
    private int[] cbToBlue;
    private int[] crToGreen;
    private int[] cbToGreen;
    /**
     * Collects indices for the current output byte; it is cleared after each write, so it holds
     * zero again once a row ends.
     */
    private byte packedByte;

    private static int toFixed(double value) {
        return (int) (value * (1 << FIXED_SHIFT) + 0.5);
    }

    public Ycc24ToPacked1Bit(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits, PaletteAccess palette, int maxSample) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits, palette, maxSample);
        initTables();
    }

    @Override
    protected void packRow(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset, int bitShift) {
        int srcOffset;
        int dstOffset;

        for (int xi = 0; xi < destX; xi++) {
            // The first byte of a row starts at the bitShift argument, but later bytes restart
            // from the bitShift field.
            int bitStart = bitShift;
            srcOffset = sourceBufferOffset + xi * this.sourceLineSize;
            dstOffset = xi * destinationLineOffset + destinationLineLength;

            bufferLease.getSize();
            bufferLease.getTable();

            for (int x = 0; x < sourceOffset; x++) {
                byte ySource = sourceBuffer[srcOffset++];
                byte cbSource = sourceBuffer[srcOffset++];
                byte crSource = sourceBuffer[srcOffset++];

                byte r = YccToRgbConverter.ycbcrToRed(ySource, cbSource, crSource);
                byte g = YccToRgbConverter.ycbcrToGreen(ySource, cbSource, crSource);
                byte b = YccToRgbConverter.ycbcrToBlue(ySource, cbSource, crSource);

                int color = (0xFF << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF));
                int idx = this.palette.nearestIndex(color);
                if (idx > this.maxSample)
                    idx = this.paletteFallback;
                // The cast keeps only the low eight bits of the shifted index.
                packedByte |= ((byte) (idx << bitStart));

                // If destBitsPerPixel is 1 and both bitShift values are 7, eight pixels fill bits
                // 7 down to 0; a 10-pixel row then writes two bytes, the second holding pixels 9
                // and 10 in bits 7 and 6.
                bitStart -= this.destBitsPerPixel;
                if ((bitStart < 0) || (x + 1 == sourceOffset)) {
                    bitStart = this.bitShift;
                    destinationBuffer[dstOffset++] = packedByte;
                    packedByte = 0;
                }
            }
        }
    }

    /**
     * Each table is indexed by a chroma byte i with j = i - 128 as its signed value; crToRed and
     * cbToBlue are shifted back to whole numbers, while the green pair stays in fixed point, with
     * FIXED_HALF only in cbToGreen, so their sum is rounded by one later shift.
     */
    private void initTables() {
        crToRed = new int[256];
        cbToBlue = new int[256];
        crToGreen = new int[256];
        cbToGreen = new int[256];

        for (int i = 0, j = -128; i < 255; i++, j++) {
            // With FIXED_SHIFT 16, toFixed(1.402) is 91881, so for i = 0 the value shifted is
            // -11760768 + 32768 = -11728000.
            crToRed[i] = IntMath.arithmeticShift(toFixed(1.402) * j + FIXED_HALF, FIXED_SHIFT);
            cbToBlue[i] = IntMath.arithmeticShift(toFixed(1.772) * j + FIXED_HALF, FIXED_SHIFT);
            crToGreen[i] = -toFixed(0.71414) * j;
            cbToGreen[i] = -toFixed(0.34414) * j + FIXED_HALF;
        }
    }
}
