/*
 * Supplies default layout for an element that is kept whole. layoutContinue creates the result
 * node and records the layout context and extent range in a LayoutState. It then returns one
 * slice: optional left-border spacing, a LineItem of minimum width, and optional right-border
 * spacing. layoutLines later places the result node into boxTarget with the context margin, a
 * stretch or shrink adjustment and the frame borders. The result, frame, context and state fields
 * are shared across these calls, so layoutContinue must run before layoutLines, applyOffset or
 * continueLayout, each of which reads them.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.boxes.LayoutNode;
import com.aspose.python.pdf.internal.drawing.BoxOwner;
import com.aspose.python.pdf.internal.frames.FrameBox;
import com.aspose.python.pdf.internal.html.rendering.RenderItem;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxBase;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.Element;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.EmptyPlaceholder;
import com.aspose.python.pdf.internal.layout13.FloatEntry;
import com.aspose.python.pdf.internal.layout13.ItemArrayList;
import com.aspose.python.pdf.internal.layout13.ItemList;
import com.aspose.python.pdf.internal.metrics.ExtentRange;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public abstract class ElementLayout extends BoxBase implements Placeable
{	
	/**
	 * A null value here makes layoutContinue finish at once and return no slices.
	 */
	protected LayoutNode result = null;
	protected FrameBox frame = null;
	protected LayoutContext context = null;
	protected boolean finished = false;
	/**
	 * Created by layoutContinue; applyOffset and continueLayout dereference it, so it must be set
	 * before either runs.
	 */
	protected LayoutState state = null;
	
	/**
	 * Snapshot of one layout pass: a kind code, the element's extent range, a direction flag and
	 * the layout context used when line items are rebuilt.
	 */
	protected static class LayoutState
	{		
		public short kind;
		public ExtentRange range;
		public boolean forward;
		public LayoutContext context;
		
		public LayoutState(short kind, ExtentRange range, boolean forward, LayoutContext context)
		{
			this.kind = kind;
			this.range = range;
			this.forward = forward;
			this.context = context;
		}
	}
	
	public ElementLayout(LayoutKey key)
	{
		super(key);
	}
	
	public ElementLayout()
	{
		super();
	}
	
	/**
	 * Returns whatever result already holds; subclasses override this to build a new node.
	 */
	public LayoutNode createResult(BoxContext context) 
	{
		return result;
	}
	
	public boolean canBreak() 
	{
		return false;
	}
	
	public void setResult(LayoutNode value)
	{
		result = value;
	}

	@Override
	public void drawTo(BoxOwner target) 
	{
	}
	
	@Override
	public BoxOwner buildBox(BoxOwner box)
	{
		return null;
	}
	
	protected void setFrame(FrameBox value)
	{
		frame = value;
	}	
	
	/**
	 * Ignores the width argument and builds a range from the result's own width, so result must
	 * already exist.
	 */
	protected ExtentRange createMetrics(int width)
	{
		return ExtentRange.of(result.getWidth());
	}
	
	@Override
	public <T> void layoutLines(ElementSource<T> elements, BoxContext context)
	{
		finish();
		LayoutNode node = getResult();
		// A node with neither ascent nor descent is not placed, but the element source is still
		// drained below.
		if (node.getAscent() > 0 || node.getDescent() > 0)
		{
			applyContext(node, context);
			applyOffset(node, context);
			if (frame != null)
			{
				BorderRenderer.applyBorders(node, frame, false, false, this);
				
				BorderRenderer.applyBorder(node, frame, this);
			}
			
			boxTarget.add(node);
		}
		
		while (elements.hasNext())
		{
			elements.next();
		}
	}
	
	protected LayoutNode getResult()
	{
		return result;
	}
	
	protected void applyContext(LayoutNode box, BoxContext context)
	{		
		// Reads the layout context captured in layoutContinue, not the BoxContext argument, so it
		// is null until layoutContinue has run.
		box.setOffset(this.context.getMargin());
	}
	

	protected LayoutContext getLayoutContext(BoxContext context)
	{
		return context.getLayoutContext();
	}
	
	protected void applyOffset(LayoutNode outter, BoxContext context)
	{
		// A negative ratio scales the range's before value and a positive one scales its after
		// value. Example: with min 100, before 20, after 30 and ratio -0.5, the offset is -10,
		// giving width 90 and spacing -10; ratio 0.5 gives offset 15 and width 115.
		double ratio = context.getRatio();
		
		int offset = 0;
		
		// A negative ratio shrinks, a positive one stretches.
		if (ratio < 0)
		{
			offset += TypeHelper.round(ratio * state.range
					.getBefore(), 14);
		}
		else if (ratio > 0)
		{
			offset += TypeHelper.round(ratio * state.range
					.getAfter(), 14);
		}
		
		outter.setWidth(state.range.getMin() + offset);
		outter.addSpacing(offset);
	}
	
	@Override
	public GenericList<RenderItem> layoutContinue(BoxContext context, int condition)
	{
		// A null result ends layout here and returns null rather than an empty slice list.
		result = createResult(context);
		if (result == null)
		{
			setFinished(true);
			return null;
		}
		
		this.context = getLayoutContext(context);

		ExtentRange range = createMetrics(context.getDepth());
		
		state = new LayoutState((short)0, range, false, this.context);
		
		ItemList items = new ItemArrayList();
		
		addLeadingSpacing(items);

		// The content item has the minimum extent and a false forward flag; continueLayout emits
		// the same shape with the flag true.
		items.addItem(new LineItem(state.range.getMin(), this.context, createSpacer(new EmptyPlaceholder(this, 0)), false));

		addTrailingSpacing(items);
		
		setFinished(true);
		
		GenericList slices = new GenericList<>();		
		slices.addItem(items);

		return slices;
	}	
	
	@Override
	public GenericList<RenderItem> finish(GenericList<RenderItem> history) 
	{
		return history;
	}
	
	@Override
	public GenericList<RenderItem> finishAt(GenericList<RenderItem> history, int available)
	{
		return finish(history);
	}
	
	@Override
	public String describe(Element target)
	{
		return StringHelper.EMPTY;
	}

	@Override
	public void attach(Element target, ChildBox box)
	{
	}

	@Override
	public boolean tryLayout(GenericList<RenderItem> slices)
	{
		setFinished(false);
		return false;
	}
	
	@Override
	public boolean tryLayoutAt(GenericList<RenderItem> slices, int available)
	{
		return tryLayout(slices);
	}
	
	@Override
	public GenericList<RenderItem> layoutRange(GenericList<RenderItem> slices, int available, int remain)
	{
		return continueLayout(slices, available);
	}
	
	@Override
	public GenericList<RenderItem> continueLayout(GenericList<RenderItem> slices, int height)
	{
		// After a null check on isDone, this rebuilds the slice from the range and context saved
		// in state rather than recomputing them.
		if (isDone())
		{
			return null;
		}
		
		GenericList<RenderItem> items = new GenericList<RenderItem>();

		addLeadingSpacing(items);

		items.addItem(new LineItem(state.range.getMin(), state.context, createSpacer(new EmptyPlaceholder(this, 0)), true));

		addTrailingSpacing(items);
		
		setFinished(true);
		
		return items;
	}
	
	/**
	 * Adds spacing only when a frame exists and its two left-border widths sum above zero. The
	 * spacing is a zero ArrayEntry followed by a FloatEntry of that sum, both with placeholder
	 * index -1.
	 */
	protected void addLeadingSpacing(GenericList<RenderItem> items) 
	{
		if (frame != null)
		{
			int x = frame.getLeftBorder(false)
					+ frame.getLeftBorder(false, this);
			if (x > 0)
			{
				items.addItem(new ArrayEntry(0, ArrayEntry.DEFAULT_KIND, false,
						new EmptyPlaceholder(this, -1), true));				
				items.addItem(new FloatEntry(x, 0, 0, new EmptyPlaceholder(this,
						-1), true));
			}
		}	
	}

	/**
	 * Mirrors addLeadingSpacing using the right-border widths; a total of zero adds nothing.
	 */
	protected void addTrailingSpacing(GenericList<RenderItem> items) 
	{
		if (frame != null)
		{
			int x = frame.getRightBorder(false)
					+ frame.getRightBorder(false, this);
			if (x > 0)
			{
				items.addItem(new ArrayEntry(0, ArrayEntry.DEFAULT_KIND, false,
						new EmptyPlaceholder(this, -1), true));				
				items.addItem(new FloatEntry(x, 0, 0, new EmptyPlaceholder(this,
						-1), true));
			}
		}	
	}
}
