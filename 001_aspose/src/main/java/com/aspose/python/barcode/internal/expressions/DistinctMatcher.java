/*
 * Produces the following siblings, passing accepts(), of nodes drawn from a source expression;
 * advance skips source nodes whose parent has already been seen. A one-node lookahead, pending, is
 * checked against the node being walked. When it lies inside that node, the walk is pushed on
 * stack and the inner node's siblings come first, then the suspended walk resumes. A source node
 * itself is never returned, only siblings after it.
 */
package com.aspose.python.barcode.internal.expressions;

import com.aspose.python.barcode.internal.xpath.Navigator;
import com.aspose.python.barcode.internal.schema.NodeIterator;

public final class DistinctMatcher extends Matcher2
{

	private HandleList<Navigator> stack;
	private com.aspose.python.barcode.internal.collections2.GenericList2<Navigator> visited;
	private Navigator pending;

	public DistinctMatcher(Expression source, String uri, String name, int book)
	{
		super(source, uri, name, book);
		this.stack = new HandleList<Navigator>();
		this.visited = new com.aspose.python.barcode.internal.collections2.GenericList2<Navigator>();
	}

	private DistinctMatcher(DistinctMatcher that)
	{
		super(that);
		this.stack = that.stack.snapshot();
		this.visited = new com.aspose.python.barcode.internal.collections2.GenericList2<Navigator>(that.visited);
		this.pending = cloneNavigator(that.pending);
	}

	@Override
	public void reset()
	{
		stack.clear();
		visited.clear();
		pending = null;
		super.reset();
	}

	private boolean isVisited(Navigator it)
	{
		// Parents are compared by position, so a duplicate is moved up rather than the caller's
		// navigator, and the first node seen under a parent records that parent.
		Navigator self = it.duplicate();
		self.moveToParent();

		for (int i = 0; i < visited.size(); i++)
		{
			if (self.isSamePosition(visited.getAt(i)))
				return true;
		}

		visited.add3(self);
		return false;
	}

	private Navigator advance()
	{
		Navigator match;

		do
		{
			match = source.nextMatch();
			if (match == null)
				return null;

		} while (isVisited(match));

		return match.duplicate();
	}

	@Override
	public Navigator nextMatch()
	{
		for (;;)
		{
			if (match == null)
			{
				if (pending == null)
					pending = advance();

				if (stack.size() == 0)
				{
					if (pending == null)
						return null;

					match = pending;
					pending = advance();
				}
				else
					match = stack.pop();
			}

			while (match.isDescendant(pending))
			{
				stack.push(match);
				match = pending;

				pending = source.nextMatch();
				if (pending != null)
					pending = pending.duplicate();
			}

			while (match.moveToNext())
			{
				if (accepts(match))
				{
					count++;
					return match;
				}
			}

			match = null;
		}
	}

	@Override
	public NodeIterator copy()
	{
		return new DistinctMatcher(this);
	}
	
	@Override
	public Object deepClone() {
		return copy();
	}

}
