package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.LongRasterBuffer;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;

/**
 * Writes decoded scanline data into a 32-bit ARGB output buffer, honouring
 * the requested {@link Rectangle2} clip region.
 *
 * <p>The class manages three responsibilities:</p>
 * <ol>
 *   <li><strong>Span writing</strong> &mdash; {@code writeSpan()} delegates to
 *       the concrete subclass which converts and stores contiguous runs of
 *       pixels.</li>
 *   <li><strong>Clip handling</strong> &mdash; {@code storePending()} and the
 *       clipping logic inside {@code writeRun()} skip pixels outside the clip
 *       rectangle while keeping the bit-position cursor consistent.</li>
 *   <li><strong>Padding handling</strong> &mdash; when {@code rowPaddingBits}
 *       is positive the row end is extended to a byte boundary, and
 *       {@code pendingBits} tracks how many valid bits are left in a partial
 *       byte at run boundaries.</li>
 * </ol>
 */
public abstract class PixelRowWriter implements LongRasterBuffer {
    // ------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------

    /** Number of bits per pixel in the source image. */
    private final int bitsPerPixel;

    /** Image width in pixels. */
    private final int width;

    /** Image height in pixels. */
    private final int height;

    /** Total number of bits in one full row (rounded up to byte boundary). */
    private final long rowBits;

    /** Number of padding bits at the end of each row. */
    private final long rowPaddingBits;

    /** The clip rectangle; empty rectangle means no clipping. */
    private final Rectangle2 clipRegion = new Rectangle2();

    /** Pending bytes carried over between calls when a span is incomplete. */
    private PixelBuffer pendingBytes;

    /** End offset of the pending data in {@link #pendingBytes}. */
    private int pendingLength;

    /** Read offset into the pending bytes. */
    private int pendingOffset;

    /** Current read position within the current byte (bit offset). */
    private int pendingStep;

    /** Number of remaining bits in the pending buffer. */
    private long pendingBits;

    /** Number of source bytes still to be skipped. */
    private int remainingBytes;

    /** Bit position of the next clip boundary. */
    private long nextBoundary;

    /** Sum of the source lengths passed to {@code readRows}. */
    private int filledCount;

    /** Current bit position for the next write. */
    private long bitPosition;

    /** Value combined with {@link #channelMask} to scale the source offset advance. */
    private int channelStep;

    /** Value subtracted from {@link #channelStep} when advancing the source offset. */
    private long channelMask;

    // ------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------

    /**
     * Creates a new {@code PixelRowWriter}.
     *
     * @param bpp    bits per pixel
     * @param width  image width in pixels
     * @param height image height in pixels
     * @param clip   clip rectangle; an empty rectangle means no clipping
     */
    protected PixelRowWriter(int bpp, int width, int height, Rectangle2 clip) {
        this.width = width;
        this.height = height;
        long bitsPerRow = (long) this.width * bpp;
        // Padding bits needed to reach the next byte boundary. The outer modulo makes an already
        // aligned row give 0 rather than 8. For example, width 3 at 1 bpp is 3 bits, so it gets 5
        // padding bits.
        this.rowPaddingBits = (8 - bitsPerRow % 8) % 8;
        // Rows occupy whole bytes, so every row starts byte aligned: 3 bits rounds up to 8, while
        // 24 bits stays 24. All row and column arithmetic divides bitPosition by this value.
        this.rowBits = (bitsPerRow + 7) / 8 * 8;
        this.bitsPerPixel = bpp;
        clip.CloneTo(clipRegion);
        // Bytes for every row above the clip top are skipped first. For example, top 2 with 24-bit
        // rows gives 6 bytes.
        this.remainingBytes = (int) (clipRegion.getTop() * rowBits / 8);
    }

    // ------------------------------------------------------------------
    // LongRasterBuffer overrides
    // ------------------------------------------------------------------

    /**
     * Returns the current write cursor position in pixel coordinates.
     *
     * @return the pixel coordinate where the next write will occur
     */
    @Override
    public final Point2 getBuffer() {
        // Padding bits at a row end yield a column at or past width, which writeRun treats as off
        // the image.
        int y = (int) (bitPosition / rowBits);
        int x = (int) (bitPosition % rowBits / bitsPerPixel);
        return new Point2(x, y);
    }

    /**
     * Returns the sum of the source lengths passed so far.
     *
     * @return total source length processed
     */
    @Override
    public final int getPosition() {
        return filledCount;
    }

    /**
     * Returns the number of bits per pixel.
     *
     * @return bits per pixel value supplied at construction time
     */
    protected final int getBitsPerPixel() {
        return bitsPerPixel;
    }

    /**
     * Returns whether bytes from an earlier call are pending.
     *
     * @return {@code true} when there are pending bytes
     */
    @Override
    public final boolean isEnd() {
        return pendingBytes != null;
    }

    /**
     * Returns the value set through {@link #setPosition(int)}.
     *
     * @return channel step value
     */
    @Override
    public final int getLength() {
        return channelStep;
    }

    /**
     * Sets the channel step value.
     *
     * @param value new channel step value
     */
    @Override
    public final void setPosition(int value) {
        channelStep = value;
    }

    /**
     * Returns the channel mask value.
     *
     * @return channel mask value
     */
    @Override
    public final long getLongPosition() {
        return channelMask;
    }

    /**
     * Sets the channel mask value.
     *
     * @param value new channel mask value
     */
    @Override
    public final void setLongPosition(long value) {
        channelMask = value;
    }

    /**
     * Writes pending pixels into the output color array.
     *
     * <p>If pending bytes exist and the remaining bit count covers at least
     * one full pixel, they are flushed through {@code writeRun()}.</p>
     *
     * @param colors   output ARGB color array
     * @param position end index in {@code colors}
     * @param done     current write index in {@code colors}
     */
    @Override
    public final void copyRow(Object colors, int position, int[] done) {
        // Fewer bits than one pixel cannot be written here; they wait for readRows to supply the
        // rest of the pixel.
        if (pendingBytes != null && pendingBits >= bitsPerPixel) {
            writeRun(colors, position, done, pendingBytes, pendingOffset, pendingLength);
        }
    }

    /**
     * Initialises the write position to the pixel at ({@code left}, {@code top}).
     *
     * <p>Sets {@code remainingBytes} to zero so that subsequent writes start
     * at the given position without skipping any bytes.</p>
     *
     * @param left left pixel coordinate
     * @param top  top pixel coordinate
     */
    @Override
    public final void setRange(int left, int top) {
        // Clearing the skip count means no pre-clip bytes are dropped from the next source.
        bitPosition = top * rowBits + (long) left * bitsPerPixel;
        remainingBytes = 0;
    }

    /**
     * Sets the source read position to row {@code y} and the number of
     * bytes to skip up to the clip region.
     *
     * @param y row index to start reading from
     */
    @Override
    public final void setLength(int y) {
        bitPosition = y * rowBits;
        // The skip count goes negative once y is below the clip top, and readRows only skips while
        // it is positive. Example: top 4, y 1 and 16-bit rows give 6 bytes.
        remainingBytes = (int) (((long) clipRegion.getTop() - y) * rowBits / 8);
    }

    /**
     * Primary write entry point: converts the bytes of {@code source} up to
     * {@code length} and writes the pixels into the output color array.
     *
     * <p>Handles pending bytes from a previous call, clip rectangle
     * boundaries, and final flush. Each pixel is written via the
     * subclass {@code writeSpan()} method.</p>
     *
     * @param source      source byte buffer
     * @param length      end offset in {@code source}
     * @param colors      output ARGB color array
     * @param position    end index in {@code colors}
     * @param done        current write index in {@code colors}, advanced per pixel
     */
    @Override
    public final void readRows(PixelBuffer source, int length, Object colors, int position, int[] done) {
        // ------------------------------------------------------------
        // Guard clauses
        // ------------------------------------------------------------
        if (colors == null) {
            throw new ArgumentNullException("colors");
        }
        // At least one free slot in colors is required.
        if (position - done[0] <= 0) {
            throw new ArgumentOutOfRangeException("colors", "Cannot fill colors. Check the incoming array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
        }

        int offset = 0;

        // ------------------------------------------------------------
        // Skip bytes before the clip region
        // ------------------------------------------------------------
        if (remainingBytes > 0) {
            // Only what this call supplies is skipped, and the rest of the count carries into
            // later calls. bitPosition moves 8 bits per byte so the cursor stays matched to the
            // source.
            int cnt = MathUtils.min(length, remainingBytes);
            offset += cnt;
            bitPosition += cnt * 8L;
            remainingBytes -= cnt;
        } else if (pendingBytes != null) {
            // ------------------------------------------------------------
            // Process pending bytes (partial pixel continuation)
            // ------------------------------------------------------------
            if (pendingBits >= bitsPerPixel) {
                // A pending whole pixel has to be written out before more input arrives, so
                // reaching here with one is treated as a call-order error.
                throw new InvalidOperationException(
                        "The method Convert was called incorrectly. " +
                                "Method FillLeftValues should be called first as there is " +
                                "some data pending to fill.");
            }
            // Bytes still needed to finish the pending pixel, rounded up. At 24 bpp with 10
            // pending bits this is (14 + 7) / 8 = 2 bytes.
            long bytesAvailable = (bitsPerPixel - pendingBits + 7) / 8;
            // The source may hold fewer bytes than needed; then the pixel stays pending with the
            // bytes appended so far.
            long bytesNeeded = MathUtils.min((long) length - offset, bytesAvailable);
            long totalBytes = (long) pendingLength + bytesNeeded;
            // The old tail and the new bytes are joined into one buffer so writeSpan sees the
            // pixel as contiguous bytes.
            byte[] combined = new byte[(int) totalBytes];
            int idx = 0;
            for (; idx < pendingLength; idx++) {
                combined[idx] = pendingBytes.getByte(idx);
            }
            for (; idx < totalBytes; idx++) {
                combined[idx] = source.getByte(offset++);
                // pendingLength grows with each appended byte, so an incomplete pixel keeps all of
                // them for the next call.
                pendingLength++;
            }
            pendingBytes = new ByteArrayBuffer(combined);
            pendingBits += bytesNeeded * 8L;
            if (bytesNeeded == bytesAvailable) {
                // The pending pixel is complete: write it from the combined bytes.
                int cursorY = (int) (bitPosition / rowBits);
                int cursorX = (int) (bitPosition % rowBits / bitsPerPixel);
                int pendingPixels = (int) (pendingBits / bitsPerPixel);
                int pixelWidth;
                if (clipRegion.isEmpty()) {
                    pixelWidth = MathUtils.min(width - cursorX, pendingPixels);
                } else {
                    pixelWidth = MathUtils.min(clipRegion.getRight() - cursorX, pendingPixels);
                }
                if (cursorX == 0) {
                    onRowStart();
                }
                // Pixels left of the clip go to onSpanCopy instead of being written, so subclasses
                // that keep state still see them.
                if (cursorX < clipRegion.getLeft()) {
                    int skipCount = MathUtils.min(clipRegion.getLeft() - cursorX, pixelWidth);
                    onSpanCopy(new ByteArrayBuffer(combined), pendingOffset, pendingStep, skipCount);
                    bitPosition += skipCount * (long) bitsPerPixel;
                } else {
                    int writeCount = MathUtils.min(pixelWidth, position - done[0]);
                    writeSpan(colors, done, new ByteArrayBuffer(combined),
                              pendingOffset, pendingStep, writeCount);
                    // Finishing the row jumps to the start of the next one, passing over its
                    // padding bits.
                    if (cursorX + writeCount == width) {
                        cursorY++;
                        bitPosition = cursorY * rowBits;
                    } else {
                        bitPosition += writeCount * (long) bitsPerPixel;
                    }
                }
                // Rewind scan position if fractional bits remain in the row.
                if (bitPosition % 8 > 0) {
                    offset--;
                }
                // Pending state is cleared only after the completed pixel has been handled.
                pendingBytes = null;
                pendingOffset = 0;
                pendingLength = 0;
                pendingStep = 0;
                pendingBits = 0;
            }
        }

        // ------------------------------------------------------------
        // Write the remaining rows
        // ------------------------------------------------------------
        if (offset < length) {
            writeRun(colors, position, done,
                     source, offset, length);
        }
        // Counts the whole length, even when bytes were only skipped or left pending.
        filledCount += length;
    }

    /**
     * Convenience overload that accepts a raw {@code byte[]} array.
     *
     * @param source      source bytes
     * @param length      end offset in {@code source}
     * @param colors      output ARGB color array
     * @param position    end index in {@code colors}
     * @param done        current write index in {@code colors}
     */
    @Override
    public final void writeRows(byte[] source, int length, Object colors,
                                int position, int[] done) {
        readRows(new ByteArrayBuffer(source), length, colors, position, done);
    }

    // ------------------------------------------------------------------
    // Abstract and virtual hooks
    // ------------------------------------------------------------------

    /**
     * Hook called when processing reaches the first pixel of a row.
     * Subclasses may reset per-row state here.
     */
    protected void onRowStart() {
        // no-op by default
    }

    /**
     * Hook called for pixels that are skipped because they lie outside the
     * clip region.
     */
    protected void onSpanCopy(PixelBuffer source, int offset, int step, int skip) {
        // no-op by default
    }

    /**
     * Writes a contiguous span of pixels starting at the pixel position
     * corresponding to {@code bitOffset} within {@code source[offset]}.
     *
     * @param colors     output array to write pixel values to
     * @param done       current write index in {@code colors}, advanced per pixel
     * @param source     source byte array
     * @param offset     first byte offset in {@code source}
     * @param bitOffset  starting bit offset within the first byte
     * @param length     number of pixels to write
     */
    protected abstract void writeSpan(Object colors, int[] done, PixelBuffer source,
                                      int offset, int bitOffset, int length);

    // ------------------------------------------------------------------
    // Core write loop
    // ------------------------------------------------------------------

    /**
     * Main inner write loop. Iterates over the source bytes, extracts
     * spans of contiguous pixels and writes them via {@code writeSpan()}.
     *
     * @param colors     output color array
     * @param position   end index in {@code colors}
     * @param done       current write index in {@code colors}
     * @param source     source byte array
     * @param offset       first byte offset in {@code source}
     * @param remaining    last valid byte offset (exclusive)
     */
    private void writeRun(Object colors, int position, int[] done,
                          PixelBuffer source, int offset, int remaining) {
        int cursorY = (int) (bitPosition / rowBits);
        int cursorX = (int) (bitPosition % rowBits / bitsPerPixel);
        // Past the last row or column nothing is written and no pending data is stored.
        if (cursorY >= height || cursorX >= width) {
            return;
        }
        // Bits already consumed from the first byte are excluded: 3 bytes with the cursor at bit 4
        // leave 20 bits.
        long leftBits = (remaining - offset) * 8L - (bitPosition % 8);
        int bitPos = (int) (bitPosition % 8);
        // Process full rows first.
        while (leftBits >= bitsPerPixel && done[0] < position) {
            int spanCount = 0;
            if (clipRegion.isEmpty()) {
                // No clip rectangle: write the entire remaining row.
                spanCount = MathUtils.min(width - cursorX, (int) (leftBits / bitsPerPixel));
            } else {
                // Clip rectangle is active: find the next contiguous
                // span of on-clip pixels.
                int[] currentOffset = new int[] { offset };
                int[] currentX = new int[] { cursorX };
                int[] currentY = new int[] { cursorY };
                advanceToClip(source, currentOffset, leftBits, currentX, currentY);
                offset = currentOffset[0];
                cursorX = currentX[0];
                cursorY = currentY[0];
                // A span is counted only when the cursor sits on the clip boundary. Otherwise
                // spanCount stays 0 and the loop retries from the advanced position.
                if (bitPosition == nextBoundary) {
                    // The cursor is inside the clip: count the pixels up
                    // to its right edge.
                    bitPos = (int) (bitPosition % 8);
                    int remainingPixels = (int) (((remaining - offset) * 8L - bitPos) / bitsPerPixel);
                    spanCount = MathUtils.min(remainingPixels, clipRegion.getRight() - cursorX);
                }
            }
            // Write the span and update state.
            int writeCount = MathUtils.min(spanCount, position - done[0]);
            if (writeCount > 0) {
                if (cursorX == 0) {
                    onRowStart();
                }
                writeSpan(colors, done, source, offset, bitPos, writeCount);
                // Advances by the bytes the span covers. Example: 3 pixels of 4 bits from bit 4
                // cover (12 + 4) / 8 = 2 bytes.
                offset = offset + (int) (((long) writeCount * bitsPerPixel + bitPos) / 8);
                cursorX += writeCount;
                bitPosition += (long) writeCount * bitsPerPixel;
                if (cursorX == width) {
                    cursorX = 0;
                    cursorY++;
                    // The partial last byte is left behind and bitPosition jumps to the next row
                    // start. Width 3 at 1 bpp ends at bit 3, and adding 5 padding bits gives 8.
                    if (rowPaddingBits > 0) {
                        // Skip row padding.
                        offset++;
                        bitPosition += rowPaddingBits;
                    }
                }
            }
            bitPos = (int) (bitPosition % 8);
            leftBits = (remaining - offset) * 8L - bitPos;
        }
        storePending(source, offset, remaining, bitPos, leftBits, cursorX, cursorY);
    }

    /**
     * Advances the write cursor to the next pixel inside the clip rectangle,
     * passing skipped pixels of clipped rows to {@code onSpanCopy()}.
     *
     * @param source        source byte buffer
     * @param currentOffset current byte offset (in/out)
     * @param leftBits      remaining bits in the source
     * @param cursorX       current column (in/out)
     * @param cursorY       current row (in/out)
     */
    private void advanceToClip(PixelBuffer source, int[] currentOffset,
                               long leftBits, int[] cursorX, int[] cursorY) {
        // Inside the clip the boundary equals the cursor, which is how writeRun knows it may
        // write.
        if (clipRegion.contains(cursorX[0], cursorY[0])) {
            // Still inside the clip: just update the boundary marker.
            nextBoundary = bitPosition;
        } else {
            // A boundary is recomputed only once it is reached, so a skip spread over several
            // calls keeps aiming at the same target.
            if (bitPosition >= nextBoundary) {
                // ------------------------------------------------------------
                // Compute the next clip-aligned boundary in bits.
                // ------------------------------------------------------------
                if (cursorY[0] < clipRegion.getTop()) {
                    // Above the clip: target its top-left pixel.
                    nextBoundary = (long) clipRegion.getTop() * rowBits
                            + (long) clipRegion.getLeft() * bitsPerPixel;
                } else if (cursorY[0] >= clipRegion.getBottom()) {
                    // Below the clip: target the image end, so the rest is skipped.
                    nextBoundary = (long) height * rowBits;
                } else if (cursorX[0] < clipRegion.getLeft()) {
                    // Left of the clip on a clip row: target its left edge on this row.
                    nextBoundary = (long) cursorY[0] * rowBits
                            + (long) clipRegion.getLeft() * bitsPerPixel;
                } else if (cursorY[0] + 1 == clipRegion.getBottom()) {
                    // Right of the clip on its last row: nothing more is visible, so skip to the
                    // image end.
                    nextBoundary = (long) height * rowBits;
                } else {
                    // Right of the clip on another row: target the left edge of the next row.
                    nextBoundary = (long) (cursorY[0] + 1) * rowBits
                            + (long) clipRegion.getLeft() * bitsPerPixel;
                }
            }
            // ------------------------------------------------------------
            // Advance the bit position towards the next boundary.
            // ------------------------------------------------------------
            long newBitPosition = MathUtils.min(
                    bitPosition + (leftBits / rowBits) * rowBits, nextBoundary);
            long bitsSkipped = newBitPosition - bitPosition;
            leftBits -= bitsSkipped;
            long remainderInRow = newBitPosition % rowBits;
            if (remainderInRow + leftBits >= rowBits) {
                // Crosses into the next row: move to its start.
                long nextRowStart = MathUtils.min(
                        newBitPosition + (rowBits - newBitPosition % rowBits), nextBoundary);
                leftBits -= nextRowStart - newBitPosition;
                newBitPosition = nextRowStart;
            }
            newBitPosition = MathUtils.min(
                    newBitPosition + (leftBits / bitsPerPixel) * bitsPerPixel, nextBoundary);
            int newRow = (int) (newBitPosition / rowBits);
            int newCol = (int) (newBitPosition % rowBits / bitsPerPixel);
            // Counts byte boundaries crossed rather than bits divided by 8: moving from bit 4 to
            // bit 20 crosses 2.
            int skippedBytes = (int) (newBitPosition / 8 - bitPosition / 8);
            currentOffset[0] += skippedBytes;
            // Skipped pixels are reported only when the cursor lands within the clip rows, left of
            // its right edge and past column 0.
            if (newRow >= clipRegion.getTop() && newRow < clipRegion.getBottom()
                    && newCol < clipRegion.getRight() && newCol > 0) {
                if (cursorY[0] < newRow) {
                    // We crossed a row boundary: start a fresh row copy.
                    int row0 = (int) ((newBitPosition - (long) newRow * rowBits) / 8);
                    onRowStart();
                    onSpanCopy(source, currentOffset[0] - row0, 0, newCol);
                } else {
                    // Still within the same row.
                    if (cursorX[0] == 0) {
                        onRowStart();
                    }
                    onSpanCopy(source, currentOffset[0] - skippedBytes,
                               (int) (bitPosition % 8), newCol - cursorX[0]);
                }
            }
            cursorX[0] = newCol;
            cursorY[0] = newRow;
            bitPosition = newBitPosition;
        }
    }

    /**
     * After the write loop exits, persist any leftover bytes as pending.
     *
     * @param source      source byte buffer
     * @param offset    current byte offset
     * @param remaining last valid byte offset (exclusive)
     * @param bitPos     starting bit offset
     * @param leftBits   remaining bits
     * @param cursorX   current column
     * @param cursorY   current row
     */
    private void storePending(PixelBuffer source, int offset,
                              int remaining, int bitPos,
                              long leftBits, int cursorX, int cursorY) {
        // All source bytes were consumed, so nothing carries over.
        if (remaining == offset) {
            // All data was consumed: nothing left to carry over.
            pendingBytes = null;
            pendingLength = 0;
            pendingOffset = 0;
            pendingStep = 0;
            pendingBits = 0;
        } else if (leftBits < bitsPerPixel) {
            // Leftover bits remain: try to keep the tail for the next call.
            if (!clipRegion.isEmpty() && !clipRegion.contains(cursorX, cursorY)
                    && (cursorY < clipRegion.getTop()
                        || cursorY >= clipRegion.getBottom()
                        || cursorX >= clipRegion.getRight())) {
                // The tail falls entirely outside the clip rectangle.
                bitPosition += leftBits;
                // The tail lies past the visible area, so its bits are dropped. The bytes left in
                // the current row are then skipped on the next call. Example: 24-bit rows with the
                // cursor at bit 8 of the row skip 2 bytes.
                remainingBytes = (int) ((rowBits - bitPosition % rowBits) / 8);
                pendingBytes = null;
                pendingLength = 0;
                pendingOffset = 0;
                pendingStep = 0;
                pendingBits = 0;
            } else {
                // Move the remaining bytes to the pending buffer for
                // continuation in the next call.
                pendingLength = (int) ((long) remaining - offset);
                pendingBytes = new ByteArrayBuffer(new byte[pendingLength]);
                for (int i = 0; i < pendingLength; i++) {
                    pendingBytes.setByte(i, source.getByte(offset++));
                }
                pendingOffset = 0;
                pendingStep = bitPos;
                pendingBits = leftBits;
            }
        } else {
            // Leftover bits are enough to extract one more pixel:
            // keep the full source buffer reference.
            pendingLength = remaining;
            pendingBytes = source;
            pendingOffset = offset;
            pendingStep = bitPos;
            pendingBits = leftBits;
        }
    }
}
