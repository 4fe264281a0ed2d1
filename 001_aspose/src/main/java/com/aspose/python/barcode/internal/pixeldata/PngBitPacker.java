/*
 * Packs rows of one byte per pixel into a PNG bit depth below 8 before they are filtered.
 * writeRows resets the bit state, and packRows rescales each byte with scaleSample and appends it
 * most significant bit first through writeBits. flushBits pads each row to a whole byte. The
 * packed bytes go to the RowFilterWriter, with the rectangle width replaced by the packed row
 * size. The output buffer and bit state are shared by these methods and are rebuilt on every
 * writeRows call.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.pngfilter.RowFilterWriter;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

class PngBitPacker implements ScanlineWriter {
    private final double maxOutputValue;
    private final PngInfo header;
    private final RowFilterWriter rowFilterWriter;
    private ByteBuffer2 output;
    private int bitBuffer;
    private int bitCount;
    private final int maxInputValue;

    public PngBitPacker(PngInfo pngInfo, RowFilterWriter rowFilterWriter) {
        this.header = pngInfo;
        this.rowFilterWriter = rowFilterWriter;
        this.bitBuffer = 0;
        this.bitCount = 0;
        // e.g. bit depth 2 gives 3, the largest value a 2-bit sample holds.
        this.maxOutputValue = (1 << (pngInfo.getBitDepth() & 255)) - 1;
        // Palette indices range over the palette, other samples over 0..255
        if (this.header.getColorType() == 3) {
            // A palette image maps indices 0..length-1 onto the output range.
            this.maxInputValue = this.header.getPalette().getLength() - 1;
            return;
        }
        this.maxInputValue = 255;
    }

    public void writeByte(byte value) {
        // output is only set inside writeRows, so this works only while packRows runs.
        this.output.writeByte(value);
    }

    @Override
    public void writeRows(PixelContext intRect, byte[] data, PixelSink start, PixelSink end) {
        // The reset must come first, because packRows below runs as an argument before the filter
        // writer is called.
        this.output = new ByteBuffer2();
        this.bitCount = 0;
        this.bitBuffer = 0;
        this.rowFilterWriter.writeRows(new PixelContext(intRect.getX(), intRect.getY(), this.header.computeScaledSize(intRect.getWidth()), intRect.getHeight()), packRows(intRect.copy(), data), start.copy(), end.copy());
    }

    @Override
    public void writeRowsUnsupported(PixelContext intRect, byte[] data, PixelSink start, PixelSink end, PixelSettings pixelSettings) {
        throw new NotImplementedException();
    }

    private int scaleSample(int sample) {
        // A rounded linear rescale; e.g. grey 128 at depth 2 gives floor(128*3/255 + 0.5) =
        // floor(2.006) = 2.
        return (int) MathHelper.floor(sample * this.maxOutputValue / this.maxInputValue + 0.5);
    }

    private void writeBits(int value, int bitLength) {
        if (bitLength == 0) {
            throw new BaseException("Attempt to write 0 bits");
        }
        int currentBits = this.bitCount;
        // The bits live in a 24-bit window from bit 23 downward; the value is masked to bitLength
        // bits and placed just after the bits already held.
        int shifted = (value & ((1 << bitLength) - 1)) << (24 - (this.bitCount + bitLength));
        int totalBits = currentBits + bitLength;
        int buffer = this.bitBuffer | shifted;
        // Each full byte is taken from bits 23..16 and then shifted out; e.g. four 2-bit values
        // 3,1,0,2 emit 0b11010010.
        while (totalBits >= 8) {
            writeByte((byte) ((buffer >> 16) & 255));
            buffer <<= 8;
            totalBits -= 8;
        }
        this.bitBuffer = buffer;
        this.bitCount = totalBits;
    }

    private void flushBits() {
        // Seven zero bits complete any partial byte with padding; if the row already ended on a
        // byte boundary they never reach 8, so nothing is emitted, and the reset drops leftover
        // bits. Width 5 at depth 2 is 10 bits: one byte after four samples, then 2+7 = 9 emits a
        // second byte.
        writeBits(0, 7);
        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    private byte[] packRows(PixelContext intRect, byte[] data) {
        for (int row = 0; row < intRect.getHeight(); row++) {
            // One input byte per pixel, rows laid end to end.
            int rowStart = row * intRect.getWidth();
            for (int column = 0; column < intRect.getWidth(); column++) {
                writeBits(scaleSample(data[rowStart + column] & 255), this.header.getBitDepth() & 255);
            }
            flushBits();
        }
        return this.output.toArray();
    }
}
