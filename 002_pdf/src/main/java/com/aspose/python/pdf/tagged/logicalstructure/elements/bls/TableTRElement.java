package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.MarginInfo;
import com.aspose.python.pdf.Row;
import com.aspose.python.pdf.Table;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 TR (table row) element.
*/
public final class TableTRElement extends TableChildElement
{

	/**
	 * Null until lj runs, and stays null when no enclosing TableElement owns a table, so getRow
	 * callers must handle null.
	 */
	private Row row;

	/** 
	 Gets internal table row.
	*/
	final Row getRow()
	{
		return row;
	}

	private Color backgroundColor;

	/** 
	 Gets or sets background Color of the row.
	*/
	public final Color getBackgroundColor()
	{
		return backgroundColor;
	}
	
	public final void setBackgroundColor(Color value)
	{
		backgroundColor = value;
	}

	private BorderInfo border;

	/** 
	 Gets or sets row border.
	*/
	public final BorderInfo getBorder()
	{
		return border;
	}
	
	public final void setBorder(BorderInfo value)
	{
		border = value;
	}

	private BorderInfo defaultCellBorder;

	/** 
	 Gets or Sets the default cell border.
	*/
	public final BorderInfo getDefaultCellBorder()
	{
		return defaultCellBorder;
	}
	
	public final void setDefaultCellBorder(BorderInfo value)
	{
		defaultCellBorder = value;
	}

	private double minRowHeight;

	/** 
	 Gets or Sets the minimum row height.
	*/
	public final double getMinRowHeight()
	{
		return minRowHeight;
	}
	
	public final void setMinRowHeight(double value)
	{
		minRowHeight = value;
	}

	private double fixedRowHeight;

	/** 
	 Gets or Sets the fixed row height.
	*/
	public final double getFixedRowHeight()
	{
		return fixedRowHeight;
	}
	
	public final void setFixedRowHeight(double value)
	{
		fixedRowHeight = value;
	}

	private boolean inNewPage;
	
	public final boolean isInNewPage()
	{
		return inNewPage;
	}
	
	public final void setInNewPage(boolean value)
	{
		inNewPage =  value; 
	}

	private boolean rowBroken;

	/** 
	 Gets or Sets value indicating whether the row is broken across multiple pages.
	*/
	public final boolean isRowBroken()
	{
		return rowBroken;
	}
	
	public final void setRowBroken(boolean value)
	{
		rowBroken =  value; 
	}

	private TextState defaultCellTextState;

	/** 
	 Gets the default TextState of the cells.
	*/
	public final TextState getDefaultCellTextState()
	{
		// Created on first read so callers can edit the returned TextState in place; once created
		// it is always applied to the row.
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

	private MarginInfo defaultCellPadding;

	/** 
	 Gets or Sets the default cell padding.
	*/
	public final MarginInfo getDefaultCellPadding()
	{
		return defaultCellPadding;
	}
	
	public final void setDefaultCellPadding(MarginInfo value)
	{
		defaultCellPadding = value;
	}

	private int verticalAlignment;

	/** 
	 Gets or Sets the vertical alignment by default for cells in this row.
	*/
	public final int getVerticalAlignment()
	{
		return verticalAlignment;
	}
	
	public final void setVerticalAlignment(int value)
	{
		verticalAlignment = value;
	}

	/** 
	 Construct element
	*/
	public TableTRElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		super(taggedContext, StructureTypeStandard.TR, contentEntity);
		// Color.Empty marks the background as unset, so lj leaves the row's own color.
		backgroundColor = Color.Empty;

	}

	/** 
	 Adds a row to the parent table and applies the stored settings to it.
	*/
	protected void build()
	{
		Table parentTable = null;
		TableElement parentTableElement = ElementContent.findAncestor(TableElement.class, this);
		if (parentTableElement != null)
		{
			parentTable = parentTableElement.getTable();
		}
		// A row is added only when the parent TableElement has a table, and once: a later save
		// builds again and finds it; otherwise only base processing runs.
		if (parentTable != null && row == null)
		{
			// Each lj call appends one new row, so rows follow the order in which TR elements are
			// processed.
			row = parentTable.getRows().add();
			if (Color.op_Inequality(backgroundColor, Color.Empty))
			{
				row.setBackgroundColor(backgroundColor);
			}
			// Reference settings are copied only when set; the row otherwise keeps its defaults.
			if (border != null)
			{
				row.setBorder(border);
			}
			if (defaultCellBorder != null)
			{
				row.setDefaultCellBorder(defaultCellBorder);
			}
			// Numeric and boolean settings are always copied, so ones never set apply 0 or false
			// to the row.
			row.setMinRowHeight(minRowHeight);
			row.setFixedRowHeight(fixedRowHeight);
			row.setInNewPage(inNewPage);
			row.setRowBroken(rowBroken);
			if (defaultCellTextState != null)
			{
				row.setDefaultCellTextState(defaultCellTextState);
			}
			if (defaultCellPadding != null)
			{
				row.setDefaultCellPadding(defaultCellPadding);
			}
			row.setVerticalAlignment(com.aspose.python.pdf.VerticalAlignment.valueOf(verticalAlignment));
		}

		super.build();
	}

	protected void finishContent()
	{
		// Adds nothing to the base behaviour; unlike TableElement, rows do no page registration
		// here.
		super.finishContent();
	}

	/** 
	 Adds TH
	*/
	public final TableTHElement createTH()
	{
		return TypeHelper.asType(appendChild(getTaggedContent().createTableTHElement()), TableTHElement.class);
	}

	/** 
	 Adds TD
	*/
	public final TableTDElement createTD()
	{
		return TypeHelper.asType(appendChild(getTaggedContent().createTableTDElement()), TableTDElement.class);
	}
}
