/*
 * Turns a source enumerator of flat short segments into segments tagged with the rectangle of rows
 * they cover. The constructor picks a strategy once. With equal source and target widths, each
 * incoming segment passes through whole, labelled with as many full rows as it holds. Otherwise
 * each segment is split into one-row segments of the source width, read at a stride of the target
 * width. hasNext advances the strategy, which stores the current segment for next and currentValue
 * to read, and reset and dispose are passed through it to the source.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class RectRemapIterator implements Enumerator, IEnumerable<ArraySegment<Short>> {
    private final RowIteratorBase strategy;

    public RectRemapIterator(Rectangle2 sourceRect, Rectangle2 targetRect, Enumerator<ArraySegment<Short>> source) {
        if (sourceRect.getWidth() == targetRect.getWidth()) {
            this.strategy = new FullWidthRowIterator(source, sourceRect.getLocation(), targetRect);
        } else {
            this.strategy = new StridedRowIterator(source, sourceRect, targetRect);
        }
    }

    public final ArraySegment<Short> currentValue() {
        return this.strategy.getCurrent();
    }

    @Override
    public final Enumerator<ArraySegment<Short>> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        return this.strategy.advance();
    }

    @Override
    public final void reset() {
        this.strategy.reset();
    }

    @Override
    public final void dispose() {
        this.strategy.dispose();
    }

    /**
     * State shared by both strategies: the source, the start point kept for reset, the current
     * segment and the position where the next emitted rows begin.
     */
    private static abstract class RowIteratorBase implements Disposable {
        protected final Enumerator<ArraySegment<Short>> source;
        private final Point2 origin = new Point2();
        private ArraySegment<Short> current;
        private Point2 position = new Point2();

        protected RowIteratorBase(Enumerator<ArraySegment<Short>> source, Point2 origin) {
            this.source = source;
            origin.CloneTo(this.origin);
            this.setPosition(origin);
        }

        public final ArraySegment<Short> getCurrent() {
            return this.current;
        }

        protected final void setCurrent(ArraySegment<Short> current) {
            this.current = current;
        }

        protected final Point2 getPosition() {
            return this.position;
        }

        /**
         * Stores a clone so later changes to the caller's point cannot move the position.
         */
        protected final void setPosition(Point2 position) {
            this.position = position.Clone();
        }

        public abstract boolean advance();

        public void reset() {
            this.setPosition(this.origin);
            this.current = null;
            this.source.reset();
        }

        @Override
        public final void dispose() {
            this.source.dispose();
        }
    }

    private static class FullWidthRowIterator extends RowIteratorBase {
        private final Rectangle2 sourceRect = new Rectangle2();

        public FullWidthRowIterator(Enumerator<ArraySegment<Short>> source, Point2 origin, Rectangle2 rect) {
            super(source, origin);
            rect.CloneTo(this.sourceRect);
        }

        @Override
        public boolean advance() {
            if (!this.source.hasNext()) {
                return false;
            }
            ArraySegment segment = this.source.next();
            int width = this.sourceRect.getWidth();
            // Whole rows only; e.g. 1000 values at width 300 give 3 rows, while the segment still
            // carries all 1000 values.
            int rowCount = (int) (segment.length / width);
            this.setCurrent(new ArraySegment<Short>(segment.array, segment.offset, segment.length,
                    new Rectangle2(this.getPosition(), new Size2(width, rowCount))));
            // Moving down by the rows just emitted places the next segment directly beneath.
            this.setPosition(new Point2(this.getPosition().getX(), this.getPosition().getY() + rowCount));
            return true;
        }
    }

    private static class StridedRowIterator extends RowIteratorBase {
        private final Rectangle2 sourceRect = new Rectangle2();
        private final Rectangle2 targetRect = new Rectangle2();
        /**
         * Rows of the current source segment in target coordinates; position reaching its bottom
         * means every row has been emitted.
         */
        private Rectangle2 rowRect;
        /**
         * Stays false until the first segment is fetched, so only that segment uses a zero column
         * offset.
         */
        private boolean started;
        private int rowOffset;

        public StridedRowIterator(Enumerator<ArraySegment<Short>> source, Rectangle2 sourceRect, Rectangle2 targetRect) {
            super(source, sourceRect.getLocation());
            sourceRect.CloneTo(this.sourceRect);
            targetRect.CloneTo(this.targetRect);
            // Zero height makes the first advance fetch a segment straight away.
            this.rowRect = new Rectangle2(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
        }

        @Override
        public boolean advance() {
            // Move to the next source segment once all rows of the current one have been emitted.
            if (this.rowRect.getBottom() == this.getPosition().getY()) {
                if (!this.source.hasNext()) {
                    return false;
                }
                // Full target rows plus one more when the remainder holds at least a source width;
                // e.g. length 1050, target width 200 and source width 40 give 5 + sign(50 / 40) =
                // 6.
                int rowCount = (int) (this.source.next().length / this.targetRect.getWidth() + MathUtils.sign(this.source.next().length % this.targetRect.getWidth() / this.sourceRect.getWidth()));
                this.rowRect = new Rectangle2(this.targetRect.getX(), this.getPosition().getY(), this.targetRect.getWidth(), rowCount);
                this.rowOffset = this.started ? this.sourceRect.getX() - this.targetRect.getX() : 0;
                this.started = true;
            }
            ArraySegment segment = this.source.next();
            // Start index is the segment offset plus rows into rowRect times its width plus
            // rowOffset; e.g. offset 0, two rows in, width 200 and rowOffset 30 give 430, with one
            // row of source width.
            this.setCurrent(new ArraySegment<Short>(segment.array,
                    segment.offset + (this.getPosition().getY() - this.rowRect.getY()) * this.rowRect.getWidth() + this.rowOffset,
                    this.sourceRect.getWidth(),
                    new Rectangle2(this.getPosition(), new Size2(this.sourceRect.getWidth(), 1))));
            // One row was emitted, so the position moves down by one.
            this.setPosition(new Point2(this.getPosition().getX(), this.getPosition().getY() + 1));
            return true;
        }

        @Override
        public void reset() {
            // Restoring the zero-height rectangle and the flag makes the next pass refetch a
            // segment with a zero column offset; super.reset rewinds the position and the source.
            this.rowRect = new Rectangle2(this.targetRect.getX(), this.sourceRect.getY(), this.targetRect.getWidth(), 0);
            this.started = false;
            super.reset();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return this.currentValue();
    }
}
