/*
 * Lays a table paragraph out as PDF content-stream operators. Column-width text is turned into
 * point widths, the columns are fitted to content or to the page, the rows are placed page by
 * page, and the border and background are drawn around them. layoutTable is the central path: it
 * calls initColumnWidths and autoFitColumns, then asks each Row to lay itself out. When rows run
 * past the page bottom, it trims the shared rows list so the next call resumes at the first
 * unplaced row. The rows list, columnWidthValues and the columnsFitted and placeholderRowAdded
 * flags persist between calls, so layout changes the table itself. readProperties and
 * writeProperties map the properties to and from XML through the attributeKeys table.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.Stroke;

import java.util.Iterator;
import java.util.List;

public final class Table extends BaseParagraph
{

	/**
	 * Starts at 0; autoFitColumns raises it to the largest cell count found in any row, and
	 * AutoFitToWindow divides the width by it.
	 */
	final int getColumnCount()
	{
		return columnCount;
	}
	private void setColumnCount(int value)
	{
		columnCount = value;
	}

	/**
	 * Number of rows placed by the last layoutTable pass. A placed row sets it to its index plus
	 * one; on a page break in modes 0 and 2 it becomes the count of non-repeating rows that fit.
	 * continueOnNextPage uses it as a row index.
	 */
	final int getRenderRowCount()
	{
		return renderRowCount;
	}
	private void setRenderRowCount(int value)
	{
		renderRowCount = value;
	}
	private int columnCount;
	private int renderRowCount;
	/** 
	 Gets or sets background color.
	*/
	public final Color getBackgroundColor()
	{
		return backgroundColor;
	}
	public final void setBackgroundColor(Color value)
	{
		backgroundColor = value;
	}

	private Color backgroundColor;
	/** 
	 Gets or sets the text to be displayed at the break point of the table.
	*/
	public final TextFragment getBreakText()
	{
		return breakText;
	}
	public final void setBreakText(TextFragment value)
	{
		breakText = value;
	}

	private TextFragment breakText;
	/** 
	 Gets or sets corner style of the table border.
	*/
	public final BorderCornerStyle getCornerStyle()
	{
		return cornerStyle;
	}
	public final void setCornerStyle(BorderCornerStyle value)
	{
		cornerStyle = value;
	}

	/**
	 * With Round, only uniform borders are drawn, as rounded rectangles; a non-uniform border with
	 * Round is not drawn by drawBorder.
	 */
	private BorderCornerStyle cornerStyle = BorderCornerStyle.None;
	/**
	 * Column widths in points, one entry per column. initColumnWidths replaces the array;
	 * autoFitColumns, fitRowToContent and scaleColumnWidths then change its entries in place.
	 */
	final double[] getColumnWidthValues()
	{
		return columnWidthValues;
	}
	final void setColumnWidthValues(double[] value)
	{
		columnWidthValues = value;
	}

	private double[] columnWidthValues;
	/** 
	 Gets or sets style which would be applied to the text in repeating table headers.
	*/
	public final TextState getRepeatingRowsStyle()
	{
		return repeatingRowsStyle;
	}
	public final void setRepeatingRowsStyle(TextState value)
	{
		repeatingRowsStyle = value;
	}

	private TextState repeatingRowsStyle;
	/**
	 * Float.MAX_VALUE as the width means that percentages and multi-page truncation do not cut the
	 * parsed list. The call also replaces columnWidthValues as a side effect.
	 */
	final int computeColumnCount()
	{
		initColumnWidths(Float.MAX_VALUE, null);
		return getColumnWidthValues().length;
	}
	/** 
	 Gets or sets the number of repeating columns.
	*/
	public final int getRepeatingColumnsCount()
	{
		return repeatingColumnsCount;
	}
	public final void setRepeatingColumnsCount(int value)
	{
		repeatingColumnsCount = value;
	}

	private int repeatingColumnsCount;
	/** 
	 Gets or sets the number of identical top rows on each new page.
	*/
	public final int getRepeatingRowsCount()
	{
		return repeatingRowsCount;
	}
	public final void setRepeatingRowsCount(int value)
	{
		repeatingRowsCount = value;
	}

	private int repeatingRowsCount;
	/** 
	 Gets or sets the widths of the columns.
	 Column sizes in units like "cm", "inch", "%" can be set.
	 Example: 1cm 2 7.5inch.
	 So first column has size 1 centimeter, second column has default unit point(=1/72 inch)
	*/
	public final String getColumnWidths()
	{
		return columnWidths;
	}
	public final void setColumnWidths(String value)
	{
		columnWidths = value;
	}

	private String columnWidths;
	/** 
	 Gets or sets the table break mode.
	*/
	public final int getBroken()
	{
		return brokenMode;
	}
	public final void setBroken(int value)
	{
		brokenMode = value;
	}

	private int brokenMode;
	/** 
	 Gets or sets default border (default value is null).
	*/
	public final BorderInfo getDefaultCellBorder()
	{
		return defaultCellBorder;
	}
	public final void setDefaultCellBorder(BorderInfo value)
	{
		defaultCellBorder = value;
	}

	private BorderInfo defaultCellBorder;
	/** 
	 Gets or sets default column width in points (1/72 inch).
	*/
	public final String getDefaultColumnWidth()
	{
		// Lazily defaults to "100", which getColumnWidth reads as 100 points; writeProperties
		// omits the attribute when it equals this default.
		if (defaultColumnWidth == null)
		{
			defaultColumnWidth = "100";
		}
		return defaultColumnWidth;
	}
	public final void setDefaultColumnWidth(String value)
	{
		defaultColumnWidth = value;
	}

	private String defaultColumnWidth;
	/** 
	 Gets collection of rows.
	*/
	public final Rows getRows()
	{
		// Created on first access, so callers never see null here. During layout, entries may be
		// null placeholders.
		if (rows == null)
		{
			rows = new Rows();
		}
		return rows;
	}
	private Rows rows;
	/** 
	 Gets or sets the table's border.
	*/
	public final BorderInfo getBorder()
	{
		return border;
	}
	public final void setBorder(BorderInfo value)
	{
		border = value;
	}

	private BorderInfo border;
	/** 
	 Gets or sets default cell margin.
	*/
	public final MarginInfo getDefaultCellPadding()
	{
		return defaultCellPadding;
	}
	public final void setDefaultCellPadding(MarginInfo value)
	{
		defaultCellPadding = value;
	}

	private MarginInfo defaultCellPadding;
	/** 
	 Gets or sets default cell text state. 
	 Instantiated on first access.
	*/
	public final TextState getDefaultCellTextState()
	{
		if (defaultCellTextState == null)
		{
			defaultCellTextState = new TextState();
		}
		return defaultCellTextState;
	}
	public final void setDefaultCellTextState(TextState value)
	{
		defaultCellTextState = value;
	}

	private TextState defaultCellTextState;
	/** 
	 Gets or sets the table horizontal alignment.
	*/
	public final HorizontalAlignment getAlignment()
	{
		return alignment;
	}
	public final void setAlignment(HorizontalAlignment value)
	{
		alignment = value;
	}

	private HorizontalAlignment alignment = HorizontalAlignment.Left;
	/** 
	 Gets or sets the absolute X-coordinate of the table's left edge.
	*/
	public final float getLeft()
	{
		return left;
	}
	public final void setLeft(float value)
	{
		left = value;
	}

	private float left;
	/** 
	 Gets or sets the absolute Y-coordinate of table's upper right corner.
	 Can be used for table of fixed coordinates.
	*/
	public final float getTop()
	{
		return top;
	}
	public final void setTop(float value)
	{
		top = value;
	}

	private float top;
	/** 
	 Gets or sets whether the table can be broken.
	 Default value is true (table can be broken).
	*/
	public final boolean isBroken()
	{
		return broken;
	}
	public final void setBroken(boolean value)
	{
		broken = value;
	}

	private boolean broken = true;
	/** 
	 Gets or sets a value indicating whether cell border widths are included into the column widths. false by default.
	*/
	public final boolean isBordersIncluded()
	{
		return bordersIncluded;
	}
	public final void setBordersIncluded(boolean value)
	{
		bordersIncluded = value;
	}

	private boolean bordersIncluded;
	/** 
	 Gets or sets column width adjustment mode.
	*/
	public final ColumnAdjustment getColumnAdjustment()
	{
		return columnAdjustment;
	}
	public final void setColumnAdjustment(ColumnAdjustment value)
	{
		columnAdjustment = value;
	}

	private ColumnAdjustment columnAdjustment = ColumnAdjustment.Customized;
	final boolean isContinuation()
	{
		return continuation;
	}
	private void setContinuation(boolean value)
	{
		continuation = value;
	}
	private boolean continuation;
	final TextState[] getColumnTextStates()
	{
		return columnTextStates;
	}
	private void setColumnTextStates(TextState[] value)
	{
		columnTextStates = value;
	}
	private TextState[] columnTextStates;
	/**
	 * Adds the Top of every ancestor table to this table's own Top. For example, Top 10 inside a
	 * parent with Top 50, whose own parent has Top 0, gives 60.
	 */
	final double getAbsoluteTop()
	{
		Table table = this;
		double top = getTop();
		while (table.getParentTable() != null)
		{
			top += table.getParentTable().getTop();
			table = table.getParentTable();
		}
		return top;
	}
	final Table getParentTable()
	{
		return parentTable;
	}
	final void setParentTable(Table value)
	{
		parentTable = value;
	}
	private Table parentTable;
	/**
	 * Sum of all entries in columnWidthValues; this is 0 for an empty array, and scaleColumnWidths
	 * then leaves the widths untouched.
	 */
	private double getTotalColumnWidth()
	{
		double total = 0;
		for (int i = 0; i < getColumnWidthValues().length; i++)
		{
			total += getColumnWidthValues()[i];
		}
		return total;
	}
	final String getStructureTag()
	{
		return structureTag;
	}
	final void setStructureTag(String value)
	{
		structureTag = value;
	}
	private String structureTag;
	final int getMcid()
	{
		return mcid;
	}
	final void setMcid(int value)
	{
		mcid = value;
	}
	/**
	 * Integer.MIN_VALUE means no marked content. layoutTable emits BDC/EMC only when the structure
	 * tag is non-empty and the mcid is above -1.
	 */
	private int mcid = Integer.MIN_VALUE;

	/** 
	 Creates new instance.
	*/
	public Table()
	{
		// Re-applies the field defaults through the setters, so the state after construction
		// matches the declared initial values.
		setBroken(true);
		setDefaultColumnWidth("100");
		setAlignment(HorizontalAlignment.Left);
		setStructureTag((String)null);
		setMcid(Integer.MIN_VALUE);
	}

	/**
	 * Sums the scaled top and bottom line widths; a missing side counts as 0. For example, top
	 * width 1 at scale 2 plus bottom width 0.5 at scale 1 gives 2.5.
	 */
	static double getVerticalBorderWidth(BorderInfo border)
	{
		double width = 0;
		if (border != null)
		{
			if (border.getTop() != null)
			{
				width += border.getTop().getLineWidth() * border.getTop().getLineScale();
			}
			if (border.getBottom() != null)
			{
				width += border.getBottom().getLineWidth() * border.getBottom().getLineScale();
			}
		}
		return width;
	}
	/**
	 * Same as getVerticalBorderWidth for the left and right sides. autoFitColumns and
	 * getMinimumWidth use it as the smallest content width of a column.
	 */
	static double getHorizontalBorderWidth(BorderInfo border)
	{
		double width = 0;
		if (border != null)
		{
			if (border.getLeft() != null)
			{
				width += border.getLeft().getLineWidth() * border.getLeft().getLineScale();
			}
			if (border.getRight() != null)
			{
				width += border.getRight().getLineWidth() * border.getRight().getLineScale();
			}
		}
		return width;
	}
	private static CultureInfo numberFormat = null;

	/**
	 * Created lazily on first call and then cached in the static field.
	 */
	private static CultureInfo getNumberFormat()
	{
		if (numberFormat == null)
		{
			numberFormat = CultureInfo.getInvariantCulture();
		}
		return numberFormat;
	}

	/** 
	 Returns column width in absolute points by column index.
	 
	 @param columnIndex Column index.
	 @return Column width.
	*/
	double getColumnWidthAt(int columnIndex)
	{
		// An index past the last column falls back to the width of the last column. For example,
		// with 3 columns, index 5 returns the width of column 2.
		return (columnIndex > getColumnWidthValues().length - 1) ? getColumnWidthValues()[getColumnWidthValues().length - 1] : getColumnWidthValues()[columnIndex];
	}
	/**
	 * Emits nothing when the spec is null or its width is exactly 0. The raw-bit comparison means
	 * -0.0 does not count as zero.
	 */
	static void drawLine(GenericList<Operator> contentStream, GraphInfo lineSpec, Point fromPoint, Point toPoint)
	{
		if (lineSpec == null || Double.doubleToRawLongBits(lineSpec.getLineWidth()) == Double.doubleToRawLongBits(0))
		{
			return;
		}
		// Dash settings are bracketed by GSave/GRestore, so a dashed line does not leave its dash
		// pattern on later strokes in the same stream.
		if (lineSpec.getDashArray() != null || lineSpec.getDashPhase() != 0)
		{
			contentStream.addItem(new GSave());
			contentStream.addItem(new SetDash(lineSpec.getDashArray(), lineSpec.getDashPhase()));
		}
		writeStrokeColor(lineSpec.getColor(), contentStream);
		contentStream.addItem(new SetLineWidth(lineSpec.getLineWidth()));
		contentStream.addItem(new MoveTo(fromPoint.getX(), fromPoint.getY()));
		contentStream.addItem(new LineTo(toPoint.getX(), toPoint.getY()));
		contentStream.addItem(new Stroke());
		if (lineSpec.getDashArray() != null || lineSpec.getDashPhase() != 0)
		{
			contentStream.addItem(new GRestore());
		}
	}
	/**
	 * Re gets width and height as differences of the two corners. Since bottomRight lies below
	 * topLeft, the height is negative and the rectangle extends downward from the top edge.
	 */
	private static void drawRectangle(GraphInfo lineSpec, Point topLeft, Point bottomRight, GenericList<Operator> contentStream)
	{
		if (lineSpec == null || Double.doubleToRawLongBits(lineSpec.getLineWidth()) == Double.doubleToRawLongBits(0))
		{
			return;
		}
		writeStrokeColor(lineSpec.getColor(), contentStream);
		contentStream.addItem(new SetLineWidth(lineSpec.getLineWidth()));
		contentStream.addItem(new Re(topLeft.getX(), topLeft.getY(), bottomRight.getX() - topLeft.getX(), bottomRight.getY() - topLeft.getY()));
		contentStream.addItem(new Stroke());
		// A doubled line adds a second rectangle grown by twice the line width on every side. For
		// example, with width 1 the offset is 2: the outer rectangle starts 2 left and 2 up and is
		// 4 wider and 4 taller.
		if (lineSpec.isDoubled())
		{
			float offset = lineSpec.getLineWidth() * 2f;
			contentStream.addItem(new Re(topLeft.getX() - offset, topLeft.getY() + offset, (bottomRight.getX() - topLeft.getX()) + 2f * offset, (bottomRight.getY() - topLeft.getY()) - 2f * offset));
			contentStream.addItem(new Stroke());
		}
	}
	/** 
	 Draws of PDF shape of rounded rectangle in current position.
	 
	 @param info Line specification.
	 @param topLeft Top left corner.
	 @param rightBottom Bottom right corner.
	 @param operators Stream of operators.
	 @param radius Radius of corner.
	*/
	public static void drawRoundedRectangle(GraphInfo info, Point topLeft, Point rightBottom, List<Operator> operators, double radius)
	{
		// Builds one closed stroke path clockwise from a point radius to the right of the top-left
		// corner. Each corner is a CurveTo2 whose first point pair is the corner itself, ending
		// radius away along the next edge.
		if (info == null || Double.doubleToRawLongBits(info.getLineWidth()) == Double.doubleToRawLongBits(0))
		{
			return;
		}
		Color color = info.getColor();
		writeStrokeColor(color, operators);
		operators.add(new SetLineWidth(info.getLineWidth()));
		operators.add(new MoveTo(topLeft.getX() + radius, topLeft.getY()));
		operators.add(new LineTo(rightBottom.getX() - radius, topLeft.getY()));
		operators.add(new CurveTo2(rightBottom.getX(), topLeft.getY(), rightBottom.getX(), topLeft.getY() - radius));

		operators.add(new LineTo(rightBottom.getX(), rightBottom.getY() + radius));
		operators.add(new CurveTo2(rightBottom.getX(), rightBottom.getY(), rightBottom.getX() - radius, rightBottom.getY()));

		operators.add(new LineTo(topLeft.getX() + radius, rightBottom.getY()));
		operators.add(new CurveTo2(topLeft.getX(), rightBottom.getY(), topLeft.getX(), rightBottom.getY() + radius));

		operators.add(new LineTo(topLeft.getX(), topLeft.getY() - radius));
		operators.add(new CurveTo2(topLeft.getX(), topLeft.getY(), topLeft.getX() + radius, topLeft.getY()));

		operators.add(new Stroke());
	}
	/**
	 * Same path as drawRoundedRectangle, but the stroke colour always comes from toRgbComponents
	 * as an RGB triple instead of going through writeStrokeColor.
	 */
	static void drawRoundedBorder(GraphInfo lineSpec, Point topLeft, Point bottomRight, GenericList<Operator> contentStream, double radius)
	{
		if (lineSpec == null || Double.doubleToRawLongBits(lineSpec.getLineWidth()) == Double.doubleToRawLongBits(0))
		{
			return;
		}
		double[] rgb = lineSpec.getColor().toRgbComponents();
		contentStream.addItem(new SetRGBColorStroke(rgb[0], rgb[1], rgb[2]));
		contentStream.addItem(new SetLineWidth(lineSpec.getLineWidth()));
		contentStream.addItem(new MoveTo(topLeft.getX() + radius, topLeft.getY()));
		contentStream.addItem(new LineTo(bottomRight.getX() - radius, topLeft.getY()));
		contentStream.addItem(new CurveTo2(bottomRight.getX(), topLeft.getY(), bottomRight.getX(), topLeft.getY() - radius));

		contentStream.addItem(new LineTo(bottomRight.getX(), bottomRight.getY() + radius));
		contentStream.addItem(new CurveTo2(bottomRight.getX(), bottomRight.getY(), bottomRight.getX() - radius, bottomRight.getY()));

		contentStream.addItem(new LineTo(topLeft.getX() + radius, bottomRight.getY()));
		contentStream.addItem(new CurveTo2(topLeft.getX(), bottomRight.getY(), topLeft.getX(), bottomRight.getY() + radius));

		contentStream.addItem(new LineTo(topLeft.getX(), topLeft.getY() - radius));
		contentStream.addItem(new CurveTo2(topLeft.getX(), topLeft.getY(), topLeft.getX() + radius, topLeft.getY()));

		contentStream.addItem(new Stroke());
	}
	/**
	 * Scaled width (width times scale) of a side, or 0 for a missing side; layoutTable uses it to
	 * step below the bottom border.
	 */
	static double getScaledLineWidth(GraphInfo graphInfo)
	{
		return (graphInfo == null) ? 0f : graphInfo.getLineWidth() * graphInfo.getLineScale();
	}
	/**
	 * Unscaled width; drawBorder halves it to centre each stroke on the outside of the content
	 * box.
	 */
	static double getLineWidthValue(GraphInfo graphInfo)
	{
		return (graphInfo == null) ? 0f : graphInfo.getLineWidth();
	}
	/**
	 * Draws the outer line of each doubled side, placed a gap of twice the line width outside the
	 * inner line. Short connector lines close a corner where the neighbouring side is single. When
	 * a side is doubled, its neighbouring sides are read through isDoubled, so they must be
	 * non-null. For example, a doubled top of width 1 gives topGap 2, and the outer top line sits
	 * at topLeft.y + 0.5 + 2.
	 */
	static void drawDoubleBorderLines(BorderInfo border, Point topLeft, Point bottomRight, GenericList<Operator> contentStream, double leftOffset, double rightOffset, double topOffset, double bottomOffset)
	{
		double leftGap = ((border.getLeft() != null) && border.getLeft().isDoubled()) ? (2f * border.getLeft().getLineWidth()) : 0;
		double rightGap = ((border.getRight() != null) && border.getRight().isDoubled()) ? (2f * border.getRight().getLineWidth()) : 0;
		double topGap = ((border.getTop() != null) && border.getTop().isDoubled()) ? (2f * border.getTop().getLineWidth()) : 0;
		double bottomGap = ((border.getBottom() != null) && border.getBottom().isDoubled()) ? (2f * border.getBottom().getLineWidth()) : 0;
		if (Double.doubleToRawLongBits(topGap) != Double.doubleToRawLongBits(0))
		{
			if (border.getRight().isDoubled() == false)
			{
				drawLine(contentStream, border.getTop(), new Point(bottomRight.getX() + rightOffset, topLeft.getY() + topOffset + topGap), new Point(bottomRight.getX() + rightOffset, topLeft.getY() + topOffset));
			}
			drawLine(contentStream, border.getTop(), new Point((topLeft.getX() - leftOffset * 2.0) - leftGap, topLeft.getY() + topOffset + topGap), new Point((bottomRight.getX() + rightOffset * 2.0) + rightGap, topLeft.getY() + topOffset + topGap));
			if (border.getLeft().isDoubled() == false)
			{
				drawLine(contentStream, border.getLeft(), new Point(topLeft.getX() - leftOffset, topLeft.getY() + topOffset + topGap), new Point(topLeft.getX() - leftOffset, topLeft.getY() + topOffset));
			}
		}
		if (Double.doubleToRawLongBits(rightGap) != Double.doubleToRawLongBits(0))
		{
			if (border.getBottom().isDoubled() == false)
			{
				drawLine(contentStream, border.getBottom(), new Point(bottomRight.getX() + (rightOffset * 2.0), bottomRight.getY() - bottomOffset), new Point((bottomRight.getX() + (rightOffset * 2.0)) + rightGap, bottomRight.getY() - bottomOffset));
			}
			drawLine(contentStream, border.getRight(), new Point((bottomRight.getX() + rightGap) + rightOffset, topLeft.getY() + topGap), new Point((bottomRight.getX() + rightGap) + rightOffset, bottomRight.getY() - bottomGap));
			if (border.getTop().isDoubled() == false)
			{
				drawLine(contentStream, border.getTop(), new Point(bottomRight.getX() + (rightOffset * 2.0), topLeft.getY() + topOffset), new Point(((bottomRight.getX() + rightGap) + (rightOffset * 2.0)), topLeft.getY() + topOffset));
			}
		}
		if (Double.doubleToRawLongBits(bottomGap) != Double.doubleToRawLongBits(0))
		{
			if (border.getLeft().isDoubled() == false)
			{
				drawLine(contentStream, border.getLeft(), new Point(topLeft.getX() - leftOffset, bottomRight.getY() - bottomOffset), new Point(topLeft.getX() - leftOffset, (bottomRight.getY() - bottomOffset) - bottomGap));
			}
			drawLine(contentStream, border.getBottom(), new Point((bottomRight.getX() + (rightOffset * 2.0)) + rightGap, (bottomRight.getY() - bottomOffset) - bottomGap), new Point((topLeft.getX() - (leftOffset * 2.0)) - leftGap, (bottomRight.getY() - bottomOffset) - bottomGap));
			if (border.getRight().isDoubled() == false)
			{
				drawLine(contentStream, border.getRight(), new Point(bottomRight.getX() + rightOffset, bottomRight.getY()), new Point(bottomRight.getX() + rightOffset, bottomRight.getY() - bottomGap));
			}
		}
		if (Double.doubleToRawLongBits(leftGap) != Double.doubleToRawLongBits(0))
		{
			drawLine(contentStream, border.getLeft(), new Point((topLeft.getX() - leftOffset) - leftGap, bottomRight.getY() - bottomGap), new Point((topLeft.getX() - leftOffset) - leftGap, topLeft.getY() + topGap));
			if (border.getBottom().isDoubled() == false)
			{
				drawLine(contentStream, border.getRight(), new Point(topLeft.getX() - (leftOffset * 2.0), bottomRight.getY() - bottomOffset), new Point((topLeft.getX() - (leftOffset * 2.0)) - leftGap, bottomRight.getY() - bottomOffset));
			}
		}
	}
	/**
	 * Each offset is half a side's width, so strokes are centred just outside the content
	 * rectangle. For example, a left width of 2 gives leftOffset 1: the left line runs at x - 1
	 * and the horizontal lines start at x - 2, which covers the corner.
	 */
	static void drawBorder(BorderInfo border, Point topLeft, Point bottomRight, GenericList<Operator> contentStream, BorderCornerStyle cornerStyle)
	{
		if (border == null)
		{
			return;
		}
		double leftOffset = getLineWidthValue(border.getLeft()) / 2.0;
		double rightOffset = getLineWidthValue(border.getRight()) / 2.0;
		double topOffset = getLineWidthValue(border.getTop()) / 2.0;
		double bottomOffset = getLineWidthValue(border.getBottom()) / 2.0;
		if (cornerStyle == BorderCornerStyle.Round)
		{
			if (border.isUniform())
			{
				drawRoundedRectangle(border.getTop(), new Point(topLeft.getX() - leftOffset, topLeft.getY() + topOffset), new Point(bottomRight.getX() + rightOffset, bottomRight.getY() - bottomOffset), contentStream, border.getRoundedBorderRadius());
			}
		}
		else if (border.isUniform())
		{
			// A uniform border is drawn with the top side's spec for all four sides.
			drawRectangle(border.getTop(), new Point(topLeft.getX() - leftOffset, topLeft.getY() + topOffset), new Point(bottomRight.getX() + rightOffset, bottomRight.getY() - bottomOffset), contentStream);
		}
		else
		{
			// A non-uniform border is drawn side by side. The horizontal lines are extended by the
			// full neighbouring widths so the corners are filled, and drawDoubleBorderLines then
			// adds the outer lines of any doubled sides.
			drawLine(contentStream, border.getTop(), new Point(topLeft.getX() - (leftOffset * 2.0), topLeft.getY() + topOffset), new Point(bottomRight.getX() + (rightOffset * 2.0), topLeft.getY() + topOffset));
			drawLine(contentStream, border.getRight(), new Point(bottomRight.getX() + rightOffset, topLeft.getY()), new Point(bottomRight.getX() + rightOffset, bottomRight.getY()));
			drawLine(contentStream, border.getBottom(), new Point(bottomRight.getX() + (rightOffset * 2.0), bottomRight.getY() - bottomOffset), new Point(topLeft.getX() - (leftOffset * 2.0), bottomRight.getY() - bottomOffset));
			drawLine(contentStream, border.getLeft(), new Point(topLeft.getX() - leftOffset, bottomRight.getY()), new Point(topLeft.getX() - leftOffset, topLeft.getY()));

			drawDoubleBorderLines(border, topLeft, bottomRight, contentStream, leftOffset, rightOffset, topOffset, bottomOffset);
		}
	}
	/**
	 * Rounded: a curve with the corner as its first point pair, ending at curveEnd. Square: two
	 * straight lines through the corner. Both then continue straight to lineEnd.
	 */
	private static void drawSegment(Point corner, Point curveEnd, Point lineEnd, boolean isRounded, GenericList<Operator> contentStream)
	{
		if (isRounded)
		{
			contentStream.addItem(new CurveTo2(corner.getX(), corner.getY(), curveEnd.getX(), curveEnd.getY()));
		}
		else
		{
			contentStream.addItem(new LineTo(corner.getX(), corner.getY()));
			contentStream.addItem(new LineTo(curveEnd.getX(), curveEnd.getY()));
		}
		contentStream.addItem(new LineTo(lineEnd.getX(), lineEnd.getY()));
	}
	/**
	 * Corner bits, in path order: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left. For
	 * example, a bitmap of 5 rounds only top-left and bottom-right. With 0, a single Re is filled.
	 * A null colour emits nothing at all.
	 */
	static void fillBackground(Point topLeft, double width, double height, Color backgroundColor, GenericList<Operator> contentStream, int roundedCornersBitmap, double radius)
	{
		if (backgroundColor == null)
		{
			return;
		}
		writeFillColor(backgroundColor, contentStream);
		if (roundedCornersBitmap == 0)
		{
			Re item = new Re(topLeft.getX(), topLeft.getY(), width, height);
			contentStream.addItem(item);
		}
		else
		{
			// height is normally negative (layoutTable passes last minus tableTop), so y is the
			// bottom edge and y + radius lies above it.
			double x = topLeft.getX() + width;
			double y = topLeft.getY() + height;
			contentStream.addItem(new MoveTo(topLeft.getX(), topLeft.getY() - radius));
			drawSegment(topLeft, new Point(topLeft.getX() + radius, topLeft.getY()), new Point(x - radius, topLeft.getY()), (roundedCornersBitmap & 1) == 1, contentStream);
			drawSegment(new Point(x, topLeft.getY()), new Point(x, topLeft.getY() - radius), new Point(x, y + radius), (roundedCornersBitmap & 2) == 2, contentStream);
			drawSegment(new Point(x, y), new Point(x - radius, y), new Point(topLeft.getX() + radius, y), (roundedCornersBitmap & 4) == 4, contentStream);
			drawSegment(new Point(topLeft.getX(), y), new Point(topLeft.getX(), y + radius), new Point(topLeft.getX(), topLeft.getY() - radius), (roundedCornersBitmap & 8) == 8, contentStream);
		}
		Fill item2 = new Fill();
		contentStream.addItem(item2);
	}
	/**
	 * The single-element arrays act as in/out cursors. The vertical cursor moves down by the top
	 * border's line width, and the horizontal one moves right by the given width.
	 */
	static void applyBorderOffset(double[] ytr, double[] last, BorderInfo border, double leftellipsisw)
	{
		if ((border != null) && (border.getTop() != null))
		{
			last[0] -= border.getTop().getLineWidth();
		}
		ytr[0] += leftellipsisw;
	}
	/**
	 * Only a real run (not a dry run) changes rows. A null sentinel is appended once. When the
	 * sentinel sits at renderRowCount, it is removed and the header rows are re-cloned without the
	 * cells from repeatingColumnsCount to their getIndex(). Each rendered row that still has cells
	 * past getIndex() loses that rendered slice and is queued at the end. Rows from the header
	 * count up to renderRowCount are then removed.
	 */
	private boolean continueOnNextPage(double[] ytr, double[] last, double initialPageWidth, Page page, boolean isDryRun, GenericList<Operator> cs)
	{
		if (!isDryRun)
		{
			if (!placeholderRowAdded)
			{
				getRows().add(null);
				placeholderRowAdded = true;
			}
			if (getRows().get_Item(getRenderRowCount()) == null)
			{
				getRows().removeAt(getRenderRowCount());
				placeholderRowAdded = false;
				for (int index = 0; index < getRepeatingRowsCount(); index++)
				{
					Row row = TypeHelper.cast(getRows().get_Item(index).deepClone(), Row.class);
					getRows().set_Item(index,row);
					Row row2 = getRows().get_Item(index);
					if (row2.getCells().getCount() > row2.getIndex())
					{
						row2.getCells().removeRange(getRepeatingColumnsCount(), row2.getIndex() - getRepeatingColumnsCount());
					}
				}
			}
			for (int index2 = getRepeatingRowsCount(); index2 < getRenderRowCount(); index2++)
			{
				Row row3 = TypeHelper.cast(getRows().get_Item(index2).deepClone(), Row.class);
				getRows().set_Item(index2,row3);
				Row row4 = getRows().get_Item(index2);
				if (row4.getCells().getCount() > row4.getIndex())
				{
					row4.getCells().removeRange(getRepeatingColumnsCount(), row4.getIndex() - getRepeatingColumnsCount());
					getRows().add(row4);
				}
			}
			getRows().removeRange(getRepeatingRowsCount(), getRenderRowCount() - getRepeatingRowsCount());
			// Completion means only the repeating rows are left. Mode 2 then immediately lays out
			// the remaining rows again, as a real run with the page's bottom margin.
			boolean complete = getRows().getCount() == getRepeatingRowsCount();
			if (!complete && (getBroken() == 2))
			{
				complete = layoutTable(ytr, last, false, initialPageWidth, page.getPageInfo().getMargin().getBottom(), page, isContinuation(), cs);
			}
			return complete;
		}
		return true;
	}
	/**
	 * Shrinks all columns by one factor when they are wider than the page. For example, a total of
	 * 600 on a 500-wide page gives a factor of about 0.833, so a 120 column becomes 100.
	 */
	private void scaleColumnWidths(double initialPageWidth)
	{
		double totalColumnWidth = getTotalColumnWidth();
		if ((totalColumnWidth > 0.0) && (initialPageWidth < totalColumnWidth))
		{
			double scale = initialPageWidth / totalColumnWidth;
			for (int index = 0; index < getColumnWidthValues().length; index++)
			{
				getColumnWidthValues()[index] *= scale;
			}
		}
	}
	/**
	 * Widens a column to its first paragraph's needs, but only for single-span cells. For example,
	 * text measuring 80 with margins 4 + 4 and a content width of 2 needs 90.01, so a 50 column
	 * becomes 90.01. The extra 0.01 keeps the measured text from exactly filling the column.
	 */
	private void fitRowToContent(Row row, double[] contentWidths, double initialPageWidth)
	{
		for (int index = 0; index < row.getCells().getCount(); index++)
		{
			Cell cell = row.getCells().get_Item(index);
			if (cell.getParagraphs().getCount() > 0)
			{
				double margins = 0;
				if (cell.getMargin() != null)
				{
					margins = cell.getMargin().getLeft() + cell.getMargin().getRight();
				}
				double columnWidth = getColumnWidthValues()[index];
				double neededWidth = 0;
				if (cell.getParagraphs().get_Item(0) instanceof TextFragment)
				{
					TextFragment fragment = (TextFragment) cell.getParagraphs().get_Item(0);
					neededWidth = (fragment.getTextState().measureString(fragment.getText()) + margins + contentWidths[index]) + 0.01;
				}
				else if (cell.getParagraphs().get_Item(0) instanceof HtmlFragment)
				{
					// For HTML content, the available width is the page width minus all other
					// columns, and the fragment measures itself within that limit.
					FormattedFragment fragment2 = (FormattedFragment) cell.getParagraphs().get_Item(0);
					double otherColumnsWidth = 0;
					for (int index2 = 0; index2 < getColumnWidthValues().length; index2++)
					{
						if (index != index2)
						{
							otherColumnsWidth += getColumnWidthValues()[index2];
						}
					}
					neededWidth = fragment2.measureWidth(initialPageWidth - otherColumnsWidth);
				}
				if ((neededWidth > columnWidth) && (cell.getColSpan() == 1))
				{
					getColumnWidthValues()[index] = neededWidth;
				}
			}
		}
		// In mode 0 the widened columns are scaled back to fit the page width.
		if (getBroken() == 0)
		{
			scaleColumnWidths(initialPageWidth);
		}
	}
	/**
	 * Every cell gets its column's width first. A spanning cell that is not itself a continuation
	 * is cloned into each other grid position it covers, and every inserted clone is flagged as
	 * continuing from the previous row.
	 */
	private void layoutCellSpans(Row row, int rowIndex)
	{
		for (int index = 0; index < row.getCells().getCount(); index++)
		{
			Cell cell = row.getCells().get_Item(index);
			cell.setWidth(getColumnWidthAt(index));
			if (((cell.getRowSpan() != 1) || (cell.getColSpan() != 1)) && !cell.isContinuesFromPrevious())
			{
				// For example, rowSpan 2 at row 0, column 1: a clone goes into row 1 at column 1.
				// As the last covered position it keeps spans 2 and 1; any earlier position would
				// be reset to 1 and 1 and marked split.
				for (int index2 = rowIndex; index2 < cell.getRowSpan() + rowIndex; index2++)
				{
					for (int index3 = index; index3 < cell.getColSpan() + index; index3++)
					{
						if ((index2 != rowIndex) || (index3 != index))
						{
							Cell cell2 = TypeHelper.cast(cell.deepClone(), Cell.class);
							// A span reaching past the last row is not cloned; the cell in that
							// column of the final row is instead unsplit and given the full row
							// span.
							if (index2 > (getRows().getCount() - 1))
							{
								getRows().get_Item(getRows().getCount() - 1).getCells().get_Item(index).setSplit(false);
								getRows().get_Item(getRows().getCount() - 1).getCells().get_Item(index).setRowSpan(cell.getRowSpan());
							}
							else
							{
								Row row3 = getRows().get_Item(index2);
								if (row3.getCells().getCount() > index3)
								{
									row3.getCells().insert(index3, cell2);
								}
								else
								{
									row3.getCells().add(cell2);
								}
								cell2.setContinuesFromPrevious(true);
								if ((index2 != (cell.getRowSpan() + rowIndex) - 1) || (index3 != (cell.getColSpan() + index) - 1))
								{
									cell2.setColSpan(1);
									cell2.setRowSpan(1);
									cell2.setSplit(true);
								}
							}
						}
					}
				}
				// The origin cell is marked split. continueRowSpans stops its backward search at
				// the nearest unsplit cell.
				cell.setSplit(true);
			}
		}
	}
	/**
	 * Runs once until columnsFitted is cleared (getWidth and getHeight clear it). contentWidths
	 * collects the per-column extra width: the widest horizontal cell border, plus the minimum
	 * widths of any nested tables.
	 */
	private void autoFitColumns(double initialPageWidth)
	{
		if (!columnsFitted && (getColumnWidthValues() != null))
		{
			double[] contentWidths = new double[getColumnWidthValues().length];
			for (int index = 0; index < contentWidths.length; index++)
			{
				contentWidths[index] = 0;
				// AutoFitToContent starts every column at 0, so fitRowToContent sets the final
				// widths from the content alone.
				if (getColumnAdjustment() == ColumnAdjustment.AutoFitToContent)
				{
					getColumnWidthValues()[index] = 0;
				}
			}
			for (int index2 = 0; index2 < getRows().getCount(); index2++)
			{
				if ((index2 % 100) == 0)
				{
				}
				Row row = getRows().get_Item(index2);
				if (row != null)
				{
					if (row.getCells().getCount() > getColumnCount())
					{
						setColumnCount(row.getCells().getCount());
					}
					// The table defaults must be applied before the borders and nested tables are
					// read below, because the cell values read next depend on them.
					row.applyTableDefaults(this);
					for (int index3 = 0; index3 < row.getCells().getCount(); index3++)
					{
						Cell cell = row.getCells().get_Item(index3);
						// A cell still at Center takes the row's vertical alignment whenever the
						// row sets one.
						if ((row.getVerticalAlignment() != VerticalAlignment.None) && (cell.getVerticalAlignment() == VerticalAlignment.Center))
						{
							cell.setVerticalAlignment(row.getVerticalAlignment());
						}
						if (cell.getBorder() != null)
						{
							double borderWidth = getHorizontalBorderWidth(cell.getBorder());
							if ((index3 < contentWidths.length) && (contentWidths[index3] < borderWidth))
							{
								contentWidths[index3] = borderWidth;
							}
						}
						Table table = cell.getTable();
						if (table != null)
						{
							contentWidths[index3] += table.getMinimumWidth();
						}
					}
				}
			}
			// Splits the width equally over the widest row's cell count. For example, 500 over 4
			// columns gives 125 each.
			if (getColumnAdjustment() == ColumnAdjustment.AutoFitToWindow)
			{
				double columnWidth = initialPageWidth / getColumnCount();
				for (int index2 = 0; index2 < getColumnCount(); index2++)
				{
					getColumnWidthValues()[index2] = columnWidth;
				}
			}
			// When borders are not included in the column widths, the border and nested-table
			// extra is added on top of each column.
			if (!isBordersIncluded())
			{
				for (int index2 = 0; index2 < contentWidths.length; index2++)
				{
					getColumnWidthValues()[index2] += contentWidths[index2];
				}
			}
			for (int index2 = 0; index2 < getRows().getCount(); index2++)
			{
				Row row = getRows().get_Item(index2);
				if (row != null)
				{
					if (getColumnAdjustment() == ColumnAdjustment.AutoFitToContent)
					{
						fitRowToContent(row, contentWidths, initialPageWidth);
					}
				}
			}
			// Spans are resolved last, after all widths are final, because layoutCellSpans copies
			// the width of each column into its cells.
			for (int index2 = 0; index2 < getRows().getCount(); index2++)
			{
				Row row = getRows().get_Item(index2);
				if (row != null)
				{
					layoutCellSpans(row, index2);
				}
			}
			columnsFitted = true;
		}
	}
	/**
	 * Set while continueOnNextPage has a null sentinel row appended to rows.
	 */
	private boolean placeholderRowAdded;
	/**
	 * Guards autoFitColumns, and makes initColumnWidths keep the fitted widths in AutoFitToContent
	 * mode.
	 */
	private boolean columnsFitted;
	/**
	 * Height of the header rows that repeat on each page, from each row's getHeight2; this is 0
	 * when none repeat.
	 */
	double getRepeatingRowsHeight()
	{
		double height = 0;
		for (int index = 0; index < getRepeatingRowsCount(); index++)
		{
			height += getRows().get_Item(index).getHeight2();
		}
		return height;
	}
	/**
	 * Searches rows, then cells, then paragraphs in order. Each paragraph's own id is compared
	 * before the segments of a TextFragment. The first match is returned, and null when nothing
	 * matches.
	 */
	Object findById(String searchId)
	{
		for (Row row : getRows())
		{
			for (Cell cell : row.getCells())
			{
				Iterator iterator = cell.getParagraphs().iterator();
				while (iterator.hasNext())
				{
					BaseParagraph paragraph = (BaseParagraph) iterator.next();
					if (StringHelper.equals(paragraph.getId(), searchId))
					{
						return paragraph;
					}
					if (paragraph instanceof TextFragment)
					{
						for (TextSegment segment : ((TextFragment)paragraph).getSegments())
						{
							if (StringHelper.equals(segment.getSegmentId(), searchId))
							{
								return segment;
							}
						}
					}
				}
			}
		}
		return null;
	}
	/**
	 * Lays the columns out against a fixed width of 1000. It then returns only the summed
	 * per-column border and nested-table extras, not the column widths. Nested tables recurse
	 * through this same method.
	 */
	double getMinimumWidth()
	{
		double width = 0;
		double initialPageWidth = 1000;
		initColumnWidths(initialPageWidth, null);
		double[] contentWidths = new double[SystemArray.wrap(getColumnWidthValues()).getLength()];
		for (int index = 0; index < SystemArray.wrap(contentWidths).getLength(); index++)
		{
			contentWidths[index] = 0;
		}
		for (int index2 = 0; index2 < getRows().getCount(); index2++)
		{
			Row row = getRows().get_Item(index2);
			if (row != null)
			{
				row.applyTableDefaults(this);
				for (int index3 = 0; index3 < row.getCells().getCount(); index3++)
				{
					Cell cell = row.getCells().get_Item(index3);
					if (cell.getBorder() != null)
					{
						double borderWidth = getHorizontalBorderWidth(cell.getBorder());
						if (contentWidths[index3] < borderWidth)
						{
							contentWidths[index3] = borderWidth;
						}
					}
					Table table = cell.getTable();
					if (table != null)
					{
						contentWidths[index3] += table.getMinimumWidth();
					}
				}
			}
		}
		for (int index4 = 0; index4 < SystemArray.wrap(contentWidths).getLength(); index4++)
		{
			width += contentWidths[index4];
		}
		return width;
	}
	/**
	 * Sum of the first repeatingColumnsCount column widths.
	 */
	double getRepeatingColumnsWidth()
	{
		double width = 0;
		for (int index = 0; index < getRepeatingColumnsCount(); index++)
		{
			width += getColumnWidthValues()[index];
		}
		return width;
	}
	/**
	 * For each cell that continues a row span from an earlier row, the nearest earlier unsplit
	 * cell in that column is found, with row 0 as the fallback. Its bounds are copied, stretched
	 * down to this cell's top, and the content is redrawn there.
	 */
	private void continueRowSpans(Row row, int rowIndex, Page page, GenericList<Operator> operators)
	{
		for (int j = 0; j < row.getCells().getCount(); j++)
		{
			Cell cell = row.getCells().get_Item(j);
			if ((cell.getRowSpan() > 1) && cell.isContinuesFromPrevious())
			{
				int k;
				for (k = rowIndex - 1; k >= 0; k--)
				{
					if (!getRows().get_Item(k).getCells().get_Item(j).isSplit())
					{
						break;
					}
				}
				if (k == -1)
				{
					k = 0;
				}
				Rectangle rectangle = TypeHelper.cast(getRows().get_Item(k).getCells().get_Item(j).getBounds().clone(), Rectangle.class);
				Cell cell2 = TypeHelper.cast(cell.deepClone(), Cell.class);
				cell2.setBounds(rectangle);
				cell2.getBounds().setLLY(cell.getBounds().getURY());
				operators.addRange(cell2.drawContent(this, page, 0, false));
				// If the redrawn clone reports fewer laid-out paragraphs than it holds, the
				// paragraphs carry over into this cell. Otherwise the following rows' copies in
				// that column are emptied, up to and including the next spanning cell.
				if (cell2.getParagraphs().getCount() > cell2.getLayoutCount())
				{
					cell.setParagraphs(cell2.getParagraphs());
				}
				else
				{
					for (int l = rowIndex + 1; l < getRows().getCount(); l++)
					{
						getRows().get_Item(l).getCells().get_Item(j).getParagraphs().clear();
						if ((getRows().get_Item(l).getCells().get_Item(j).getRowSpan() > 1))
						{
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Moves the buffered operators of the first rowsRendered rows into the output and clears them,
	 * so the same rows are never emitted twice. Null placeholder rows are skipped.
	 */
	private void flushRowContent(GenericList<Operator> operators, int rowsRendered)
	{
		for (int i = 0; i < rowsRendered; i++)
		{
			if (getRows().get_Item(i) != null)
			{
				operators.addRange(getRows().get_Item(i).getOperators());
				getRows().get_Item(i).getOperators().clear();
			}
		}
	}
	/**
	 * Returns null when there is no break text. Otherwise row 0 is cloned, its first cell's
	 * content is replaced with the break text, and the row is laid out on copies of the cursor, so
	 * the real position is not moved. The rows list must be non-empty when break text is set.
	 */
	private Row createBreakRow(double ytr, double last, boolean isDryRun, double leftellipsisw, double bottomMargin, Page page)
	{
		if (getBreakText() == null)
		{
			return null;
		}
		Row row2 = TypeHelper.cast(getRows().get_Item(0).deepClone(), Row.class);
		Cell cell = row2.getCells().get_Item(0);
		cell.getParagraphs().clear();
		cell.getParagraphs().add(getBreakText());
		double[] yPos = new double[] { last };
		double[] xPos = new double[] { ytr };
		int[] spanStart = new int[] { 0 };
		row2.layoutOnPage(this, yPos, xPos, isDryRun, leftellipsisw, bottomMargin, page, spanStart);
		return row2;
	}
	/**
	 * ytr[0] carries the horizontal position and last[0] the vertical one, and both are updated in
	 * place. leftellipsisw is the width passed to column sizing. Returns true when every row
	 * fitted; after a break, the rows list holds only the rows still to be placed.
	 */
	boolean layoutTable(double[] ytr, double[] last, boolean isDryRun, double leftellipsisw, double bottomMargin, Page page, boolean isContinuation, GenericList<Operator> operators)
	{
		int fillIndex = 0;
		if (!StringHelper.isNullOrEmpty(getStructureTag()) && (getMcid() > -1))
		{
			PdfDictionary pdfValue = PdfObjectFactory.createDictionaryValue((PdfCatalog) page.getEnginePage());
			pdfValue.put("MCID",new PdfNumber(getMcid()));
			operators.addItem(new BDC(getStructureTag(), pdfValue));
			// Remember the position just after BDC, so the background fill can be inserted there
			// and be painted beneath the rows. Without a structure tag, fillIndex stays 0 and the fill
			// goes to the very start of the operator list.
			fillIndex = operators.size();
		}
		setContinuation(isContinuation);
		initColumnWidths(leftellipsisw, page);
		// A non-zero Left or Top fixes the table's position. Top is measured from the page top, so
		// with page height 842 and Top 100 the cursor y becomes 742.
		if (Double.doubleToRawLongBits(getLeft()) != Double.doubleToRawLongBits(0))
		{
			ytr[0] = getLeft();
		}
		if (Double.doubleToRawLongBits(getTop()) != Double.doubleToRawLongBits(0))
		{
			last[0] = page.getRect().getHeight() - getTop();
			// After a real pass, a Top below the page's top margin is reset to 0, so a later call
			// on a continuation page starts at the normal flow position.
			if (!isDryRun && (getTop() > page.getPageInfo().getMargin().getTop()))
			{
				setTop(0);
			}
		}
		double horizontalMargins = 0;
		if (getMargin() != null)
		{
			last[0] -= getMargin().getTop();
			ytr[0] += getMargin().getLeft();
			horizontalMargins = getMargin().getLeft() + getMargin().getRight();
		}
		// Width of the table's left border line, used both to shift the start of the rows and to
		// shift back in mode 2 before continuing.
		double leftellipsisw2 = (getBorder() != null) && (getBorder().getLeft() != null) ? getBorder().getLeft().getLineWidth() : 0;
		applyBorderOffset(ytr, last, getBorder(), leftellipsisw2);
		double tableTop = last[0];
		double tableLeft = ytr[0];
		double tableWidth = 0;
		setRenderRowCount(0);
		boolean fits = true;
		// Columns are fitted to the width left after the table's own left and right margins.
		autoFitColumns(leftellipsisw - horizontalMargins);
		// The break row is laid out on copies of the cursor, only to learn its height. bottomReserve is the
		// space kept at the page bottom. For example, a bottom margin of 20 and a break row of
		// 15 stop rows once y reaches 35.
		Row bottom = createBreakRow(ytr[0], last[0], isDryRun, leftellipsisw, bottomMargin, page);
		double bottomReserve = bottomMargin + ((bottom == null) ? 0 : bottom.getHeight2());
		// Mode 3 without breaking measures the full table height first. If the table would end
		// below the reserve, it switches to breakable mode 0 and returns false before drawing
		// anything.
		if (!isBroken() && (getBroken() == 3))
		{
			double endY = last[0] - getRows().measureTotalHeight(this, page, last[0], bottomReserve);
			if (endY < bottomReserve)
			{
				setBroken(true);
				setBroken(0);
				return false;
			}
		}
		int i = 0;
		while (i < getRows().getCount())
		{
			Row row2 = getRows().get_Item(i);
			// Header rows take the repeating style's text state and background colour on every
			// pass.
			if ((getRepeatingRowsStyle() != null) && (i < getRepeatingRowsCount()))
			{
				for (Cell cell : row2.getCells())
				{
					cell.applyTextState(getRepeatingRowsStyle());
					cell.setBackgroundColor(getRepeatingRowsStyle().getBackgroundColor());
				}
			}
			int[] spanStart = new int[] { i };
			// The row does not go on this page when it is null, forced to a new page, there is no
			// room above the reserve, or its layout fails. layoutOnPage may advance i through
			// spanStart.
			boolean rowDoesNotFit = (row2 == null) || row2.isInNewPage() || (bottomReserve >= last[0]) || !row2.layoutOnPage(this, last, ytr, isDryRun, leftellipsisw, bottomReserve, page, spanStart);
			// layoutOnPage may move the index forward through spanStart, so the loop continues
			// from the index it reports.
			i = spanStart[0];
			if (rowDoesNotFit)
			{
				fits = false;
				if (!isDryRun && (row2 != null))
				{
					// A row split across the page bottom redraws its continuing span content into
					// its own operator buffer.
					if (row2.isRowBroken())
					{
						continueRowSpans(row2, i, page, row2.getOperators());
					}
					if (row2.getTotalWidth() > tableWidth)
					{
						tableWidth = row2.getTotalWidth();
					}
					if (row2.isInNewPage())
					{
						row2.setInNewPage(false);
					}
					// Header rows are replaced by deep clones with invalidated fragment layouts,
					// so they are laid out afresh on the next page.
					for (int j = 0; j < getRepeatingRowsCount(); j++)
					{
						getRows().set_Item(j,TypeHelper.cast(getRows().get_Item(j).deepClone(), Row.class));
						for (Cell cell3 : getRows().get_Item(j).getCells())
						{
							resetFragmentLayouts(cell3.getParagraphs());
						}
					}
					if (((getBroken() == 0) || (getBroken() == 2)) && isBroken())
					{
						// fittedRows counts the non-repeating rows that fit. Their buffered output is
						// flushed and they are removed from the list, so the next call starts at
						// the first row that did not fit.
						int fittedRows = i - getRepeatingRowsCount();
						if (fittedRows >= 1)
						{
							flushRowContent(operators, i);
							getRows().removeRange(getRepeatingRowsCount(), fittedRows);
						}
						// When nothing beyond the header fitted and the failing row was neither
						// split nor placed, the buffered output of the header rows and of the row
						// just after them is dropped. No header is then left alone at the page
						// bottom.
						if ((fittedRows <= 0) && !row2.isRowBroken() && !row2.isPlaced())
						{
							for (int k = 0; k <= getRepeatingRowsCount(); k++)
							{
								if (k < getRows().getCount())
								{
									getRows().get_Item(k).getOperators().clear();
								}
							}
						}
						setRenderRowCount(fittedRows);
					}
				}
				break;
			}
			// Each row starts again at the table's left edge.
			ytr[0] = tableLeft;
			if (row2.getTotalWidth() > tableWidth)
			{
				tableWidth = row2.getTotalWidth();
			}
			setRenderRowCount(i + 1);
			i++;
		}
		// In mode 2 a table that did not fit flushes nothing here; the border and background are
		// only drawn once the rows are final.
		if (!fits && (getBroken() == 2))
		{
		}
		else
		{
			flushRowContent(operators, getRows().getCount());
			// The border is skipped when only header rows would be enclosed, meaning none rendered
			// while headers exist.
			if (getBorder() != null && (getRenderRowCount() > 0 || getRepeatingRowsCount() == 0))
			{
				drawBorder(getBorder(), new Point(tableLeft, tableTop), new Point(tableLeft + tableWidth, last[0]), operators, getCornerStyle());

				// The cursor steps below the bottom border, so the next paragraph does not overlap
				// it.
				last[0] -= getScaledLineWidth(getBorder().getBottom());
			}
			if (getBackgroundColor() != null && (getRenderRowCount() > 0 || getRepeatingRowsCount() == 0))
			{
				GenericList<Operator> list = new GenericList<Operator>();
				// The height passed is last minus top, which is negative because y decreases down
				// the page. Inserting the operators in reverse order at one index keeps their
				// order and places the fill before the row content, beneath it.
				fillBackground(new Point(tableLeft, tableTop), tableWidth, last[0] - tableTop, getBackgroundColor(), list, 0, 0);
				for (int i2 = list.size() - 1; i2 >= 0; i2--)
				{
					operators.insertItem(fillIndex, list.get_Item(i2));
				}
			}
		}
		if ((getBroken() == 1) || (fits && (getBroken() == 2)))
		{
			if (getBroken() == 2)
			{
				// Undoes the left-border shift from applyBorderOffset, because the recursive
				// layout applies it again.
				ytr[0] -= leftellipsisw2;
			}
			fits = continueOnNextPage(ytr, last, leftellipsisw, page, isDryRun, operators);
		}
		// The break text is drawn on the live cursor after the rows, using bottomReserve minus its
		// own height, which is the plain bottom margin.
		if ((bottom != null) && (isDryRun == false) && !fits)
		{
			int index = 0;
			bottom.getOperators().clear();
			int[] spanStart = new int[] { index };
			bottom.layoutOnPage(this, last, ytr, isDryRun, leftellipsisw, bottomReserve - bottom.getHeight2(), page, spanStart);
			index = spanStart[0];
			operators.addRange(bottom.getOperators());
		}
		// Closes the marked-content sequence opened by BDC at the start, under the same condition.
		if (!StringHelper.isNullOrEmpty(getStructureTag()) && (getMcid() > -1))
		{
			operators.addItem(new EMC());
		}
		return fits;
	}
	/**
	 * The unit is stripped by its length, so it must end the string. "2inch" gives 144. "1cm"
	 * gives 72 / 2.54, about 28.35. A bare number is taken as points.
	 */
	public static double getColumnWidth(String stringColumnWidth)
	{
		if (StringHelper.indexOf(stringColumnWidth, "cm") != -1)
		{
			return ValueConverter.toDouble(StringHelper.substring(stringColumnWidth, 0, stringColumnWidth.length() - "cm".length()), CultureInfo.getInvariantCulture()) * (72.0 / 2.54);
		}
		if (StringHelper.indexOf(stringColumnWidth, "inch") != -1)
		{
			return ValueConverter.toDouble(StringHelper.substring(stringColumnWidth, 0, stringColumnWidth.length() - "inch".length()), CultureInfo.getInvariantCulture()) * 72.0;
		}
		// Parsed with the invariant culture, so the decimal separator is always '.'. For example,
		// "7.5" is 7.5 points.
		return ValueConverter.toDouble(stringColumnWidth, CultureInfo.getInvariantCulture());
	}
	/**
	 * Tokens are split on single spaces. A "%" token is a share of the given width, so "25%" of
	 * 400 is 100. In multiPage mode, absolute widths add up; the first one that would overflow
	 * gets only the width left, and the rest of the array stays 0. For example, "200 400 100" with
	 * width 500 gives 200, 300, 0. Percentages do not count toward this running total.
	 */
	static double[] parseColumnWidths(String columnWidths, double initialPageWidth, boolean multiPage)
	{
		double usedWidth = 0;
		String[] strArray = StringHelper.split(StringHelper.trim(columnWidths), ' ');
		double[] numArray = new double[strArray.length];
		for (int i = 0; i < strArray.length; i++)
		{
			double columnWidth;
			if (StringHelper.indexOf(strArray[i], CharHelper.toString('%')) != -1)
			{
				strArray[i] = StringHelper.remove(strArray[i], strArray[i].length() - 1, 1);
				columnWidth = ValueConverter.toDouble(strArray[i], CultureInfo.getInvariantCulture()) / 100.0 * initialPageWidth;
			}
			else
			{
				columnWidth = getColumnWidth(strArray[i]);
				if (multiPage)
				{
					if ((usedWidth + columnWidth) > initialPageWidth)
					{
						numArray[i] = initialPageWidth - usedWidth;
						return numArray;
					}
					usedWidth += columnWidth;
				}
			}
			numArray[i] = columnWidth;
		}
		return numArray;
	}
	/**
	 * Fitted AutoFitToContent widths are kept and not parsed again. Without a widths string, every
	 * column gets the default width, and the count is the widest row's cell count; with no rows,
	 * the array is left as it was.
	 */
	void initColumnWidths(double initialPageWidth, Page page)
	{
		if (columnsFitted && (getColumnAdjustment() == ColumnAdjustment.AutoFitToContent))
		{
			return;
		}
		if (getColumnWidths() == null)
		{
			if (getRows().getCount() > 0)
			{
				int count = 0;
				for (Row row : getRows())
				{
					if ((row != null) && (row.getCells().getCount() > count))
					{
						count = row.getCells().getCount();
					}
				}
				setColumnWidthValues(new double[count]);
				double columnWidth = getColumnWidth(getDefaultColumnWidth());
				for (int i = 0; i < count; i++)
				{
					getColumnWidthValues()[i] = columnWidth;
				}
			}
		}
		else
		{
			// A set Left narrows the width: Left itself without a page, or Left minus the page's
			// left margin with one. Multi-page truncation applies only in mode 0 without centring.
			setColumnWidthValues(parseColumnWidths(getColumnWidths(), initialPageWidth - (Float.floatToRawIntBits(getLeft()) == 0 ? 0.0 : (page == null) ? getLeft() : getLeft() - page.getPageInfo().getMargin().getLeft()), (getBroken() == 0) && (getAlignment() != HorizontalAlignment.Center)));
		}
		// Centring shrinks too-wide columns proportionally; for example, a total of 600 against
		// 500 turns a 150 column into 125. Otherwise Left is set to the page margin, plus the
		// table margin, plus half the slack. For example, width 500, total 400, page margin 36 and
		// table margin 0 give Left 86.
		if (getAlignment() == HorizontalAlignment.Center)
		{
			double totalWidth = 0;
			for (int index = 0; index < getColumnWidthValues().length; index++)
			{
				totalWidth += getColumnWidthValues()[index];
			}
			if (totalWidth > initialPageWidth)
			{
				for (int index2 = 0; index2 < getColumnWidthValues().length; index2++)
				{
					if (totalWidth > 0)
					{
						getColumnWidthValues()[index2] = (getColumnWidthValues()[index2] * initialPageWidth) / totalWidth;
					}
				}
			}
			else
			{
				double pageLeftMargin = page == null ? 0 : page.getPageInfo().getMargin().getLeft();
				double halfSlack = (initialPageWidth - totalWidth) / 2.0;
				setLeft((float)(pageLeftMargin + getMargin().getLeft() + halfSlack));
			}
		}
	}


	/**
	 * The width of the table measured in points (1/72 inch).
	 * 
	 * @return The table width.
	 */
	public double getWidth()
	{
		// Measures a deep clone laid out on a temporary page with very large limits, then sums the
		// clone's column widths. columnsFitted is cleared on this table, so a later real layout
		// fits its columns again.
		Document document = new Document();
		Page page = document.getPages().add();

		Table table = TypeHelper.cast(deepClone(), Table.class);
		page.getParagraphs().add(table);

		PageLayoutEngine pageLayoutEngine = new PageLayoutEngine(page, page.getParagraphs(), new GenericList<Operator>(), Integer.MAX_VALUE, Integer.MAX_VALUE, new MarginInfo(), 0, Integer.MAX_VALUE, true, true, true, false, getAlignment(), true, getVerticalAlignment(), 0, this);
		pageLayoutEngine.layout();

		double totalWidth = 0;
		for (int i = 0; i < table.getColumnWidthValues().length; i++)
		{
			totalWidth += table.getColumnWidthValues()[i];
		}
		columnsFitted = false;
		return totalWidth;
	}

	/**
	 * Marks every formatted fragment's layout invalid, so the next layout measures it again
	 * instead of reusing earlier results.
	 */
	final void resetFragmentLayouts(Paragraphs paragraphs)
	{
		Iterator iterator = paragraphs.iterator();
		while (iterator.hasNext())
		{
			BaseParagraph paragraph = (BaseParagraph) iterator.next();
			if (paragraph instanceof FormattedFragment)
			{
				TypeHelper.cast(paragraph, FormattedFragment.class).setLayoutValid(false);
			}
		}
	}

	/**
	 * Get the height of the table measured in points (1/72 inch).
	 * 
	 * @return The table height.
	*/
	public double getHeight()
	{
		return getHeight(null);
	}

	/**
	 * Get the height of the table measured in points (1/72 inch).
	 * 
	 * @param parentPage The page in which the table is located. Its usable width limits the layout.
	 * @return The table height.
	*/
	public double getHeight(Page parentPage)
	{
		// This table itself is laid out on a temporary page. Its width is limited by the parent
		// page's width minus its left and right margins when a parent page is given.
		Page page = new Document().getPages().add();
		page.getParagraphs().add(this);

		double maxWidth = Integer.MAX_VALUE;

		if (parentPage != null)
		{
			maxWidth = parentPage.getPageInfo().getWidth() - parentPage.getPageInfo().getMargin().getLeft() - parentPage.getPageInfo().getMargin().getRight();
		}

		PageLayoutEngine pageLayoutEngine = new PageLayoutEngine(page, page.getParagraphs(), new GenericList<Operator>(), maxWidth, Integer.MAX_VALUE, new MarginInfo(), 0, Integer.MAX_VALUE, true, true, true, false, getAlignment(), true, getVerticalAlignment(), 0, null);
		pageLayoutEngine.layout();

		// Reverses what layout changed: the fit flag is cleared, span clones are removed, split
		// flags are reset and fragment layouts are invalidated. Iterating backwards means removing
		// a cell never skips the next one.
		columnsFitted = false;
		for (int i = getRows().getCount() - 1; i >= 0; i--)
		{
			Row row = getRows().get_Item(i);

			for (int j = row.getCells().getCount() - 1; j >= 0; j--)
			{
				Cell cell = row.getCells().get_Item(j);
				cell.setSplit(false);

				if (cell.isContinuesFromPrevious())
				{
					row.getCells().remove(cell);
				}
				else
				{
					resetFragmentLayouts(cell.getParagraphs());
				}
			}
		}

		// Integer.MAX_VALUE is also given to the engine as a limit; the height is its distance to
		// the engine's final clamped y.
		return Integer.MAX_VALUE - pageLayoutEngine.getClampedY();
	}

	/**
	 Sets specific text state to cell (column) by index. 
	 
	 @param colNumber Index of column, starting from 0.
	 @param textState Specific text state for cell.
	*/
	public void setColumnTextState(int colNumber, TextState textState)
	{
		// The array is sized by the number of tokens in ColumnWidths, so that string must be set
		// first. For example, "1cm 2 7.5inch" gives 3 slots, and colNumber must be below that
		// count.
		if (getColumnTextStates() == null)
		{
			setColumnTextStates(new TextState[StringHelper.split(StringHelper.trim(getColumnWidths()), ' ').length]);
		}
		getColumnTextStates()[colNumber] = textState;
	}
	@Override
	public Object deepClone()
	{
		// Rows, borders, the default cell border and padding are deep-cloned. The background
		// colour, text states and repeating style are passed to the clone's setters as the same
		// references. getDefaultCellTextState creates one first if it is missing.
		Table table = new Table();
		for (int i = 0; i < getRows().getCount(); i++)
		{
			Row row = getRows().get_Item(i);
			table.getRows().add(TypeHelper.cast(row.deepClone(), Row.class));
		}
		table.setMargin(TypeHelper.cast(getMargin().deepClone(), MarginInfo.class));
		table.setCornerStyle(getCornerStyle());
		table.setColumnAdjustment(getColumnAdjustment());
		table.setBackgroundColor(getBackgroundColor());
		table.setRepeatingRowsStyle(getRepeatingRowsStyle());
		table.setRepeatingRowsCount(getRepeatingRowsCount());
		table.setColumnWidths(getColumnWidths());
		table.setBroken(getBroken());
		if (getDefaultCellBorder() != null)
		{
			table.setDefaultCellBorder(TypeHelper.cast(getDefaultCellBorder().deepClone(), BorderInfo.class));
		}
		table.setDefaultColumnWidth(getDefaultColumnWidth());
		if (getBorder() != null)
		{
			table.setBorder(TypeHelper.cast(getBorder().deepClone(), BorderInfo.class));
		}
		if (getDefaultCellPadding() != null)
		{
			table.setDefaultCellPadding(TypeHelper.cast(getDefaultCellPadding().deepClone(), MarginInfo.class));
		}
		table.setDefaultCellTextState(getDefaultCellTextState());
		table.setHorizontalAlignment(getHorizontalAlignment());
		table.setLeft(getLeft());
		table.setTop(getTop());
		table.setBroken(isBroken());



		return table;
	}

	@Override
	protected void writeProperties(ReportWriter xmlWriter)
	{
		// Attributes are written only when they differ from their defaults; the base properties,
		// child elements and rows follow, in that order.
		xmlWriter.writeStartElement("Table");
		if (isBordersIncluded())
		{
			xmlWriter.writeAttribute("IsBordersIncluded", BooleanParser.toString(isBordersIncluded()));
		}
		if (getCornerStyle() != BorderCornerStyle.None)
		{
			xmlWriter.writeAttribute("CornerStyle", getCornerStyle().name());
		}
		if (Color.op_Inequality(getBackgroundColor(), null))
		{
			xmlWriter.writeAttribute("BackgroundColor", getBackgroundColor().toString());
		}
		if (getRepeatingRowsCount() != 0)
		{
			xmlWriter.writeAttribute("RepeatingRowsCount", Int32.toString(getRepeatingRowsCount()));
		}
		if (!StringHelper.equals(getColumnWidths(), (String)null))
		{
			xmlWriter.writeAttribute("ColumnWidths", (getColumnWidths()));
		}
		if (getBroken() != 0)
		{
			xmlWriter.writeAttribute("Broken", Int32.toString(getBroken()));
		}
		if (!"100".equals(getDefaultColumnWidth()))
		{
			xmlWriter.writeAttribute("DefaultColumnWidth", getDefaultColumnWidth());
		}
		if (getAlignment() != HorizontalAlignment.Left)
		{
			xmlWriter.writeAttribute("Alignment", getAlignment().toString());
		}
		if (Double.doubleToRawLongBits(getLeft()) != Double.doubleToRawLongBits(0))
		{
			xmlWriter.writeAttribute("Left", FloatFormatter.format((getLeft())));
		}
		if (Float.floatToRawIntBits(getTop()) != Float.floatToRawIntBits(0))
		{
			xmlWriter.writeAttribute("Top", FloatFormatter.format((getTop())));
		}
		if (isBroken() == false)
		{
			xmlWriter.writeAttribute("IsBroken", BooleanParser.toString(isBroken()));
		}
		if (getColumnAdjustment() != ColumnAdjustment.Customized)
		{
			xmlWriter.writeAttribute("ColumnAdjustment", getColumnAdjustment().name());
		}
		super.writeProperties(xmlWriter);
		if (getBorder() != null)
		{
			xmlWriter.writeStartElement("Border");
			getBorder().writeContent(xmlWriter);
			xmlWriter.writeEndElement();
		}
		if (getDefaultCellBorder() != null)
		{
			xmlWriter.writeStartElement("DefaultCellBorder");
			getDefaultCellBorder().writeContent(xmlWriter);
			xmlWriter.writeEndElement();
		}
		if (getDefaultCellPadding() != null)
		{
			xmlWriter.writeStartElement("DefaultCellPadding");
			getDefaultCellPadding().writeNonZeroMargins(xmlWriter);
			xmlWriter.writeEndElement();
		}
		if (getRepeatingRowsStyle() != null)
		{
			getRepeatingRowsStyle().writeXml(xmlWriter, "RepeatingRowsStyle");
		}
		if (getDefaultCellTextState() != null)
		{
			getDefaultCellTextState().writeXml(xmlWriter, "DefaultCellTextState");
		}
		for ( Row row : getRows())
		{
			row.writeXml(xmlWriter);
		}
		xmlWriter.writeEndElement();
	}

	/**
	 * readProperties switches on these positions: 0 to 10 are attributes and 11 to 16 are child
	 * elements. Inserting or reordering a name changes which case handles it.
	 */
	private static final NameTable attributeKeys = new NameTable(new String[] {
		"IsBordersIncluded",
		"IsBroken",
		"ColumnAdjustment",
		"CornerStyle",
		"BackgroundColor",
		"RepeatingRowsCount",
		"ColumnWidths",
		"DefaultColumnWidth",
		"Broken",
		"Top",
		"Left",
		"Border",
		"DefaultCellBorder",
		"DefaultCellPadding",
		"DefaultCellTextState",
		"Row",
		"RepeatingRowsStyle"
	});

	@Override
	protected void readProperties(AnnotationReader xmlReader)
	{
		// Attributes not in the table, or in the child-element range, go to the base class.
		for (int i = 0, count = xmlReader.getAttributeCount(); i < count; i++)
		{
			xmlReader.moveToAttribute(i);
			switch (attributeKeys.indexOf(xmlReader.getName()))
			{
				case 0:
					setBordersIncluded(ValueConverter.toBoolean(xmlReader.getValue()));
					break;
				case 1:
					setBroken(ValueConverter.toBoolean(xmlReader.getValue()));
					break;
				case 2:
					setColumnAdjustment(ColumnAdjustment.valueOf(xmlReader.getValue()));
					break;
				case 3:
					setCornerStyle(BorderCornerStyle.valueOf(xmlReader.getValue()));
					break;
				case 4:
					setBackgroundColor(Color.parse(xmlReader.getValue()));
					break;
				case 5:
					setRepeatingRowsCount(ValueConverter.toInt32(xmlReader.getValue()));
					break;
				case 6:
					setColumnWidths((xmlReader.getValue()));
					break;
				case 7:
					setDefaultColumnWidth(xmlReader.getValue());
					break;
				case 8:
					setBroken(ValueConverter.toInt32(xmlReader.getValue()));
					break;
				case 9:
					setTop(ValueConverter.toSingle(xmlReader.getValue()));
					break;
				case 10:
					setLeft(ValueConverter.toSingle(xmlReader.getValue()));
					break;
				default:
					super.readProperties(xmlReader);
					break;
			}
		}
		// Child parsers leave the reader on the next node, so nodePending makes the loop inspect
		// that node before advancing.
		boolean nodePending = false;
		// After a child parser, nodePending makes the next pass inspect the current node without calling
		// hasNext() first.
		while (nodePending || xmlReader.hasNext())
		{
			nodePending = false;
			switch (xmlReader.getNodeType())
			{
				// Node type 1 dispatches on the element name. Node type 15 named Table ends
				// parsing of this table; any other node type is skipped.
				case 1:
					switch (attributeKeys.indexOf(xmlReader.getName()))
					{
						case 11:
							setBorder(new BorderInfo());
							getBorder().parseFrom(xmlReader);
							nodePending = true;
							break;
						case 12:
							setDefaultCellBorder(new BorderInfo());
							getDefaultCellBorder().parseFrom(xmlReader);
							nodePending = true;
							break;
						case 13:
							setDefaultCellPadding(new MarginInfo());
							getDefaultCellPadding().readColumnWidths(xmlReader);
							nodePending = true;
							break;
						case 14:
							setDefaultCellTextState(new TextState());
							getDefaultCellTextState().readXml(xmlReader);
							nodePending = true;
							break;
						case 15:
						{
							// A Row parser does not set nodePending. If it stops on a node of type
							// 15 not named Row, parsing of the table ends there.
							Row row = new Row();
							row.readXml(xmlReader);
							getRows().add(row);
							if ((xmlReader.getNodeType() == 15) && !("Row".equals(xmlReader.getName())))
							{
								return;
							}
							break;
						}
						case 16:
							setRepeatingRowsStyle(new TextState());
							getRepeatingRowsStyle().readXml(xmlReader);
							nodePending = true;
							break;
						default:
							super.readProperties(xmlReader);
							break;
					}
					break;
				case 15:
					if ("Table".equals(xmlReader.getName()))
					{
						return;
					}
					else
					{
						break;
					}
			}
		}
	}




	/** Appends the operator that makes the colour the stroking colour: gray, RGB or CMYK as its components are; nothing for no colour. */
	static void writeStrokeColor(Color color, java.util.List<Operator> operators)
	{
		// The colour must be non-null, because getData is called without a check; callers pass a
		// line spec's colour.
		double[] c = color.getData();
		switch (c.length)
		{
			case 1:
				operators.add(new com.aspose.python.pdf.operators.SetGrayStroke(c[0]));
				break;
			case 3:
				operators.add(new com.aspose.python.pdf.operators.SetRGBColorStroke(c[0], c[1], c[2]));
				break;
			case 4:
				operators.add(new com.aspose.python.pdf.operators.SetCMYKColorStroke(c[0], c[1], c[2], c[3]));
				break;
			default:
				break;
		}
	}

	/** Appends the operator that makes the colour the filling colour: gray, RGB or CMYK as its components are; nothing for no colour. */
	static void writeFillColor(Color color, java.util.List<Operator> operators)
	{
		// The colour must be non-null; fillBackground returns early for null before calling this.
		double[] c = color.getData();
		switch (c.length)
		{
			case 1:
				operators.add(new com.aspose.python.pdf.operators.SetGray(c[0]));
				break;
			case 3:
				operators.add(new com.aspose.python.pdf.operators.SetRGBColor(c[0], c[1], c[2]));
				break;
			case 4:
				operators.add(new com.aspose.python.pdf.operators.SetCMYKColor(c[0], c[1], c[2], c[3]));
				break;
			default:
				break;
		}
	}
}
