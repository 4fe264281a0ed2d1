/*
 * Builds an outline tree and writes it out as XML. Each node keeps a level, title, url, parent and
 * an ordered list of children. writeChildren walks the children depth-first: each child opens an
 * "outline" element with title and url attributes, writes its own children inside that element,
 * and then closes it.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.xmlio.XmlWriter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class OutlineItem
{
	//#region Fields
	private GenericList<OutlineItem> children;
	/**
	 * The level is stored as given and is not checked against the parent's level.
	 */
	private int level;
	private String title;
	private String url;
	private OutlineItem parent;
	//#endregion

	//#region Constructor
	public OutlineItem(int level, String title, String url)
	{
		this.level = level;
		this.title = title;
		this.url = url;

		children = new GenericList<OutlineItem>();
	}
	//#endregion

	//#region Methods
	public void addChild(OutlineItem child)
	{
		// The parent is set before the child is appended, so getParent reflects the most recent
		// addChild call. Adding the same child twice lists it twice.
		child.setParent(this);
		children.addItem(child);
	}

	public void writeChildren(XmlWriter xmlWriter)
	{
		for (int i = 0; i < children.size(); i++)
		{
			children.get_Item(i).writeItem(xmlWriter);
		}
	}

	private void writeItem(XmlWriter xmlWriter)
	{
		xmlWriter.writeText("outline");
		xmlWriter.writeEscapedAttribute("title", title);
		xmlWriter.writeEscapedAttribute("url", url);
		writeChildren(xmlWriter);
		// Closing only after the children have been written keeps nested items inside their
		// parent's element.
		xmlWriter.endElement();
	}
	//#endregion

	//#region Public Properties
	public int getLevel()
	{
		return level;
	}

	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}


	public OutlineItem getParent()
	{
		return parent;
	}

	public void setParent(OutlineItem value)
	{
		parent = value;
	}
	//#endregion
}
