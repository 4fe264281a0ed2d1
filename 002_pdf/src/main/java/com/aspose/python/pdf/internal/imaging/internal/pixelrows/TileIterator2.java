/*
 * Rebuilds a stream of short-element source segments into tiles that cover the rectangle bounds,
 * one band of rows at a time. The source data is read row-major at the width of clipBounds.
 * hasNext pulls source segments and copies them into a Segment buffer through copyRow until the
 * position reaches the band's bottom. It then publishes that band as the tile and prepares the
 * next band; next only returns that tile. When the MemoryScope is limited, its processor memory
 * caps the band height. position and sourceOffset carry over between calls; reset rewinds them and
 * the source.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

import java.util.Arrays;

public class TileIterator2 implements Enumerator, IEnumerable<ArraySegment<Short>> {
	private final Rectangle2 bounds = new Rectangle2();
	private final Rectangle2 clipBounds = new Rectangle2();
	private final Enumerator<ArraySegment<Short>> source;
	private final MemoryScope owner;
	/**
	 * The point the position reaches after wrapping past the last row. Reaching it means every
	 * band has been produced.
	 */
	private final Point2 endPoint;
	/**
	 * The next pixel to fill, in bounds coordinates.
	 */
	private final Point2 position = new Point2();
	private ArraySegment<Short> tile;
	private Segment segment;
	private ArraySegment<Short> sourceTile;
	/**
	 * Index in sourceTile.array of the next unread element. It is kept between calls because a
	 * band can end in the middle of a source segment.
	 */
	private int sourceOffset;

	public TileIterator2(Rectangle2 bounds, Rectangle2 clipBounds, Enumerator<ArraySegment<Short>> source,
			MemoryScope owner) {
		bounds.CloneTo(this.bounds);
		clipBounds.CloneTo(this.clipBounds);
		this.source = source;
		this.owner = owner;
		this.endPoint = new Point2(bounds.getLeft(), bounds.getBottom());
		this.bounds.getLocation().CloneTo(position);
	}

	public final ArraySegment<Short> getTile() {
		return this.tile;
	}

	@Override
	public final Enumerator<ArraySegment<Short>> iterator() {
		return this;
	}

	@Override
	public final boolean hasNext() {
		if (Point2.op_Equality(this.position, this.endPoint))
			return false;
		// On the first call, fetch the first source segment and allocate the first band.
		if (this.sourceTile == null) {
			if (!this.source.hasNext())
				return false;
			this.sourceTile = this.source.next();
			this.sourceOffset = (int) this.sourceTile.offset;
			this.segment = this.createSegment();
		}
		do {
			// The offset travels in a one-element array so copyRow can advance it. The count is
			// the segment length minus what has already been consumed.
			int[] offsetRef = { this.sourceOffset };
			this.segment
					.copyRow(this.position, (short[]) sourceTile.array, offsetRef,
							(int) (this.sourceTile.length - (offsetRef[0] - this.sourceTile.offset)))
					.CloneTo(this.position);
			this.sourceOffset = offsetRef[0];
			// The position has moved past the band's last row, so the band is complete.
			if (this.position.getY() >= this.segment.getBounds().getBottom()) {
				// When the next band has the full height it reuses this same array. A caller must
				// therefore finish with a tile before calling hasNext again.
				this.tile = new ArraySegment<Short>(this.segment.getData(), this.segment.getBounds().Clone());
				if (this.segment.getBounds().getBottom() < this.endPoint.getY()) {
					// Worked example: bounds height 10 with band height 4 gives bands at rows 0–4
					// and 4–8. The last band has height min(4, 10-8) = 2, so the array is trimmed
					// to 2 * width.
					int nextHeight = MathUtils.min(this.segment.getBounds().getHeight(),
							this.endPoint.getY() - this.segment.getBounds().getBottom());
					short[] data = this.segment.getData();
					if (nextHeight < this.segment.getBounds().getHeight()) {
						data = Arrays.copyOf(data, nextHeight * this.segment.getBounds().getWidth());
					}
					this.segment = new Segment(
							new Rectangle2(this.segment.getBounds().getX(),
									this.segment.getBounds().getY() + this.segment.getBounds().getHeight(),
									this.segment.getBounds().getWidth(), nextHeight),
							this.clipBounds, data);
				}
				return true;
			}
			// The source ran out before the band was filled. The position jumps to endPoint so
			// every later call returns false, and the partial band is not published.
			if (!this.source.hasNext()) {
				this.endPoint.CloneTo(this.position);
				return false;
			}
			// The band still needs rows but this segment is used up, so reading continues from the
			// next segment's own offset.
			this.sourceTile = this.source.next();
			this.sourceOffset = (int) this.sourceTile.offset;
		} while (true);
	}

	@Override
	public final void reset() {
		// Rewinds to the top-left of bounds and drops the band, so the next hasNext allocates a
		// new one.
		this.bounds.getLocation().CloneTo(this.position);
		this.tile = null;
		this.sourceTile = null;
		this.segment = null;
		this.sourceOffset = 0;
		this.source.reset();
	}

	@Override
	public final void dispose() {
		owner.releaseProcessorBuffer(this);
		source.dispose();
	}

	private Segment createSegment() {
		ArrayBuffer allocated;
		// With limited memory, rows = memory / width / 2. For example, 8000 bytes at width 100
		// gives 40 rows, capped at the bounds height; zero rows throws OutOfMemoryException.
		if (this.owner.isLimited()) {
			// two bytes per short element
			long availableRows = this.owner.getProcessorMemory(this) / bounds.getWidth() / 2L;
			if (availableRows == 0L)
				throw new OutOfMemoryException();
			int rows = (int) MathUtils.min(availableRows, bounds.getHeight());
			int width = this.bounds.getWidth();
			allocated = ArrayAllocator.getInstance(0).allocate(short.class, width, rows);
		} else {
			allocated = ArrayAllocator.getInstance(0).allocate(short.class, this.bounds.getWidth(),
					this.bounds.getHeight());
		}
		// The band is placed at the top-left of bounds, and its size is taken from the buffer the
		// allocator actually returned.
		return new Segment(
				new Rectangle2(this.bounds.getLocation(), new Size2(allocated.getWidth(), allocated.getHeight())),
				this.clipBounds, (short[]) allocated.getArray());
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the tile built by the most recent hasNext without advancing anything.
	 */
	@Override
	public Object next() {
		return this.getTile();
	}

	/**
	 * One band of rows inside bounds, stored row-major at the bounds width. Source positions are
	 * counted row-major at the clip width.
	 */
	private static class Segment {
		private final Rectangle2 bounds;
		private final Rectangle2 clipBounds;
		private final short[] data;

		public Segment(Rectangle2 srcRectangle, Rectangle2 rectangle, short[] data) {
			this.bounds = new Rectangle2();
			this.clipBounds = new Rectangle2();
			srcRectangle.CloneTo(this.bounds);
			rectangle.CloneTo(this.clipBounds);
			this.data = data;
		}

		public final Rectangle2 getBounds() {
			return this.bounds;
		}

		public final short[] getData() {
			return this.data;
		}

		/**
		 * Copies up to count source elements from offset[0] into the band at position, advances
		 * offset[0], and returns the new position. result, which is position advanced by count, is
		 * returned whenever nothing can be copied, so the remaining source elements are treated as
		 * passed over.
		 */
		public final Point2 copyRow(Point2 position, short[] source, int[] offset, int count) {
			Point2 result = this.offsetPoint(position.Clone(), count).Clone();
			Point2 point2 = new Point2(this.bounds.getX(), MathUtils.max(position.getY(), this.bounds.getY()));
			// Elements that belong to rows above the band are skipped. For example, with clip
			// width 100, a position at (0,2) and band top 5, skipped is 300.
			int skipped = indexDelta(position.Clone(), point2.Clone());
			if (skipped > 0) {
				offset[0] += skipped;
				count -= skipped;
				if (count <= 0)
					return result;
				point2.CloneTo(position);
			}
			// Number of clip-layout elements from position up to the band's last row, used as the
			// upper bound for copying.
			int available = indexDelta(position.Clone(),
					new Point2(this.bounds.getRight(), this.bounds.getBottom() - 1));
			if (available <= 0)
				return result;
			// When the widths are equal, rows are contiguous in both layouts, so one arraycopy is
			// enough.
			if (this.bounds.getWidth() == this.clipBounds.getWidth()) {
				int copied = MathUtils.min(count, available);
				System.arraycopy(source, offset[0], this.data, indexInBounds(position.Clone()), copied);
				offset[0] += copied;
				return this.offsetPoint(position.Clone(), copied);
			}
			int destIndex = indexInBounds(position.Clone());
			int clipWidth = this.clipBounds.getWidth();
			int boundsWidth = this.bounds.getWidth();
			int advanced = 0;
			// Otherwise the copy goes row by row: each row copies at most boundsWidth, the source
			// steps by clipWidth and the destination steps by boundsWidth. With clip width 120 and
			// bounds width 100, each row copies 100 elements and skips 20.
			for (int left = count, rest = available; (left > 0) && (rest > 0); rest -= clipWidth) {
				System.arraycopy(source, offset[0], this.data, destIndex,
						MathUtils.min(boundsWidth, MathUtils.min(rest, left)));
				advanced += MathUtils.min(left, clipWidth);
				offset[0] += clipWidth;
				left -= clipWidth;
				destIndex += boundsWidth;
			}
			return this.offsetPoint(position.Clone(), advanced);
		}

		/**
		 * Moves point forward by count elements in the clip row layout and wraps into later rows.
		 * An x at or past the bounds' right edge moves to the bounds' left edge on the next row.
		 * For example, with clip left 0 and width 100, (90,3) plus 25 gives (15,4).
		 */
		private Point2 offsetPoint(Point2 point, int count) {
			int index = point.getX() - this.clipBounds.getLeft() + count;
			Point2 point2 = new Point2(this.clipBounds.getLeft() + index % this.clipBounds.getWidth(),
					point.getY() + index / this.clipBounds.getWidth());
			if (point2.getX() >= this.bounds.getRight())
				point2 = new Point2(this.bounds.getLeft(), point2.getY() + 1);
			return point2;
		}

		/**
		 * Index in the band array, which is laid out at the bounds width.
		 */
		private int indexInBounds(Point2 point) {
			return (point.getY() - this.bounds.getTop()) * this.bounds.getWidth() + point.getX()
					- this.bounds.getLeft();
		}

		/**
		 * Index in the source layout, which is laid out at the clip width.
		 */
		private int indexInClip(Point2 point) {
			return (point.getY() - this.clipBounds.getTop()) * this.clipBounds.getWidth() + point.getX()
					- this.clipBounds.getLeft();
		}

		private int indexDelta(Point2 point1, Point2 point2) {
			return indexInClip(point2.Clone()) - indexInClip(point1.Clone());
		}
	}
}
