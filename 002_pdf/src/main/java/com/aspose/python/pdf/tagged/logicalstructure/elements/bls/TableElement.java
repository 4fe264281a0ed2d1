package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.MarginInfo;
import com.aspose.python.pdf.Table;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;

import java.util.Iterator;

/**
 * Setters here only store values; they reach the table when lj runs, so changes made after that
 * are not copied to it.
 */
public final class TableElement extends BLSElement
{
	/**
	 * Null when the element was built with a content entity; lj and lt then skip all table work.
	 */
	private Table table;
	
	/** 
	 Gets the table object.
	*/
	public final Table getTable()
	{
		return table;
	}

	/**
	 * Color.Empty means unset, so lj leaves the table's own background alone.
	 */
	private Color backgroundColor;

	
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
	 Gets or Sets the table Border.
	*/
	public final BorderInfo getBorder()
	{
		return border;
	}
	
	public final void setBorder(BorderInfo value)
	{
		border = value;
	}

	private int alignment;

	/** 
	 Gets or Sets the table alignment.
	*/
	public final int getAlignment()
	{
		return alignment;
	}
	
	public final void setAlignment(int value)
	{
		alignment = value;
	}

	private int cornerStyle;

	/** 
	 Gets or Sets the corner style
	*/
	public final int getCornerStyle()
	{
		return cornerStyle;
	}
	
	public final void setCornerStyle(int value)
	{
		cornerStyle = value;
	}

	private int broken;

	/** 
	 Gets or Sets the broken.
	*/
	public final int getBroken()
	{
		return broken;
	}
	
	public final void setBroken(int value)
	{
		broken = value;
	}

	private int columnAdjustment;

	/** 
	 Gets or Sets the column adjustment.
	*/
	public final int getColumnAdjustment()
	{
		return columnAdjustment;
	}
	
	public final void setColumnAdjustment(int value)
	{
		columnAdjustment = value;
	}

	private String columnWidths;

	/** 
	 Gets or Sets the column widths
	*/
	public final String getColumnWidths()
	{
		return columnWidths;
	}
	
	public final void setColumnWidths(String value)
	{
		columnWidths = value;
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

	private TextState defaultCellTextState;

	/** 
	 Gets the default TextState of the cells.
	*/
	public final TextState getDefaultCellTextState()
	{
		// Created on first read so callers can edit the returned TextState in place; once created
		// it is always passed to the table.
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

	/**
	 * Starts as "100" and is applied in lj unless l10l.lf holds for the current value.
	 */
	private String defaultColumnWidth = "100";

	/** 
	 Gets or Sets the default column width.
	*/
	public final String getDefaultColumnWidth()
	{
		return defaultColumnWidth;
	}
	
	public final void setDefaultColumnWidth(String value)
	{
		defaultColumnWidth = value;
	}

	/**
	 * Starts true, so the table is marked broken unless setBroken(false) is called; kept apart
	 * from the int broken setting.
	 */
	private boolean brokenFlag = true;
	
	public final boolean isBroken()
	{
		return brokenFlag;
	}
	
	public final void setBroken(boolean value)
	{
		brokenFlag =  value; 
	}

	private boolean bordersIncluded;

	/** 
	 Gets or Sets a value indicating whether borders included flag
	*/
	public final boolean isBordersIncluded()
	{
		return bordersIncluded;
	}
	
	public final void setBordersIncluded(boolean value)
	{
		bordersIncluded = value;
	}

	private float left;

	/** 
	 Gets or Sets the bottom left x-coordinate of the table
	*/
	public final float getLeft()
	{
		return left;
	}
	
	public final void setLeft(float value)
	{
		left = value;
	}

	private float top;

	/** 
	 Gets or Sets the top left y-coordinate of the table
	*/
	public final float getTop()
	{
		return top;
	}
	
	public final void setTop(float value)
	{
		top = value;
	}

	private int repeatingColumnsCount;

	/** 
	 Gets or Sets the repeating columns count.
	*/
	public final int getRepeatingColumnsCount()
	{
		return repeatingColumnsCount;
	}
	
	public final void setRepeatingColumnsCount(int value)
	{
		repeatingColumnsCount = value;
	}

	private int repeatingRowsCount;

	/** 
	(get/set) : Title rows
	*/
	public final int getRepeatingRowsCount()
	{
		return repeatingRowsCount;
	}
	
	public final void setRepeatingRowsCount(int value)
	{
		repeatingRowsCount = value;
	}

	private TextState repeatingRowsStyle;

	/** 
	 (get/set) TextState for Table
	*/
	public final TextState getRepeatingRowsStyle()
	{
		return repeatingRowsStyle;
	}
	
	public final void setRepeatingRowsStyle(TextState value)
	{
		repeatingRowsStyle = value;
	}

	/** 
	 Construct element
	*/
	public TableElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		super(taggedContext, StructureTypeStandard.Table, contentEntity, AttributeOwnerStandard.Table);
		backgroundColor = Color.Empty;
		// Alignment starts at 1, not 0, and is always copied to the table.
		alignment = 1;
		// A table is created only when there is no content entity to wrap.
		if (contentEntity == null)
		{
			table = new Table();
		}
	}

	/** 
	 Applies the stored settings to the table and adds it to the current page.
	*/
	protected void build()
	{
		// A table that has its MCID was laid out by an earlier save.
		if (table != null && InternalHelper.getMcId(table) < 0)
		{
			// Reference settings are copied only when set, so the table keeps its own values
			// otherwise.
			if (Color.op_Inequality(backgroundColor, Color.Empty))
			{
				table.setBackgroundColor(backgroundColor);
			}
			if (border != null)
			{
				table.setBorder(border);
			}
			// Primitive settings are always copied, so ones never set push 0 or false onto the
			// table.
			table.setAlignment(com.aspose.python.pdf.HorizontalAlignment.valueOf(alignment));
			table.setCornerStyle(com.aspose.python.pdf.BorderCornerStyle.values()[cornerStyle]);
			table.setBroken(broken);
			table.setColumnAdjustment(com.aspose.python.pdf.ColumnAdjustment.values()[columnAdjustment]);
			if (!StringHelper.isNullOrEmpty(columnWidths))
			{
				table.setColumnWidths(columnWidths);
			}
			if (defaultCellBorder != null)
			{
				table.setDefaultCellBorder(defaultCellBorder);
			}
			if (defaultCellPadding != null)
			{
				table.setDefaultCellPadding(defaultCellPadding);
			}
			if (defaultCellTextState != null)
			{
				table.setDefaultCellTextState(defaultCellTextState);
			}
			if (!StringHelper.isNullOrEmpty(defaultColumnWidth))
			{
				table.setDefaultColumnWidth(defaultColumnWidth);
			}
			// The boolean overload runs after the int setBroken above; both values are passed to
			// the table.
			table.setBroken(brokenFlag);
			table.setBordersIncluded(bordersIncluded);
			table.setLeft(left);
			table.setTop(top);
			table.setRepeatingColumnsCount(repeatingColumnsCount);
			table.setRepeatingRowsCount(repeatingRowsCount);
			if (repeatingRowsStyle != null)
			{
				table.setRepeatingRowsStyle(repeatingRowsStyle);
			}

			// The table is added to the current page first, then tagged with the context's next
			// MCID, which is reported back through updateLastMCID.
			getElementEngine().getTaggedContext().getCurrentPage().getParagraphs().add(table);
			InternalHelper.setMcId(table, getElementEngine().getTaggedContext().getNextMCID());
			InternalHelper.setMcName(table, getTag());
			getElementEngine().getTaggedContext().updateLastMCID(InternalHelper.getMcId(table));
		}

		// Base processing runs after the table is set up, and also when table is null.
		super.build();
	}

	/** 
	 Registers this table with every page its marked content appears on.
	*/
	protected void finishContent()
	{
		if (table != null)
		{
			// -1 matches no page number, so the first MCR element with a page always triggers
			// registration.
			int currPageNumber = -1;
			Iterator iterator = collectElements(MCRElement.class, true).iterator();
			while (iterator.hasNext())
			{
				MCRElement element = (MCRElement) iterator.next();
				// Elements without a page are skipped and do not change the tracked page number.
				if (element.getPage() != null)
				{
					// Consecutive elements on one page register it once; a page revisited after
					// another page is registered again.
					if (element.getPage().getNumber() != currPageNumber)
					{
						getElementEngine().getTaggedContext().pageRegisterTableElement(element.getPage(), this);
						currPageNumber = element.getPage().getNumber();
					}
				}
			}
		}
		super.finishContent();
	}

	/** 
	 Adds TableTHead
	*/
	public final TableTHeadElement createTHead()
	{
		return TypeHelper.asType(appendChild(getTaggedContent().createTableTHeadElement()), TableTHeadElement.class);
	}

	/** 
	 Adds TableTBody
	*/
	public final TableTBodyElement createTBody()
	{
		return TypeHelper.asType(appendChild(getTaggedContent().createTableTBodyElement()), TableTBodyElement.class);
	}

	/** 
	 Adds TableTFoot
	*/
	public final TableTFootElement createTFoot()
	{
		return TypeHelper.asType(appendChild(getTaggedContent().createTableTFootElement()), TableTFootElement.class);
	}
}
