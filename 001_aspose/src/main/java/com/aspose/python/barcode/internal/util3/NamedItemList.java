/*
 * Holds items deduplicated by identity string, and each method synchronizes on this object.
 * addIfAbsent ignores null items and items whose non-null identity is already present, while items
 * with a null identity are always appended. remove drops the last item with the same identity,
 * falling back to removal by equals. replace leaves exactly the one given item.
 */
package com.aspose.python.barcode.internal.util3;

import com.aspose.python.barcode.internal.arrays.IdentifiedObject;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class NamedItemList<T extends IdentifiedObject>
{
	public final ArrayList<T> items = new SnapshotList<T>();

	public final synchronized void replace(T item)
	{
		items.clear();
		items.add(item);
	}

	public synchronized void addIfAbsent(T item)
	{
		if (item == null)
			return;

		String id = item.getIdentity();
		if (id != null)
		{
			for (int i = items.size() - 1; i >= 0; i--)
			{
				if (items.get(i) != null && id.equals(items.get(i).getIdentity()))
					return;
			}
		}

		items.add(item);
	}

	public synchronized void remove(T item)
	{
		if (item == null)
			return;

		String id = item.getIdentity();
		if (id != null)
		{
			for (int i = items.size() - 1; i >= 0; i--)
			{
				if (items.get(i) != null && id.equals(items.get(i).getIdentity()))
				{
					items.remove(i);

					return;
				}
			}
		}

		items.remove(item);
	}

	public synchronized boolean isEmpty()
	{
		return items.isEmpty();
	}

	/**
	 * Iterates over a copy of the list.
	 */
	public static final class SnapshotList<T> extends ArrayList<T>
	{
		@Override
		public Iterator<T> iterator()
		{
			// Iterating a copy means changes made to the list during a for-each neither show up in
			// nor disturb that loop.
			return new ArrayList<T>(this).iterator();
		}
	}
}
