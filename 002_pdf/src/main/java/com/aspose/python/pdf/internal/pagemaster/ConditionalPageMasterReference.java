/*
 * Models one conditional page-master reference. setHandler reads the master name and three integer
 * conditions, and flush registers the element with its parent PageSequenceMaster.
 * resolvePageMaster later binds the name to a PageMaster through a lookup, and matches tests a
 * page's odd, first, last and blank state against the conditions. getPageMaster returns null until
 * resolvePageMaster finds a master.
 */
package com.aspose.python.pdf.internal.pagemaster;

import com.aspose.python.pdf.internal.html.window.Location;
import com.aspose.python.pdf.internal.layout6.LayoutUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.drawing3.Attributes;
import com.aspose.python.pdf.internal.parsing.FoElement;
import com.aspose.python.pdf.internal.parsing.FoNode;

public class ConditionalPageMasterReference extends FoElement
{
	private String masterName;
	private PageMaster pageMaster;
	private int pagePosition;
	private int oddOrEven;
	private int blankOrNotBlank;

	public ConditionalPageMasterReference(FoNode parent)
	{
		super(parent);
	}

	@Override
	public void setHandler(Attributes attributes)
	{
		this.masterName = attributes.getProperty(0x9a).getString();
		this.pagePosition = attributes.getProperty(0xb9).getInt();
		this.oddOrEven = attributes.getProperty(0xa7).getInt();
		this.blankOrNotBlank = attributes.getProperty(0x10).getInt();
		// An empty or null name is reported, but the fields are still kept and the element is not
		// rejected here.
		if (StringHelper.isNullOrEmpty(this.masterName))
		{
			this.reportTextValue("master-reference");
		}
	}

	@Override
	public void flush()
	{
		this.getVisitor().addConditionalReference(this);
	}

	/**
	 * The cast throws ClassCastException if the parent is not a PageSequenceMaster.
	 */
	private PageSequenceMaster getVisitor()
	{
		return (PageSequenceMaster)this.parent;
	}

	@Override
	public void handleProperty(Location location, String name, String value)
	{
		this.reportNamedAttribute(location, name, value);
	}

	/**
	 * All three conditions must hold. A field equal to 8 accepts any page, and each other code
	 * tests a flag. Example: pagePosition 72, oddOrEven 8 and blankOrNotBlank 8 match only when
	 * isLast is true.
	 */
	public boolean matches(boolean isOdd, boolean isFirst, boolean isLast, boolean isBlank)
	{
		return ((this.pagePosition == 8 || ((this.pagePosition == 50 && isFirst) || (this.pagePosition == 72 && isLast) || (this.pagePosition == 186 && isFirst && isLast) || (this.pagePosition == 117 && !isFirst && !isLast))) && (this.oddOrEven == 8 || ((this.oddOrEven == 99 && isOdd) || (this.oddOrEven == 43 && !isOdd))) && (this.blankOrNotBlank == 8 || ((this.blankOrNotBlank == 16 && isBlank) || (this.blankOrNotBlank == 98 && !isBlank))));
	}

	public PageMaster getPageMaster()
	{
		return this.pageMaster;
	}

	public int getPagePosition()
	{
		return this.pagePosition;
	}

	@Override
	public String getLocalName()
	{
		return "conditional-page-master-reference";
	}

	@Override
	public int getNodeType()
	{
		return 12;
	}

	public void resolvePageMaster(PageMasterLookup lookup)
	{
		this.pageMaster = lookup.findPageMaster(this.masterName);
		// A failed lookup is reported and pageMaster stays null.
		if (this.pageMaster == null)
		{
			LayoutUtils.getReporter(this.getDocument().getLayoutOptions()).noMatchingPageMaster(this, this.parent.getQualifiedName(), this.masterName, this.getLocation());
		}
	}
}
