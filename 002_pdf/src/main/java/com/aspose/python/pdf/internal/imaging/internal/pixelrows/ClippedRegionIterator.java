/*
 * Regroups pixel values into blocks of whole rows covering a source rectangle. The values arrive
 * from a source enumerator as flat array segments of any length, laid out row by row in a target
 * (clip) rectangle. hasNext pulls source segments and hands each to a PixelSegment, which copies
 * the part inside its block and returns the advanced cursor. Once the cursor passes the block
 * bottom, the block is published as current and a follow-on block below it is prepared. Block
 * height follows the MemoryScope's per-processor budget when that is limited. reset rewinds cursor
 * and source; dispose releases the budget and disposes the source.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.sizing.SizeOf;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

import java.util.Arrays;

public class ClippedRegionIterator<T> implements Enumerator, IEnumerable<ArraySegment<T>> {
    /**
     * Region whose rows are gathered; its location is the cursor start and its width sets the
     * block width.
     */
    private final Rectangle2 sourceRect = new Rectangle2();
    /**
     * Layout of the incoming flat data: consecutive values advance along rows of this rectangle's
     * width.
     */
    private final Rectangle2 targetRect = new Rectangle2();
    private final Enumerator<ArraySegment<T>> source;
    private final MemoryScope cache;
    /**
     * Bottom-left corner of the region; the cursor reaching it means every row has been produced.
     */
    private final Point2 endPoint;
    /**
     * Clip position of the next unread source value.
     */
    private final Point2 cursor = new Point2();
    Class elementType;
    private ArraySegment<T> current;
    /**
     * Block being filled; after a block is published its array is reused by the next block unless
     * that block must be shorter, so a published current is overwritten as filling continues.
     */
    private PixelSegment<T> segment;
    /**
     * Source segment being consumed; rowOffset is the array index of its next unread value.
     */
    private ArraySegment<T> pending;
    private int rowOffset;

    public ClippedRegionIterator(Class elementType, Rectangle2 sourceRect, Rectangle2 targetRect, Enumerator<ArraySegment<T>> source, MemoryScope cache) {
        this.elementType = elementType;
        sourceRect.CloneTo(this.sourceRect);
        targetRect.CloneTo(this.targetRect);
        this.source = source;
        this.cache = cache;
        this.sourceRect.getLocation().CloneTo(this.cursor);
        this.endPoint = new Point2(this.sourceRect.getLeft(), this.sourceRect.getBottom());
    }

    public final ArraySegment<T> getCurrent() {
        return this.current;
    }

    @Override
    public final Enumerator<ArraySegment<T>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        if (Point2.op_Equality(this.cursor, this.endPoint)) {
            return false;
        }

        // First call, or first call after reset: fetch the first source segment and allocate a
        // block.
        if (this.pending == null) {
            if (!this.source.hasNext()) {
                return false;
            }
            this.pending = this.source.next();
            this.rowOffset = (int) this.pending.offset;
            this.segment = this.createSegment();
        }

        // Keep pulling source segments until the current block is filled.
        while (true) {
            // One-element array works as an out-parameter so fillRow can advance the read index.
            int[] offsetHolder = new int[]{this.rowOffset};
            // The count is what remains of pending: e.g. offset 100, length 50 and rowOffset 120
            // leave 50 - 20 = 30 values.
            this.segment.fillRow(this.cursor, (T[]) this.pending.array, offsetHolder, (int) (this.pending.length - (offsetHolder[0] - this.pending.offset))).CloneTo(this.cursor);
            this.rowOffset = offsetHolder[0];

            // The block is full once the cursor reaches its bottom edge.
            if (this.cursor.getY() >= this.segment.getBounds().getBottom()) {
                break;
            }

            if (!this.source.hasNext()) {
                // The source ran out mid-block, so the partial block is not published and later
                // calls return false at once through the endPoint check.
                this.endPoint.CloneTo(this.cursor);
                return false;
            }
            this.pending = this.source.next();
            this.rowOffset = (int) this.pending.offset;
        }

        this.current = new ArraySegment<T>(this.segment.getData(), this.segment.getBounds());

        // Rows remain below this block, so prepare the next one directly beneath it.
        if (this.segment.getBounds().getBottom() < this.endPoint.getY()) {
            // e.g. block height 16, block bottom 32 and region bottom 40 give min(16, 8) = 8 rows.
            int rowCount = MathUtils.min(this.segment.getBounds().getHeight(), this.endPoint.getY() - this.segment.getBounds().getBottom());
            T[] newData = this.segment.getData();
            // Only a shorter last block gets a truncated copy of width times rowCount elements.
            if (rowCount < this.segment.getBounds().getHeight()) {
                @SuppressWarnings("unchecked")
                T[] t = Arrays.copyOf(newData, rowCount * this.segment.getBounds().getWidth());
                newData = t;
            }
            this.segment = new PixelSegment<T>(new Rectangle2(this.segment.getBounds().getX(), this.segment.getBounds().getY() + this.segment.getBounds().getHeight(), this.segment.getBounds().getWidth(), rowCount), this.targetRect, newData);
        }

        return true;
    }

    @Override
    public final void reset() {
        // Dropping the block as well makes the next hasNext allocate a fresh one.
        this.sourceRect.getLocation().CloneTo(this.cursor);
        this.current = null;
        this.pending = null;
        this.segment = null;
        this.rowOffset = 0;
        this.source.reset();
    }

    @Override
    public final void dispose() {
        this.cache.releaseProcessorBuffer(this);
        this.source.dispose();
    }

    private PixelSegment<T> createSegment() {
        ArrayBuffer z;
        if (this.cache.isLimited()) {
            // Rows that fit the budget: bytes divided by row width and element size; e.g. 4096
            // bytes, width 256 and 2-byte elements give 8 rows.
            long capacity = this.cache.getProcessorMemory(this) / (long) this.sourceRect.getWidth() / (long) SizeOf.sizeOf(this.elementType);
            // Zero means not even a single row fits the budget.
            if (capacity == 0L) {
                throw new OutOfMemoryException();
            }
            int rows = (int) MathUtils.min(capacity, (long) this.sourceRect.getHeight());
            int width = this.sourceRect.getWidth();
            z = ArrayAllocator.getAllocator(0).allocate(this.elementType, width, rows);
        } else {
            z = ArrayAllocator.getAllocator(0).allocate(this.elementType, this.sourceRect.getWidth(), this.sourceRect.getHeight());
        }
        // The block starts at the region's corner and takes the allocator's actual dimensions.
        return new PixelSegment<T>(new Rectangle2(this.sourceRect.getLocation(), new Size2(z.getWidth(), z.getHeight())), this.targetRect, (T[]) z.getArray());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return this.getCurrent();
    }

    /**
     * One block of region rows with its backing array, plus the clip rectangle whose row-major
     * order the source values follow.
     */
    private static class PixelSegment<T> {
        private final Rectangle2 bounds = new Rectangle2();
        private final Rectangle2 clip = new Rectangle2();
        private final T[] data;

        public PixelSegment(Rectangle2 bounds, Rectangle2 clip, T[] data) {
            bounds.CloneTo(this.bounds);
            clip.CloneTo(this.clip);
            this.data = data;
        }

        public final Rectangle2 getBounds() {
            return this.bounds;
        }

        public final T[] getData() {
            return this.data;
        }

        /**
         * Copies up to count values, which belong to consecutive clip positions from position,
         * into the block; it advances offsetHolder[0] past what it read and returns the clip
         * position after the consumed values.
         */
        public final Point2 fillRow(Point2 position, T[] source, int[] offsetHolder, int count) {
            // Landing point if all count values are consumed, returned when none of them fall
            // inside the block.
            Point2 end = this.locateAt(position, count);
            Point2 rowStart = new Point2(this.bounds.getX(), MathUtils.max(position.getY(), this.bounds.getY()));
            // Skip source values lying above the block.
            int rowDelta = this.offsetBetween(position, rowStart);
            // Counted in clip order: e.g. clip at the origin with width 100, position (0,3) and
            // block corner (20,5) give 520 - 300 = 220 skipped values.
            if (rowDelta > 0) {
                offsetHolder[0] += rowDelta;
                count -= rowDelta;
                if (count <= 0) {
                    return end;
                }
                rowStart.CloneTo(position);
            }

            // Values from position up to the right edge of the block's last row; zero or less
            // means position is already past the block.
            int rowsLeft = this.offsetBetween(position, new Point2(this.bounds.getRight(), this.bounds.getBottom() - 1));
            if (rowsLeft <= 0) {
                return end;
            }

            // When the block is as wide as the clip, its rows are contiguous in the source, so a
            // single copy of min(count, rowsLeft) values is enough.
            if (this.bounds.getWidth() == this.clip.getWidth()) {
                int copied = MathUtils.min(count, rowsLeft);
                SystemArray.copy(source, offsetHolder[0], this.data, this.indexInBounds(position), copied);
                offsetHolder[0] += copied;
                return this.locateAt(position, copied);
            }

            // Otherwise copy row by row: srcIndex is the write index in data and moves one block
            // row per step, while the read index skips a whole clip row.
            int srcIndex = this.indexInBounds(position);
            int clipWidth = this.clip.getWidth();
            int boundsWidth = this.bounds.getWidth();
            int consumed = 0;

            while (count > 0 && rowsLeft > 0) {
                SystemArray.copy(source, offsetHolder[0], this.data, srcIndex, MathUtils.min(boundsWidth, rowsLeft));
                consumed += MathUtils.min(count, clipWidth);
                offsetHolder[0] += clipWidth;
                srcIndex += boundsWidth;
                rowsLeft -= clipWidth;
                count -= clipWidth;
            }

            return this.locateAt(position, consumed);
        }

        /**
         * Turns an advance of count values into a clip position, wrapping at the clip width; e.g.
         * clip left 0, width 100, position (90,2) and count 25 give linear 115 and (15,3). A
         * result at or past the block's right edge moves to the block's left edge one row down.
         */
        private Point2 locateAt(Point2 position, int count) {
            int linear = position.getX() - this.clip.getLeft() + count;
            Point2 result = new Point2(this.clip.getLeft() + linear % this.clip.getWidth(), position.getY() + linear / this.clip.getWidth());
            if (result.getX() >= this.bounds.getRight()) {
                result = new Point2(this.bounds.getLeft(), result.getY() + 1);
            }
            return result;
        }

        /**
         * Row-major index of position inside the block's data array.
         */
        private int indexInBounds(Point2 position) {
            return (position.getY() - this.bounds.getTop()) * this.bounds.getWidth() + position.getX() - this.bounds.getLeft();
        }

        private int indexInClip(Point2 position) {
            return (position.getY() - this.clip.getTop()) * this.clip.getWidth() + position.getX() - this.clip.getLeft();
        }

        /**
         * Number of values between two positions in the clip's row-major order.
         */
        private int offsetBetween(Point2 from, Point2 to) {
            return this.indexInClip(to) - this.indexInClip(from);
        }
    }
}
