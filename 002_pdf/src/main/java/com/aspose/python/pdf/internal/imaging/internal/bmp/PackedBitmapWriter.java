/*
 * Writes pixel rectangles into the bitmap stream described by the header. For headers that
 * CompressionUtils reports as compressed, a rectangle is compressed and appended in one piece.
 * Otherwise a subclass's convertRow turns pixels into row bytes, which are either written row by
 * row at stride-spaced stream positions or, for RLE, appended whole. For bit counts below 8 a
 * rectangle edge can fall inside a byte; that byte is held in pendingByte and merged with the next
 * call's bits, so consecutive calls share that state.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.compression.CompressionUtils;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;

public abstract class PackedBitmapWriter extends StreamBitmapReader {
    /**
     * Per-slot masks within one byte, highest bits first, set only for bit counts below 8.
     * Example: 4 bits gives count 2 and masks 0xF0, 0x0F; 2 bits gives 0xC0, 0x30, 0x0C, 0x03.
     */
    private int[] bitMasks;
    private byte pendingByte;
    /**
     * For RLE headers, writePixels writes whatever this buffer holds after convertRow instead of
     * the converted bytes.
     */
    private byte[] lineBuffer;

    protected PackedBitmapWriter(BitmapHeader header, OffsetStream stream, ColorPalette3 palette) {
        super(header, stream, palette);
        final int bitCount = header.getBitCount();
        if ((bitCount & 0xffff) < 8) {
            final int count = 8 / (bitCount & 0xffff);
            final int mask = (1 << (bitCount & 0xffff)) - 1;
            bitMasks = new int[count];
            for (int j = 0; j < count; j++) {
                bitMasks[j] = mask << (bitCount & 0xffff) * (count - j - 1);
            }
        }
    }

    public byte[] getLineBuffer() {
        return lineBuffer;
    }

    public void setLineBuffer(byte[] lineBuffer) {
        this.lineBuffer = lineBuffer;
    }

    public final boolean isUncompressed() {
        return !CompressionUtils.isCompressed(getDescriptor().getCompression());
    }

    public void writePixels(Rectangle2 rect, int[] pixels) {
        if (getDescriptor().isCompressed()) {
            packRows(pixels, rect);
            return;
        }

        RowSpan span = getRowSpan(rect);
        byte[] bytes = new byte[span.byteSpan * rect.getHeight()];
        // The span starts mid-byte, so the held partial byte seeds the first byte and the pixels
        // already placed in it are kept.
        if (span.bitShift != 0) {
            bytes[0] = pendingByte;
        }

        convertRow(bytes, pixels, rect, span);

        final boolean rleCompressed = getDescriptor().isRleCompressed();
        if (rleCompressed) {
            bytes = getLineBuffer();
        }

        // The span ends mid-byte, so the last byte is held for the next call and byteSpan shrinks;
        // writeLines then falls back to firstByteSpan because the buffer length no longer matches.
        if (!span.endAligned) {
            span.byteSpan--;
            pendingByte = bytes[bytes.length - 1];
        }

        if (rleCompressed) {
            getStreamContainer().write(bytes);
        } else {
            writeLines(bytes, span.byteSpan, span.firstByteSpan, span.byteOffset, span.stride, rect.getHeight());
        }
    }

    public void writeRowSlice(Rectangle2 rect, byte[] bytes, int offset) {
        RowSpan span = getRowSpan(rect.Clone()).duplicate();
        final boolean lastCol = rect.getRight() == getDescriptor().getWidth();
        boolean handled = false;
        // The left edge is inside a byte, so its pixels are merged from slot bitShift / bpp on.
        // Example: 4 bits with a bitShift of 4 starts at slot 1, the low nibble.
        if (span.bitShift != 0) {
            handled = true;
            final int bpp = getDescriptor().getBitCount() & 0xffff;
            final int width = rect.getWidth() * bpp;
            packBits(bpp, span.bitShift / bpp, width, bytes, offset, lastCol);
        }

        // The right edge is inside a byte, so the last byte's leading pixels are merged, unless
        // that byte is the one just merged at offset. Example: 4 bits, left 1, right 3: index = 11
        // / 8 - 0 + offset = offset + 1, rem is 4, count is 4 - 8 and clamps to 0, so slot 0 (the
        // high nibble) takes 4 bits.
        if (!span.endAligned) {
            span.byteSpan--;
            final int bpp = getDescriptor().getBitCount() & 0xffff;
            final int leftByte = rect.getLeft() * bpp / 8;
            final int right = rect.getRight() * bpp;
            int index = (right - 1) / 8 - leftByte + offset;
            if (!handled || index != offset) {
                final int rem = right % 8;
                int count = rem - rect.getWidth() * bpp;
                if (count < 0) {
                    count = 0;
                }

                packBits(bpp, count / bpp, rem - count, bytes, index, lastCol);
            }
        }

        writeLines(bytes, span.byteSpan, span.firstByteSpan, span.byteOffset, span.stride, rect.getHeight());
    }

    protected abstract void convertRow(byte[] bytes, int[] pixels, Rectangle2 rect, RowSpan span);

    private void packRows(int[] pixels, Rectangle2 rect) {
        byte[] bytes = new byte[CompressionUtils.getBufferSize(rect.getWidth(), rect.getHeight())];
        CompressionUtils.compress(getDescriptor().getCompression(), pixels, bytes, rect);
        getStreamContainer().write(bytes);
    }

    /**
     * Row i is taken from bytes at i × length and written at byteOffset + i × stride, where length
     * is byteSpan when the buffer is exactly byteSpan × height and firstByteSpan otherwise.
     * Example: byteOffset 1000 and stride 32 write rows at 1000, 1032 and 1064.
     */
    private void writeLines(byte[] bytes, int byteSpan, int firstByteSpan, long byteOffset, long stride, int height) {
        final CancellationToken token = TokenFactory.current();
        int row = 0;
        int length = byteSpan;
        if (bytes.length != byteSpan * height) {
            length = firstByteSpan;
        }
        OffsetStream stream = getStreamContainer();
        while (row < height) {
            // Cancellation is checked once every 64 rows.
            if ((row & 0x3f) == 0 && token.isCancellationRequested()) {
                throw new CancelledException("The operation has been interrupted.");
            }
            stream.setPosition(byteOffset);
            stream.write(bytes, length * row, length);
            byteOffset += stride;
            row++;
        }
    }

    // Merges masked pixel bits into the pending byte and flushes it once it is full or at the last column.
    private void packBits(int bpp, int maskIndex, int count, byte[] bytes, int index, boolean lastCol) {
        // Each step ORs one slot's bits of bytes[index] into the held byte and moves to the next
        // slot, until the slots or the bit count run out.
        while (maskIndex < bitMasks.length && count > 0) {
            pendingByte = (byte) (pendingByte & 255 | (byte) (bytes[index] & 0xff & bitMasks[maskIndex]) & 255);
            maskIndex++;
            count -= bpp;
        }

        // A full byte or the last column flushes the held byte into bytes[index] and clears it;
        // otherwise bytes[index] is left unchanged and the bits stay pending.
        if (maskIndex == bitMasks.length || lastCol) {
            bytes[index] = pendingByte;
            pendingByte = 0;
        }
    }
}
