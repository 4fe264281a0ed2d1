/*
 * Filters the nodes of a source expression through a predicate condition. apply must run before
 * matching: it binds the condition to the evaluator and, for a positional condition, may swap a
 * Reference source for its target. nextMatch pulls source nodes and keeps those for which
 * matches() holds, counting each kept node. match(node) works the other way round: it checks the
 * source first, then settles the condition by result type, by counting accepted siblings, or by
 * rerunning this matcher from the source's result and looking for the node.
 */
package com.aspose.python.barcode.internal.expressions;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.xmlwriter.XmlWriter2;
import com.aspose.python.barcode.internal.xpath.Navigator;
import com.aspose.python.barcode.internal.schema.NodeIterator;
import com.aspose.python.barcode.internal.xslt2.XPathEvaluator;

public final class ConditionMatcher extends Matcher2
{

	private Expression condition;
	private boolean positional;

	public ConditionMatcher(Expression source, Expression condition, boolean positional)
	{
		super(source);
		this.condition = condition;
		this.positional = positional;
	}

	private ConditionMatcher(ConditionMatcher that)
	{
		super(that);
		this.condition = cloneExpression(that.condition);
		this.positional = that.positional;
	}

	@Override
	public void reset()
	{
		condition.reset();
		super.reset();
	}

	public final Expression getCondition()
	{
		return condition;
	}

	@Override
	public void apply(XPathEvaluator evaluator)
	{
		super.apply(evaluator);

		condition.apply(evaluator);

		// A Reference source is swapped for its target only when positional is set and the result
		// type is neither 0 nor 5, so later nextMatch and match calls go to the target directly.
		if (condition.getResultType() != 0 && condition.getResultType() != 5 && positional)
		{
			Reference refExpr = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(source, Reference.class);
			if (refExpr != null)
				source = refExpr.target;
		}
	}

	@Override
	public Navigator nextMatch()
	{
		for (;;)
		{
			match = source.nextMatch();
			if (match == null)
				return null;

			if (matches())
			{
				count++;
				return match;
			}
		}
	}

	public final boolean matches()
	{
		Object value = condition.evaluate((NodeIterator)source);

		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(value, NodeIterator.class))
			return condition.nextMatch() != null;
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(value, String.class))
			return ((String)value).length() != 0;
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(value, Double.class))
			return com.aspose.python.barcode.internal.util3.NumberUtil.unboxTo(value, Double.TYPE) == source.getPosition();
		if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstance(value, Boolean.class))
			return com.aspose.python.barcode.internal.util3.NumberUtil.unboxTo(value, Boolean.TYPE);

		return true;
	}

	@Override
	public Navigator match(Navigator node)
	{
		if (node == null)
			return null;

		Navigator result = source.match(node);
		if (result == null)
			return null;

		switch (condition.getResultType())
		{
			case 0:
			{
				Count count = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(condition, Count.class);
				if (count != null)
				{
					double expected = com.aspose.python.barcode.internal.util3.NumberUtil.unboxTo(count.value, Double.TYPE);

					ForwardRule forwardRule = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(source, ForwardRule.class);
					if (forwardRule != null)
					{
						// The position comes from scanning the parent's children from the first
						// one and counting only those the rule accepts. For example, expected 2
						// with children a (accepted), b (rejected) and node (accepted) gives num 2
						// and returns result; if node is never reached, the result is null.
						Navigator sibling = node.duplicate();
						sibling.moveToParent();

						int num = 0;
						sibling.moveToFirstChild();
						do
						{
							if (forwardRule.accepts(sibling))
							{
								num++;
								if (node.isSamePosition(sibling))
									return expected == num ? result : null;
							}
						} while (sibling.moveToNext());

						return null;
					}

					BackwardRule backwardRule = com.aspose.python.barcode.internal.util3.NumberUtil.tryCast(source, BackwardRule.class);
					if (backwardRule != null)
					{
						// The count runs the same way from the last child backward, so expected 1
						// matches the last accepted sibling.
						Navigator sibling = node.duplicate();
						sibling.moveToParent();

						int num = 0;
						sibling.moveToLastChild();
						do
						{
							if (backwardRule.accepts(sibling))
							{
								num++;
								if (node.isSamePosition(sibling))
									return expected == num ? result : null;
							}
						} while (sibling.moveToPrevious());

						return null;
					}
				}
				// Other case-0 conditions, and Count over other sources, fall through to the
				// re-evaluation below.
				break;
			}

			case 1:
				// Cases 1 and 2 take this shortcut only when positional; otherwise they fall
				// through to the re-evaluation below.
				if (positional)
					return ((String)condition.evaluate(new Window(node, true))).length() != 0 ? result : null;
				break;

			case 2:
				if (positional)
					return com.aspose.python.barcode.internal.util3.NumberUtil.unboxTo(condition.evaluate(new Window(node, true)), Boolean.TYPE) ? result : null;
				break;

			case 3:
			{
				// Case 3 evaluates against a window on the node whatever positional is, and
				// succeeds if that yields at least one node.
				condition.evaluate(new Window(node, true));
				return condition.nextMatch() != null ? result : null;
			}

			case 4:
				return result;
			default:
				return null;
		}

		// Evaluate this matcher in the context of the result and look for the original node among its matches.
		evaluate(new Window(result, true));
		Navigator self;
		while ((self = nextMatch()) != null)
		{
			if (self.isSamePosition(node))
				return result;
		}

		return null;
	}

	@Override
	public int flags()
	{
		// Bit 1 is always set and only the 0x18 bits of the source are kept; for example, source
		// flags 0x1F give 0x19.
		return 1 | (source.flags() & 0x18);
	}

	@Override
	public NodeIterator copy()
	{
		return new ConditionMatcher(this);
	}

	@Override
	public void serialize(XmlWriter2 xmlWriter)
	{
		xmlWriter.writeStartElement(TypeHelper.typeOf(this).getFullName());
		// The position attribute is written when positional is false; the source and then the
		// condition are nested inside as children.
		if (!positional)
			xmlWriter.writeAttributeString("position", "yes");
		source.serialize(xmlWriter);
		condition.serialize(xmlWriter);
		xmlWriter.writeEndElement();
	}
	
	@Override
	public Object deepClone() {
		return copy();
	}

}
