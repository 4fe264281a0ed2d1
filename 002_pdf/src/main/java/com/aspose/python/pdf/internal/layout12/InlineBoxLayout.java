/*
 * Lays out one table cell, described by a TextRun and the row state in a LineInfo, as an inline
 * box. layoutChildren lays out each child item at an offset, widens the cell when a visible child
 * needs more room, and hands float sizes and carried context back to the LineInfo. layoutCells
 * builds the cell's Box through getOrCreateElement, adds border rectangles, border segments,
 * background and an alignment spacer, lays the nodes into it and drops the box. Both depend on
 * getTotalExtent, which rewrites startIndent and endIndent on every call, and on originX, baseY
 * and availableWidth2 being set first.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.borders.BorderSpec;
import com.aspose.python.pdf.internal.borders.Insets;
import com.aspose.python.pdf.internal.boxes.Box;
import com.aspose.python.pdf.internal.boxes.BoxOwner;
import com.aspose.python.pdf.internal.boxes.PropertyKey;
import com.aspose.python.pdf.internal.css2.CssValue;
import com.aspose.python.pdf.internal.css.CssValues;
import com.aspose.python.pdf.internal.dom2.Node;
import com.aspose.python.pdf.internal.dom2.TextNode;
import com.aspose.python.pdf.internal.layout13.ArrayEntry;
import com.aspose.python.pdf.internal.layout13.BlockHelper;
import com.aspose.python.pdf.internal.layout13.BorderRenderer;
import com.aspose.python.pdf.internal.layout13.BoxContext;
import com.aspose.python.pdf.internal.layout13.Edge;
import com.aspose.python.pdf.internal.layout13.Element2;
import com.aspose.python.pdf.internal.layout13.ElementSource;
import com.aspose.python.pdf.internal.layout13.ElementWrapper;
import com.aspose.python.pdf.internal.layout13.Extent;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.FloatEntry;
import com.aspose.python.pdf.internal.layout13.InlineLayoutBox;
import com.aspose.python.pdf.internal.layout13.LayoutContext;
import com.aspose.python.pdf.internal.layout13.LayoutUtils;
import com.aspose.python.pdf.internal.layout13.Layoutable;
import com.aspose.python.pdf.internal.html.rendering.LayoutNode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.lists.ListHelper;
import com.aspose.python.pdf.internal.metrics.BorderSegment;
import com.aspose.python.pdf.internal.metrics.ExtentRange;
import com.aspose.python.pdf.internal.model.BoxItem;
import com.aspose.python.pdf.internal.model.InlineBox;
import com.aspose.python.pdf.internal.model.LayoutDocument;
import com.aspose.python.pdf.internal.model.LineEntry;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.model.TextRun;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class InlineBoxLayout extends InlineLayoutBox implements Layoutable {
	/**
	 * Cell box being built; created lazily by getOrCreateElement and cleared at the end of
	 * layoutCells, so it exists only during one layoutCells pass.
	 */
	private Box element;

	private int originX;

	/**
	 * Vertical origin of the cell box; written only by setWidth.
	 */
	private int baseY;

	/**
	 * Available width minus the indents from getTotalExtent; stays 0 when the available width is
	 * 0, and becomes the box height when the document has no columns.
	 */
	private int position;

	/**
	 * Outer cell width for layoutCells; must be set with setAvailableWidth2 before that call.
	 */
	private int availableWidth2;

	/**
	 * Width compared against the content width in layoutCells to size the alignment spacer.
	 */
	private int extraSpace;

	/**
	 * True until the constructor finds a non-empty text node or any non-text grandchild; only
	 * children of children are inspected.
	 */
	private boolean empty;

	public LineInfo context;

	/**
	 * Spacing range of the most recent child, shifted by the total extent; read through
	 * getSpacing2.
	 */
	public ExtentRange spacing2;

	public InlineBoxLayout(TextRun textRun, LineInfo lineInfo) {
		super(textRun);
		this.context = lineInfo;
		this.empty = true;
		// The cell stays empty only while all nested children are zero-length text nodes.
		if (getWidth().hasChildren()) {
			for (Node.NodeIterator children = getWidth().children(); children.hasNext();) {
				Node child = children.next();
				Node.NodeIterator grandChildren;
				// A child whose children() is null adds nothing, so it never clears the empty
				// flag.
				if ((grandChildren = child.children()) != null) {
					for (; grandChildren.hasNext();) {
						Node node = grandChildren.next();
						if (TypeHelper.isInstance(node, TextNode.class)) {
							if (TypeHelper.cast(node, TextNode.class).buffer.length() != 0) {
								this.empty = false;
							}
						} else {
							this.empty = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Creates the segment box for a grid slot on first use, so several sides of one cell share a
	 * box; owned sides anchor at the start, others at the end.
	 */
	private static void putSegment(Box[][] segments, int row, int column, int side,
			BorderSpec spec, boolean owned) {
		if (segments[row][column] == null) {
			segments[row][column] = new Box();
			segments[row][column].setProperty(PropertyKey.HAS_BORDER, Boolean.valueOf(true));
			segments[row][column].setKind(2);
		}

		segments[row][column].setSegment(side,
				new BorderSegment(spec.getStyle(), spec.getWidth(),
						spec.getBox().getColor(),
						owned ? BorderSegment.ANCHOR_START : BorderSegment.ANCHOR_END, spec.index));
	}

	private static void offsetX(Box box, int delta) {
		box.setX(box.getX() + delta, false, false);
	}

	private static void offsetY(Box box, int delta) {
		box.setY(box.getY() + delta, false, false);
	}

	private static void growHeight(Box box, int delta) {
		box.setHeight(box.getHeight() + delta);
	}

	private static void growWidth(Box box, int delta) {
		box.setWidth(box.getWidth() + delta);
	}

	public TextRun getWidth() {
		return (TextRun) run;
	}

	public boolean newEmptyMarker() {
		return this.empty;
	}

	private boolean isVerticalMode() {
		return newLineBreakMarker().isVertical();
	}

	public LayoutDocument newLineBreakMarker() {
		return getWidth().getLayout();
	}

	public ListItemLayout getBorderOwner() {
		return (ListItemLayout) this.parent;
	}

	public int getCollapsibleMargins() {
		return getAvailableWidth();
	}

	/**
	 * Visibility comes from the column item at this cell's index; without columns the cell counts
	 * as invisible.
	 */
	@Override
	public boolean isVisible() {
		LayoutDocument layout = newLineBreakMarker();
		return layout.hasColumns() ? layout.getItem(this.context.getIndex()).isVisible() : false;
	}

	/**
	 * Recomputes startIndent and endIndent from scratch and returns their sum. Horizontal example:
	 * sizes {10, 6} in the first column give startIndent 5 plus the owner's right inset and
	 * endIndent 3, then each side adds its inset size. In vertical mode the full sizes are kept
	 * and half the measured font gap goes to each side.
	 */
	@Override
	public int getTotalExtent() {
		int[] sizes = this.context.getSizes();
		this.startIndent = sizes[0];
		this.endIndent = sizes[1];
		if (isVerticalMode()) {
			LayoutDocument layout = newLineBreakMarker();
			int gap = layout.getStyles().getMetrics().getFont().getFontMetrics().measure(this);
			this.startIndent += gap / 2;
			this.endIndent += gap / 2;
		} else {
			this.startIndent /= 2;
			if (this.context.getIndex() == 0) {
				this.startIndent += getBorderOwner().getRightInset();
			}

			this.endIndent /= 2;
			LayoutDocument layout = newLineBreakMarker();
			// A cell whose columns reach the layout's column total is the last one and takes the
			// owner's left inset.
			if (this.context.getIndex() + getWidth().getColumnCount() == layout.getColumnTotal()) {
				this.endIndent += getBorderOwner().getLeftInset();
			}
		}

		this.startIndent += getWidth().getInsets().startSize(false, this);
		this.endIndent += getWidth().getInsets().endSize(false, this);
		return this.startIndent + this.endIndent;
	}

	/**
	 * Expects getItems to return at least one item, since its first entry decides the extent value
	 * after the loop.
	 */
	@Override
	public GenericList<LayoutNode> layoutChildren(BoxContext boxContext, int constraint) {
		ExtentRange initialRange = boxContext.getRange();
		setAvailableWidth(boxContext.getWidth());
		this.position = getAvailableWidth();
		// Indents are subtracted only from a non-zero width; a zero width leaves position at 0.
		if (this.position != 0) {
			this.position -= getTotalExtent();
		}

		GenericList childNodes = null;
		GenericList pending = new GenericList();
		GenericList result = new GenericList();
		LayoutContext previous = null;
		LayoutContext current;
		while ((current = nextItem()) != null) {
			// Each child gets a fresh context whose range is the change since this call began and
			// whose offset is the current position.
			BoxContext childContext = new BoxContext(0, boxContext);
			childContext.setRange(boxContext.getRange().diff(initialRange));
			childContext.setOffset(this.position);
			childNodes = current.layout(childContext, constraint);
			int spacerSize = getSpacer().measure(this);
			this.spacing2 = childContext.getFloat().computeRange(spacerSize);
			int childWidth = childContext.getWidth();
			// A child that reports no width falls back to the before part of its spacing range.
			if (childWidth == 0) {
				childWidth = this.spacing2.getBefore();
			}

			int requiredWidth = childWidth + getTotalExtent();
			this.spacing2 = this.spacing2.offset(getTotalExtent());
			// Only a visible cell grows. Example: available 100, extent 10 and child width 120
			// give required 130, so the width becomes 130 and position 120.
			if (getCollapsibleMargins() < requiredWidth && isVisible()) {
				setAvailableWidth(requiredWidth);
				this.position = getCollapsibleMargins() - getTotalExtent();
			}

			if (childContext.isSplit()) {
			}

			// Only while nothing is pending is a breakable child's carry moved into the LineInfo
			// and cleared from the child.
			if (pending.size() == 0 && childContext.isBreakable()) {
				this.context.pushContext(childContext.getCarry());
				childContext.clearCarry();
			}

			// Pending nodes are attached only once an earlier child has produced output.
			if (previous != null && !BlockHelper.isEmpty(pending)) {
				attachPending(pending, boxContext, childContext);
			}

			ListHelper.append(pending, childNodes);
			// A child with no nodes neither becomes previous nor has its split residual taken.
			if (childNodes.size() == 0) {
				continue;
			}

			if (childContext.isSplit()) {
				boxContext.appendResidual(childContext.getResidual());
				childContext.advance();
			}

			previous = current;
		}

		this.context.popContext(boxContext.getResidual());
		GenericList items = getItems();
		// When the first item requires a break, its break offset sets the extent; otherwise the
		// size of the last child's nodes does.
		if (((LayoutContext) items.get_Item(0)).isBreakRequired()) {
			setExtentValue(((LayoutContext) items.get_Item(0)).getBreakOffset());
		} else {
			setExtentValue(BlockHelper.totalSize(childNodes));
		}

		// Without pending nodes a zero-size filler is added, so the result is not empty when
		// floats are resolved.
		if (pending.size() != 0) {
			moveItems(pending, result);
		} else {
			result.addItem(new FillerItem(0, wrapElement(new Element2(this)), true));
		}

		ElementWrapper.resolveFloats(result);
		// A trailing edge at the head becomes the left float and is removed; one at the tail
		// becomes the right float but stays, with size zero.
		if (((Edge) result.get_Item(0)).isTrailing()) {
			this.context.setLeftFloat(((ArrayEntry) result.get_Item(0)).getSize());
			result.removeAt(0);
		}

		Edge lastEdge = (Edge) result.get_Item(result.size() - 1);
		if (lastEdge.isTrailing()) {
			ArrayEntry entry = (ArrayEntry) lastEdge;
			this.context.setRightFloat(entry.getSize());
			entry.setSize(0);
		}

		setComplete(true);
		int totalSize = BlockHelper.totalSize(result);
		int minWidth = getSpacer().getMinWidth();
		// Pads up to the spacer's minimum width: total 30 and minimum 50 add a filler of 20. An
		// all-zero spacing range is then rebuilt from the spacer size when that size is positive.
		if (totalSize < minWidth) {
			result.addItem(new FillerItem(minWidth - totalSize, wrapElement(new Element2(this)), true));
			if (this.spacing2.before == 0 && this.spacing2.after == 0 && this.spacing2.extent == 0) {
				int spacerSize = getSpacer().measure(this);
				if (spacerSize > 0) {
					this.spacing2 = ExtentRange.of(1, spacerSize, spacerSize);
				}
			}
		}

		return result;
	}

	public void setWidth(int value) {
		this.baseY = value;
	}

	public void setOriginX(int value) {
		this.originX = value;
	}

	public void setExtraSpace(int value) {
		this.extraSpace = value;
	}

	public void setAvailableWidth2(int value) {
		this.availableWidth2 = value;
	}

	/**
	 * Must follow setWidth, setOriginX and setAvailableWidth2, since the box position and widths
	 * come from those fields. rowHeights is indexed from firstRow, so it needs lastRow - firstRow
	 * + 1 entries.
	 */
	public <T> void layoutCells(ElementSource<T> elementSource, BoxContext boxContext, int[] rowHeights, int firstRow,
			int lastRow, int topMode, int bottomMode, boolean topOwned, boolean bottomOwned, TableLayout tableLayout,
			int borderLevel, boolean alignContent, int cellWidth) {
		getOrCreateElement((BoxOwner) null);
		clearState();
		int spacingBefore = this.context.getSpacingBefore(firstRow, topMode);
		int spacingAfter = this.context.getSpacingAfter(lastRow, bottomMode);
		Insets insets = this.context.getLayout().getInsets();
		// Example: availableWidth2 200 with spacing 4 before and 6 after gives innerWidth 190;
		// insets spanning 5 on each side leave contentWidth 180. Mode 2 at either end is passed to
		// the inset measures as a flag.
		int innerWidth = this.availableWidth2 - spacingBefore - spacingAfter;
		int contentWidth = innerWidth - insets.spanStart(topMode == 2, this) - insets.spanEnd(bottomMode == 2, this);
		applyBorders(tableLayout, borderLevel, spacingBefore, innerWidth);
		if (isVerticalMode()) {
			// An empty, non-fixed cell gets no border in vertical mode; the same test guards
			// finishBorder below.
			if (!this.empty || getWidth().isFixed()) {
				if (spacingBefore > 0) {
					// With space before, the box moves down by half the rule width.
					int ruleOffset = getWidth().getLayout().getStyles().getRule().getSpec().getWidth() / 2;
					offsetY(this.element, ruleOffset);
				}

				BorderRenderer.applyBorder(this.element, getWidth().getInsets(), spacingBefore == 0,
						spacingAfter == 0, false, false, this);
			}
		} else {
			boolean firstColumn = this.context.getIndex() == 0;
			boolean lastColumn = this.context.getIndex() + getWidth().getColumnCount() == newLineBreakMarker()
					.getColumnTotal();
			// Cells not marked first draw borders through applyCellBorders, and those not last
			// also move up by the space before. The flag array is ordered top, bottom, first
			// column, last column.
			if (!this.context.isFirst()) {
				if (!this.context.isLast()) {
					offsetY(this.element, -spacingBefore);
				}

				boolean[] edges = new boolean[] { topOwned, bottomOwned, firstColumn, lastColumn };
				BorderRenderer.applyCellBorders(this.element, this.context.getStartBorder(topMode),
						this.context.getEndBorder(bottomMode), this.context.getLeading(), this.context.getPadding(),
						edges);
			} else {
				// The first cell builds a grid of border segments, one slot per row and column,
				// indexed by absolute row numbers, so lastRow must be below the row count.
				offsetY(this.element, spacingBefore);
				Box[][] segments = new Box[getWidth().getRowCount()][];
				for (int row = 0; row < getWidth().getRowCount(); ++row) {
					segments[row] = new Box[getWidth().getColumnCount()];
				}

				LineEntry[] entries = TypeHelper.castArray(this.context.getRows().get_Item(firstRow),
						LineEntry[].class);
				for (int column = 0; column < getWidth().getColumnCount(); ++column) {
					BorderSpec top = entries[column].getTop(topMode);
					int half = top.getWidth() / 2;
					// Widths below 2 give half 0 and draw no segment. Top segments shift up by
					// half the width and shrink by half when the cell index is not 0; at cell
					// index 0 they shrink by the full width.
					if (half > 0) {
						putSegment(segments, firstRow, column, PropertyKey.BORDER_TOP, top, topOwned);
						if (this.context.getCellIndex() != 0) {
							offsetY(segments[firstRow][column], -half);
							growWidth(segments[firstRow][column], -half);
						} else {
							growWidth(segments[firstRow][column], -top.getWidth());
						}
					}
				}

				entries = TypeHelper.castArray(this.context.getRows().get_Item(lastRow), LineEntry[].class);
				for (int column = 0; column < getWidth().getColumnCount(); ++column) {
					BorderSpec bottom = entries[column].getBottom(bottomMode);
					int half = bottom.getWidth() / 2;
					if (half > 0) {
						putSegment(segments, lastRow, column, PropertyKey.BORDER_BOTTOM, bottom, bottomOwned);
						growWidth(segments[lastRow][column], -half);
					}
				}

				// Left and right borders come from the first and last entry of each row; in the
				// first and last columns they also absorb the owner's right and left inset
				// respectively.
				for (int row = firstRow; row <= lastRow; ++row) {
					entries = TypeHelper.castArray(this.context.getRows().get_Item(row), LineEntry[].class);
					BorderSpec left = entries[0].getLeft();
					int leftHalf = left.getWidth() / 2;
					if (leftHalf > 0) {
						putSegment(segments, row, 0, PropertyKey.BORDER_LEFT, left, firstColumn);
						if (firstColumn) {
							offsetX(segments[row][0], leftHalf + getBorderOwner().getRightInset());
							growHeight(segments[row][0], -leftHalf - getBorderOwner().getRightInset());
						} else {
							offsetX(segments[row][0], leftHalf);
							growHeight(segments[row][0], -leftHalf);
						}
					}

					BorderSpec right = entries[entries.length - 1].getRight();
					int rightHalf = right.getWidth() / 2;
					if (rightHalf > 0) {
						putSegment(segments, row, entries.length - 1, PropertyKey.BORDER_RIGHT, right, lastColumn);
						if (lastColumn) {
							growHeight(segments[row][entries.length - 1],
									-rightHalf - getBorderOwner().getLeftInset());
						} else {
							growHeight(segments[row][entries.length - 1], -rightHalf);
						}
					}
				}

				// Segments are placed by walking rows from baseY and columns from originX, and x
				// advances by each column's size even when its slot is empty. The column count
				// comes from the lastRow entries left over from the loop above. Example:
				// rowHeights {20, 30} place the first row at baseY and the next at baseY + 20.
				int y = this.baseY;
				for (int row = firstRow; row <= lastRow; ++row) {
					int rowHeight = rowHeights[row - firstRow];
					int x = this.originX;
					for (int column = 0; column < entries.length; ++column) {
						int columnWidth = newLineBreakMarker().getItem(this.context.getIndex() + column).getStyle()
								.measure(getCellPitch());
						if (segments[row][column] != null) {
							Box segment = segments[row][column];
							offsetY(segment, y);
							offsetX(segment, x);
							growHeight(segment, columnWidth);
							growWidth(segment, rowHeight);
							this.parent.getSpacingFor(segment);
							this.parent.addChildBox(segment);
						}

						x += columnWidth;
					}

					y += rowHeight;
				}
			}
		}

		BorderRenderer.applyStyle(this.element, getWidth().getStyle());
		// Without a set border color, the background falls back to the resolved AUTO value.
		if (getWidth().getBorderColor().hasValue()) {
			this.element.setBackground(getWidth().getBorderColor());
		} else {
			this.element.setBackground(CssValues.resolve(CssValue.create(9, "AUTO")));
		}

		BorderRenderer.renderBorders(this.element, insets, topMode == 2, bottomMode == 2, false, false, this);
		// Spacers are added only when there is free space. Example: contentWidth 180 and
		// extraSpace 100 leave 80, so align 84 adds a spacer of 40 and align 20 one of 80. Align
		// 12 instead sizes it from cellWidth less the start border, start span and right inset.
		if (alignContent && this.extraSpace < contentWidth) {
			if (getWidth().getAlign() == 84) {
				Box spacer = new Box();
				spacer.setWidth((contentWidth - this.extraSpace) / 2);
				this.element.appendChild(spacer);
			} else if (getWidth().getAlign() == 20) {
				Box spacer = new Box();
				spacer.setWidth(contentWidth - this.extraSpace);
				this.element.appendChild(spacer);
			} else if (getWidth().getAlign() == 12) {
				Box spacer = new Box();
				spacer.setWidth(cellWidth
						- insets.borderStart(topMode == 2)
						- insets.spanStart(topMode == 2, this)
						- getRightInset());
				this.element.appendChild(spacer);
			}
		}

		LayoutUtils.layoutNodes(this, elementSource, boxContext);
		this.element.setWidth(contentWidth);
		// Mirrors the vertical-mode test above: the border is finished unless a vertical cell is
		// empty and not fixed.
		if (!isVerticalMode() || !this.empty || getWidth().isFixed()) {
			BorderRenderer.finishBorder(this.element, getWidth().getInsets(), this);
		}

		finishLayout();
		// Clearing the box makes the next layoutCells call build a fresh one and makes getOrder
		// report -1.
		this.element = null;
		resetLayout();
	}

	/**
	 * Adds up to three border rectangles. The column item's borders go to the owning list item,
	 * shifted back by startIndent. The outer borders go to tableLayout. The end box's borders are
	 * added to the parent and painted relative to this cell's origin.
	 */
	private void applyBorders(TableLayout tableLayout, int borderLevel, int offset, int width) {
		BoxItem column = newLineBreakMarker().getItem(this.context.getIndex());
		if (column.getBorders().isSet()) {
			Box box = createCellRect(width, offset);
			((ListItemLayout) this.parent).addBorder(column, box, -this.startIndent);
		}

		if (this.context.getOuter().getBorders().isSet()) {
			tableLayout.addBox(createCellRect(width, offset));
		}

		InlineBox endBox = this.context.getEndBox();
		if (endBox != null && endBox.getBorders().isSet()) {
			Box box = createCellRect(width, offset);
			((ListItemLayout) this.parent).addChildBox(box);
			BorderRenderer.paintBorder(box, endBox.getBorders(), this.parent, -this.originX - this.startIndent,
					-offset, this.parent.getPosition(), borderLevel);
		}
	}

	/**
	 * The rectangle's height is position plus the start and end inset sizes, and it starts that
	 * start size before the cell box's x. It relies on startIndent from an earlier getTotalExtent
	 * call.
	 */
	private Box createCellRect(int width, int offset) {
		Insets insets = getWidth().getInsets();
		int start = insets.startSize(false, this);
		int end = insets.endSize(false, this);
		Box box = new Box();
		BorderRenderer.applyBoxStyle(box, newLineBreakMarker().getMargin());
		BorderRenderer.applyBoxStyle(box, newLineBreakMarker().getPadding());
		box.setKind(2);
		box.setHeight(this.position + start + end);
		box.setWidth(width);
		box.setX(this.originX + this.startIndent - start, false, false);
		box.setY(this.baseY + offset, false, false);
		return box;
	}

	@Override
	public Extent getFloatMode() {
		return Extent.DEFAULT;
	}

	@Override
	public Extent getRightMode() {
		return Extent.DEFAULT;
	}

	@Override
	public Extent getLeftMode() {
		return Extent.DEFAULT;
	}

	@Override
	public int getPosition() {
		return this.position;
	}

	/**
	 * Reports the current box width, or -1 when no box exists.
	 */
	@Override
	public int getOrder() {
		return this.element != null ? this.element.getWidth() : -1;
	}

	@Override
	public boolean isInline() {
		return true;
	}

	@Override
	public boolean canBreak2() {
		return true;
	}

	public ExtentRange getSpacing2() {
		return this.spacing2;
	}

	/**
	 * Builds the box only once per layoutCells pass. Its height is the column height, or the
	 * override stored for this cell index, minus the total extent: column height 40 with an
	 * override of 55 for this cell and extent 10 gives 45. Without columns the height is position.
	 * The nested call passes the new box and returns at once because the field is already set.
	 */
	@Override
	public BoxOwner getOrCreateElement(BoxOwner owner) {
		if (this.element == null) {
			this.element = new Box();
			this.element.setProperty(PropertyKey.HAS_BORDER, Boolean.valueOf(true));
			BorderRenderer.applyBoxStyle(this.element, getWidth().getMargin());
			BorderRenderer.applyBoxStyle(this.element, getWidth().getPadding());
			this.element.setKind(2);
			this.element.setX(this.originX + this.startIndent, false, false);
			this.element.setY(this.baseY, false, false);
			LayoutDocument layout = newLineBreakMarker();
			if (layout.hasColumns()) {
				int cellIndex = this.context.getCellIndex();
				BoxItem column = layout.getItem(this.context.getIndex());
				int height = column.height;
				if (column.heightOverrides.containsKey(cellIndex)) {
					height = column.heightOverrides.get_Item(cellIndex).intValue();
				}

				this.element.setHeight(height - getTotalExtent());
			} else {
				this.element.setHeight(this.position);
			}

			this.parent.addChildBox(this.element);
			getOrCreateElement(this.element);
		}

		return this.element;
	}

	/**
	 * Appends the given owner only while a cell box exists; otherwise nothing happens.
	 */
	@Override
	public void mergeInto(BoxOwner owner) {
		if (this.element != null) {
			this.element.appendChild((Box) owner);
		}

	}

	@Override
	public int getPenalty(int index, Edge edge) {
		return 0;
	}

	@Override
	public void onLayoutEnd(FloatEntry floatEntry) {
	}
}
