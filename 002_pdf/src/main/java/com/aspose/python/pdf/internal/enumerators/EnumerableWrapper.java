/*
 * Presents a queue as an enumerable; iterating it empties the queue, and reset does not restore
 * removed items.
 */
package com.aspose.python.pdf.internal.enumerators;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericQueue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

public  class EnumerableWrapper<T> implements GenericList2<T> {
	private GenericQueue<T> source;
	
	public EnumerableWrapper(GenericQueue<T> source)
	{
		this.source = source;
	}

	@Override
	public Enumerator<T> iterator() {
		return new SequenceEnumerator<T>(source);
	}
	
	// Each step takes the next element out of the queue.
	private static class SequenceEnumerator<T> implements Enumerator<T>
	{
		private GenericQueue<T> source;

		private T current;

		public SequenceEnumerator(GenericQueue<T> source)
		{
			this.source = source;
		}

		@Override
		public void dispose() {
		}

		@Override
		public boolean hasNext() {
			// Each true result dequeues one item into current, so calling hasNext twice skips an
			// item, and an empty queue ends the sequence.
			if (source.size() == 0)
				return false;

			this.current = source.dequeue();
			return true;
		}

		@Override
		public void reset() {
		}

		@Override
		public T next() {
			// Returns the item taken by the last hasNext without touching the queue; before any
			// hasNext it is null.
			return this.current;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
