/*
 * Walks a list of enumerators in order as one sequence, keeping the one in use in current. hasNext
 * does the advancing: when current runs dry it steps to the next enumerator in the list, so
 * hasNext must be called before each next.
 */
package com.aspose.python.pdf.internal.enumerators;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * RU: реализация цепочки итераторов.
 */
public class ChainedEnumerator<E> implements Enumerator<E> {
	private final GenericList<Enumerator<E>> iterators;
	private Enumerator<E> current;

	public ChainedEnumerator(GenericList<Enumerator<E>> iterators) {
		this.iterators = iterators;
		// An empty list leaves current null, so hasNext returns false at once.
		this.current = iterators.size() > 0 ? iterators.get_Item(0) : null;
	}

	@Override
	public void dispose() {
		Iterator iterator = iterators.iterator();
		try {
			while (iterator.hasNext()) {
				((Enumerator) iterator.next()).dispose();
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	public boolean hasNext() {
		if (current == null)
			return false;
		if (current.hasNext())
		{
			return true;
		}
		else
		{
			// Finds the position of the exhausted enumerator and moves to the one after it. Past
			// the last one, current becomes null and the recursive call returns false. Example:
			// with A empty and B holding one item, hasNext moves from A to B and returns true.
			int idx = iterators.indexOf(current);
			if (++idx < iterators.size())
			{
				current = iterators.get_Item(idx);
			}
			else
			{
				current = null;
			}
			return hasNext();
		}
	}

	@Override
	public void reset() {
		Iterator iterator = iterators.iterator();
		try {
			while (iterator.hasNext()) {
				((Enumerator) iterator.next()).reset();
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	@Override
	public E next() {
		return current.next();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
