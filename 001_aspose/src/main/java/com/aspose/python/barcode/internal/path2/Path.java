/*
 * Ordered list of PathItem commands that can be added to or removed from at either end and walked
 * in both directions.
 */
package com.aspose.python.barcode.internal.path2;

import java.util.Iterator;
import java.util.LinkedList;

public class Path
{
	private LinkedList<PathItem> items;

	public Path()
	{
		this.items = new LinkedList<PathItem>();
	}

	public Path(Path other)
	{
		// Shares the other path's list rather than copying it, so edits through either Path show
		// in both.
		this.items = other.items;
	}

	public int size()
	{
		return items.size();
	}

	public void clear()
	{
		items.clear();
	}

	public PathItem getFirst()
	{
		return items.getFirst();
	}

	public PathItem getLast()
	{
		return items.getLast();
	}

	public void prepend(PathItem item)
	{
		items.addFirst(item);
	}

	/**
	 * Walking the source backwards while prepending keeps its order: prepending [A, B] to [C]
	 * gives [A, B, C].
	 */
	public void prependAll(Path items)
	{
		Iterator<PathItem> iterator = items.items.descendingIterator();
		while(iterator.hasNext())
			prepend(iterator.next());
	}

	public void append(PathItem item)
	{
		items.addLast(item);
	}

	public void appendAll(Path items)
	{
		for (PathItem item : items.items)
			append(item);
	}

	public PathItem removeFirst()
	{
		return items.removeFirst();
	}

	public PathItem removeLast()
	{
		return items.removeLast();
	}

	public Iterator<PathItem> iterator()
	{
		return items.iterator();
	}

	public Iterator<PathItem> descendingIterator()
	{
		return items.descendingIterator();
	}

	/**
	 * Builds the same geometry traced backwards as one subpath, dropping close items: move (0,0),
	 * line (1,0), line (1,1) becomes move (1,1), line (1,0), line (0,0), and an empty path gives
	 * move (0,0).
	 */
	public Path toAbsolute()
	{
		Path result = new Path();
		float x = 0;
		float y = 0;
		for(PathItem i : this.items)
		{
			float[] coords = i.getCoords();
			switch(i.getType())
			{
				case PathItem.TYPE_MOVE:
					x = coords[0];
					y = coords[1];
					break;
				case PathItem.TYPE_LINE:
					result.prepend(PathItem.lineTo(x, y));
					x = coords[0];
					y = coords[1];
					break;
				case PathItem.TYPE_QUAD:
					result.prepend(PathItem.quadTo(coords[0], coords[1], x, y));
					x = coords[2];
					y = coords[3];
					break;
				case PathItem.TYPE_CUBIC:
					// The two control points swap order so the reversed curve keeps its shape.
					result.prepend(PathItem.cubicTo(coords[2], coords[3], coords[0], coords[1], x, y));
					x = coords[4];
					y = coords[5];
					break;
				default:
					break;
			}
		}
		result.prepend(PathItem.moveTo(x, y));
		return result;
	}
}
