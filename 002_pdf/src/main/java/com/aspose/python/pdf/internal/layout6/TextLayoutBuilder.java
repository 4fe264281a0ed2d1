package com.aspose.python.pdf.internal.layout6;

import com.aspose.python.pdf.internal.pagesetup.BorderStyle2;

import com.aspose.python.pdf.internal.imaging.internal.pixelrows.BufferedIterator;
import com.aspose.python.pdf.internal.collections.ItemSequence;
import com.aspose.python.pdf.internal.collections.LayoutItem;
import com.aspose.python.pdf.internal.context.ContextKey;
import com.aspose.python.pdf.internal.elements.TextElement;
import com.aspose.python.pdf.internal.fonts.FontInfo;
import com.aspose.python.pdf.internal.fonts.FontSource;
import com.aspose.python.pdf.internal.frames.TextFrame;
import com.aspose.python.pdf.internal.layout7.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout7.LineLayout;
import com.aspose.python.pdf.internal.lines.InlineArt;
import com.aspose.python.pdf.internal.layout8.LineLayouter;
import com.aspose.python.pdf.internal.lines.StandaloneArt;
import com.aspose.python.pdf.internal.listitem.ListItemBox;
import com.aspose.python.pdf.internal.measure.ScaleInfo;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.operators.OperatorBox;
import com.aspose.python.pdf.internal.operators.OperatorItem;
import com.aspose.python.pdf.internal.operators.TextOperator;
import com.aspose.python.pdf.internal.parsing.ShapeCache;
import com.aspose.python.pdf.internal.drawing3.Spacing;
import com.aspose.python.pdf.internal.tracking.PositionTracker;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Provides line-stream layout for text in a section of the document content.
 */
public class TextLayoutBuilder extends BlockLayout implements Layoutable {
	/**
	 * The default page height.
	 */
	private static final int DEFAULT_PAGE_HEIGHT = 12000;

	/**
	 * The operator box under construction.
	 */
	private OperatorBox layoutBox;

	/**
	 * The buffered child items.
	 */
	protected BufferedIterator<LayoutNode> pendingItems;

	/**
	 * The page height.
	 */
	private int pageHeight = DEFAULT_PAGE_HEIGHT;
	/**
	 * The text frame.
	 */
	private TextFrame frame;
	/**
	 * The margin width.
	 */
	private int margin = 2000;
	/**
	 * Flag, disabling left edges of text boxes.
	 */
	private boolean leftEdgeDefined;
	/**
	 * Flag, disabling right edges of text boxes.
	 */
	private boolean rightEdgeDefined;
	/**
	 * Flag, disabling top edges of text boxes.
	 */
	private boolean topEdgeDefined;
	/**
	 * Flag, disabling bottom edges of text boxes.
	 */
	private boolean bottomEdgeDefined;
	/**
	 * The left border style.
	 */
	private ScaleInfo leftBorder;
	/**
	 * The right border style.
	 */
	private ScaleInfo rightBorder;

	/**
	 * Set by the first fallback in advance, so that fallback runs at most once per builder.
	 */
	private boolean fallbackDone = false;
	/**
	 * The last layout width.
	 */
	private int lastWidth;

	/**
	 * Creates a new instance of TextLayoutBuilder.
	 *
	 * @param source The layout source.
	 */
	public TextLayoutBuilder(TextElement source) {
		super(source);
		// Children are pulled lazily through fetchChildren as the iterator needs them.
		this.pendingItems = new ChildIterator(this);
	}

	@Override
	public void initialize() {
		super.initialize();

		TextElement marker = newEndMarker();

		// obtain page dimensions
		FontSource font = marker.getFontContext().getFont();
		// The defaults of pageHeight and margin are replaced here by font metrics.
		FontInfo fontInfo = font.getMetrics(marker.getFontSettings().getFamilies(font)[0],
				newEndMarker().getFontSettings().size.resolve(this), marker.getFontSettings().getStyle());
		// Example: ascent 800 and descent -200 give pageHeight 800 and margin 200.
		pageHeight = fontInfo.getAscent();
		margin = -fontInfo.getDescent();

		// obtain the text frame
		frame = marker.getFrameProperty().compute(this).getValue();

		// prepare start and end edges
		startEdge = marker.getEdges().start.resolve(this);
		// Both edges are subtracted from the available width in layoutSequence and added to the
		// offset in applyOffset.
		endEdge = marker.getEdges().end.resolve(this);

		// prepare borders and paddings
		pendingStartSpace = marker.getEdges().startBorder.getWidth().compute(this).getValue().resolve(this);
		pendingEndSpace = marker.getEdges().endBorder.getWidth().compute(this).getValue().resolve(this);
	}

	@Override
	public GenericList<LayoutItem> layoutContent(LayoutState state, int startIndex) {
		return layoutItems(state, startIndex, null, null, null);
	}

	@Override
	public GenericList<LayoutItem> layoutItems(LayoutState state
			, int startIndex, ContextKey
			context, BoxItem item, LayoutNode branch) {
		// reset state
		resetState();

		// advance the tracker by the start space
		PositionTracker range = contextOf(this).getPositionTracker();
		// The start space is advanced before the children are laid out, so they are positioned
		// after it. The end space is registered only after they finish.
		range.advance(pendingStartSpace, this);

		// do the layout
		GenericList<LayoutItem> items = super.layoutItems(state, startIndex, context, item, branch);

		// adjust the list item offset
		ListItemBox boxListBox1 =
				TypeHelper.tryCast(currentItem, ListItemBox.class);
		// The list item offset is never less than either the state extent end or the tracker
		// position.
		if ((boxListBox1 != null)) {
			boxListBox1.offset =
					MathHelper.max(state.getExtent().getEnd(), range.positionOf(this));
		}

		// register the end space
		range.registerEnd(this.pendingEndSpace, this);

		// complete the layout
		completeLayout();

		// return the processed items collection
		return items;
	}

	/**
	 * Invokes layout on the given child node.
	 *
	 * @param node       The node to layout.
	 * @param state      The initial state.
	 * @param childState The child state instance to use for layout.
	 * @param startIndex The start index.
	 * @param context    The context key identifying the position within the node,
	 *                   in case of a nonempty offset.
	 * @param item       The node item identifying the position within the node,
	 *                   in case of a nonempty offset.
	 * @param branch     The branch.
	 * @return The layout items produced.
	 */
	@Override
	protected GenericList<LayoutItem> layoutChild(LayoutNode node, LayoutState state
			, LayoutState childState, int startIndex
			, ContextKey context, BoxItem item, LayoutNode branch) {
		// translate the initial state to the child state
		childState.apply(state);

		// set the available width
		if (TypeHelper.isInstance(node, LineLayouter.class))
			childState.setAvailableWidth(getWidth());
		else {
			// When the line spacing rule is 9, the child keeps the width copied from the outer
			// state.
			if ((newEndMarker().getLineSpacing().compute(this).getRule()) != 9)
				childState.setAvailableWidth(newEndMarker().getLineSpacing().compute(this)
						.getValue().resolve(this));
		}

		// adjust the state for the first child
		if (node == items.get_Item(0))
			childState.apply(16);

		// special behavior for moved element portion
		if (context == null) {
			// layout the element
			GenericList<LayoutItem> collection = node.layoutContent(childState, startIndex);

			// save the line layout width
			if (TypeHelper.isInstance(node, LineLayout.class))
				this.lastWidth = childState.getAvailableWidth();
			else
				this.lastWidth = childState.getExtent().getSize();

			// update the extent of the outer state
			if (TypeHelper.isInstance(node, BorderStyle2.class)) {
				// Only BorderStyle2 children grow the outer extent. Other children leave it
				// unchanged.
				state.setExtent(state.getExtent().union(childState.getExtent()));
			}

			// remember the layout width
			if (TypeHelper.isInstance(this.currentItem, InlineLayoutBox.class))
				this.registerWidth(this.lastWidth);

			// return the result
			return collection;
		} else {
			// A resumed line layouter restarts from the given item, which is cast to Size2. Other
			// nodes resume through layoutItems.
			LineLayouter linePos = TypeHelper.tryCast(node, LineLayouter.class);
			if (linePos != null) {
				// restart the line layout
				return linePos.layoutFromItem(childState, startIndex, (Size2) item);
			} else {
				// resume the layout
				return node.layoutItems(childState, startIndex, context, item, branch);
			}
		}
	}

	/**
	 * Resets the layout state.
	 */
	private void resetState() {
		// reset the edges flags
		this.topEdgeDefined = false;
		// Called at the start of layoutItems and after each layoutSequence, so edge flags and
		// borders set by markStartEdge, markEndEdge and setBorder apply to one box only.
		this.rightEdgeDefined = false;
		this.bottomEdgeDefined = false;
		this.leftEdgeDefined = false;
		this.leftBorder = null;
		this.rightBorder = null;
	}

	/**
	 * Adds subsequential children to the inner iterator.
	 *
	 * @param startIndex The start index.
	 * @return True, if the new segment was advanced.
	 */
	@Override
	public boolean advance(int startIndex) {
		// extend the iterator
		if (getInjectedItems() != null) {
			// Injected items are drained into the buffer before any buffered item is read.
			while (getInjectedItems().hasNext())
				this.pendingItems.appendObject(getInjectedItems().next());
		}

		Object grouped = null;
		Object lastGroup = null;
		boolean isEmpty = true;
		// process the buffered items
		for (; this.pendingItems.hasNext(); ) {
			// mark the layout was performed
			isEmpty = false;

			// procure a line group
			LayoutNode node = this.pendingItems.next();
			// Runs of inline art, except standalone art, are merged into one LineLayouter. The
			// method returns true as soon as an item exists at startIndex.
			if (TypeHelper
					.isInstance(node, InlineArt.class)
					&& !TypeHelper.isInstance(node, StandaloneArt.class)) {
				node = collectGroup(node);
			}

			// append the item
			appendNode(node);

			// check for segment end
			if (startIndex < this.items.size())
				return true;
		}

		// This runs only when nothing was buffered, the spacing mode is not 95, and the fallback
		// has not run before. It still ends by returning false.
		if (isEmpty && (((TextElement) (this.source)).getSpacingMode())
				!= 95 && !this.fallbackDone) {
			this.fallbackDone = true;

			TextElement textOp = (TextElement) this.source;
			// Measuring a single '.' fills the shape cache before the spacing mode is reset and a
			// layout is created.
			ShapeCache shapeCache = new ShapeCache(textOp, new ShapeCache(textOp, null));
			textOp.measure(new char[]{'.'}, 0, 1, shapeCache, null);
			textOp.setSpacingMode(textOp.getDefaultSpacingMode());
			this.pendingLayout = textOp.createLayout();
			if (this.pendingItems.hasNext()) {
				LayoutNode item = this.pendingItems.next();

				// procure a line group
				this.pendingLayout = null;
				// If the new layout produced a node, only that first node is grouped, and the
				// group is kept together.
				LineLayouter linePos = collectGroup(item);
				linePos.setKeepTogether(true);

				// append the item
				appendNode(linePos);
			}
		}

		// no more items available
		return false;
	}

	/**
	 * Gets the current box spacing mode.
	 */
	public int getBoxSpacing() {
		return ((TextElement) this.source).getSpacingMode();
	}

	/**
	 * Collects the art group to process as a single item.
	 *
	 * @param item The next item.
	 * @return Selected art group.
	 */
	private LineLayouter collectGroup(LayoutNode item) {
		// create the collection layout element
		LineLayouter line = new LineLayouter(newEndMarker(), this.frame, this.pageHeight, this.margin);

		// procure art or text related items
		GenericList<LayoutNode> kids = new GenericList<LayoutNode>();
		kids.addItem(item);
		// Inline art joins the group. Collapsible BorderStyle2 nodes are appended directly without
		// ending the group. Any other node is stepped back so the next read sees it again.
		while (this.pendingItems.hasNext()) {
			LayoutNode next = this.pendingItems.next();
			if (TypeHelper
					.isInstance(next, InlineArt.class))
				kids.addItem(next);
			else if (TypeHelper.isInstance(next, BorderStyle2.class) &&
					((BorderStyle2) next).isCollapsible())
				appendNode(next);
			else {
				this.pendingItems.stepBack();
				break;
			}
		}

		// initialize the layouter
		line.setItems(kids);

		// return the group
		return line;
	}

	/**
	 * Provides the start spacing rule for the box.
	 */
	@Override
	public Spacing getStartSpacingRule() {
		return newEndMarker().getStartSpacing();
	}

	/**
	 * Provides the middle spacing rule for the box.
	 */
	@Override
	public Spacing getMiddleSpacingRule() {
		return newEndMarker().getMiddleSpacing();
	}

	/**
	 * Provides the end spacing rule for the box.
	 */
	@Override
	public Spacing getEndSpacingRule() {
		return newEndMarker().getEndSpacing();
	}

	/**
	 * Layouts a known set of items.
	 *
	 * @param enumerator The enumerator over the items.
	 * @param state      The current state.
	 */
	@Override
	public <T> void layoutSequence(ElementEnumerator<T> enumerator, LayoutState state) {
		// Add text line operator
		getStartRange((OperatorItem) null);

		// Set first line indent
		if ((state.getFirstLineIndent() > 0))
			addSpacingItem(0.0, ScaleInfo.fromValue(state.getFirstLineIndent()));

		// Layout child items
		LayoutNode item = null;

		// prepare a state for child items
		LayoutState childState = new LayoutState(0, null);
		// The element's layout mode is applied first, so the state's mode, applied after it, takes
		// precedence.
		childState.apply(newEndMarker().getLayoutMode());
		childState.apply(state.getMode());
		if (state.getLineLimit() > 0)
			childState.setLineLimit(state.getLineLimit());

		// collect the child items
		GenericList<BoxItem> itemsCollection = new GenericList<BoxItem>();
		BoxItem firstItem = null, lastItem = null;
		while (enumerator.moveNext()) {
			// obtain the next item
			BoxItem item2 = enumerator.current();
			// Items with a negative index do not set the line boundaries, but they are still laid
			// out.
			if (item2.getIndex() >= 0) {
				// store the initial item
				if (firstItem == null)
					firstItem = item2;

				// store the last item
				lastItem = item2;
			}

			// Chained references are replaced by their targets. Items owned by this builder are
			// skipped unless they are an IndexRange.
			BoxItem layoutable = item2;
			if (TypeHelper.isInstance(item2, ChainedItemRef.class))
				layoutable = item2.getTarget();

			// layout the child element
			if ((layoutable != null) && ((layoutable.getNode() != this) ||
					TypeHelper.isInstance(layoutable, BlockLayout.IndexRange.class))) {
				itemsCollection.addItem(layoutable);

				// store the last node
				item = layoutable.getNode();
			}
		}

		// mark a single group
		startLayout();
		// The boundary is marked with the first and last indexed items collected. Either may be
		// null if none had a non-negative index.
		markLineBoundary(true, startIndexOf(firstItem), endIndexOf(lastItem));

		// process all child items
		ElementEnumerator childLayouter = new ElementEnumerator<>(
				new ItemSequence<>(itemsCollection));
		LayoutNode child;
		for (; ((child = childLayouter.nextNode()) != null); ) {
			// prevent justification at intermediate lines
			childState.setFlag(128, state.isFinal()
					&& (child == item));

			// restore breakable flag
			childState.apply(state.getBreakable());

			// assign available line width
			childState.setAvailableWidth(state.getAvailableWidth() - startEdge - endEdge);

			// layout the child item
			child.layoutSequence(childLayouter, childState);
		}

		// mark line end
		markLineBoundary(false, startIndexOf(firstItem), endIndexOf(lastItem));

		// For termination types 39 and 135, the box end is raised to at least the line step.
		switch (newEndMarker().getTerminationType()) {
			case 39:
			case 135:
				layoutBox.setEnd(MathHelper.max(contextOf(this).getPositionTracker().getPosition(), layoutBox.getLineStep()));
				break;
			default:
				break;
		}

		// update the outer box
		ContentWriter.writeBorders(this.layoutBox, state.getMode(), leftBorder, rightBorder);

		// notify about a new item
		notifyItemAdded();

		// reset the paragraph box
		layoutBox = null;
		// Clearing the box makes the next getStartRange build a fresh one.
		resetState();

		// store the last item
		this.storeLastItem(lastItem);
	}

	/**
	 * Creates a layout for the start operation of the layout box.
	 */
	@Override
	public OperatorItem getStartRange(OperatorItem additionalCallback) {
		// The box is built once per sequence. Later calls only refresh the line height.
		if (this.layoutBox == null) {
			// Create text line operator
			OperatorBox layoutBox1 = new OperatorBox();
			layoutBox1.setWidth(super.getWidth());
			layoutBox1.setLineStep(newEndMarker().getLineStep());
			layoutBox = layoutBox1;
			ContentWriter.writeOrigin(layoutBox1, newEndMarker().getOrigin(), newEndMarker().getOriginMode());
			// The box is attached to the current item before its styles are written.
			currentItem.addBox(layoutBox1);

			// write the text operator
			ContentWriter.writeStyle(layoutBox1, newEndMarker().getTextOperator());

			// use the paragraph's line height
			ContentWriter.writeStyle(layoutBox1, newEndMarker().getLineHeight());
			ContentWriter.writeLeading(layoutBox1, newEndMarker().getLeading());

			// initialize text rendering
			ContentWriter.writeRendering(layoutBox1, newEndMarker().getRenderingMode(), this);

			// initialize opacity
			ContentWriter.writeOpacity(layoutBox1, newEndMarker().getOpacity());

			// initialize borders
			ContentWriter.writeBorderEdges(layoutBox1, newEndMarker().getBoxStyle(), this.leftEdgeDefined,
					this.rightEdgeDefined, false, false, this);

			// paddings
			ContentWriter.writePaddingEdges(layoutBox1, newEndMarker().getBoxStyle(), this.topEdgeDefined,
					this.bottomEdgeDefined, false, false, this);

			// start and end edges
			ContentWriter.writeEdgeSpacing(layoutBox1, newEndMarker().getBoxStyle(), startEdge, endEdge, this);

			// store a visual state marker
			storeVisualState(layoutBox1);
		}

		// update line height for the subsequential lines
		if ((this.getLineHeightRule() != null))
			updateLineHeight(layoutBox, this.getLineHeightRule(), this.computeOffset());

		// return the resulting layout box
		return this.layoutBox;
	}

	/**
	 * Gets the offset to identify the start of the new item in the inner collection.
	 */
	public int newStartMarker() {
		// no box, no items
		if (this.layoutBox == null)
			return 0;

		// identify start of the newly added items
		return ((this.layoutBox.getOperators() == null) ? 0 : this.layoutBox.getOperators().size());
	}

	/**
	 * Appends the given operator to the layout box.
	 *
	 * @param item The item to append.
	 */
	@Override
	public void appendItem(OperatorItem item) {
		// Items are dropped while no box is open. Anything that is not a TextOperator is cast to
		// OperatorBox.
		if (this.layoutBox != null) {
			TextOperator operator = TypeHelper.tryCast(item, TextOperator.class);
			if ((operator != null))
				this.layoutBox.addOperator(operator);
			else
				this.layoutBox.addGroup((OperatorBox) item);
		}
	}

	/**
	 * Updates statistics after a new item has been appended.
	 */
	@Override
	protected void notifyItemAdded() {
		// The end is written, and the base class notified, only while a box is open.
		if ((this.layoutBox != null)) {
			ContentWriter
					.writeEnd(this.layoutBox, newEndMarker().getBoxStyle(), this);

			super.notifyItemAdded();
		}
	}

	/**
	 * Gets the source element.
	 */
	public TextElement newEndMarker() {
		return (TextElement) source;
	}

	/**
	 * Gets half of the page height and frame height without the margin.
	 */
	public int getBorderProperties() {
		// Integer division truncates. Example: pageHeight 800, frame height 1000 and margin 200
		// give (800 + 1000 - 200) / 2 = 800.
		return (((this.pageHeight + this.frame.getHeight()) - this.margin) / 2);
	}

	/**
	 * Provides the box width.
	 */
	@Override
	public int getWidth() {
		// While a box is open, its width takes precedence over the base width.
		if (this.layoutBox != null)
			return this.layoutBox.getWidth();

		return super.getWidth();
	}

	/**
	 * Gets the line layout width.
	 */
	public int getLayoutWidth() {
		return lastWidth;
	}

	/**
	 * Gets the line step for the current box.
	 */
	@Override
	public int getLineSpacing() {
		// -1 means no box is open.
		if (this.layoutBox != null)
			return this.layoutBox.getLineStep();
		else
			return -1;
	}

	@Override
	public boolean allowsSplit() {
		return true;
	}

	/**
	 * Stores the border for the given side.
	 */
	public void setBorder(BorderSide2 side, ScaleInfo border) {
		// Any side other than START is stored as the right border.
		if (BorderSide2.START == side)
			leftBorder = border;
		else
			rightBorder = border;
	}

	/**
	 * Prevents the start edge from appearing.
	 */
	public void markStartEdge(BorderSide2 side, ScaleInfo border) {
		// Only a null border marks the edge. START maps to left, and any other side to right.
		if ((border == null)) {
			if (BorderSide2.START == side)
				leftEdgeDefined = true;
			else
				rightEdgeDefined = true;
		}
	}

	/**
	 * Prevents the end edge from appearing.
	 */
	public void markEndEdge(BorderSide2 side, ScaleInfo border) {
		// Only a null border marks the edge. START maps to top, and any other side to bottom.
		if ((border == null)) {
			if (BorderSide2.START == side)
				topEdgeDefined = true;
			else
				bottomEdgeDefined = true;
		}
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	@Override
	protected void applyOffset(int offset) {
		this.offset = offset;
		// Example: offset 100, start edge 10 and end edge 20 store 130.
		this.offset += startEdge + endEdge;
	}

	/**
	 * Represents iterator over child nodes.
	 */
	protected static class ChildIterator extends NodeIterator {
		private TextLayoutBuilder owner;

		/**
		 * Initializes a new instance of the ChildIterator class.
		 */
		public ChildIterator(TextLayoutBuilder owner) {
			super(owner);
			this.buffer = new GenericList<LayoutNode>(10);
			this.owner = owner;
		}

		/**
		 * Checks, whether the items has successor item.
		 */
		@Override
		public boolean hasNext() {
			// When the buffer is exhausted, more children are fetched before answering.
			return (this.position < this.buffer.size()) || fillBuffer(this.position);
		}

		/**
		 * Advances buffer for the given index.
		 */
		protected boolean fillBuffer(int index) {
			// Requests just enough children to reach the index. Example: index 5 with 3 buffered
			// requests 3 more. A null result adds nothing.
			GenericList<LayoutNode> nodes = this.owner.fetchChildren((index + 1) - this.buffer.size());
			if (nodes != null) {
				this.buffer.addRange(nodes);
			}

			// False when the owner could not supply a child at this index.
			return (index < this.buffer.size());
		}

		/**
		 * Appends the item to list of buffered items.
		 */
		@Override
		public void append(LayoutNode item) {
			this.buffer.addItem(item);
		}

		@Override
		public void appendObject(Object item) {
			append((LayoutNode) item);
		}

	}
}
