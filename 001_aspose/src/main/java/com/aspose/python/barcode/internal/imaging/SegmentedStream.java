/*
 * Presents one byte stream stitched from segments, each mapping a span [start, end] of this
 * stream's positions onto a span [left, right] of a stream container. While only one segment
 * exists, every operation defers to the inherited container behaviour. After insertStream splits
 * it, reads, writes, seeking and length use this class's own position field and walk the segment
 * list. Segments stay contiguous from position 0, so the last end is the length. Containers passed
 * as owned are kept in a list and disposed when the stream closes.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class SegmentedStream extends StreamContainer
{
	
	
	public SegmentedStream(ByteStream baseStream)
	{
		this(baseStream, false);
	}
	
	/**
	 * Wraps the base stream in a second container, which becomes the single segment's source. That
	 * container joins the owned list only when ownsStream is true.
	 */
	public SegmentedStream(ByteStream baseStream, boolean ownsStream)
	{
		super(baseStream, ownsStream);
		StreamContainer container = new StreamContainer(baseStream, ownsStream);
		if (ownsStream)
			streams.addItem(container);
		
		Segment wholeSegment = new Segment(0, (int)baseStream.getLength(), 
														new SegmentRange(container, 0, (int)container.getLength()));
		segments.addItem(wholeSegment);
	}
	
	/**
	 * Uses the given container as the single segment's source over its whole length. It is
	 * disposed on close only when ownSource is true.
	 */
	public SegmentedStream(StreamContainer source, boolean ownSource)
	{
		super(source.getBaseStream());
		if (ownSource)
			streams.addItem(source);
			
		Segment wholeSegment = new Segment(0, (int)source.getLength(), 
											new SegmentRange(source, 0, (int)source.getLength()));
		segments.addItem(wholeSegment);
	}
	
	/**
	 * These initializers run after the superclass constructor returns and before the constructor
	 * bodies above, so the lists exist when those bodies add to them.
	 */
	private GenericList2<Segment> segments = new GenericList2<Segment>();
	private GenericList2<StreamContainer> streams = new GenericList2<StreamContainer>();
	/**
	 * Holds the current position once two or more segments exist. It is ignored while only one
	 * segment exists.
	 */
	private int position = 0;
	
	@Override
	public final Object getValue()
	{
		checkNotDisposed();
		Segment[] segment = {null};
		int i = findSegment((int)getPosition(), segment);
		
		if (i != -1 && (segment[0] != null))
			return segment[0].getRange().getStream().getValue();
		
		throw new ImageException(StringHelper.format("Failed to get range for specified position={0}", getPosition()));
	}
	private int segmentCount() {
		return segments.size();
	}
	
	@Override
	public long getPosition() {
		// With one segment, the inherited position is used. insertStream copies that value into
		// the field when the first split happens.
		if (segmentCount() == 1)
			return super.getPosition();
		
		return position;
	}

	@Override
	public void setPosition(long value) {
		if (segmentCount() == 1)
			super.setPosition(value);
		else
			this.position = (int)value;
	}
	
	@Override
	public ByteStream getBaseStream()
	{
		return super.getBaseStream();
	}
	
	@Override
	public long getLength()
	{
		if (segmentCount() == 1)
		{
			return super.getLength();
		}
		
		// Segments are ordered and contiguous, so the last end equals the total length.
		return segments.getItem(this.segmentCount() - 1).getEnd();
	}
	
	@Override
	public void setLength(long value)
	{
		if (this.segmentCount() == 1)
		{
			super.setLength(value);
		}
		else
		{
			Segment lastSegment = segments.getItem(this.segments.size() - 1);
			
			int currentEnd = lastSegment.getEnd();
			// Growing extends only the last segment. Example: end 100 and value 120 add 20 to its
			// end, to its container's length and to its range right. The container must grow
			// first, because setRight rejects values past the container's length.
			if (currentEnd <= value)
			{
				int additionLength = (int)value - currentEnd;
				
				lastSegment.setEnd((int)value);
				
				lastSegment.getRange().getStream().setLength(lastSegment.getRange().getStream().getLength() + additionLength);
				lastSegment.getRange().setRight(lastSegment.getRange().getRight() + additionLength);
			}
			else
			{
				Segment lastPositionSegment = null;
				Segment[] tempLast = {lastPositionSegment};
				// Shrinking cuts the segment that holds the new end and drops every later segment.
				// A value on a boundary matches the earlier segment, which is then cut by zero
				// bytes.
				int i = findSegment((int)value, tempLast);
				lastPositionSegment = tempLast[0];
				
				if (i != -1 && (lastPositionSegment != null))
				{
					if (i < this.segmentCount() - 1)
					{
						segments.removeRange(i + 1, segments.size() - i - 1);
					}
					
					int reductionLength = lastPositionSegment.getEnd() - (int)value;
					lastPositionSegment.setEnd((int)value);
					lastPositionSegment.getRange().getStream().setLength(lastPositionSegment.getRange().getStream().getLength() - reductionLength);
					
					lastPositionSegment.getRange().setRight(lastPositionSegment.getRange().getRight() - reductionLength);
				}
				else
				{
					throw new ImageException(StringHelper.format("Failed to get range for specified position={0}", (int)value));
				}
			}
		}
	}
	
	@Override
	public boolean canRead()
	{
		if (this.segmentCount() == 1)
		{
			return super.canRead();
		}
		
		// Returns true only when every segment's container can read; the iterator is disposed
		// afterwards if it is closeable.
		Iterator<Segment> item = segments.iterator();
		try
		{
			while (item.hasNext())
			{
				Segment segment = item.next();
				if (!segment.getRange().getStream().canRead())
				{
					return false;
				}
			}
		}
		finally
		{
			if (NumberUtil.isInstance(item, CloseableIterator.class))
			{
				((CloseableIterator)item).dispose();
			}
		}
		
		return true;
	}
	
	@Override
	public boolean canSeek()
	{
		if (this.segmentCount() == 1)
		{
			return super.canSeek();
		}
		
		Iterator<Segment> item = segments.iterator();
		try
		{
			while (item.hasNext())
			{
				Segment segment = item.next();
				if (!segment.getRange().getStream().canSeek())
				{
					return false;
				}
			}
		}
		finally
		{
			if (NumberUtil.isInstance(item, CloseableIterator.class))
			{
				((CloseableIterator)item).dispose();
			}
		}
		
		return true;
	}
	
	@Override
	public boolean canWrite()
	{
		if (this.segmentCount() == 1)
		{
			return super.canWrite();
		}
		
		Iterator<Segment> item = segments.iterator();
		try
		{
			while (item.hasNext())
			{
				Segment segment = item.next();
				if (!segment.getRange().getStream().canWrite())
				{
					return false;
				}
			}
		}
		finally
		{
			if (NumberUtil.isInstance(item, CloseableIterator.class))
			{
				((CloseableIterator)item).dispose();
			}
		}
		
		return true;
	}
	
	/**
	 * Splits the segment that holds position into a head, the inserted source and a tail, then
	 * shifts later segments by the source length. Example: one segment [0, 100] over range [0,
	 * 100] with 30 bytes inserted at 40 becomes [0, 40] over [0, 40], [40, 70] over the source's
	 * [0, 30], and [70, 130] over the original [40, 100]. A position on a segment's start or end
	 * leaves an empty head or tail.
	 */
	public final void insertStream(int position, StreamContainer source, boolean ownSource)
	{
		Segment segment = null;
		Segment[] tempSegment = {segment};
		int index = findSegment(position, tempSegment);
		segment = tempSegment[0];
		
		if (index != -1 && (segment != null))
		{
			if (ownSource)
				this.streams.addItem(source);
			
			int segmentStartLength = position - segment.getStart();
			int segmentEndLength = segment.getEnd() - position;
			int insertionLength = (int)source.getLength();
			
			// The head is cut first; the tail below reads the updated range right edge for its
			// range start.
			segment.setEnd(segment.getStart() + segmentStartLength);
			segment.getRange().setRight(segment.getRange().getLeft() + segmentStartLength);
			
			Segment newSegment = new Segment(position, position + (int)source.getLength(), new SegmentRange(source, 0, (int)source.getLength()));
			Segment segmentToBeAdded = new Segment(newSegment.getEnd(), 
												   newSegment.getEnd() + segmentEndLength,
												   new SegmentRange(segment.getRange().getStream(), segment.getRange().getRight(), segment.getRange().getRight() + segmentEndLength));
			
			GenericList2<Segment> newSegments = new GenericList2<Segment>();
			newSegments.addItem(newSegment);
			newSegments.addItem(segmentToBeAdded);
			
			// The shift runs before insertRange, so it touches only the segments that followed the
			// split one.
			for (int i = index + 1; i < segments.size(); i ++)
			{
				segments.getItem(i).setStart(segments.getItem(i).getStart() + insertionLength);
				segments.getItem(i).setEnd(segments.getItem(i).getEnd() + insertionLength);
			}
			
			// The inherited position must be read while the count is still one; after the insert,
			// getPosition reads the field instead.
			if (this.segmentCount() == 1)
				this.position = (int)super.getPosition();
			
			segments.insertRange(index + 1, newSegments);
		}
		else
		{
			throw new ImageException(StringHelper.format("Can't insert stream into specified position {0} because of  it's out of range", position));
		}
	}
	
	/**
	 * Linear scan that returns the index of the first segment whose inclusive [start, end] holds
	 * position, with that segment in s[0], or -1 and null. Adjacent segments share a boundary, so
	 * a boundary position resolves to the earlier segment.
	 */
	private int findSegment(int position, Segment[] s)
	{
		s[0] = null;
		int index = -1;
		for (int i = 0; i < segments.size(); i++)
		{
			Segment segment = segments.getItem(i);
			if (position >= segment.getStart() && position <= segment.getEnd())
			{
				s[0] = segment;
				index = i;
				break;
			}
		}
		return index;
	}
	
	@Override
	public void flush()
	{
		if (this.segmentCount() == 1)
		{
			super.flush();
			return;
		}
		// A container used by several segments is flushed once per segment.
		Iterator<Segment> segment = segments.iterator();
		try
		{
			while (segment.hasNext())
			{
				segment.next().getRange().getStream().flush();
			}
		}
		finally
		{
			if (NumberUtil.isInstance(segment, CloseableIterator.class))
			{
				((CloseableIterator)segment).dispose();
			}
		}
	}
	
	@Override
	public void writeAll(byte[] arr)
	{
		if (this.segmentCount() == 1)
		{
			super.writeAll(arr);
			return;
		}
		write(arr, 0, arr.length);
	}
	
	@Override
	public void writeByte(byte val)
	{
		if (this.segmentCount() == 1)
		{
			super.writeByte(val);
			return;
		}
		
		checkNotDisposed();
		writeAll(new byte[] { val });
	}
	
	@Override
	public int readAll(byte[] obuff)
	{
		if (this.segmentCount() == 1)
		{
			return super.readAll(obuff);
		}
		
		return readInto(obuff, 0, obuff.length);
	}
	
	@Override
	public byte[] toByteArray()
	{
		if (this.segmentCount() == 1)
		{
			return super.toByteArray();
		}
		
		checkNotDisposed();
		// An empty stream returns early because readRange rejects position 0 when the length is 0.
		if (getLength() == 0)
		{
			return new byte[0];
		}
		return readRange(0, getLength());
	}
	
	@Override
	public byte[] readRange(long position, long length)
	{
		if (this.segmentCount() == 1)
		{
			return super.readRange(position, length);
		}
		
		checkNotDisposed();
		// The position must lie in [0, length), and position plus length must not pass the end.
		if (position >= getLength() || position < 0) throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
		if (length > getLength()) throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
		if ((length + position) > getLength() && length > 0) throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
		
		// Without seeking, the read works only when the stream already sits at the requested
		// position.
		if (canSeek())
		{
			setPosition(position);
		}
		else
		{
			// If can't seek then check if we're not trying to get a different
			// position - return the only position supported.
			if (getPosition() != position)
			{
				throw new ImageException("Cannot seek to the desired position. The stream does not support seeking.");
			}
		}
		
		byte[] result = new byte[(int)length];
		readAll(result);
		return result;
	}
	
	@Override
	public int readInto(byte[] obuff, int offset, int length)
	{
		if (this.segmentCount() == 1)
		{
			return super.readInto(obuff, offset, length);
		}
		
		Segment lower = null;
		int currentPosition = (int)getPosition();
		// Both the current position and the end of the requested span, clamped to the length,
		// must fall inside some segment. A span ending exactly on a boundary stops at the earlier segment.
		int toPosition = Math.min(currentPosition + length, (int)getLength());
		
		Segment[] tempLower = {lower};
		int lowerIndex = findSegment(currentPosition, tempLower);
		lower = tempLower[0];
		Segment upper = lower;
		int upperIndex = findSegment(toPosition, tempLower);
		upper = tempLower[0];
		
		// Turns the logical position into an offset inside the first segment's container range.
		int lowerSegmentOffset = currentPosition - segments.getItem(lowerIndex).getStart();
		
		int currentStartPosition = segments.getItem(lowerIndex).getRange().getLeft() + lowerSegmentOffset;
		int remainRead = toPosition - currentPosition;
		int readResult = 0;
		// Example: segments [0, 40], [40, 70] and [70, 130] with position 30 and length 20 give
		// toPosition 50. Segment 0 yields min(40 - 30, 20) = 10 bytes from its range left + 30,
		// and segment 1 yields the other 10 from its range left.
		for (int i = lowerIndex; i <= upperIndex; i++)
		{
			Segment segmentToProcess = segments.getItem(i);
			StreamContainer streamToProcess = segmentToProcess.getRange().getStream();
			currentStartPosition = (i == lowerIndex) ? currentStartPosition : segmentToProcess.getRange().getLeft();
			currentPosition = (i == lowerIndex) ? currentPosition : segmentToProcess.getStart();
			
			streamToProcess.setPosition(currentStartPosition);
			
			int countToRead = MathHelper.min(segmentToProcess.getEnd() - currentPosition, remainRead);
			int currentReadResult = streamToProcess.readInto(obuff, offset + readResult, countToRead);
			readResult += currentReadResult;
			remainRead -= currentReadResult;
		}
		
		// The position moves by the bytes actually read, not by the amount requested.
		setPosition(getPosition() + readResult);
		return readResult;
	}
	
	@Override
	public int readByte()
	{
		if (this.segmentCount() == 1)
		{
			return super.readByte();
		}
		
		checkNotDisposed();
		byte[] result = new byte[1];
		if (readAll(result) <= 0)
			return -1;
		// Masking returns the byte as 0 to 255, so -1 can only mean end of stream.
		return result[0] & 0xFF;
	}
	
	@Override
	public long seek(long offset, int origin)
	{
		if (this.segmentCount() == 1)
		{
			return super.seek(offset, origin);
		}
		
		checkNotDisposed();
		
		// Origins 0, 1 and 2 measure from the start, the current position and the end; any other
		// value leaves the position unchanged.
		switch (origin)
		{
			case 0:
				setPosition(offset);
				break;
			case 1:
				setPosition(getPosition() + offset);
				break;
			case 2:
				setPosition(getLength() + offset);
				break;
		}
		
		return getPosition();
	}
	
	@Override
	public void reset()
	{
		if (this.segmentCount() == 1)
		{
			super.reset();
			return;
		}
		
		seek(0, 0);
	}
	
	@Override
	public void write(byte[] buff, int offset, int length)
	{
		if (this.segmentCount() == 1)
		{
			super.write(buff, offset, length);
			return;
		}
		
		Segment lower = null;
		int currentPosition = (int)getPosition();
		// The end is clamped to the current length, so a write never extends a segmented stream;
		// bytes past the end are not written.
		int toPosition = Math.min(currentPosition + length, (int)getLength());
		
		Segment[] tempLower = {lower};
		int lowerIndex = findSegment(currentPosition, tempLower);
		lower = tempLower[0];
		Segment upper = lower;
		int upperIndex = findSegment(toPosition, tempLower);
		upper = tempLower[0];
		
		int lowerSegmentOffset = currentPosition - segments.getItem(lowerIndex).getStart();
		
		int currentStartPosition = segments.getItem(lowerIndex).getRange().getLeft() + lowerSegmentOffset;
		int remainWrite = toPosition - currentPosition;
		int writeResult = 0;
		for (int i = lowerIndex; i <= upperIndex; i++)
		{
			Segment segmentToProcess = segments.getItem(i);
			StreamContainer streamToProcess = segmentToProcess.getRange().getStream();
			currentStartPosition = (i == lowerIndex) ? currentStartPosition : segmentToProcess.getRange().getLeft();
			currentPosition = (i == lowerIndex) ? currentPosition : segmentToProcess.getStart();
			
			streamToProcess.setPosition(currentStartPosition);
			
			int countToWrite = MathHelper.min(segmentToProcess.getEnd() - currentPosition, remainWrite);
			streamToProcess.write(buff, offset + writeResult, countToWrite);
			
			writeResult += countToWrite;
			remainWrite -= countToWrite;
		}
		
		setPosition(getPosition() + writeResult);
	}
	
	@Override
	public void copyToRange(ByteStream destinationStream, int bufferSize, long length)
	{
		if (this.segmentCount() == 1)
		{
			super.copyToRange(destinationStream, bufferSize, length);
			return;
		}
		
		checkNotDisposed();
		if (destinationStream == null)
		{
			throw new ArgumentNullException("destinationStream");
		}
		
		// Copying into any base stream that backs a segment is refused before any data moves.
		Iterator<Segment> item = this.segments.iterator();
		try
		{
			while (item.hasNext())
			{
				if (destinationStream == item.next().getRange().getStream().getBaseStream())
				{
					throw new ImageException("Saving to the same stream is not allowed.");
				}
			}
		}
		finally
		{
			if (NumberUtil.isInstance(item, CloseableIterator.class))
			{
				((CloseableIterator)item).dispose();
			}
		}
		
		if (bufferSize <= 0)
		{
			throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
		}
		
		onCopyStart(destinationStream);
		
		// Copying starts at the current position, not at 0, and stops once length bytes are sent
		// or a read yields nothing.
		byte[] buffer = new byte[(int)MathHelper.min(bufferSize, length)];
		int read;
		while (length > 0 && (read = readInto(buffer, 0, (int)MathHelper.min(buffer.length, length))) > 0)
		{
			destinationStream.write(buffer, 0, read);
			length -= read;
		}
	}
	
	@Override
	protected void releaseManagedResources()
	{
		try
		{			
			// Owned containers are closed first; the finally block runs the inherited cleanup even
			// if one of them throws.
			closeOwnedStream();
		}
		finally
		{
			super.releaseManagedResources();
		}
	}
	
	@Override
	protected void closeOwnedStream()
	{
		beforeClose();
		
		try
		{
			// Disposes each owned container that is not yet disposed, then drops the list, so a
			// later call finds it null and skips this part.
			if ((streams != null))
			{				
				Iterator<StreamContainer> stream = streams.iterator();
				try
				{
					while (stream.hasNext())
					{
						StreamContainer currentStream = stream.next();
						if (!currentStream.isDisposed())
							currentStream.dispose();
					}
				}
				finally
				{
					if (NumberUtil.isInstance(stream, CloseableIterator.class))
					{
						((CloseableIterator)stream).dispose();
					}
				}
			}
			streams = null;
		}
		finally
		{
			afterClose();
		}
	}
	/**
	 * Maps a span [start, end] of this stream's positions onto a range of one container.
	 */
	static class Segment 
	{
		private final SegmentRange range;
		private int start;
		private int end;
		
		public Segment(int start, int end, SegmentRange range) 
		{
			this.range = range;
			this.start = start;
			this.end = end;
		}
		
		public final SegmentRange getRange()
		{
			return range;
		}
		
		public final int getStart()
		{
			return start;
		}
		public final void setStart(int value)
		{
			start = value;
		}
		
		public final int getEnd()
		{
			return end;
		}
		
		/**
		 * Pulls start down when the new end is below it, so start never exceeds end.
		 */
		public final void setEnd(int value)
		{
			if (value < start)
			{
				start = value;
			}
			
			end = value;
		}		
	}
	/**
	 * A span [left, right] inside one container; both setters accept only values from 0 to the
	 * container's current length.
	 */
	static class SegmentRange 
	{
		private final StreamContainer stream;
		
		private int left;
		private int right;
		
		public SegmentRange(StreamContainer stream, int left, int right)
		{
			this.stream = stream;
			this.left = left;
			this.right = right;
		}
		
		public final StreamContainer getStream()
		{
			return stream;
		}
		
		public final int getLeft()
		{
			return left;
		}
		public final void setLeft(int value)
		{
			if (value >= 0 && value <= stream.getLength())
			{
				left = value;
				return;
			}
			throw new ImageException(StringHelper.format("Can't set left position with {0} because of this value exceeds stream range", value));
		}
		
		public final int getRight()
		{
			return right;
		}
		public final void setRight(int value)
		{
			if (value >= 0 && value <= stream.getLength())
			{
				// Pulls left down with right so that left never exceeds right.
				if (value < left)
				{
					left = value;
				}
				
				right = value;
				return;
			}
			throw new ImageException(StringHelper.format("Can't set left position with {0} because of this value exceeds stream range", value));
		}
	}
}
