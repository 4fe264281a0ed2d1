/*
 * Assembles int pixel segments, streamed row by row over sourceBounds, into horizontal bands of
 * the bounds rectangle and returns each finished band as an ArraySegment over its area. hasNext
 * drives the process: it draws source items, has the private block class copy the elements that
 * fall inside the band, and on reaching the band's bottom row publishes it and creates the band
 * underneath. The band height follows from the memory the scope allows, and bands share one array
 * unless the last one is shorter. next yields only what hasNext stored, so the two are called in
 * that order.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

import java.util.Arrays;

public class IntTileIterator  implements Enumerator, IEnumerable<ArraySegment<Integer>> {
	private final Rectangle2 bounds = new Rectangle2();
	private final Rectangle2 sourceBounds = new Rectangle2();
	/**
	 * Consecutive items continue the row-major order over sourceBounds.
	 */
	private final Enumerator<ArraySegment<Integer>> source;
	private final MemoryScope allocator;
	/**
	 * Point (left, bottom) of bounds; wrapping after the final row's last column yields exactly
	 * this point.
	 */
	private final Point2 end;
	/**
	 * Source-space point corresponding to the next unread element.
	 */
	private final Point2 position = new Point2();
	private ArraySegment<Integer> current;
	/**
	 * Band under construction; replaced each time one is returned.
	 */
	private IntBlock block;
	private ArraySegment<Integer> sourceItem;
	/**
	 * Read index in the current item's array, preserved so a band finishing mid-item continues
	 * there next call.
	 */
	private int sourceOffset;

	public IntTileIterator(Rectangle2 bounds, Rectangle2 sourceBounds, Enumerator<ArraySegment<Integer>> source, MemoryScope allocator) {
		bounds.CloneTo(this.bounds);
		sourceBounds.CloneTo(this.sourceBounds);
		this.source = source;
		this.allocator = allocator;
		this.bounds.getLocation().CloneTo(position);

		end = new Point2(this.bounds.getLeft(), this.bounds.getBottom());
	}

	public final ArraySegment<Integer> getCurrent(){
		return current;
	}

	@Override
	public final Enumerator<ArraySegment<Integer>> iterator(){
		return this;
	}	

	/**
	 * Returns false once position is at end; otherwise copies items until the band fills (true) or
	 * input ends (false).
	 */
	@Override
	public final boolean hasNext() {
		if (Point2.op_Equality(position, end)){
			return false;
		}

		if (sourceItem == null) {
			if (source.hasNext() == false) {
				return false;
			}

			sourceItem = source.next();
			sourceOffset = (int)sourceItem.offset;
			// The buffer is allocated only after the first item arrives.
			block = createBlock();
		}

		while (true) {
			
			// Array holder lets copyRow hand back the advanced read index.
			int sourceOffsetR[] = {sourceOffset};
			this.block.copyRow(position, (int[]) sourceItem.array, sourceOffsetR,
				((int)(sourceItem.length - (sourceOffsetR[0] - sourceItem.offset)))).CloneTo(position);
			sourceOffset=sourceOffsetR[0];
			
			if (position.getY() >= this.block.getArea().getBottom()) {
				current = new ArraySegment<>(this.block.getData(), this.block.getArea());
				// Builds the band below unless end is reached. With bounds height 5 and band
				// height 3, the next band starts 3 rows down with height min(3, 2) = 2, and its
				// array is trimmed to 2 × width ints; a full-height successor reuses the array
				// just published.
				if (this.block.getArea().getBottom() < end.getY()) {
					int height = MathUtils.min(this.block.getArea().getHeight(), end.getY() - this.block.getArea().getBottom());

					int[] data = this.block.getData();
					if (height < this.block.getArea().getHeight()) {
						data = Arrays.copyOf(data, height * this.block.getArea().getWidth());
					}
					this.block = new IntBlock(
						new Rectangle2(
							this.block.getArea().getX(),
							this.block.getArea().getY() + this.block.getArea().getHeight(),
							this.block.getArea().getWidth(),
							height), sourceBounds, data);
				}

				return true;
			}

			// If input ends before the band fills, position jumps to end so later calls also
			// return false.
			if (!source.hasNext()) {
				end.CloneTo(position);
				return false;
			}

			sourceItem = source.next();
			sourceOffset = (int)sourceItem.offset;
		}
	}

	/**
	 * Restores the start point and clears state; the next hasNext refetches from the reset source
	 * and allocates anew.
	 */
	@Override
	public final void reset() {
		bounds.getLocation().CloneTo(position);
		current = null;
		sourceItem = null;
		this.block = null;
		sourceOffset = 0;

		this.source.reset();
	}

	/**
	 * Passes this iterator to the scope, the key also used for getProcessorMemory, then disposes
	 * the source.
	 */
	@Override
	public final void dispose() {
		allocator.releaseProcessorBuffer(this);
		source.dispose();
	}

	/**
	 * A limited scope's bytes are divided by the width and by 4 bytes per int: 2000 bytes at width
	 * 50 give 10 rows, capped at the bounds height. Zero rows throws OutOfMemoryException;
	 * otherwise the whole height is allocated.
	 */
	private IntBlock createBlock() {
		ArrayBuffer buffer;
		if (allocator.isLimited()) {

			long length = allocator.getProcessorMemory(this);
			long rows = length / bounds.getWidth() / 4;
			if (rows == 0) {
				throw new OutOfMemoryException();
			}

			int height = (int)MathUtils.min(rows, bounds.getHeight());

			buffer = ArrayAllocator.getAllocator(0).allocate(int.class, bounds.getWidth(), height);
		} else {
			buffer = ArrayAllocator.getAllocator(0).allocate(int.class, bounds.getWidth(), bounds.getHeight());
		}

		return new IntBlock(
			new Rectangle2(bounds.getLocation(), new Size2(buffer.getWidth(), buffer.getHeight())),
			sourceBounds, (int[]) buffer.getArray());
	}  

	private static class IntBlock {
		private final Rectangle2 area = new Rectangle2();
		private final Rectangle2 sourceArea = new Rectangle2();
		private final int[] data;

		public IntBlock(Rectangle2 area, Rectangle2 sourceArea, int[] data) {
			area.CloneTo(this.area);
			sourceArea.CloneTo(this.sourceArea);
			this.data = data;
		}

		public final Rectangle2 getArea(){
			return area;
		}

		public final int[] getData(){
			return data;
		}

		/**
		 * Transfers the part of one source run that lies in the band and returns the source point
		 * after the consumed elements; the early returns give the point reached by the whole run.
		 */
		public final Point2 copyRow(Point2 position, int[] sourceData, int[] sourceOffset, int sourceLength) {
			Point2 result = offsetPosition(position.Clone(), sourceLength).Clone();

			// skip top rows (if there is unused space in source)
			Point2 currentPosition = new Point2(this.area.getX(), MathUtils.max(position.getY(), this.area.getY()));
			// Positive when position is above the band or left of its first column; those elements
			// are dropped.
			int offset = distanceBetween(position.Clone(), currentPosition.Clone());
			if (offset > 0) {
				sourceOffset[0] += offset;
				sourceLength -= offset;
				if (sourceLength <= 0) {
					return result;
				}

				currentPosition.CloneTo(position);
			}

			// copy rows from the source
			int available = distanceBetween(position.Clone(), new Point2(area.getRight(), area.getBottom() - 1));
			if (available <= 0) {
				return result;
			}

			if (area.getWidth() == sourceArea.getWidth())	{
				// copy as a single chunk
				int count = MathUtils.min(sourceLength, available);
				System.arraycopy(sourceData, sourceOffset[0], data, indexOf(position), count);
				sourceOffset[0] += count;

				result = offsetPosition(position, count);
			}	else {
				// copy every row separately
				int dataPosition = indexOf(position.Clone());
				int rowLength = sourceArea.getWidth();
				int availableLength = area.getWidth();
				offset = 0;

				// One band row per pass; the source advances a full source row, and offset stays
				// within the remaining length.
				for (; sourceLength > 0 && available > 0; sourceLength -= rowLength, available -= rowLength) {
					System.arraycopy(sourceData, sourceOffset[0], data, dataPosition, MathUtils.min(availableLength, available));
					offset += MathUtils.min(sourceLength, rowLength);
					sourceOffset[0] += rowLength;
					dataPosition += availableLength;
				}

				result = offsetPosition(position.Clone(), offset);
			}

			return result;
		}

		/**
		 * Moves position forward by offset elements in source layout and wraps anything past the
		 * band's right edge to its left edge one row lower. With source left 0 and width 12, band
		 * left 3 and width 6, position (3, 1) and offset 9: 3 + 9 = 12 gives (0, 2) after the
		 * modulo, which lies inside the band's right edge and so is kept.
		 */
		private Point2 offsetPosition(Point2 position, int offset) {
			offset = position.getX() - sourceArea.getLeft() + offset;

			Point2 result = new Point2(
				sourceArea.getLeft() + (offset % sourceArea.getWidth()),
				position.getY() + offset / sourceArea.getWidth());

			if (result.getX() >= area.getRight()) {
				result = new Point2(area.getLeft(), result.getY() + 1);
			}

			return result;
		}

		private int indexOf(Point2 position) {
			return (position.getY() - area.getTop()) * area.getWidth() + (position.getX() - area.getLeft());
		}

		private int sourceIndexOf(Point2 position) {
			return (position.getY() - sourceArea.getTop()) * sourceArea.getWidth() + (position.getX() - sourceArea.getLeft());
		}

		/**
		 * Signed count of source elements between the two points.
		 */
		private int distanceBetween(Point2 position1, Point2 position2) {
			return sourceIndexOf(position2.Clone()) - sourceIndexOf(position1.Clone());
		}
	}
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
	/**
	 * Returns the band stored by hasNext without moving on.
	 */
	@Override
	public Object next() {
		return getCurrent();
	}	
}
