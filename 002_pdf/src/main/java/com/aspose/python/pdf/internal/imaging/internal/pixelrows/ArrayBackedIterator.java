/*
 * Presents each array chunk as an ArraySegment of the element type, for the tile iterator to read.
 * If the tile iterator asks for packed data and the chunk is not direct, the chunk is copied into
 * a fresh array of its own. On release that copy is written back unless the tile iterator owns the
 * buffer. Any other chunk is wrapped in place, using its own offset and length.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelrows;

import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class ArrayBackedIterator<T> extends BufferedIterator<T> {
	private final Class<T> elementType;
	/**
	 * The copy made for the current chunk, or null when the chunk is wrapped in place.
	 * releaseBuffer uses this to decide whether there is anything to write back.
	 */
	private Object buffer;

	public ArrayBackedIterator(Class<T> clazz, ArrayBase source, TileIterator<T> tileIterator) {
		super(source, tileIterator);

		elementType = clazz;
	}

	@Override
	protected ArraySegment<T> createBuffer(ArrayChunk source) {
		// A packed view needs the data to start at index 0, so a chunk with offset 100 and length
		// 50 becomes a standalone 50-element array.
		if (tileIterator.packed && !source.isDirect()) {
			buffer = TypeChecks.createArray(elementType,
					new int[] { (int) source.length });
			SystemArray.copy(source.getArray(), (int) source.offset, buffer, 0,
					(int) source.length);
			return new ArraySegment<T>(buffer, Rectangle2.getEmpty());
		}
		// Cleared so that releaseBuffer cannot write an earlier chunk's copy into this chunk.
		buffer = null;
		return new ArraySegment<T>(source.getArray(), source.offset, source.length, Rectangle2.getEmpty());
	}

	@Override
	protected void releaseBuffer(ArrayChunk source) {
		if (buffer != null) {
			// The copy is written back to its original offset only when the tile iterator does not
			// own the buffer; in both cases the copy is then dropped.
			if (!tileIterator.ownsBuffer)
				SystemArray.copy(buffer, 0, source.getArray(), (int) source.offset,
						(int) source.length);
			buffer = null;
		}
	}
}
