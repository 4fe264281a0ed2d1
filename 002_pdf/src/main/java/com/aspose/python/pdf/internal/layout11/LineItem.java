/*
 * A filler of given width that also keeps the layout context it was built with, plus an optional
 * owner and border style that callers set later. Both optional parts start null. hasDecoration is
 * true when either is set, while hasBorderStyle checks only the style.
 */
package com.aspose.python.pdf.internal.layout11;

import com.aspose.python.pdf.internal.layout13.BorderStyle;
import com.aspose.python.pdf.internal.layout13.Element;
import com.aspose.python.pdf.internal.layout13.FillerItem;
import com.aspose.python.pdf.internal.layout13.LineOwner;

public class LineItem extends FillerItem 
{
	private LineOwner owner;
	private LayoutContext context;
	private BorderStyle borderStyle;
	
	/**
	 * Width, target and forward flag go to FillerItem; only the context is kept in this class.
	 */
	public LineItem(int width, LayoutContext context, Element target, boolean forward) 
	{
		super(width, target, forward);
		this.borderStyle = null;
		this.owner = null;
		this.context = context;
	}
	
	public LineOwner getOwner()
	{
		return owner;
	}
	
	public void setOwner(LineOwner value)
	{
		owner = value;
	}
	
	public LayoutContext getContext()
	{
		return context;
	}
	
	public BorderStyle getBorderStyle()
	{
		return borderStyle;
	}
	
	public void setBorderStyle(BorderStyle value)
	{
		borderStyle = value;
	}
	
	public boolean hasDecoration() 
	{
		return borderStyle != null || owner != null;
	}
	
	public boolean hasBorderStyle() 
	{
		return borderStyle != null;
	}	
}
