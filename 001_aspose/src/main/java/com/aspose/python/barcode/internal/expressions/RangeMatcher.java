/*
 * Walks forward from a start node, sibling by sibling and up through ancestors, producing the
 * nodes selected beneath each position by name and namespace when isNameTest() holds, else by
 * type. The start is chosen once per reset: the first source node, then each next source node
 * while it lies inside the previous one, stopping at the last of that nested chain. After that,
 * source is not read again.
 */
package com.aspose.python.barcode.internal.expressions;

import com.aspose.python.barcode.internal.xpath.Navigator;
import com.aspose.python.barcode.internal.schema.NodeIterator;

public final class RangeMatcher extends Matcher2
{

	private Navigator current;
	private NodeIterator cursor;

	public RangeMatcher(Expression source, String uri, String name, int book)
	{
		super(source, uri, name, book);
	}

	private RangeMatcher(RangeMatcher that)
	{
		super(that);
		this.current = cloneNavigator(that.current);
		this.cursor = cloneIterator(that.cursor);
	}

	@Override
	public void reset()
	{
		cursor = null;
		super.reset();
	}

	@Override
	public Navigator nextMatch()
	{
		if (cursor == null)
		{
			current = source.nextMatch();
			if (current == null)
				return null;

			Navigator prev;
			do
			{
				prev = current.duplicate();
				current = source.nextMatch();
			} while (prev.isDescendant(current));

			current = prev;

			cursor = Marker.START;
		}

		while (!cursor.moveNext())
		{
			boolean inc = true;
			switch (current.getNodeType())
			{
				// Nodes of type 2 or 3 go to their parent and select with inc false.
				case 2:case 3:
					current.moveToParent();
					inc = false;
	
					break;
				default:
					// Climbs until an ancestor has a next sibling; reaching the root without one
					// ends iteration with null.
					while (!current.moveToNext())
					{
						if (!current.moveToParent())
							return null;
					}
	
					break;
			}

			cursor = isNameTest() ? current.selectDescendants(getTestName(), getTestNamespace(), inc) : current.selectDescendantsOfType(getTestType(), inc);
		}

		count++;
		match = cursor.getCurrent();
		return match;
	}

	@Override
	public NodeIterator copy()
	{
		return new RangeMatcher(this);
	}
	
	@Override
	public Object deepClone() {
		return copy();
	}

}
