package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
	 Represents a HTMLTableSectionElement in DOM.
*/
@DOMObjectAttribute()
@DOMNameAttribute(name = "HTMLTableSectionElement")
public class HTMLTableSectionElement extends HTMLElement
{
	/**
		 Initializes a new instance of the HTMLTableSectionElement class.
		 
		 @param name The name of the element.
		 @param doc The document which owns the element.
	*/
	public HTMLTableSectionElement(ElementName name, Document doc)
	{
		super(name, doc);
	}
	
	/**
		 Gets or sets the alignment of the table section.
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
		 Gets or sets the character alignment for data in the table.
	*/
	@DOMNameAttribute(name = "ch")
	public String getCh()
	{
		// The DOM name ch maps to the char attribute, and chOff maps to charoff.
		return this.getAttributeOrDefault("char", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "ch")
	public void setCh(String value)
	{
		this.setAttribute("char", value);
	}
	
	/**
		 Gets or sets the offset indicating the amount of space between the alignment character and the left side of the leading cell.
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
		 Gets or sets the vertical alignment of the table.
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
		 Gets the rows in the current table section.
	*/
	@DOMNameAttribute(name = "rows")
	public HTMLCollection getRows()
	{
		return new FilteredElementCollection(this, new TagNameFilter("TR"));
	}
	
	/**
		 Inserts a new row into the current table section.
		 
		 @param index The index of the row to be inserted.
		 @return
		 A new row reference.
	*/
	@DOMNameAttribute(name = "insertRow")
	public HTMLElement insertRow(int index)
	{
		HTMLCollection rows = this.getRows();
		// Accepts -1 up to the row count. With 2 rows, 0..2 and -1 are valid.
		if (index < -1 || index > rows.getLength())
		{
			throw ExceptionFactory.indexOutOfRange();
		}
		
		HTMLElement row = TypeHelper.cast(this.getOwnerDocument().createElement("TR"), HTMLElement.class);
		// Both -1 and the row count fall through to an append.
		if (index != -1 && index != rows.getLength())
		{
			return TypeHelper.cast(this.insertBefore(row, TypeHelper.cast(rows.get_Item(index), Node.class)), HTMLElement.class);
		}
		
		return TypeHelper.cast(this.appendChild(row), HTMLElement.class);
	}
	
	/**
		 Deletes a row from the current section.
		 
		 @param index The index of the row to be deleted.
	*/
	@DOMNameAttribute(name = "deleteRow")
	public void deleteRow(int index)
	{
		HTMLCollection rows = this.getRows();
		// The index must name an existing row, and -1 selects the last one.
		if (index < -1 || index >= rows.getLength())
		{
			throw ExceptionFactory.indexOutOfRange();
		}
		
		if (index == -1 && rows.getLength() == 0)
		{
			return;
		}
		
		HTMLElement row = TypeHelper.cast(index != -1 ? rows.get_Item(index) : rows.get_Item(rows.getLength() - 1), HTMLElement.class);
		// The row is removed from its own parent element.
		row.getParentElement().removeChild(row);
	}
}
