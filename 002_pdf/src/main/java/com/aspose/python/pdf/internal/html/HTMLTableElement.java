package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
	 Represents a HTMLTableElement in HTML DOM.
*/
@DOMObjectAttribute()
@DOMNameAttribute(name = "HTMLTableElement")
public class HTMLTableElement extends HTMLElement
{
	/**
		 The cached last table body.
	*/
	private HTMLTableSectionElement body;
	
	/**
		 Initializes a new instance of the HTMLTableElement class.
		 
		 @param name The element name.
		 @param doc The owner document.
	*/
	public HTMLTableElement(ElementName name, Document doc)
	{
		// The body cache starts empty; getBody fills it on first use.
		super(name, doc);
	}
	
	/**
		 Gets the caption element.
	*/
	@DOMNameAttribute(name = "caption")
	public HTMLTableCaptionElement getCaption()
	{
		return getChildOfType(HTMLTableCaptionElement.class);
	}
	
	/**
		 Gets the head element.
	*/
	@DOMNameAttribute(name = "tHead")
	@DOMNullableAttribute()
	public HTMLTableSectionElement getTHead()
	{
		return this.getTableSection("THEAD");
	}
	
	/**
		 Gets the foot element.
	*/
	@DOMNameAttribute(name = "tFoot")
	@DOMNullableAttribute()
	public HTMLTableSectionElement getTFoot()
	{
		return this.getTableSection("TFOOT");
	}
	
	/**
		 Gets a HTMLTableSectionElement.
		 
		 @param sectionName The section to search.
		 @return
		 A section from the table or null if the section does not exist.
	*/
	private HTMLTableSectionElement getTableSection(String sectionName)
	{
		// Sections are matched by tag name. When several share the name, the first in collection
		// order is returned.
		FilteredElementCollection sections = new FilteredElementCollection(this, new TagNameFilter(sectionName));
		if (sections.getLength() > 0)
		{
			return TypeHelper.cast(sections.get_Item(0), HTMLTableSectionElement.class);
		}
		
		return null;
	}
	
	/**
		 Gets the rows.
	*/
	@DOMNameAttribute(name = "rows")
	public HTMLCollection getRows()
	{
		return new FilteredElementCollection(this, new TagNameFilter("TR"));
	}
	
	/**
		 Gets the table bodies.
	*/
	@DOMNameAttribute(name = "tBodies")
	public HTMLCollection getTBodies()
	{
		return new FilteredElementCollection(this, new TagNameFilter("TBODY"));
	}
	
	/**
		 Gets the body.
	*/
	public HTMLTableSectionElement getBody()
	{
		// Once a body has been found it is kept, and later calls return it without searching
		// again. While no tbody exists the field stays null, so each call searches anew.
		if (body == null)
		{
			HTMLCollection tBodies = this.getTBodies();
			if (tBodies.getLength() != 0)
			{
				// The last tbody is taken, not the first. With three bodies this is item 2.
				body = TypeHelper.cast(tBodies.get_Item(tBodies.getLength() - 1), HTMLTableSectionElement.class);
			}
		}
		
		return body;
	}
	
	/**
		 Gets or sets the alignment of the table.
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
		 Gets or sets the background color of the table.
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
		 Gets or sets the size of the border of the table.
	*/
	@DOMNameAttribute(name = "border")
	public String getBorder()
	{
		return this.getAttributeOrDefault("border", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "border")
	public void setBorder(String value)
	{
		this.setAttribute("border", value);
	}
	
	/**
		 Gets or sets the padding size of the table.
	*/
	@DOMNameAttribute(name = "cellPadding")
	public String getCellPadding()
	{
		return this.getAttributeOrDefault("cellpadding", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "cellPadding")
	public void setCellPadding(String value)
	{
		this.setAttribute("cellpadding", value);
	}
	
	/**
		 Gets or sets the spacing size of the table.
	*/
	@DOMNameAttribute(name = "cellSpacing")
	public String getCellSpacing()
	{
		return this.getAttributeOrDefault("cellspacing", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "cellSpacing")
	public void setCellSpacing(String value)
	{
		this.setAttribute("cellspacing", value);
	}
	
	/**
		 Gets or sets the border frame style of the table.
	*/
	@DOMNameAttribute(name = "frame")
	public String getFrame()
	{
		return this.getAttributeOrDefault("frame", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "frame")
	public void setFrame(String value)
	{
		this.setAttribute("frame", value);
	}
	
	/**
		 Gets or sets the inner rules style of the table.
	*/
	@DOMNameAttribute(name = "rules")
	public String getRules()
	{
		// Unlike the other table attributes, an absent rules attribute reads as "none" rather than
		// an empty string.
		return this.getAttributeOrDefault("rules", "none");
	}

	@DOMNameAttribute(name = "rules")
	public void setRules(String value)
	{
		this.setAttribute("rules", value);
	}
	
	/**
		 Gets or sets the summary of the table.
	*/
	@DOMNameAttribute(name = "summary")
	public String getSummary()
	{
		return this.getAttributeOrDefault("summary", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "summary")
	public void setSummary(String value)
	{
		this.setAttribute("summary", value);
	}
	
	/**
		 Gets or sets the width of the table.
	*/
	@DOMNameAttribute(name = "width")
	public String getWidth()
	{
		return this.getAttributeOrDefault("width", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "width")
	public void setWidth(String value)
	{
		this.setAttribute("width", value);
	}
	
	/**
		 Creates a new THead section. If one already exists, the old one is returned.
	*/
	@DOMNameAttribute(name = "createTHead")
	public Element createTHead()
	{
		// An existing head is returned unchanged, so repeated calls never add a second THEAD.
		HTMLElement existingHead = TypeHelper.cast(this.getTHead(), HTMLElement.class);
		if (existingHead != null)
		{
			return existingHead;
		}
		
		HTMLElement newHead = TypeHelper.cast(this.getOwnerDocument().createElement("THEAD"), HTMLElement.class);
		
		HTMLElement captionElement = TypeHelper.cast(this.getCaption(), HTMLElement.class);
		if (captionElement != null)
		{
			// The new head goes directly after the caption, so a caption stays ahead of it.
			return TypeHelper.cast(this.insertBefore(newHead, captionElement.getNextSibling()), HTMLElement.class);
		}
		
		// With no caption, the new head becomes the first element child.
		return TypeHelper.cast(this.insertBefore(newHead, TypeHelper.cast(this.getFirstElementChild(), Element.class)), HTMLElement.class);
	}
	
	/**
		 Deletes the THead section, if one exists.
	*/
	@DOMNameAttribute(name = "deleteTHead")
	public void deleteTHead()
	{
		this.removeSectionElement(TypeHelper.cast(this.getTHead(), HTMLElement.class));
	}
	
	/**
		 Creates a new TFoot section. If one already exists, the old one is returned.
	*/
	@DOMNameAttribute(name = "createTFoot")
	public Element createTFoot()
	{
		if (this.getTFoot() == null)
		{
			// A new foot is appended after every existing child, including any bodies and rows.
			this.appendChild(this.getOwnerDocument().createElement("TFOOT"));
		}
		
		// Looked up again, so the created and the pre-existing cases both return the first TFOOT
		// found.
		return this.getTFoot();
	}
	
	/**
		 Deletes the TFoot section, if one exists.
	*/
	@DOMNameAttribute(name = "deleteTFoot")
	public void deleteTFoot()
	{
		this.removeSectionElement(TypeHelper.cast(this.getTFoot(), HTMLElement.class));
	}
	
	/**
		 Creates a new caption for the table. If one already exists, return the old one.
	*/
	@DOMNameAttribute(name = "createCaption")
	public Element createCaption()
	{
		if (this.getCaption() == null)
		{
			// The caption is always placed as the first element child.
			this.insertBefore(this.getOwnerDocument().createElement("CAPTION"), this.getFirstElementChild());
		}
		
		return this.getCaption();
	}
	
	/**
		 Deletes the caption of the table.
	*/
	@DOMNameAttribute(name = "deleteCaption")
	public void deleteCaption()
	{
		this.removeSectionElement(TypeHelper.cast(this.getCaption(), HTMLElement.class));
	}
	
	/**
		 Removes a section of the table and disconnects it.
	*/
	private void removeSectionElement(HTMLElement element)
	{
		// A missing section gives null here, which makes deleteTHead, deleteTFoot and
		// deleteCaption do nothing.
		if (element != null)
		{
			this.removeChild(element);
		}
	}
	
	/**
		 Adds a new row to the table and returns a reference to the new row.
		 
		 @param index The position at which the row is inserted, or -1 to append it.
		 @return
		 A new row object.
	*/
	@DOMNameAttribute(name = "insertRow")
	public Node insertRow(int index)
	{
		HTMLCollection rows = this.getRows();
		// Valid indexes run from -1 to the row count. The count itself also appends. With 3 rows,
		// 0..3 and -1 are accepted.
		if (index < -1 || index > rows.getLength())
		{
			throw ExceptionFactory.indexOutOfRange();
		}
		
		// Null both for -1 and for index equal to the row count, and both of those append.
		HTMLElement rowAtIndex = (rows.getLength() > index && index != -1) ? TypeHelper.cast(rows.get_Item(index), HTMLElement.class) : null;
		// Null when the target row is not inside a table section element.
		HTMLElement rowSection = (rowAtIndex != null) ? rowAtIndex.<HTMLTableSectionElement>getParentOfType(HTMLTableSectionElement.class) : null;
		HTMLElement section;
		
		HTMLCollection tBodies = this.getTBodies();
		// With no tbody, one is created directly after the head, else after the caption, else as
		// the first element child.
		if (tBodies.getLength() == 0)
		{
			HTMLElement anchor = TypeHelper.cast(this.getTHead(), HTMLElement.class);
			if (anchor == null)
			{
				anchor = TypeHelper.cast(this.getCaption(), HTMLElement.class);
			}
			
			HTMLElement newBody = TypeHelper.cast(this.getOwnerDocument().createElement("TBODY"), HTMLElement.class);
			// A body created here can never equal rowSection, so the new row is appended to it
			// whatever the index.
			section = (anchor != null) ? TypeHelper.cast(this.insertBefore(newBody, anchor.getNextSibling()), HTMLElement.class) : TypeHelper.cast(this.insertBefore(newBody, TypeHelper.cast(this.getFirstElementChild(), Element.class)), HTMLElement.class);
		}
		else
		{
			// Otherwise the row goes into the target row's own section, or into the last tbody
			// when there is no target row.
			section = rowSection != null ? rowSection : TypeHelper.cast(tBodies.get_Item(tBodies.getLength() - 1), HTMLElement.class);
		}
		
		Element newRow = this.getOwnerDocument().createElement("TR");
		
		// Insertion before the target happens only when the target lies in the chosen section.
		// Every other case appends to that section.
		if (section != null && rowSection == section && index != -1)
		{
			return TypeHelper.cast(section.insertBefore(TypeHelper.cast(newRow, Element.class), rowAtIndex), HTMLElement.class);
		}
		
		if (section != null)
		{
			return TypeHelper.cast(section.appendChild(TypeHelper.cast(newRow, Element.class)), HTMLElement.class);
		}
		
		// Reached only when the cast yields no section.
		return null;
	}
	
	/**
		 Deletes a row from the table.
		 
		 @param index The index of the item to be deleted.
	*/
	@DOMNameAttribute(name = "deleteRow")
	public void deleteRow(int index)
	{
		HTMLCollection rows = this.getRows();
		// Valid indexes are -1 to count-1, and -1 selects the last row.
		if (index < -1 || index >= rows.getLength())
		{
			throw ExceptionFactory.indexOutOfRange();
		}
		
		if (rows.getLength() == 0)
		{
			// With no rows, -1 selects nothing and the call does nothing.
			return;
		}
		
		HTMLElement row = TypeHelper.cast(index != -1 ? rows.get_Item(index) : rows.get_Item(rows.getLength() - 1), HTMLElement.class);
		// The row is removed from its actual parent, so a row in a head, foot or body is deleted
		// alike.
		row.getParentElement().removeChild(row);
	}
}
