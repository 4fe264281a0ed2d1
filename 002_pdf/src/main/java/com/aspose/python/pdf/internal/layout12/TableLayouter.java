/*
 * Lays out the cells of a table built from row line boxes, then sets the table's top, bottom and
 * side spacing on the given context. layoutTable first lays out every cell entry at a width
 * measured from its items. computeRowHeights then sizes each row from the cells that start there,
 * and only after that are the rows handed to the cell layouter for placement. The row array must
 * be non-empty, because the first and last rows are read directly.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.imaging.internal.orientation.api.Cursor;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.html.rendering.ListCursor;
import com.aspose.python.pdf.internal.linebox.BoxItem;
import com.aspose.python.pdf.internal.linebox.InlineBox;
import com.aspose.python.pdf.internal.layout8.LineBox;
import com.aspose.python.pdf.internal.linebox.LineEntry;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.metrics.EdgeMetrics;
import com.aspose.python.pdf.internal.style.StyleSpec;
import com.aspose.python.pdf.internal.extent.ExtentRange;
import com.aspose.python.pdf.internal.length.LengthCalculator;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.LayoutHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class TableLayouter {
	/**
	 * Row extent and minimum height used for a row whose line box has no inline box.
	 */
	private static ExtentRange unboundedBox = ExtentRange.of(0, 0, Integer.MAX_VALUE);

	private LineBox[] boxes;
	private ListItemLayout context;
	private ContentCursor cellLayouter;

	public TableLayouter(ListItemLayout context, LineBox[] boxes, ContentCursor cellLayouter) {
		this.context = context;
		this.boxes = boxes;
		this.cellLayouter = cellLayouter;
	}

	public GenericList<LayoutNode> layoutTable(BoxContext boxContext, int offsetX, int offsetY) {
		GenericList<LayoutNode> nodes = new GenericList<>();
		layoutCells(boxContext, offsetX, offsetY, nodes);

		// Top comes from the first row and bottom from the last, so rows are expected in
		// top-to-bottom order.
		boxContext.setTop(boxes[0].getTop());
		boxContext.setBottom(boxes[boxes.length - 1].getBottom());

		// fallback when the row has no inline box
		int leftBorderWidth = 9;
		InlineBox inlineBox = boxes[0].getInlineBox();
		if (inlineBox != null)
			leftBorderWidth = inlineBox.getLeftBorderWidth();
		// Left spacing combines the first row's left border width with its left margin spec; the
		// right spacing below does the same with the last row's right side.
		boxContext.setLeftSpacing(LengthCalculator.calculate(leftBorderWidth, boxes[0].getLeftMarginSpec()));

		int rightBorderWidth = 9;
		inlineBox = boxes[boxes.length - 1].getInlineBox();
		if (inlineBox != null)
			rightBorderWidth = inlineBox.getRightBorderWidth();
		boxContext.setRightSpacing(LengthCalculator.calculate(rightBorderWidth, boxes[boxes.length - 1].getRightMarginSpec()));

		return nodes;
	}

	private void layoutCells(BoxContext boxContext, int offsetX, int offsetY, GenericList<LayoutNode> nodes) {
		for (int rowIndex = 0; rowIndex < boxes.length; rowIndex++) {
			LineBox box = boxes[rowIndex];
			for (Cursor<LineEntry> entryCursor = new ListCursor<>(box.getEntries()); entryCursor.hasNext();) {
				LineEntry entry = entryCursor.next();
				// Only cell entries are laid out here; any other entries in the row are left
				// unchanged.
				if (!entry.isCell())
					continue;

				LineInfo info = entry.getInfo();
				info.prepare();
				info.getLayoutBox().layout(context);
				int contentWidth = 0;
				// The cell width is the sum of the measured sizes of childCount consecutive items,
				// starting at the cell's start index. For example, items of 20, 30 and 10 give a
				// width of 60. At least that many items must follow the start index.
				Cursor<BoxItem> cursor = new ListCursor<BoxItem>(context.newLineBreakMarker().getChildren(), info.getStartIndex());
				int childCount = info.getElement().getChildCount();
				for (int i = 0; i < childCount; i++)
					contentWidth += cursor.next().getSize().measure(context);

				// Each cell gets a fresh context that holds the parent's state but uses its own
				// measured width.
				BoxContext childContext = new BoxContext(0, boxContext);
				childContext.copyFrom(boxContext.getParentState());
				childContext.setWidth(contentWidth);
				GenericList<LayoutNode> children = info.getLayoutBox().layoutBlock(childContext, offsetX);
				LayoutHelper.applyStyle(children, "table-cell", info.getElement().getStyleName());
				info.setChildren(children);
			}
		}

		// Runs only after every cell in every row has been laid out, because row heights read each
		// cell's padding, margin, metrics and baseline.
		computeRowHeights();

		nodes.addRange(cellLayouter.layout(boxContext, boxes, offsetY));
	}

	private void computeRowHeights() {
		ExtentRange[] rowHeights = new ExtentRange[boxes.length];
		for (int rowIndex = 0; rowIndex < boxes.length; rowIndex++) {
			LineBox box = boxes[rowIndex];
			// Stays -1 unless a cell of element type 12 in this row reports a baseline; that
			// baseline then decides the row height.
			int baseline = -1;
			InlineBox inlineBox = boxes[rowIndex].getInlineBox();
			ExtentRange minBoxHeight;
			if (inlineBox != null) {
				StyleSpec style = inlineBox.getStyle();
				rowHeights[rowIndex] = style.resolveExtent(context);
				minBoxHeight = style.resolveExtent(context);
			} else {
				rowHeights[rowIndex] = unboundedBox;
				minBoxHeight = unboundedBox;
			}

			for (Cursor<LineEntry> entries = new ListCursor<>(box.getEntries()); entries.hasNext();) {
				LineEntry entry = entries.next();
				// Only a cell's origin entry in column 0 counts, so a spanning cell adds its
				// height once, in the row where it starts.
				if (entry.isSpanPlaceholder() || entry.getColumn() != 0 || !entry.isOrigin())
					continue;

				LineInfo info = entry.getInfo();
				int lineHeightAdj = 0;
				StyleSpec infoStyle = info.getElement().getStyle();
				// When both start and end are set, the end value wins because it is assigned last.
				if (!infoStyle.getStart(context).isUnset())
					lineHeightAdj = infoStyle.getStart(context).getValue().measure(context);
				if (!infoStyle.getEnd(context).isUnset())
					lineHeightAdj = infoStyle.getEnd(context).getValue().measure(context);
				// A cell with rowSpan 0 must reach at least the row's minimum height, and every
				// cell at least its padding.
				if (entry.getRowSpan() == 0)
					lineHeightAdj = MathHelper.max(lineHeightAdj, minBoxHeight.getValue());
				lineHeightAdj = MathHelper.max(lineHeightAdj, info.getPadding());

				int lineHeight = lineHeightAdj;
				lineHeight += info.getMargin();
				EdgeMetrics metrics = info.getElement().getMetrics();
				lineHeight += metrics.getStart(false, info.getLayoutBox()) + metrics.getEnd(false, info.getLayoutBox());

				// subtract the heights of the rows already spanned by this cell
				for (int i = rowIndex - 1; i >= rowIndex - entry.getRowSpan(); i--)
					lineHeight -= rowHeights[i].getValue();
				// Rows above are subtracted first. For example, a cell of total height 90 with
				// rowSpan 2, over earlier rows of 30 and 20, leaves 40, and the row extent grows
				// only if 40 exceeds its current value. That loop reads rows rowIndex-1 down to
				// rowIndex-rowSpan, so rowSpan must not exceed rowIndex.
				if (lineHeight > rowHeights[rowIndex].getValue())
					rowHeights[rowIndex] = rowHeights[rowIndex].withValue(lineHeight);
				if (info.getLayoutBox().getElement().getType() == 12) {
					int cellBaseline = info.getLayoutBox().getBaseline() + (metrics.getStart(false, info.getLayoutBox()) + metrics.getOuterStart(false));
					if (cellBaseline > baseline)
						baseline = cellBaseline;
				}
			}

			// Row height is the largest baseline found, or else the row extent's maximum value;
			// the extent and the minimum are also stored on the box.
			box.setHeight(baseline == -1 ? rowHeights[rowIndex].getMaxValue() : baseline);
			box.setExtent(rowHeights[rowIndex]);
			box.setBaseExtent(minBoxHeight);
		}
	}
}
