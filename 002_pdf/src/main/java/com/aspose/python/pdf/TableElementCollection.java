package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.l196j.le;
import com.aspose.python.pdf.internal.l196j.lf;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.l4k;
import com.aspose.python.pdf.internal.ms.System.l4n;
import com.aspose.python.pdf.internal.ms.System.l6v;
import com.aspose.python.pdf.internal.ms.System.ly;

import java.util.Iterator;

public final class TableElementCollection<T1 extends ITableElement> implements Iterable<T1>
{
	private class ElementIterator<T2 extends ITableElement> extends GenericList.lI
	{
		private GenericList.lI<ITableElement> iterator;
		private int index = 0;
		private Document document = null;

		public ElementIterator(GenericList<ITableElement> list, Document doc)
		{
			if (iterator == null)
				iterator = new GenericList.lI<ITableElement>();

			list.iterator().lI(iterator);
			document = doc;
		}

		@Override
		public boolean hasNext()
		{
			// Iteration stops as soon as Document.lI(document, index + 1) returns true, even with
			// elements left; otherwise index advances before the underlying iterator is queried.
			if (!Document.lI(document, index + 1))
			{
				++index;
				return iterator.hasNext();
			}

			return false;
		}

		@Override
		public void lI()
		{
			iterator.lI();
			index = 0;
		}

		public T2 nextElement()
		{
			Document.lf(document, index);
			return (T2)iterator.next();
		}

		@Override
		public void dispose()
		{
		}

		@Override
		public void remove()
		{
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
	 * Nothing here takes this lock; callers sharing the collection across threads must synchronize
	 * on getSyncRoot() themselves.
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
	private l4k changeListener;

	/**
	 * This instance initializer runs during construction, so changeListener is set before any add,
	 * clear or remove.
	 */
	final lf<l4k> changeListenerInit = new lf<l4k>() {
		{
			changeListener = new l4k()
			{
				@Override
				public void lI(Object sender, l4n evt)
				{
					for (Iterator iterator = lf_3.iterator(); iterator.hasNext();)
					{
						l4k listener = (l4k) iterator.next();
						listener.lI(sender, evt);
					}
				}
			};
		}
	};

	private Document document = null;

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

		if (changeListener != null)
			changeListener.lI(this, l4n.lj);
	}

	@le
	public com.aspose.python.pdf.internal.l155v.l0t iterator_Rename_Namesake()
	{
		return new ElementIterator<T1>(elements, document);
	}

	@Override
	public com.aspose.python.pdf.internal.l155v.l0t<T1> iterator()
	{
		return new ElementIterator<T1>(elements, document);
	}

	public void copyToTArray(T1[] array, int arrayIndex)
	{
		// Elements fill consecutive slots starting at arrayIndex, in iteration order.
		for (ITableElement tableElement : this)
		{
			ly.lI((Object) array).lj(tableElement, arrayIndex++);
		}

		Document.lI(document, ly.lI(array));
	}

	public void clear()
	{
		elements.clear();
		if (changeListener != null)
			changeListener.lI(this, l4n.lj);
	}

	public boolean containsItem(T1 item)
	{
		return elements.containsItem(item);
	}

	public boolean removeItem(T1 item)
	{
		// Listeners are notified even when nothing was removed; the result still reports whether
		// it was.
		boolean removed = elements.removeItem(item);
		if (changeListener != null)
			changeListener.lI(this, l4n.lj);
		return removed;
	}
	
	public T1 get_Item(int index) {
	    Document.lf(document, index);
        // Indexes are 1-based: index 1 returns the first element, index size() the last; 0 or
        // anything above size() throws.
        if (index > 0 && index <= elements.size())
            return (T1) elements.get_Item((int) (index - 1));
        else
            throw new l6v("Invalid index: index should be in the range [1..n] where n equals to the table elements count.");
	}
}
