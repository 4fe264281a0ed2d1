/*
 * Lays out one symbol whose box depends on the host's character code. The choices are a text box
 * or spacer, a spacer alone, a dot tag with optional padding, or nested paragraph content laid out
 * by its own LineBuilder. initialize must run first, since it loads the font metrics and frame
 * that later steps read. layoutContinue builds the result, a LayoutContext from the host's
 * baseline settings and an extent range from the font set, then returns one slice of line, array
 * and float entries. layoutLines places the result and, for the nested case, replays the stored
 * lines into the nested builder.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.boxes.BlockBox;
import com.aspose.python.pdf.internal.boxes.LayoutNode;
import com.aspose.python.pdf.internal.boxes.RunBox;
import com.aspose.python.pdf.internal.boxes.Spacer;
import com.aspose.python.pdf.internal.boxes.TextBox;
import com.aspose.python.pdf.internal.dom.SymbolContext;
import com.aspose.python.pdf.internal.drawing.BoxOwner;
import com.aspose.python.pdf.internal.drawing.PropertyKey;
import com.aspose.python.pdf.internal.fonts.FontMetrics;
import com.aspose.python.pdf.internal.html.rendering.RenderItem;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.Element;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.EmptyPlaceholder;
import com.aspose.python.pdf.internal.layout13.FloatEntry;
import com.aspose.python.pdf.internal.layout13.ItemArrayList;
import com.aspose.python.pdf.internal.layout13.ItemList;
import com.aspose.python.pdf.internal.layout13.ListEnumerator;
import com.aspose.python.pdf.internal.metrics.ExtentRange;
import com.aspose.python.pdf.internal.dom2.LayoutKey;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SymbolLayout extends ElementLayout
{
	private static final int LIMIT = 116250;
	private SymbolContext host;
	private FontMetrics metrics = null;
	/**
	 * Slices returned by the nested LineBuilder in createLayoutResult; layoutLines replays them.
	 */
	private GenericList<RenderItem> lines = null;
	private LineBuilder lineLayout = null;
	/**
	 * Holds the last width passed to computeMetrics minus the frame border width, and is returned
	 * by getIndent.
	 */
	private int indent = 0;
	
	public SymbolLayout(SymbolContext source)
	{
		super(source);
		host = source;
	}
	
	@Override
	public void initialize()
	{
		metrics = host.getDocument().getFonts().getFontSet().getFont(host.getFontKey());
		setFrame(host.getFrame());
	}
	
	@Override
	public LayoutNode createResult(BoxContext context)
	{
		return createLayoutResult(context);
	}
	
	@Override
	protected ExtentRange createMetrics(int width)
	{
		return computeMetrics(width);
	}
	
	/**
	 * Takes the frame border width off the indent and off the after, before and end sizes from the
	 * font set. Example: width 500 with border 20 gives indent 480, and a before size of 100
	 * becomes 80.
	 */
	private ExtentRange computeMetrics(int width)
	{
		int shift = 0;
		
		if (frame != null) 
		{
			shift = frame.getBorderWidth(false, this);
		}
		
		setIndent(width - shift);
		
		int before = host.getFontSet().getBefore(this)
				.getSize().getWidth(this) - shift;
		
		return ExtentRange.of(host.getFontSet().getAfter(this)
				.getSize().getWidth(this) - shift, before, host.getFontSet().getEnd(this)
				.getSize().getWidth(this) - shift);
	}
	
	private LayoutNode createLayoutResult(BoxContext context)
	{
		LayoutNode root = null;
		
		// This local hides the indent field. A negative start indent means none, so each use of it
		// below is guarded by indent >= 0.
		int indent = host.getStartIndent();
		
		// For '{', a character other than '_' gives a TextBox for that character, while '_' gives
		// an empty Spacer. Both get the host length as height and the font value attached.
		if (host.getCharCode() == '{')
		{
			if (host.getCharacter() != '_')
			{
				root = new TextBox();
				
				((TextBox)root)
						.setCharacter(host.getCharacter());
				
				((TextBox)root).setLength(host.getLength()
						.getWidth(this));
			}
			else
			{
				root = new Spacer();
				
				if (indent >= 0)
				{
					root.setIndent(indent);
				}
			}
			
			root.setHeight(host.getLength().getWidth(this));
			
			root.attach(PropertyKey.VALUE, (host.getValue()
							.getFontValue()));
			
			if (indent >= 0)
			{
				root.setIndent(indent);
			}
		}
		else if (host.getCharCode() == 134)
		{
			root = new Spacer();
			
			root.setHeight(host.getLength().getWidth(this));
			
			if (indent >= 0)
			{
				root.setIndent(indent);
			}
		}
		else if (host.getCharCode() == '#')
		{
			// The tag is a BlockBox holding a dot, with width, height and advance all set to the
			// dot's width from the font metrics.
			BlockBox tag = new BlockBox();

			int width = metrics.getWidth('.');
			
			int []x = indent < 0 ? null : new int[] 
					{ indent };
			
			tag.init(StringHelper
					.concat(new Object[] { StringHelper.EMPTY, '.' }), width, null, x, (int[][])null, 0);			
			
			tag.setWidth(width);
			tag.setHeight(width);
			tag.setAdvance(width);

			BorderRenderer.applyMargin(tag, metrics);
			
			tag.attach(PropertyKey.VALUE, (host.getValue().getFontValue()));
			
			Spacer spacer = null;
			
			int value = host.getEndIndent().getWidth(this);

			// If the end indent exceeds the dot width, a spacer fills the gap and the run widens
			// to the end indent. Example: dot 250 and end indent 1000 give a 750 spacer and
			// content width 1000.
			if (value > width)
			{
				spacer = new Spacer();
				
				spacer.setWidth(value - width);

				if (indent >= 0)
				{
					spacer.setIndent(indent);
				}
				
				width = value;
			}
			
			RunBox box = new RunBox();

			box.setContentWidth(width);
			
			box.add((BoxOwner) tag);
			
			if (spacer != null)
			{
				box.add((BoxOwner) spacer);
			}

			box.setHeight(tag.getHeight());
			
			root = box;
		}
		else if (host.getCharCode() == 158)
		{
			// Without a fallback, an error is reported and null returned, which layoutContinue
			// treats as finished with no slices.
			if (host.getFallback() == null)
			{
				ErrorReporter
						.report(getContext().getSource().getLevel())
								.report(this, getContext().getFlags());

				return null;
			}
			
			block = null;
			
			RunBox box = new RunBox();
			
			// The nested content is laid out by its own line builder.
			lineLayout = new LineBuilder(box, this);
			
			drawTo(lineLayout);
			
			// A ParagraphLayout for the host is handed to the line builder and initialised before
			// the builder lays it out. That layout runs on a child BoxContext carrying the
			// parent's layout context.
			ParagraphLayout layout = new ParagraphLayout(host);
			
			lineLayout.drawTo(layout);
			
			layout.initialize();
			
			BoxContext context2 = new BoxContext(0, context);
			context2.setLayoutContext(context.getLayoutContext());
			
			lines = lineLayout.layoutContinue(context2, 0);
			
			int height = lineLayout.getContentWidth();
			
			// A non-zero content width keeps the run box, padded up to the end indent as in the
			// '#' case. Zero content falls back to a spacer with the host length as height and the
			// host's trailing value as indent.
			if (height != 0)
			{
				Spacer spacer = null;
				
				if (host.getEndIndent().getWidth(this) > height)
				{
					spacer = new Spacer();
					spacer.setWidth(host.getEndIndent().getWidth(this) - height);

					if (indent >= 0)
					{
						spacer.setIndent(indent);
					}
					
					height = host.getEndIndent().getWidth(this);
				}
				
				box.setContentWidth(height);
				
				if (spacer != null)
				{
					box.add((BoxOwner) spacer);
				}
				
				root = box;
			}
			else
			{
				Spacer spacer = new Spacer();				
				
				spacer.setHeight(host.getLength().getWidth(this));
				spacer.setIndent(host.getTrailing());
				
				root = spacer;
			}
		}
		
		// Left and right margins from the host go onto whichever root the branches built.
		BorderRenderer.applyMargin(root, host.getLeftInfo());

		BorderRenderer.applyMargin(root, host.getRightInfo());

		return root;		
	}
	
	@Override
	public <T> void layoutLines(ElementSource<T> elements, BoxContext context)
	{
		// Only code 158 needs custom placement; other codes use the base version, which also
		// checks ascent and descent.
		if (host.getCharCode() != 158)
		{
			super.layoutLines(elements, context);
			return;
		}
		
		finish();

		// Unlike the base version, no context margin is applied here and the result is added
		// whatever its ascent or descent.
		applyOffset(result, context);
		
		if (frame != null)
		{
			BorderRenderer.applyBorders(result, frame, false, false, this);
			BorderRenderer.applyBorder(result, frame, this);
		}
		
		// The saved slices are replayed into the nested line builder before the run is added to
		// the target.
		ListEnumerator<RenderItem> items = new ListEnumerator<RenderItem>(lines, 0, lines.size());
		
		lineLayout.layoutLines(items, context);
		
		boxTarget.add(result);
		
		while (elements.hasNext())
		{
			elements.next();
		}
	}
	
	@Override
	public GenericList<RenderItem> layoutContinue(BoxContext context, int available)
	{
		result = createResult(context);
		
		ItemList items = new ItemArrayList();

		if (result == null)
		{
			setFinished(true);
			return null;
		}
		
		// The symbol's own context is built from the result's height, the host's alignment and
		// baseline settings, and the parent layout context.
		this.context = new LayoutContext(result.getHeight(), host.getAlignmentBaseline(), host.getBaselineShift(),
				host.getAlignmentAdjust(), host.getDominantBaseline(), context.getLayoutContext());

		ExtentRange range = createMetrics(context.getDepth());
		
		// For nested content whose width lies above min and at most max, the range is rebuilt with
		// the same start and max and that width in the middle position. Example: min 100, max 400
		// and content 250 give (start, 250, 400).
		if (host.getCharCode() == 158 
			&& TypeHelper.isInstance(result, RunBox.class))
		{
			int height = ((RunBox)result).getContentWidth();
			
			if (range.getMin() < height && height <= range.getMax())
			{
				range = ExtentRange.of(range
						.getStart(), height, range
						.getMax());
			}
		}
		
		// state keeps the parent layout context while this.context keeps the symbol's own;
		// continueLayout builds its items with the parent one.
		state = new LayoutState((short)0, range, false, context.getLayoutContext());
		
		// The range's after and before values become the result's elasticity.
		result.setElasticity(range.getAfter(), range
				.getBefore(), 0);
		
		addLeadingSpacing(items);

		ExtentRange full = ExtentRange.EMPTY;
		
		int size = state.range.getMin();
		
		// When available is 70 or 0, the first LineItem has zero width and the FloatEntry gets the
		// full range. Otherwise the LineItem carries the minimum and the FloatEntry gets the
		// minimum of ExtentRange.EMPTY.
		if (available == 70 || available == 0)
		{
			size = 0;
			full = state.range;
		}
		
		items.addItem(new LineItem(size, this.context, new EmptyPlaceholder(this, -1), true));

		items.addItem(new ArrayEntry(0, Edge.DEFAULT, false, new EmptyPlaceholder(this, -1), true));

		if (available != 70 && available != 0)
		{
			items.addItem(new FloatEntry(full
					.getMin(), 0, 0, new EmptyPlaceholder(this, 0), false));
		}
		else
		{
			items.addItem(new FloatEntry(full, new EmptyPlaceholder(this, 0), false));
		}

		items.addItem(new LineItem(0, this.context, new EmptyPlaceholder(this, -1), true));

		addTrailingSpacing(items);
		
		setFinished(true);
		
		GenericList slices = new GenericList<>();

		slices.addItem(items);

		return slices;
	}			
	
	@Override
	public void attach(Element target, ChildBox child)
	{
		super.attach(target, child);
	}
	
	@Override
	public boolean tryLayout(GenericList<RenderItem> slices)
	{
		setFinished(false);
		return false;
	}
	
	@Override
	public GenericList<RenderItem> continueLayout(GenericList<RenderItem> slices, int height)
	{
		if (isDone())
		{
			return null;
		}
		
		GenericList<RenderItem> items = new GenericList<RenderItem>();

		addLeadingSpacing(items);

		items.addItem(new LineItem(0, state.context, new EmptyPlaceholder(this, -1), true));

		items.addItem(new ArrayEntry(0, Edge.DEFAULT, false, new EmptyPlaceholder(this, -1), true));

		if (height != 70 && height != 0)
		{
			items.addItem(new FloatEntry(state.range
					.getMin(), 0, 0, new EmptyPlaceholder(this, 0), false));
		}
		else
		{
			items.addItem(new FloatEntry(state.range, new EmptyPlaceholder(this, 0), false));
		}

		items.addItem(new LineItem(0, state.context, new EmptyPlaceholder(this, -1), true));

		addTrailingSpacing(items);
		
		setFinished(true);
		
		return items;
	}
	
	@Override
	public int measure(int token, LayoutKey key)
	{
		// Ignores both arguments and delegates to the block's measure with the block's own
		// context.
		return getBlock().measure(token, getBlock().getContext());
	}
	
	@Override
	public int getIndent()
	{
		return indent;
	}
	
	private void setIndent(int value)
	{
		indent = value;
	}
	
	@Override
	public void reset()
	{
		// Children are cleared before the base reset runs.
		children.clear();
		super.reset();
	}
}
