package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NameListFilter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
	 Implementation of an element handling an HTML tr element.
*/
@DOMObjectAttribute()
@DOMNameAttribute(name = "HTMLTableRowElement")
public class HTMLTableRowElement extends HTMLElement
{
	/**
		 Initializes a new instance of the HTMLTableRowElement class.
		 
		 @param name The element name.
		 @param doc The owner document.
	*/
	public HTMLTableRowElement(ElementName name, Document doc)
	{
		super(name, doc);
	}
	
	/**
		 Gets the row number regarding the table the row is in.
	*/
	@DOMNameAttribute(name = "rowIndex")
	public int getRowIndex()
	{
		// The index counts rows across the whole table, not just this row's section. It is -1 when
		// the row has no table ancestor.
		HTMLTableElement parentOfType = this.<HTMLTableElement>getParentOfType(HTMLTableElement.class);
		if (parentOfType != null)
		{
			return this.getRowIndexInScopeOfCollection(parentOfType.getRows());
		}
		
		return -1;
	}
	
	/**
		 Gets the position of the row in the current section.
	*/
	@DOMNameAttribute(name = "sectionRowIndex")
	public int getSectionRowIndex()
	{
		// Counted within the nearest section only. It is -1 when the row is not inside a section.
		HTMLTableSectionElement parentOfType = this.<HTMLTableSectionElement>getParentOfType(HTMLTableSectionElement.class);
		if (parentOfType != null)
		{
			return this.getRowIndexInScopeOfCollection(parentOfType.getRows());
		}
		
		return -1;
	}
	
	/**
		 Gets the cells collection of the current row.
	*/
	@DOMNameAttribute(name = "cells")
	public HTMLCollection getCells()
	{
		// Header and data cells are both counted, so cell indexes cover TH and TD together.
		return new FilteredElementCollection(this, new NameListFilter("TH", "TD"));
	}
	
	/**
		 Gets the horizontal alignment of data cells in a row.
	*/
	@DOMNameAttribute(name = "align")
	public String getAlign()
	{
		return this.getAttributeOrDefault("align", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "align")
	public void setAlign(String value)
	{
		this.setAttribute("align", value);
	}
	
	/**
		 Gets the background color for the row.
	*/
	@DOMNameAttribute(name = "bgColor")
	public String getBgColor()
	{
		return this.getAttributeOrDefault("bgcolor", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "bgColor")
	public void setBgColor(String value)
	{
		this.setAttribute("bgcolor", value);
	}
	
	/**
		 Gets the character for data alignment.
	*/
	@DOMNameAttribute(name = "ch")
	public String getCh()
	{
		// The DOM name ch maps to the char attribute, and chOff below maps to charoff.
		return this.getAttributeOrDefault("char", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "ch")
	public void setCh(String value)
	{
		this.setAttribute("char", value);
	}
	
	/**
		 Gets the offset to the first occurrence of ch when aligning text.
	*/
	@DOMNameAttribute(name = "chOff")
	public String getChOff()
	{
		return this.getAttributeOrDefault("charoff", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "chOff")
	public void setChOff(String value)
	{
		this.setAttribute("charoff", value);
	}
	
	/**
		 Gets the vertical alignment of data in the cells.
	*/
	@DOMNameAttribute(name = "vAlign")
	public String getVAlign()
	{
		return this.getAttributeOrDefault("valign", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "vAlign")
	public void setVAlign(String value)
	{
		this.setAttribute("valign", value);
	}
	
	/**
		 Inserts a new cell into a row in the current table.
		 
		 @param index The index of the cell to be inserted.
		 @return
		 A new cell reference.
	*/
	@DOMNameAttribute(name = "insertCell")
	public HTMLElement insertCell(int index)
	{
		HTMLCollection cells = this.getCells();
		// Accepts -1 up to the cell count, and both -1 and the count append.
		if (index < -1 || index > cells.getLength())
		{
			throw ExceptionFactory.indexOutOfRange();
		}
		
		// A TD is always created, even when the neighbouring cells are TH.
		HTMLElement cell = TypeHelper.cast(this.getOwnerDocument().createElement("TD"), HTMLElement.class);
		if (index != -1 && index != cells.getLength())
		{
			return TypeHelper.cast(this.insertBefore(cell, cells.get_Item(index)), HTMLElement.class);
		}
		
		return TypeHelper.cast(this.appendChild(cell), HTMLElement.class);
	}
	
	/**
		 Removes a cell from the current row.
		 
		 @param index The index of the cell to be removed.
	*/
	@DOMNameAttribute(name = "deleteCell")
	public void deleteCell(int index)
	{
		HTMLCollection cells = this.getCells();
		// The index must name an existing cell, and -1 selects the last one.
		if (index < -1 || index >= cells.getLength())
		{
			throw ExceptionFactory.indexOutOfRange();
		}
		
		if (index == -1 && cells.getLength() == 0)
		{
			return;
		}
		
		HTMLElement cell = TypeHelper.cast(index != -1 ? cells.get_Item(index) : cells.get_Item(cells.getLength() - 1), HTMLElement.class);
		// The cell is removed from its own parent element, not necessarily from this row.
		cell.getParentElement().removeChild(cell);
	}
}
