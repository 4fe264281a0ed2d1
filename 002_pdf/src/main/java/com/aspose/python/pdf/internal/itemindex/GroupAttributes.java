package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

/**
 * The attributes of a transparency group (a form XObject's Group dictionary): its colour space
 * (CS), whether it is isolated (I) and whether it is a knockout group (K).
 */
public class GroupAttributes
{
	private final PdfDictionary group;

	public GroupAttributes(PdfDictionary group)
	{
		this.group = group;
	}

	/** The group's colour space; null when the dictionary names none. */
	public ColorSpace getColorSpace()
	{
		ContentItem cs = group.find("CS");
		return cs == null ? null : ColorSpace.create(cs);
	}

	public boolean isIsolated()
	{
		return isTrue("I");
	}

	public boolean isKnockout()
	{
		return isTrue("K");
	}

	/** An absent entry is false, the default of both flags. */
	private boolean isTrue(String key)
	{
		ContentItem value = group.find(key);
		return value != null && value.toBoolean() != null && value.toBoolean().getValue();
	}
}
