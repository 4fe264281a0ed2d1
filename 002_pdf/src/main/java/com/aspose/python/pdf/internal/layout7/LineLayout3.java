/*
 * Stacks grid rows of line parts vertically within a cell and emits drawables for them. addItems
 * gathers, per column, the first and last part and a running size for the current row grid.
 * layoutLines runs from flush, or when a later grid arrives, and does three things: it derives the
 * row's height from the columns that are ready, draws cell borders or lays out text runs inside a
 * new frame, and adds that height to the running total. Row start heights are kept in offsets,
 * indexed relative to baseIndex. beginBlock and flush bracket a block whose box is painted around
 * the elements added in between.
 */
package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.graphics.Drawable;
import com.aspose.python.pdf.internal.graphics.Operator2;
import com.aspose.python.pdf.internal.iterators.IndexedIterator;
import com.aspose.python.pdf.internal.iterators.ItemIterator;
import com.aspose.python.pdf.internal.iterators.ListCursor;
import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.model.CellBlock;
import com.aspose.python.pdf.internal.model.CellSlot;
import com.aspose.python.pdf.internal.model.GridSlot;
import com.aspose.python.pdf.internal.model.ItemMetrics;
import com.aspose.python.pdf.internal.model.LayoutNode;
import com.aspose.python.pdf.internal.model.RowGrid;
import com.aspose.python.pdf.internal.model.RowInfo;
import com.aspose.python.pdf.internal.model.TableInfo;
import com.aspose.python.pdf.internal.layout6.BreakApplier;
import com.aspose.python.pdf.internal.layout6.BreakRules;
import com.aspose.python.pdf.internal.layout6.ContentWriter;
import com.aspose.python.pdf.internal.layout6.EdgeMarker;
import com.aspose.python.pdf.internal.layout6.LayoutState;
import com.aspose.python.pdf.internal.layout6.RegionProcessor;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LineLayout3
{
	private LayoutState context;

	// One slot per column of the owner's layout position; sizes, dirty, firstItems and lastItems
	// are all indexed by column.
	private int columnCount;
	private int baseIndex;
	// Captured from the first grid seen; once a block ends it becomes Integer.MAX_VALUE, so no
	// later row matches it.
	private int minIndex;
	private int height;
	// Height at which the current block began; flush paints the pending box from here down to
	// height.
	private int markOffset;

	// Start height of each row, where entry k belongs to row baseIndex + k.
	private GenericList<Integer> offsets;

	private RowGrid grid;
	private int[] sizes;
	// A set flag makes getPadding see the column as dirty and makes a first edge use mode 1
	// instead of 0.
	private boolean[] dirty;
	private LinePart[] firstItems;
	private LinePart[] lastItems;
	private CommonBordersAndPadding pendingBox;

	private GenericList<Drawable> elements;

	private TextLayoutEngine owner;

	LineLayout3(TextLayoutEngine owner, LayoutState state)
	{
		offsets = new GenericList<Integer>();
		height = 0;
		markOffset = 0;
		grid = null;
		this.owner = owner;
		context = state;
		columnCount = owner.getLayoutPosition().getCount();
		sizes = new int[columnCount];
		dirty = new boolean[columnCount];
		firstItems = new LinePart[columnCount];
		lastItems = new LinePart[columnCount];
		baseIndex = -1;
		minIndex = -1;
	}

	void beginBlock(LayoutNode block)
	{
		CommonBordersAndPadding borders = block.getBordersAndPadding();
		// Only renderable borders are kept; otherwise flush paints nothing for this block.
		if (borders.isRenderable())
		{
			pendingBox = borders;
			if (elements == null)
			{
				elements = new GenericList<Drawable>();
			}
		}

		markOffset = height;
	}

	void flush(boolean endOfBlock, boolean trimTrailing)
	{
		layoutLines(endOfBlock, trimTrailing);

		if (pendingBox != null)
		{
			TableCell cell = owner.getContext();
			for (ItemIterator iter = new ListCursor<Drawable>(elements); iter.hasNext();)
			{
				Drawable item = (Drawable) iter.next();
				// Shifting by -x and markOffset - y places the box relative to each element's own
				// origin, spanning the content width and the block's height so far.
				ContentWriter.paintBox(item, pendingBox, cell, -item.getX(), markOffset - item.getY(), cell.getContentWidth(), height - markOffset);
			}

			pendingBox = null;
			elements.clear();
		}
	}

	int getHeight()
	{
		return height;
	}

	void addItems(LineGroup source)
	{
		if (grid == null)
		{
			grid = source.getGrid();
		}
		else
		{
			RowGrid other = source.getLastGrid();
			// A later row means the current row is complete, so it is laid out, with endOfBlock
			// false, before switching grids.
			if (other.getRowIndex() > grid.getRowIndex())
			{
				layoutLines(false, false);
				grid = other;
			}
		}

		if (baseIndex < 0)
		{
			baseIndex = grid.getRowIndex();
			if (minIndex < 0)
			{
				minIndex = baseIndex;
			}
		}

		for (ItemIterator i = new ListCursor<LinePart>(source.parts); i.hasNext();)
		{
			LinePart part = (LinePart) i.next();
			int index = part.fragment.getColumnIndex();
			// The first part of a column starts with its padding; later parts add their ascent;
			// every part adds its descent.
			if (firstItems[index] == null)
			{
				firstItems[index] = part;
				sizes[index] = part.getPadding(dirty[index]);
			}
			else
			{
				sizes[index] += part.getAscent();
			}

			sizes[index] += part.getDescent();
			lastItems[index] = part;
		}
	}

	private void layoutLines(boolean endOfBlock, boolean trimTrailing)
	{
		// Ensures an offset entry exists for every row up to the current one, each filled with the
		// current height.
		putOffset(grid.getRowIndex(), height);
		int verticalOffset = 0;
		boolean isFirst = true;
		boolean isLast = true;

		for (int i = 0; i < columnCount; i++)
		{
			GridSlot slot = grid.getSlot(i);
			if (!slot.isCell())
			{
				// Only non-cell columns that end in this row and hold parts can stretch the row.
				if (slot.getRemainingRows() == 0 && (endOfBlock || slot.isEnded()) && firstItems[i] != null)
				{
					int extent = sizes[i] + lastItems[i].getSpaceBefore() + lastItems[i].getMargin(endOfBlock);
					int startPos = getOffset(MathHelper.max(firstItems[i].fragment.getStartRow(), baseIndex));
					// Example: height 100, startPos 80, extent 50 gives 30, the growth needed past
					// the current height.
					int candidate = MathHelper.max(verticalOffset, startPos + extent - height);
					// A row alignment of any kind other than 9 also raises the offset to at least
					// the grid extent.
					if (grid.getRowInfo() != null && grid.getRowInfo().getProperties().getAlignment().evaluate(owner.getContext()).getKind() != 9)
					{
						verticalOffset = MathHelper.max(grid.getExtent().getValue(), candidate);
					}
					else
					{
						verticalOffset = MathHelper.max(candidate, startPos + extent - height);
					}
				}

				if (firstItems[i] != null && !firstItems[i].isFirst())
				{
					isFirst = false;
				}

				if (lastItems[i] != null && !lastItems[i].isLast())
				{
					isLast = false;
				}
			}
		}

		Drawable frame = new Drawable();
		TableCell cell = owner.getContext();

		RowInfo gridInfo = grid.getRowInfo();
		if (gridInfo != null)
		{
			ContentWriter.applyStyle(frame, gridInfo.getStyle());
		}

		// the row frame collects the drawables placed below, then the previous one is restored
		Drawable savedDrawable = cell.cellDrawable;
		savedDrawable.addChild(frame);
		cell.cellDrawable = frame;
		frame.setWidth(cell.getContentWidth());
		for (int i = 0; i < columnCount; i++)
		{
			GridSlot slot = grid.getSlot(i);
			if (slot.isCell() && !owner.isVerticalText())
			{
				placeCell(
						(CellSlot)slot,
						grid.getRowIndex(),
						i,
						verticalOffset,
						isFirst ? (dirty[i] ? 1 : 0) : 2,
						isLast ? (endOfBlock ? 1 : 0) : 2,
						trimTrailing);
				dirty[i] = false;
			}
			else if (slot.getRemainingRows() == 0 && (endOfBlock || slot.isEnded()) && firstItems[i] != null)
			{
				placeLine(
						firstItems[i].fragment,
						firstItems[i].startOffset,
						lastItems[i].endOffset,
						verticalOffset,
						firstItems[i].isFirst() ? (dirty[i] ? 1 : 0) : 2,
						lastItems[i].isLast() ? (endOfBlock ? 1 : 0) : 2,
						trimTrailing);
				// Clearing firstItems lets the next addItems restart this column's size from
				// padding.
				firstItems[i] = null;
				for (int j = i; j < i + slot.getCell().getColumnSpan(); ++j)
				{
					dirty[j] = false;
				}
			}
		}

		frame.setHeight(verticalOffset);
		frame.setPlacement(2);
		cell.cellDrawable = savedDrawable;
		// The row's vertical offset becomes its height, so the next row starts below it.
		height += verticalOffset;

		if (endOfBlock)
		{
			grid = null;
			baseIndex = -1;
			// With grid and baseIndex reset, the next addItems starts a new row numbering.
			offsets.clear();
			minIndex = Integer.MAX_VALUE;
		}
	}

	private static int measureWidth(CellBlock run, int lower, int upper)
	{
		if (lower > upper)
		{
			return 0;
		}

		EdgeMarker item;
		boolean found = false;
		// Scans from lower for the first boundary marker at or before upper; no boundary gives
		// width 0.
		IndexedIterator iter = new ListCursor<EdgeMarker>(run.getItems(), lower);
		// skip ahead to the first boundary marker within the range
		for (; iter.nextIndex() <= upper && !found;)
		{
			item = (EdgeMarker) iter.next();
			found = item.isBoundary();
		}

		int width = 0;
		if (((EdgeMarker) iter.previous()).isBoundary())
		{
			// Sums boundary and content widths up to upper, then measures the item at upper
			// through CellLayout.
			for (; iter.nextIndex() < upper;)
			{
				item = (EdgeMarker) iter.next();
				if (item.isBoundary() || item.isContent())
				{
					width += item.getWidth();
				}
			}

			width += CellLayout.measureItem((EdgeMarker) iter.next());
		}

		return width;
	}

	private void placeCell(CellSlot spec, int row, int col, int offset, int firstMode, int lastMode, boolean trim)
	{
		CommonBordersAndPadding.BorderInfo2 top = spec.getTopBorder(firstMode);
		CommonBordersAndPadding.BorderInfo2 bottom = spec.getBottomBorder(lastMode);
		CommonBordersAndPadding.BorderInfo2 left = spec.getLeftBorder();
		CommonBordersAndPadding.BorderInfo2 right = spec.getRightBorder();

		// A cell with no visible border produces no drawable.
		if (top.getWidth() == 0 && bottom.getWidth() == 0 &&
				left.getWidth() == 0 && right.getWidth() == 0)
		{
			return;
		}

		TableCell cell = owner.getContext();
		TableInfo layoutInfo = cell.getLayoutWidth();

		ItemMetrics metrics = owner.getLayoutPosition().getColumn(col + 1);
		boolean minRow = row == minIndex;
		boolean firstCol = col == 0;
		boolean lastCol = col == layoutInfo.getColumnCount() - 1;

		// Outer edges take the full border width, and shared inner edges take half, leaving the
		// other half to the neighbour.
		int leftSpace = firstCol ? left.getWidth() : left.getWidth() / 2;

		//noinspection SuspiciousNameCombination
		int rightHalf = lastCol ? right.getWidth() : (right.getWidth() / 2);
		int topSpace = row == 0 ? top.getWidth() : top.getWidth() / 2;
		int bottomSpace = row == cell.getRowIndex() - 1 ?
				bottom.getWidth() : bottom.getWidth() / 2;

		int extent = metrics.getWidth().resolve(cell);
		// Example: offset 40, full top border 4 on row 0 and an inner bottom border 2 (half 1)
		// gives a frame 35 high.
		int innerWidth = offset - topSpace - bottomSpace;

		Drawable frame = new Drawable();
		frame.setPlacement(2);
		frame.setProperty(Operator2.BORDER_MARKER, TypeHelper.toObject(true));
		frame.setWidth(extent);
		frame.setHeight(innerWidth);
		frame.setX(owner.getOffsetAt(col) + leftSpace, false, false);
		frame.setY(getOffset(row) + topSpace, false, false);
		ContentWriter.paintBorders(
				frame,
				top, bottom, left, right,
				new boolean[] { minRow, trim, firstCol, lastCol });

		cell.addBorder(frame);
	}

	private void placeLine(CellBlock run, int lower, int upper, int offset, int firstMode, int lastMode, boolean trim)
	{
		int selectedWidth;
		int gridSize = grid.getRowIndex();
		int startCol;

		// A run that starts before baseIndex began before the current numbering, so it is measured
		// from baseIndex with no selected width.
		if (run.getStartRow() >= baseIndex)
		{
			startCol = run.getStartRow();
			if (startCol < gridSize)
			{
				// Height of the run's first row, taken from its offset and the next row's offset.
				selectedWidth = getOffset(startCol + 1) - getOffset(startCol);
			}
			else
			{
				selectedWidth = offset;
			}
		}
		else
		{
			startCol = baseIndex;
			selectedWidth = 0;
		}

		int[] spacings = null;
		if (!owner.getContext().getLayoutWidth().isFixedLayout() && run.hasRowSpacing())
		{
			// Holds one height per row from startCol to the current row, with the current row's
			// height last. Example: offsets 0, 20, 50 for rows 3 to 5, startCol 3 and offset 15
			// give [20, 30, 15].
			spacings = new int[gridSize - startCol + 1];
			int prev = getOffset(startCol);
			for (int i = 0; i < gridSize - startCol; ++i)
			{
				int next = getOffset(startCol + i + 1);
				spacings[i] = next - prev;
				prev = next;
			}

			spacings[gridSize - startCol] = offset;
		}

		int colOffset = getOffset(startCol);
		// Distance from the top of the run's first row to the bottom of the current row, e.g.
		// height 50, colOffset 20 and offset 15 give 45.
		int available = offset + height - colOffset;

		LineLayout2 layout = run.getLineLayout();
		layout.newSpaceMarker(owner.getOffsetOf(run));
		layout.setLayoutWidth(colOffset);
		layout.setSpacingAfter(measureWidth(run, lower, upper));
		layout.setAvailableWidth(available);

		int breakValue = BreakRules.findBreak(run.getItems(), lower);
		// The break is applied only when upper is not negative.
		if (upper >= 0)
		{
			BreakApplier.apply(run.getItems(), lower, upper, breakValue);
		}

		int gridWidth = grid.getExtent().getValue();
		// Grid width covers the current grid extent plus the rows between the run's start and the
		// current row.
		if (startCol < gridSize)
		{
			gridWidth += getOffset(gridSize) - getOffset(startCol);
		}

		boolean widthMismatch;
		if (owner.isVerticalText())
		{
			// In vertical text, twice the cell's end marker is added to the measured width before
			// comparing.
			widthMismatch = gridWidth != measureWidth(run, 0, run.getItems().size() - 1) + owner.getContext().newEndMarker() * 2;
		}
		else
		{
			widthMismatch = gridWidth != measureWidth(run, 0, run.getItems().size() - 1);
		}

		layout.layout(
			new RegionProcessor(run.getItems(), lower, upper + 1),
			context, spacings, startCol - run.getStartRow(), gridSize - run.getStartRow(),
			firstMode, lastMode, startCol == minIndex, trim, this, selectedWidth, widthMismatch, grid.getFlags());
	}

	void addElement(Drawable element)
	{
		owner.getContext().addDrawable(element);
		// These are the elements flush paints the pending box around; the list exists once
		// beginBlock has seen renderable borders.
		elements.addItem(element);
	}

	private void putOffset(final int index, final int value)
	{
		// Entries that already exist are left unchanged. Example: baseIndex 3, one entry, index 5
		// and value 70 append two entries of 70.
		for (int i = offsets.size(); i <= index - baseIndex; i++)
		{
			offsets.addItem(value);
		}
	}

	private int getOffset(int index)
	{
		// The row index is converted to a list position by subtracting baseIndex.
		return (int)offsets.get_Item(index - baseIndex);
	}

	void markAllDirty()
	{
		for (int i = 0; i < dirty.length; i++)
		{
			dirty[i] = true;
		}
	}

	void clearDirty()
	{
		for (int i = 0; i < dirty.length; i++)
		{
			dirty[i] = false;
		}
	}
}
