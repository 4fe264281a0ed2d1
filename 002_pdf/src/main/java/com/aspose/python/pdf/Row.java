/*
 * Lays out one table row on a page, draws it, and saves or loads its settings as XML.
 * applyTableDefaults merges table, column, row and cell defaults into each cell, so it belongs
 * before layout. layoutCells measures every cell and sets the row height. layoutOnPage calls it to
 * decide whether the row fits, then cuts the row at the page width and collects drawing operators
 * for its cells. computedHeight, the stored height, the placed flag and Index carry results from
 * one step to the next, so these calls must run in order on the same instance.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents table row.
 * 
 */
public final class Row implements DeepCloneable
{
	/**
	 * Used only by readXml, which logs XML text nodes at INFO level.
	 */
	private static final Logger logger = LoggerFactory.getLogger(Row.class.getName());

	/**
	 * Initializes a new instance of the Row class.
	 */
	public Row()
	{
		// Color.Empty means the row has no background; layoutOnPage and writeXml test for it
		// before filling or writing a color.
		setBackgroundColor(Color.Empty);
		setCells(new Cells());
		setOperators(new GenericList<Operator>());
	}

	/**
	 * Sequentially apply table default text state, column default styles
	 * to current row.
	 * 
	 * @param table table
	 */
	void applyTableDefaults(Table table)
	{
		// The loop index also indexes table.getColumnTextStates(), so a non-null array needs at
		// least as many entries as the row has cells. Later applyTextState calls take precedence.
		for (int i = 0; i < getCells().getCount(); ++i)
		{
			Cell cell = getCells().get_Item(i);

			// Row defaults are preferable over column defaults, which are preferable over table defaults.
			cell.applyTextState(table.getDefaultCellTextState());

			// Column text is not applied to a cell flagged as overridden by a fragment.
			if (table.getColumnTextStates() != null && table.getColumnTextStates()[i] != null
					&& !cell.isOverrideByFragment())
			{
				cell.applyTextState(table.getColumnTextStates()[i]);
			}

			// Tests the field, not the getter, because the getter creates a TextState when none is
			// set and would never return null.
			if (m_defaultCellTextState != null)
			{
				cell.applyTextState(getDefaultCellTextState());
			}

			// The cell's own default text state goes last, so it wins over the row, column and
			// table states.
			cell.applyTextState(cell.getDefaultCellTextState());

			// A missing cell border falls back to the row default border and then to the table
			// default border.
			if (cell.getBorder() == null)
			{
				if (getDefaultCellBorder() != null)
				{
					cell.setBorder(getDefaultCellBorder());
				}
				else if (table.getDefaultCellBorder() != null)
				{
					cell.setBorder(table.getDefaultCellBorder());
				}
			}

			// the row border is copied onto the cell borders
			if (getBorder() != null)
			{
				if (cell.getBorder() == null)
				{
					// The row default border may have been assigned by reference just above, so
					// the border is cloned first and editing it leaves the shared object
					// unchanged.
					cell.setBorder(new BorderInfo());
				}
				else
				{
					cell.setBorder(TypeHelper.castTo(cell.getBorder().deepClone(),
							BorderInfo.class));
				}

				// Row border should override cell border only if it exists
				if (i == 0 && getBorder().getLeft() != null)
				{
					cell.getBorder().setLeft(getBorder().getLeft());
				}

				// Top and bottom are copied onto every cell even when null, while left goes only
				// to the first cell and right only to the last.
				cell.getBorder().setTop(getBorder().getTop());
				cell.getBorder().setBottom(getBorder().getBottom());

				if (i == getCells().getCount() - 1 && getBorder().getRight() != null)
				{
					cell.getBorder().setRight(getBorder().getRight());
				}
			}

			// Row padding is tried first and table padding second, each only while the cell still
			// has no margin, so row padding wins.
			if (getDefaultCellPadding() != null && cell.getMargin() == null)
			{
				cell.setMargin(getDefaultCellPadding());
			}

			if (table.getDefaultCellPadding() != null && cell.getMargin() == null)
			{
				cell.setMargin(table.getDefaultCellPadding());
			}
		}
	}

	/**
	 * Requires index >= 1. If cell index-1 continues a span, it walks back and counts cells up to
	 * and including the first one that does not continue. Example: cell 0 is normal and cells 1
	 * and 2 continue; index 3 gives span 3 on cell 2. Cell index-1 is returned in both cases.
	 */
	private Cell extendColSpan(int index)
	{
		int span = 0;
		Cell cell = getCells().get_Item(index - 1);

		if (cell.isContinuesFromPrevious())
		{
			for (int j = index - 1; j >= 0; --j)
			{
				++span;

				if (!getCells().get_Item(j).isContinuesFromPrevious())
				{
					break;
				}
			}

			cell.setColSpan(span);
			return cell;
		}
		else
		{
			return cell;
		}
	}

	/**
	 * At a column split, marks the first cell and the cell before the split as extending left when
	 * the first cell is a split, unspanned cell. It clears the split flag on that cell and marks
	 * it as extending right if it spans several columns.
	 */
	private void fixSpanBorders(int index)
	{
		Cell cell = getCells().get_Item(0);
		Cell cell1 = extendColSpan(index);

		if (!cell.isExtendsLeft() && cell.isSplit() && !cell.isContinuesFromPrevious() && cell.getColSpan() == 1)
		{
			cell.setExtendsLeft(true);
			cell1.setExtendsLeft(true);
		}

		if (cell1.isSplit())
		{
			cell1.setSplit(false);
			if (cell1.getColSpan() > 1)
			{
				cell1.setExtendsRight(true);
			}
		}
	}

	private void splitAtWidth(Table table, double maxWidth)
	{
		// Other broken-table modes leave Index unchanged, so every cell is drawn.
		if (table.getBroken() == 1 || table.getBroken() == 2)
		{
			// Index still holds the cell count here, so shift is the number of table columns not
			// represented by cells. Example: 6 columns, 4 cells and 1 repeating column give shift
			// 2, so cell 1 reads the width of column 3 while cell 0 reads column 0.
			int shift = table.getColumnCount() - getIndex();

			double usedWidth = 0.0;

			for (int col = 0; col <= getCells().getCount(); ++col)
			{
				double colWidth =
						table.getColumnWidthAt(col >= table.getRepeatingColumnsCount() ? col + shift : col);

				// The first column after the first one that would push the total past maxWidth is
				// either shrunk or becomes the split point.
				if (usedWidth + colWidth > maxWidth && col > 0)
				{
					double repeatWidth = table.getRepeatingColumnsWidth();

					// When the first non-repeating column alone is wider than the space left
					// beside the repeating columns, it is narrowed to fit and kept on this page
					// instead of being split off.
					if (colWidth > maxWidth - repeatWidth && col == table.getRepeatingColumnsCount())
					{
						table.getColumnWidthValues()[col + shift] = maxWidth - repeatWidth;
						getCells().get_Item(col).setWidth(table.getColumnWidthValues()[col + shift]);
						usedWidth += table.getColumnWidthValues()[col + shift];
					}
					else
					{
						// Only cells before this index are drawn by layoutOnPage.
						setIndex(col);

						// Fix cell borders on column split
						fixSpanBorders(col);

						if (col < getCells().getCount() && getCells().get_Item(col).isContinuesFromPrevious())
						{
							for (int k = col; k < getCells().getCount(); ++k)
							{
								if (!getCells().get_Item(k).isContinuesFromPrevious())
								{
									// The span left on this side is cut to the cells from col up
									// to the end of the continuing run.
									getCells().get_Item(k - 1).setColSpan(k - col);

									if (getCells().get_Item(col).getColSpan() == 1 && k - 1 == col)
									{
										// only one cell is used in span, it is the one to be continued
										getCells().get_Item(col).setExtendsLeft(true);
									}

									break;
								}
								else
								{
									// continued cells are replaced by a single space
									getCells().get_Item(k).getParagraphs().clear();
									getCells().get_Item(k).getParagraphs()
											.add(new TextFragment(CharHelper.toString(' ')));
								}
							}

							// The cell at the split now starts the remaining part of the span.
							getCells().get_Item(col).setContinuesFromPrevious(false);
						}

						return;
					}
				}
				else
				{
					if (col != getCells().getCount())
					{
						if (!getCells().get_Item(col).isContinuesFromPrevious())
						{
							// A span that ends just before this column also gets its borders
							// fixed.
							if (col > 0 && getCells().get_Item(col - 1).isContinuesFromPrevious())
							{
								fixSpanBorders(col);
							}
						}
					}

					usedWidth += colWidth;
				}
			}
		}
	}

	/**
	 * Returns true when every cell is continued, which includes a row with no cells.
	 */
	private boolean allCellsFlagged()
	{
		boolean flagged = true;

		for (Cell cell : getCells())
		{
			if (!cell.isContinued())
			{
				flagged = false;
			}
		}

		return flagged;
	}

	// Applies to the cell's HTML fragments and, recursively, to the cells of nested tables
	private void processParagraphs(Cell cell)
	{
		// Only HtmlFragment paragraphs are changed (KeepTogether cleared so they can break);
		// nested tables are walked through their rows, and other paragraph types are left as they
		// are.
		Iterator iterator = cell.getParagraphs().iterator();
		while (iterator.hasNext())
		{
			BaseParagraph paragraph = (BaseParagraph)iterator.next();
			if (TypeHelper.isInstanceOf(paragraph, HtmlFragment.class))
			{
				TypeHelper.castTo(paragraph, HtmlFragment.class).setKeepTogether(false);
				continue;
			}

			if (TypeHelper.isInstanceOf(paragraph, Table.class))
			{
				Iterator rowIterator = TypeHelper.castTo(paragraph, Table.class).getRows()
						.iterator();
				while (rowIterator.hasNext())
				{
					for (Cell cell1 : ((Row)rowIterator.next()).getCells())
					{
						processParagraphs(cell1);
					}
				}
			}
		}
	}

	/**
	 * yPos, xPos and spanStart are one-element in/out arrays. Returns false when the row
	 * overflowed, or when it should not be drawn at this position.
	 */
	boolean layoutOnPage(Table table, double[] yPos, double[] xPos, boolean skipDraw, double maxWidth,
					  double offset, Page page, int[] spanStart)
	{
		setPlaced(false);
		// Measuring mode limits the cell layout to the height left between yPos and offset.
		page.setMeasuring(true);
		page.setMeasuringHeight(yPos[0] - offset);

		boolean overflowed = layoutCells(table, page, yPos[0], offset, table.getRows().indexOf(this));
		page.setMeasuring(false);
		double pageHeight = page.getPageInfo().isLandscape() ? page.getPageInfo().getWidth()
				: page.getPageInfo().getHeight();
		// Placed is true only when the row starts exactly at the top of the content area. Example:
		// page height 842, top margin 72, table top margin 0 gives 770. A row at that spot is not
		// retried on a fresh page.
		setPlaced(yPos[0] == pageHeight - page.getPageInfo().getMargin().getTop() - table.getMargin().getTop());

		if (overflowed && !isPlaced())
		{
			if (isRowBroken())
			{
				// A broken row is given up only when every one of its cells is already continued.
				if (allCellsFlagged())
				{
					return false;
				}
			}
			else
			{
				// The vertical space taken by the table border, its absolute top and its bottom
				// margin, subtracted from the page's pure height below.
				double borderHeight = Table.getVerticalBorderWidth(table.getBorder()) + table.getAbsoluteTop()
						+ table.getMargin().getBottom();

				double freeHeight = page.getPageInfo().getPureHeight() - borderHeight;

				if (freeHeight < 0)
				{
					throw new PdfException("There are not enough space on page to place paragraph");
				}
				else
				{
					// lay out a copy of the row on an empty page to see whether it fits there
					Row remainder = TypeHelper.castTo(deepClone(), Row.class);
					page.setMeasuring(true);
					page.setMeasuringHeight(freeHeight);
					// The placed flag here receives the clone's overflow result from layoutCells.
					// True means the row overflows even the free height of a fresh page. The clone
					// is laid out from just below the top of the page, with the bottom margin plus
					// repeating rows height as offset.
					setPlaced(remainder.layoutCells(table, page, pageHeight - page.getPageInfo().getMargin().getTop()
									- borderHeight - table.getMargin().getTop(),
							page.getPageInfo().getMargin().getBottom() + table.getRepeatingRowsHeight(),
							table.getRows().indexOf(
									this)));
					page.setMeasuring(false);

					if (isPlaced())
					{
						// the row is kept whole if a continued cell still has content
						for (Cell cell : remainder.getCells())
						{
							if (cell.isContinued())
							{
								if (cell.getParagraphs().getCount() > 0)
								{
									return true;
								}
							}
						}
					}
					else
					{
						// the row does not fit even on an empty page, so overflowing content may be split
						for (Cell cell : getCells())
						{
							if (cell.isOverflowed())
							{
								processParagraphs(cell);
							}
						}
					}

					// discard operators already drawn for the rows covered by a continued row span
					for (Cell cell : getCells())
					{
						if (cell.isOverflowed() && cell.getRowSpan() > 1 && cell.isContinuesFromPrevious())
						{
							// Example: row index 5 with a continued rowSpan of 3 gives spanStart
							// 3, and rows 3 and 4 lose their operators.
							spanStart[0] = table.getRows().indexOf(this) - cell.getRowSpan() + 1;
							for (int k = spanStart[0]; k < table.getRows().indexOf(this); ++k)
							{
								table.getRows().get_Item(k).getOperators().clear();
							}
						}
					}

					// A false flag means the clone fit on a fresh page, so the caller gets false.
					// Otherwise the row is drawn here with its overflowing content.
					if (!isPlaced())
					{
						return false;
					}
				}
			}
		}

		// With skipDraw only the size is measured; yPos is still lowered below.
		if (!skipDraw)
		{
			// Starts with all cells drawable; splitAtWidth may lower Index to the first cell that
			// does not fit horizontally.
			setIndex(getCells().getCount());

			splitAtWidth(table, maxWidth);

			GenericList<Operator> allOperators = new GenericList<Operator>();
			setTotalWidth(0.0);

			for (int i = 0; i < getIndex(); ++i)
			{
				Cell cell = getCells().get_Item(i);
				cell.computeBounds(xPos[0], yPos[0], this, table, i, computedHeight);

				xPos[0] += cell.getWidth();
				setTotalWidth(getTotalWidth() + cell.getWidth());
				GenericList<Operator> cellOperators = new GenericList<Operator>();
				double borderRadius = 0.0;
				if (table.getBorder() != null)
				{
					borderRadius = table.getBorder().getRoundedBorderRadius();
				}

				// Every cell up to Index gets its background drawn, but split cells get no
				// content.
				cell.drawBackground(allOperators, borderRadius);

				if (!cell.isSplit())
				{
					cellOperators
							.addRange(cell.drawContent(table, page, computedHeight, isRowBroken() || cell.isOverflowed()));
					allOperators.addRange(cellOperators);
				}
			}

			// The row fill goes into the row's operator list before the cell operators are
			// appended, so cell backgrounds and content are drawn over it.
			if (Color.op_Inequality(getBackgroundColor(), Color.Empty) && getCells().getCount() > 0)
			{
				Cell cell = getCells().get_Item(0);
				Cell cell1 = getCells().get_Item(getCells().getCount() - 1);
				// row background spans from the first cell to the last one
				Table.fillBackground(new Point(cell.getBounds().getLLX(), cell.getBounds().getURY()),
						cell1.getBounds().getURX() - cell.getBounds().getLLX(),
						cell.getBounds().getLLY() - cell.getBounds().getURY(), getBackgroundColor(),
						getOperators(), 0, 0.0);
			}

			getOperators().addRange(allOperators);
		}

		// Uses the height stored by the last layoutCells run, including the border span.
		yPos[0] -= getHeight2();
		return !overflowed;
	}

	private void scaleNestedRows(Cell cell)
	{
		// Only a cell whose sole paragraph is a table is scaled. Example: fixed height 20 and
		// content 40 give scale 0.5, so a nested fixed height of 30 becomes 15.
		if (cell.getParagraphs().getCount() == 1 && cell.getParagraphs().get_Item(0) instanceof Table)
		{
			double scale = getFixedRowHeight() / cell.getContentHeight();

			for (Row row : TypeHelper.castTo(cell.getParagraphs().get_Item(0), Table.class).getRows())
			{
				row.setFixedRowHeight(row.getFixedRowHeight() * scale);
			}
		}
	}

	/**
	 * Runs a full cell layout for its side effects and returns the resulting row height.
	 */
	final double measureHeight(Table table, Page page, double y, double offset)
	{
		layoutCells(table, page, y, offset, table.getRows().indexOf(this));
		return getHeight2();
	}

	private boolean layoutCells(Table table, Page page, double y, double offset, int rowIndex)
	{
		double borderSpan = 0.0;
		computedHeight = 0;
		boolean overflow = false;

		for (int col = 0; col < getCells().getCount(); ++col)
		{
			Cell cell = getCells().get_Item(col);
			// Split cells that are unspanned or continue a span are not laid out again; they take
			// the largest content height found at or before their column.
			if (cell.isSplit() && (cell.getRowSpan() == 1 || cell.isContinuesFromPrevious()))
			{
				for (int k = col; k >= 0; --k)
				{
					if (getCells().get_Item(k).getContentHeight() > cell.getContentHeight())
					{
						cell.setContentHeight(getCells().get_Item(k).getContentHeight());
					}
				}
			}
			else
			{
				if (cell.getRowSpan() > 1 && cell.getRowSpan() == rowIndex + 1 && cell.getColSpan() > 1
						&& cell.getColSpan() - 1 == col && cell.isContinuesFromPrevious())
				{
					continue;
				}

				// Overwritten for every laid-out cell, so the final height adds the vertical
				// border width of the last such cell.
				borderSpan = Table.getVerticalBorderWidth(cell.getBorder());
				double leftBorder = 0.0;
				double rightBorder = 0.0;

				if (cell.getBorder() != null)
				{
					leftBorder = Table.getScaledLineWidth(cell.getBorder().getLeft());
					rightBorder = Table.getScaledLineWidth(cell.getBorder().getRight());
				}

				double width = cell.getWidth();

				// a spanned cell also takes the widths of the preceding cells it covers
				if (cell.getColSpan() > 1)
				{
					// Example: colSpan 3 at column 4 adds the widths of cells 3 and 2.
					for (int k = col - 1; k > col - cell.getColSpan(); --k)
					{
						if (k >= 0)
						{
							width += getCells().get_Item(k).getWidth();
						}
					}
				}

				// Bounds are local: horizontally inside the cell's left and right borders, and
				// vertically from offset up to y.
				cell.setBounds(new Rectangle(leftBorder, offset, width - rightBorder, y));
				// Passes true when a fixed row height is set.
				overflow |= cell.layoutOnPage(table, page, offset, y, Double.compare(getFixedRowHeight(), 0) != 0);

				if (Double.compare(getFixedRowHeight(), 0) != 0)
				{
					// A fixed height overrides the measured content height, less the border span,
					// and overflows when the row would end below offset.
					computedHeight = getFixedRowHeight() - borderSpan;
					if (y - getFixedRowHeight() < offset)
					{
						overflow = true;
					}

					if (cell.getContentHeight() > getFixedRowHeight())
					{
						scaleNestedRows(cell);
						cell.setContentHeight(computedHeight);
					}
				}
				else
				{
					if (cell.getRowSpan() > 1 && !cell.isContinuesFromPrevious())
					{
						// Spreads the content height evenly over the spanned rows and raises their
						// minimum heights. Example: content 90 over 3 rows gives each row a
						// minimum of 30.
						for (int k = rowIndex; k < rowIndex + cell.getRowSpan(); ++k)
						{
							if (k >= 0 && k < table.getRows().getCount())
							{
								if (cell.getContentHeight() / cell.getRowSpan()
										> table.getRows().get_Item(k).getMinRowHeight())
								{
									table.getRows().get_Item(k).setMinRowHeight(cell.getContentHeight() / cell.getRowSpan());
								}
							}
						}
					}

					if (cell.getContentHeight() > computedHeight)
					{
						if (cell.getRowSpan() == 1)
						{
							computedHeight = cell.getContentHeight();
						}
						else
						{
							// The height of this row comes from its raised minimum on the next
							// line, not from the spanned cell directly.
							double heightPerRow = cell.getContentHeight() / cell.getRowSpan();
							// a row-spanned cell shares its height between the spanned rows
							table.getRows().get_Item(rowIndex).setMinRowHeight(heightPerRow > getMinRowHeight()
									? heightPerRow : getMinRowHeight());
						}
					}

					// MinRowHeight acts as a floor for the row.
					computedHeight = getMinRowHeight() > computedHeight ? getMinRowHeight() : computedHeight;
				}
			}
		}

		setHeight(computedHeight + borderSpan);
		return overflow;
	}

	/**
	 * Creates the deep clone object.
	 * 
	 * @return The deep clone object.
	 */
	@Override
	public Object deepClone()
	{
		// Cells, borders and padding are cloned. The default text state is shared by reference,
		// and reading it through the getter creates one on the source if it is missing. Layout
		// results such as height and placed are not carried over.
		Row row = new Row();

		for (Cell cell : getCells())
		{
			row.getCells().add(TypeHelper.castTo(cell.deepClone(), Cell.class));
		}

		if (getDefaultCellBorder() != null)
		{
			row.setDefaultCellBorder(TypeHelper.castTo(getDefaultCellBorder().deepClone(),
					BorderInfo.class));
		}

		row.setBackgroundColor(getBackgroundColor());

		if (getBorder() != null)
		{
			row.setBorder(TypeHelper.castTo(getBorder().deepClone(), BorderInfo.class));
		}

		row.setIndex(getIndex());
		row.setMinRowHeight(getMinRowHeight());
		row.setFixedRowHeight(getFixedRowHeight());
		row.setInNewPage(isInNewPage());
		row.setRowBroken(isRowBroken());
		row.setDefaultCellTextState(getDefaultCellTextState());
		row.setOperators(new GenericList<Operator>());
		row.getOperators().addRange(getOperators());

		if (getDefaultCellPadding() != null)
		{
			row.setDefaultCellPadding(TypeHelper.castTo(getDefaultCellPadding().deepClone(),
					MarginInfo.class));
		}

		return row;
	}

	/**
	 * Writes the object to XML using specified XML writer.
	 * 
	 * @param writer The XML writer object used to write object data to XML.
	 */
	void writeXml(ReportWriter writer)
	{
		writer.writeStartElement("Row");

		// Each attribute is written only when it differs from its default, using the names that
		// readXml looks up in fieldNames.
		if (Color.op_Inequality(getBackgroundColor(), Color.Empty))
		{
			writer.writeAttributeString("BackgroundColor", getBackgroundColor().toString());
		}

		if (Double.compare(getMinRowHeight(), 0.0d) != 0)
		{
			writer.writeAttributeString("MinRowHeight", com.aspose.python.pdf.internal.ms.System.Double.toString(getMinRowHeight()));
		}

		if (isInNewPage())
		{
			writer.writeAttributeString("IsInNewPage", BooleanParser.toString(isInNewPage()));
		}

		if (isRowBroken())
		{
			writer.writeAttributeString("IsRowBroken", BooleanParser.toString(isRowBroken()));
		}

		if (Double.compare(getFixedRowHeight(), 0.0d) != 0)
		{
			writer.writeAttributeString("FixedRowHeight", com.aspose.python.pdf.internal.ms.System.Double.toString(getFixedRowHeight()));
		}

		if (getDefaultCellPadding() != null && !getDefaultCellPadding().isZero())
		{
			writer.writeStartElement("DefaultCellPadding");
			getDefaultCellPadding().writeNonZeroMargins(writer);
			writer.writeEndElement();
		}

		if (getDefaultCellBorder() != null)
		{
			writer.writeStartElement("DefaultCellBorder");
			getDefaultCellBorder().writeContent(writer);
			writer.writeEndElement();
		}

		if (getBorder() != null)
		{
			writer.writeStartElement("Border");
			getBorder().writeContent(writer);
			writer.writeEndElement();
		}

		// The getter never returns null, so this element is always written.
		if (getDefaultCellTextState() != null)
		{
			getDefaultCellTextState().writeXml(writer, "DefaultCellTextState");
		}

		for (Cell cell : getCells())
		{
			cell.serialize(writer);
		}

		writer.writeEndElement();
	}

	/**
	 * Read object from XML. This is implementation
	 * of XML parsing logic
	 * 
	 * @param reader XML reader object positioned on the row element
	 */
	void readXml(AnnotationReader reader)
	{
		int count = reader.getAttributeCount();

		for (int i = 0; i < count; i++)
		{
			reader.moveToAttribute(i);

			// Attribute names map to indices 0–4 of fieldNames; unknown attributes are ignored.
			switch (fieldNames.indexOf(reader.getLocalName()))
			{
				case 0:
					setBackgroundColor(Color.parse(reader.getValue()));
					break;
				case 1:
					setMinRowHeight(ValueConverter.toDouble(reader.getValue()));
					break;
				case 2:
					setInNewPage(ValueConverter.toBoolean(reader.getValue()));
					break;
				case 3:
					setRowBroken(ValueConverter.toBoolean(reader.getValue()));
					break;
				case 4:
					setFixedRowHeight(ValueConverter.toDouble(reader.getValue()));
					break;
			}
		}

		// after a child element has been parsed, the reader is already on the next node
		boolean skipReading = false;
		do
		{
			if (!skipReading && !reader.read())
			{
				break;
			}

			skipReading = false;

			// Node type values follow XmlNodeType: 1 is an element, 3 is text and 15 is an end
			// element.
			switch (reader.getNodeType())
			{
				case 1:
					switch (fieldNames.indexOf(reader.getLocalName()))
					{
						case 5:
							Cell cell = new Cell();
							cell.deserialize(reader);
							getCells().add(cell);
							skipReading = true;
							break;
						case 6:
							setBorder(new BorderInfo());
							getBorder().parseFrom(reader);
							skipReading = true;
							break;
						case 7:
							setDefaultCellBorder(new BorderInfo());
							getDefaultCellBorder().parseFrom(reader);
							skipReading = true;
							break;
						case 8:
							setDefaultCellPadding(new MarginInfo());
							getDefaultCellPadding().readColumnWidths(reader);
							skipReading = true;
							break;
						case 9:
							setDefaultCellTextState(new TextState());
							getDefaultCellTextState().readXml(reader);
							skipReading = true;
							break;
					}
					break;
				case 3:
					logger.log(Level.INFO, reader.getValue());
					break;
				case 15:
					// Reading stops at the Row end tag; end tags of other elements are passed
					// over.
					if ("Row".equals(reader.getLocalName()))
					{
						return;
					}
					break;
			}
		} while (true);
	}

	/**
	 * Indices 0–4 are attribute names and 5–9 are child element names; the order must match the
	 * case numbers in readXml.
	 */
	private static final NameTable fieldNames = new NameTable(
			"BackgroundColor",
			"MinRowHeight",
			"IsInNewPage",
			"IsRowBroken",
			"FixedRowHeight",
			"Cell",
			"Border",
			"DefaultCellBorder",
			"DefaultCellPadding",
			"DefaultCellTextState"
	);

	public Color getBackgroundColor()
	{
		return m_BackgroundColor;
	}

	public void setBackgroundColor(Color value)
	{
		m_BackgroundColor = value;
	}

	private Color m_BackgroundColor;
	public BorderInfo getBorder()
	{
		return m_Border;
	}

	public void setBorder(BorderInfo value)
	{
		m_Border = value;
	}

	private BorderInfo m_Border;

	final int getIndex()
	{
		return m_Index;
	}

	final void setIndex(int index2)
	{
		m_Index = index2;
	}

	/**
	 * Number of leading cells drawn on the current page; set by layoutOnPage and lowered by
	 * splitAtWidth.
	 */
	private int m_Index;
	public Cells getCells()
	{
		return m_Cells;
	}

	public void setCells(Cells value)
	{
		m_Cells = value;
	}

	private Cells m_Cells;

	public BorderInfo getDefaultCellBorder()
	{
		return m_DefaultCellBorder;
	}

	public void setDefaultCellBorder(BorderInfo value)
	{
		m_DefaultCellBorder = value;
	}

	private BorderInfo m_DefaultCellBorder;
	/**
	 * Content height from the last layoutCells run, without the border span; passed to
	 * computeBounds and drawContent.
	 */
	private double computedHeight;

	public double getMinRowHeight()
	{
		return m_MinRowHeight;
	}

	public void setMinRowHeight(double value)
	{
		m_MinRowHeight = value;
	}

	private double m_MinRowHeight;

	public double getFixedRowHeight()
	{
		return m_FixedRowHeight;
	}

	public void setFixedRowHeight(double value)
	{
		m_FixedRowHeight = value;
	}

	private double m_FixedRowHeight;

	double getHeight2()
	{
		return m_Height;
	}

	void setHeight(final double height)
	{
		m_Height = height;
	}

	/**
	 * Row height including the border span, set by layoutCells.
	 */
	private double m_Height;

	public boolean isInNewPage()
	{
		return m_InNewPage;
	}

	public void setInNewPage(boolean value)
	{
		m_InNewPage = value;
	}

	private boolean m_InNewPage;

	public boolean isRowBroken()
	{
		return m_RowBroken;
	}

	public void setRowBroken(boolean value)
	{
		m_RowBroken = value;
	}

	private boolean m_RowBroken;

	boolean isPlaced()
	{
		return m_placed;
	}

	private void setPlaced(final boolean placed)
	{
		m_placed = placed;
	}

	/**
	 * Set by layoutOnPage; it holds either the top-of-page check or the overflow result of the
	 * clone layout.
	 */
	private boolean m_placed;

	double getTotalWidth()
	{
		return m_totalWidth;
	}

	void setTotalWidth(final double totalWidth)
	{
		m_totalWidth = totalWidth;
	}

	/**
	 * Sum of the widths of the cells drawn by the last layoutOnPage call.
	 */
	private double m_totalWidth;
	public TextState getDefaultCellTextState()
	{
		// Created on first access, so this getter never returns null.
		if (m_defaultCellTextState == null)
		{
			m_defaultCellTextState = new TextState();
		}

		return m_defaultCellTextState;

	}

	public void setDefaultCellTextState(TextState value)
	{
		m_defaultCellTextState = value;
	}

	private TextState m_defaultCellTextState;
	public MarginInfo getDefaultCellPadding()
	{
		return m_DefaultCellPadding;
	}

	public void setDefaultCellPadding(MarginInfo value)
	{
		m_DefaultCellPadding = value;
	}

	private MarginInfo m_DefaultCellPadding;
	public VerticalAlignment getVerticalAlignment()
	{
		return m_VerticalAlignment;
	}

	public void setVerticalAlignment(VerticalAlignment value)
	{
		m_VerticalAlignment = value;
	}

	private VerticalAlignment m_VerticalAlignment = VerticalAlignment.None;

	GenericList<Operator> getOperators()
	{
		return m_operators;
	}

	private void setOperators(GenericList<Operator> operators)
	{
		m_operators = operators;
	}

	/**
	 * Drawing operators gathered by layoutOnPage; cleared for rows covered by a continued row
	 * span.
	 */
	private GenericList<Operator> m_operators;
}
