/*
 * Walks a packed raster delivered in byte chunks and passes each run of whole pixels to a subclass
 * hook, limited to an optional clip rectangle. readRows skips bytes above the clip's top row and
 * completes any pixel split across the previous chunk. fillRows then converts pixels from the
 * current bit position, with advanceClip jumping over pixels outside the clip and savePending
 * keeping leftovers. Writers chain through copyFrom, and positioning and reading calls are
 * repeated on the next writer. Subclasses supply convertRow and may override resetRowState, called
 * at row starts, and filterRow, called for pixels read but not output.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterwrite;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.RasterBuffer;

public abstract class RegionRasterWriter implements RasterBuffer
{
    /**
     * Row length in bits, rounded up to whole bytes; rowPadBits is the amount of rounding. For
     * example, width 3 at 4 bits per pixel gives 12 bits, padded by 4 to a 16-bit stride.
     */
    private final long rowStrideBits;
    private final long rowPadBits;
    private final int bitsPerPixel;
    private final int width;
    private final int height;
    private final Rectangle2 clipRegion = new Rectangle2();
    /**
     * Next writer in the chain; every forwarded call goes to it.
     */
    private RasterBuffer next;
    private int passIndex;
    /**
     * Bytes held over from an earlier chunk. This is either a copy holding less than one pixel, or
     * a reference to the caller's buffer when unconverted whole pixels remained.
     */
    private PixelBuffer pendingData;
    private int pendingLength;
    private int pendingOffset;
    private int pendingSkip;
    /**
     * Bits available in pendingData from pendingOffset and pendingSkip. Whether it reaches
     * bitsPerPixel decides between completing a split pixel and requiring copyRow first.
     */
    private long pendingBits;
    /**
     * Bytes to drop from the stream before conversion starts, derived from the clip's top row; for
     * example, top 2 with a 16-bit stride skips 4 bytes.
     */
    private int leadingBytes;
    /**
     * Bit position at which the clip is next entered, or the end of the image when no clipped
     * pixel lies ahead; advanceClip never moves bitPosition past it.
     */
    private long nextClipBit;
    private int bytesConsumed;
    /**
     * Absolute bit position of the next unread pixel in the raster.
     */
    private long bitPosition;

    protected RegionRasterWriter(int bitsPerPixel, int width, int height, Rectangle2 clipBounds)
    {
        this.width = width;
        this.height = height;
        long rawStride = (long) this.width * (long) bitsPerPixel;
        this.rowPadBits = (8L - rawStride % 8) % 8;
        this.rowStrideBits = (rawStride + 7L) / 8L * 8L;
        this.bitsPerPixel = bitsPerPixel;
        clipBounds.CloneTo(this.clipRegion);
        this.leadingBytes = (int) (this.clipRegion.getTop() * this.rowStrideBits / 8);
    }

    @Override
    public final Point2 getBuffer()
    {
        // Converts the bit position to a row and a pixel within the row; for example, bit 20 with
        // a 16-bit stride and 4 bits per pixel is row 1, pixel 1.
        int row = (int) (this.bitPosition / rowStrideBits);
        int offset = (int) (this.bitPosition % rowStrideBits / this.bitsPerPixel);
        return new Point2(offset, row);
    }

    @Override
    public final int getPosition()
    {
        return this.bytesConsumed;
    }

    @Override
    public final boolean isEnd()
    {
        // Reports whether bytes are held over from an earlier chunk.
        return this.pendingData != null;
    }

    @Override
    public final int getLength()
    {
        return this.passIndex;
    }

    @Override
    public final void setPosition(int val)
    {
        this.passIndex = val;
        if (this.next != null)
        {
            this.next.setPosition(val);
        }
    }

    protected final int getBitsPerPixel()
    {
        return this.bitsPerPixel;
    }

    @Override
    public final void copyRow(int length, int[] pos)
    {
        // Flushes whole pixels left pending when the output limit stopped the last readRows; a
        // partial pixel waits for more data.
        if (this.pendingData != null && this.pendingBits >= this.bitsPerPixel)
        {
            fillRows(length, pos, this.pendingData, this.pendingOffset, this.pendingLength);
        }

        if (this.next != null)
        {
            // A copy of pos goes down the chain, so the next writer starts from the same count and
            // its progress does not change the caller's.
            int[] tempPos = new int[]
                    {
                            pos[0]
                    };
            this.next.copyRow(length, tempPos);
        }
    }

    @Override
    public final void setRange(int pixel, int row)
    {
        // An explicit position replaces the clip-top skip, so leadingBytes is cleared.
        this.bitPosition = (row * this.rowStrideBits) + ((long) pixel * this.bitsPerPixel);
        this.leadingBytes = 0;
        if (this.next != null)
        {
            this.next.setRange(pixel, row);
        }
    }

    @Override
    public final void copyFrom(RasterBuffer collector)
    {
        if (collector != null)
        {
            // Appends collector at the end of the chain and gives it the current pass index.
            if (this.next == null)
            {
                this.next = collector;
                collector.setPosition(this.passIndex);
            }
            else
            {
                this.next.copyFrom(collector);
            }

        }
    }

    @Override
    public final void setLength(int limit)
    {
        // Moves to the start of row limit, and leadingBytes becomes the byte distance from there
        // to the clip's top row. A non-positive result means no skip, because readRows only skips
        // when the value is above zero.
        this.bitPosition = limit * this.rowStrideBits;
        this.leadingBytes = (int) (((long) this.clipRegion.getTop() - limit) * this.rowStrideBits / 8);
        if (this.next != null)
        {
            this.next.setLength(limit);
        }
    }

    @Override
    public final void readRows(PixelBuffer buffer, int newPosition, int length, int[] pos)
    {
        // Kept so the next writer in the chain receives the count as it was before this writer
        // advanced it.
        int savedPos = pos[0];
        // newPosition is the end offset of usable bytes in buffer, and length is the cap for
        // pos[0]; a call made with the output already full is rejected.
        if (length - pos[0] <=
                0)
        {
            throw new ArgumentOutOfRangeException("pixelsOffset",
                                                  "Cannot convert raw data. Check the incoming array.");
        }

        if (newPosition < 0)
        {
            throw new ArgumentOutOfRangeException("endOffset", "Expected positive integer.");
        }

        int offset = 0;
        if (this.leadingBytes > 0)
        {
            // Leading bytes may span several chunks, so only what this chunk holds is skipped and
            // the rest is carried to the next call.
            int skip = MathUtils.min(newPosition, this.leadingBytes);
            offset += skip;
            this.bitPosition += skip * 8L;
            this.leadingBytes -= skip;
        }
        else if (this.pendingData != null)
        {
            // If a whole pixel is already pending, copyRow must run before more data arrives.
            if (this.pendingBits >= this.bitsPerPixel)
            {
                throw new ImageException(
                    "The method Convert was called incorrectly. Method FillLeftValues should be called first as there is some data pending to fill.");
            }

            // Bytes still needed to finish the split pixel; for example, 3 pending bits of a
            // 16-bit pixel need 2 more bytes.
            long pendingRemaining = (this.bitsPerPixel - this.pendingBits + 7) / 8;
            long required = MathUtils.min((long) newPosition - offset, pendingRemaining);
            long buffered = this.pendingLength + required;
            byte[] data = new byte[(int) buffered];
            int idx = 0;
            for (idx = 0; idx < this.pendingLength; idx++)
            {
                data[idx] = this.pendingData.getByte(idx);
            }

            while (idx < buffered)
            {
                data[idx] = buffer.getByte(offset++);
                idx++;
                this.pendingLength++;
            }

            // The pending bytes and the new ones are joined so the split pixel can be handled from
            // a single buffer.
            this.pendingData = new ByteArrayBuffer(data);
            this.pendingBits += required * 8;
            // If this chunk was too short, the pixel stays pending with the bytes added so far.
            if (required == pendingRemaining)
            {
                int row = (int) (this.bitPosition / this.rowStrideBits);
                int pixel = (int) (this.bitPosition % this.rowStrideBits / this.bitsPerPixel);

                int available = (int) (this.pendingBits / this.bitsPerPixel);
                int numPixels;
                if (this.clipRegion.isEmpty())
                {
                    numPixels = MathUtils.min(this.width - pixel, available);
                }
                else
                {
                    numPixels = MathUtils.min(this.clipRegion.getRight() - pixel, available);
                }

                if (pixel == 0)
                {
                    resetRowState();
                }

                // Pixels left of the clip only update subclass state through filterRow and are not
                // counted as output.
                if (pixel < this.clipRegion.getLeft())
                {
                    int skip = MathUtils.min(this.clipRegion.getLeft() - pixel, numPixels);
                    this.filterRow(new ByteArrayBuffer(data), this.pendingOffset, this.pendingSkip, skip);
                    this.bitPosition += skip * (long) this.bitsPerPixel;
                }
                else
                {
                    int conv = MathUtils.min(numPixels, length - pos[0]);
                    this.convertRow(pos, new ByteArrayBuffer(data), this.pendingOffset, this.pendingSkip, conv);
                    // Finishing the row jumps to the next row start, which also skips any row
                    // padding.
                    if (pixel + conv == this.width)
                    {
                        row++;
                        this.bitPosition = row * this.rowStrideBits;
                    }
                    else
                    {
                        this.bitPosition += conv * (long) this.bitsPerPixel;
                    }

                }

                // If the pixel ended mid-byte, the last byte taken also holds the start of the
                // next pixel, so fillRows reads it again.
                if ((this.bitPosition % 8) > 0)
                {
                    offset--;
                }

                this.pendingData = null;
                this.pendingOffset = 0;
                this.pendingLength = 0;
                this.pendingSkip = 0;
                this.pendingBits = 0;
            }
        }

        if (offset < newPosition)
        {
            this.fillRows(length, pos, buffer, offset, newPosition);
        }

        // The whole chunk is counted, including bytes kept as pending.
        this.bytesConsumed += newPosition;

        if (this.next != null)
        {
            int[] nextPos = new int[]
                    {
                            savedPos
                    };
            this.next.readRows(buffer, newPosition, length, nextPos);
        }
    }

    @Override
    public final void writeRows(byte[] buffer, int newPosition, int length, int[] pos)
    {
        this.readRows(new ByteArrayBuffer(buffer), newPosition, length, pos);
    }

    /**
     * Hook called when conversion or filtering begins at pixel 0 of a row; subclasses with running
     * state clear it here.
     */
    protected void resetRowState()
    {
    }

    /**
     * Hook for pixels that are read but not output, such as those left of the clip; subclasses
     * keeping running state advance it here without changing the bytes.
     */
    protected void filterRow(PixelBuffer buffer, int offset, int skip, int happen)
    {
    }

    /**
     * Called with the output counter, the buffer, the byte offset of the first pixel, the bit skip
     * within that byte and the pixel count. Implementations must add the count to the counter's
     * first element, since the loops stop on it.
     */
    protected abstract void convertRow(int[] pixel, PixelBuffer buffer, int pixels, int skip, int offset);

    private void fillRows(int length, int[] pos, PixelBuffer buffer, int offset, int newPosition)
    {
        int row = (int) (this.bitPosition / this.rowStrideBits);
        int pixel = (int) (this.bitPosition % this.rowStrideBits / this.bitsPerPixel);

        // Nothing is converted or kept pending once the position lies past the last row or pixel.
        if (row < this.height && pixel < this.width)
        {
            int skipBits = (int) (this.bitPosition % 8L);
            // Bits left in the chunk after those already used in the current byte.
            long available = ((long) newPosition - offset) * 8 - skipBits;
            while (available >= this.bitsPerPixel)
            {
                // Stops when the caller's output limit is reached; the rest is kept as pending for
                // copyRow.
                if (pos[0] >= length)
                {
                    break;
                }

                int numPixels = 0;


                // Without a clip, the run reaches the row end or the end of the data, whichever is
                // nearer.
                if (this.clipRegion.isEmpty())
                {
                    numPixels = MathUtils.min(this.width - pixel, (int) (available / this.bitsPerPixel));
                }
                else
                {
                    // One-element arrays let advanceClip update the offset, pixel and row in
                    // place.
                    int[] tempOffset = new int[]
                            {
                                    offset
                            };
                    int[] tempPixel = new int[]
                            {
                                    pixel
                            };
                    int[] tempRow = new int[]
                            {
                                    row
                            };
                    this.advanceClip(buffer, tempOffset, available, tempPixel, tempRow);
                    offset = tempOffset[0];
                    pixel = tempPixel[0];
                    row = tempRow[0];
                    // A run is counted only when the clip has actually been reached. Otherwise
                    // nothing is converted this pass, and the loop retries with the updated
                    // position and available bits.
                    if (this.bitPosition == this.nextClipBit)
                    {
                        skipBits = (int) (this.bitPosition % 8);
                        numPixels = this.countPixels(offset, newPosition, skipBits, pixel);
                    }

                }

                int adjusted = MathUtils.min(numPixels, length - pos[0]);

                if (adjusted > 0)
                {
                    if (pixel == 0)
                    {
                        this.resetRowState();
                    }

                    this.convertRow(pos, buffer, offset, skipBits, adjusted);

                    // Whole bytes passed, counting the starting skip; for example, 3 pixels of 4
                    // bits from skip 4 advance (12 + 4) / 8 = 2 bytes.
                    offset += (int) (((long) adjusted * this.bitsPerPixel + skipBits) / 8);
                    pixel += adjusted;
                    this.bitPosition += (long) adjusted * this.bitsPerPixel;

                    // At the row end the padding bits are skipped. With width 3 at 4 bits per
                    // pixel, the row ends at bit 12, and one more byte brings the offset to the
                    // next row's start at bit 16.
                    if (pixel == this.width)
                    {
                        pixel = 0;
                        row++;
                        if (this.rowPadBits > 0)
                        {
                            offset++;
                            this.bitPosition += this.rowPadBits;
                        }

                    }

                }

                skipBits = (int) (this.bitPosition % 8);
                available = ((long) newPosition - offset) * 8 - skipBits;
            }

            this.savePending(buffer, offset, newPosition, skipBits, available, pixel, row);
        }
    }

    private void advanceClip(PixelBuffer buffer, int[] offset, long available, int[] pixel, int[] row)
    {
        // Inside the clip, the target is the current position, so nothing is skipped.
        if (this.clipRegion.contains(pixel[0], row[0]))
        {
            this.nextClipBit = this.bitPosition;
        }
        else
        {
            // The target is only recomputed once it has been reached or passed.
            if (this.bitPosition >= this.nextClipBit)
            {
                // Above the clip, the target is its top-left pixel. Below the clip, or right of it
                // on its last row, the target is the end of the image. Left of the clip, it is the
                // clip's left edge on this row; otherwise it is the left edge on the next row.
                if (row[0] < this.clipRegion.getTop())
                {
                    this.nextClipBit = (this.clipRegion.getTop() * this.rowStrideBits) +
                                       (this.clipRegion.getLeft() * (long) this.bitsPerPixel);
                }
                else if (row[0] >= this.clipRegion.getBottom())
                {
                    this.nextClipBit = this.height * this.rowStrideBits;
                }
                else
                {
                    if (pixel[0] < this.clipRegion.getLeft())
                    {
                        this.nextClipBit = (row[0] * this.rowStrideBits) +
                                           (this.clipRegion.getLeft() * (long) this.bitsPerPixel);
                    }
                    else if (row[0] + 1 == this.clipRegion.getBottom())
                    {
                        this.nextClipBit = this.height * this.rowStrideBits;
                    }
                    else
                    {
                        this.nextClipBit =
                            ((row[0] + 1L) * this.rowStrideBits) +
                            (this.clipRegion.getLeft() * (long) this.bitsPerPixel);
                    }

                }

            }

            // The position advances by the whole rows the data covers, then to the next row start
            // if the remainder crosses one, then by whole pixels, never past the target. For
            // example, with clip left 2 at 8 bits per pixel and width 4, starting at pixel 0 with
            // 32 bits available, the target is 16 and each step stops there, so offset moves 2
            // bytes to pixel 2.
            long newBitPos = MathUtils.min(this.bitPosition + (available / this.rowStrideBits) * this.rowStrideBits,
                                           this.nextClipBit);
            long shift = newBitPos - this.bitPosition;
            long remainingBits = available - shift;
            if ((newBitPos % this.rowStrideBits) + remainingBits >= this.rowStrideBits)
            {
                shift = this.rowStrideBits - (newBitPos % this.rowStrideBits);
                long temp = MathUtils.min(newBitPos + shift, this.nextClipBit);
                remainingBits -= temp - newBitPos;
                newBitPos = temp;
            }

            newBitPos = MathUtils.min(newBitPos + (remainingBits / this.bitsPerPixel) * this.bitsPerPixel,
                                      this.nextClipBit);

            int posNewRow = (int) (newBitPos / this.rowStrideBits);
            int posNewPixel = (int) (newBitPos % this.rowStrideBits / this.bitsPerPixel);
            int usedBytes = (int) (newBitPos / 8L - this.bitPosition / 8L);
            offset[0] += usedBytes;
            // When the new position lies inside the clip's rows, past pixel 0 and before the right
            // edge, that row's skipped pixels go through filterRow. If a new row was entered,
            // filtering starts from the row start after a reset; otherwise it starts from the
            // previous pixel.
            if (posNewRow >= this.clipRegion.getTop() && posNewRow < this.clipRegion.getBottom() &&
                posNewPixel < this.clipRegion.getRight() && posNewPixel > 0)
            {
                int bytes;
                if (row[0] < posNewRow)
                {
                    bytes = (int) ((newBitPos - ((long) posNewRow * this.rowStrideBits)) / 8);
                    this.resetRowState();
                    this.filterRow(buffer, offset[0] - bytes, 0, posNewPixel);
                }
                else
                {
                    if (pixel[0] == 0)
                    {
                        this.resetRowState();
                    }

                    this.filterRow(buffer, offset[0] - usedBytes, (int) (this.bitPosition % 8),
                                   posNewPixel - pixel[0]);
                }

            }

            pixel[0] = posNewPixel;
            row[0] = posNewRow;
            this.bitPosition = newBitPos;
        }
    }

    /**
     * Whole pixels from the current bit to the end of the chunk, capped at the clip's right edge.
     */
    private int countPixels(long offset, long newPosition, long skipBits, int pixel)
    {
        return MathUtils.min((int) (((((newPosition - offset) * 8) - skipBits) / this.bitsPerPixel)),
                             this.clipRegion.getRight() - pixel);
    }

    private void savePending(PixelBuffer buffer, int offset, int newPosition, int skipBits, long available, int pixel,
                             int row)
    {
        // Every byte was used, so nothing is kept pending.
        if (newPosition == offset)
        {
            this.pendingData = null;
            this.pendingLength = 0;
            this.pendingOffset = 0;
            this.pendingSkip = 0;
            this.pendingBits = 0;
        }
        else if (available < this.bitsPerPixel)
        {
            // Outside the clip with a partial pixel, the bytes are kept only when the position
            // lies within the clip's rows and left of its right edge, where later pixels of this
            // row can still be needed.
            if (!this.clipRegion.isEmpty() && !this.clipRegion.contains(pixel, row))
            {
                if (row >= this.clipRegion.getTop() && row < this.clipRegion.getBottom() &&
                    pixel < this.clipRegion.getRight())
                {
                    this.pendingLength = (int) ((long) newPosition - offset);
                    this.pendingData = new ByteArrayBuffer(new byte[this.pendingLength]);
                    for (int t = 0; t < this.pendingLength; t++)
                    {
                        this.pendingData.setByte(t, buffer.getByte(offset++));
                    }

                    this.pendingOffset = 0;
                    this.pendingSkip = skipBits;
                    this.pendingBits = available;
                }
                else
                {
                    // Otherwise the leftover bits are dropped, and leadingBytes skips the rest of
                    // the current row in the next chunk.
                    this.bitPosition += available;
                    this.leadingBytes = (int) ((this.rowStrideBits - (this.bitPosition % this.rowStrideBits)) /
                                               8);
                    this.pendingData = null;
                    this.pendingLength = 0;
                    this.pendingOffset = 0;
                    this.pendingSkip = 0;
                    this.pendingBits = 0;
                }

            }
            else
            {
                // Without a clip, or inside it, the partial pixel is copied so readRows can later
                // append the missing bytes to it.
                this.pendingLength = (int) ((long) newPosition - offset);
                this.pendingData = new ByteArrayBuffer(new byte[this.pendingLength]);
                for (int t = 0; t < this.pendingLength; t++)
                {
                    this.pendingData.setByte(t, buffer.getByte(offset++));
                }

                this.pendingOffset = 0;
                this.pendingSkip = skipBits;
                this.pendingBits = available;
            }

        }
        else
        {
            // Whole pixels remain only because the output limit was reached. The caller's buffer
            // is referenced rather than copied, so its contents must stay unchanged until copyRow
            // drains it.
            this.pendingLength = newPosition;
            this.pendingData = buffer;
            this.pendingOffset = offset;
            this.pendingSkip = skipBits;
            this.pendingBits = available;
        }
    }
}
