/*
 * Holds a document's table elements in a list and lets callers add, remove, clear, test and read
 * them, with reads capped by the document's evaluation limit. Iteration goes through
 * ElementIterator, which asks InternalHelper.isPageRestricted before each step and
 * ADocument.checkLimit before each element. get_Item applies the same limit check and uses 1-based
 * indexes. Every add, remove and clear raises changeListener, which passes the event on to each
 * handler registered with changeListenerInit.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.util.RenamedMember;

import java.util.Iterator;

public final class TableElementCollection<T1 extends ITableElement> implements Iterable<T1>
{
	/**
	 * Counts positions as it goes so the limit checks have something to test. index is 0 until the
	 * first hasNext call and 1 while the first element is read.
	 */
	private class ElementIterator<T2 extends ITableElement> extends GenericList.ListEnumerator
	{
		private GenericList.ListEnumerator<ITableElement> iterator;
		private int index = 0;
		private Document document = null;

		public ElementIterator(GenericList<ITableElement> list, Document doc)
		{
			if (iterator == null)
				iterator = new GenericList.ListEnumerator<ITableElement>();

			// Starts the wrapped enumerator from the state of a new enumerator over the list.
			list.iterator().copyStateTo(iterator);
			document = doc;
		}

		/**
		 * Each call advances index, so callers must alternate hasNext and next. Calling hasNext
		 * twice in a row moves the limit count one position further than the elements read.
		 */
		@Override
		public boolean hasNext()
		{
			// Iteration stops as soon as the evaluation limit is passed at index + 1, even with
			// elements left; otherwise index advances before the underlying iterator is queried.
			if (!InternalHelper.isPageRestricted(document, index + 1))
			{
				++index;
				return iterator.hasNext();
			}

			return false;
		}

		@Override
		public void reset()
		{
			iterator.reset();
			// Resetting index restarts the limit count along with the enumerator.
			index = 0;
		}

		public T2 nextElement()
		{
			// Checks the limit at the position hasNext just advanced to, for example 1 for the
			// first element, before handing the element out. The cast to T2 is unchecked.
			ADocument.checkLimit(handleOf(document), index);
			return (T2)iterator.next();
		}

		@Override
		public void dispose()
		{
		}

		@Override
		public void remove()
		{
			// Elements can be changed only through the collection's own methods, not through an
			// iterator.
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return nextElement();
		}
	}

	private GenericList<ITableElement> elements = new GenericList<ITableElement>();

	public int size()
	{
		return elements.size();
	}

	/**
	 * Lock object offered to callers; the collection itself takes no lock, which matches
	 * isSynchronized reporting false.
	 */
	private final Object syncRoot = new Object();

	public Object getSyncRoot()
	{
		return syncRoot;
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public boolean isReadOnly()
	{
		return false;
	}

	// Forwards change notifications of this collection to all registered listeners
	private EventHandler changeListener;

	/**
	 * This anonymous PdfEvent's instance initializer runs as a field initializer while the
	 * collection is built, so changeListener is set before any constructor body runs. It then
	 * forwards each event to the PdfEvent's handlers in their iteration order.
	 */
	final PdfEvent<EventHandler> changeListenerInit = new PdfEvent<EventHandler>() {
		{
			changeListener = new EventHandler()
			{
				@Override
				public void invoke(Object sender, EventArgs evt)
				{
					for (Iterator iterator = handlers.iterator(); iterator.hasNext();)
					{
						EventHandler listener = (EventHandler) iterator.next();
						listener.invoke(sender, evt);
					}
				}
			};
		}
	};

	private Document document = null;

	/** The engine document whose evaluation limit applies; none for a collection without a document. */
	private static DocumentHandle handleOf(Document doc)
	{
		return doc == null ? null : doc.getEngineDoc().getCore();
	}

	TableElementCollection()
	{
	}

	TableElementCollection(Document doc)
	{
		document = doc;
	}

	public void addItem(ITableElement item)
	{
		elements.addItem(item);

		// Listeners are told only after the element is in the list, with this collection as sender
		// and EventArgs.Empty.
		if (changeListener != null)
			changeListener.invoke(this, EventArgs.Empty);
	}

	/**
	 * Returns the same limit-gated iterator as iterator(), under the renamed member.
	 */
	@RenamedMember
	public Enumerator iterator_Rename_Namesake()
	{
		return new ElementIterator<T1>(elements, document);
	}

	@Override
	public Enumerator<T1> iterator()
	{
		return new ElementIterator<T1>(elements, document);
	}

	/**
	 * Writes elements in iteration order from arrayIndex onwards, one slot each: three elements
	 * with arrayIndex 2 fill slots 2, 3 and 4. Only elements the limit-gated iterator yields are
	 * copied.
	 */
	public void copyToTArray(T1[] array, int arrayIndex)
	{
		for (ITableElement tableElement : this)
		{
			SystemArray.wrap(array).setAt(tableElement, arrayIndex++);
		}

		InternalHelper.isPageRestricted(document, array.length);
	}

	public void clear()
	{
		elements.clear();
		if (changeListener != null)
			changeListener.invoke(this, EventArgs.Empty);
	}

	public boolean containsItem(T1 item)
	{
		return elements.containsItem(item);
	}

	public boolean removeItem(T1 item)
	{
		boolean removed = elements.removeItem(item);
		// Listeners are notified even when the item was not found and nothing was removed.
		if (changeListener != null)
			changeListener.invoke(this, EventArgs.Empty);
		return removed;
	}
	
	public T1 get_Item(int index) {
	    // The limit is checked first, with the 1-based index, before the range check below.
	    ADocument.checkLimit(handleOf(document), index);
        // Index is 1-based: with 3 elements, 1 returns the first and 3 the last, while 0 or 4
        // throws ArgumentOutOfRangeException.
        if (index > 0 && index <= elements.size())
            return (T1) elements.get_Item(index - 1);
        else
            throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the table elements count.");
	}
}
