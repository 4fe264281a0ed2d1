/*
 * Converts BackgroundAttachment values to and from scroll and fixed: format by the value's index,
 * tryParse by the lowercased text's position in the keyword table.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.BackgroundAttachment;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class BackgroundAttachmentConverter extends EnumConverter<BackgroundAttachment>
{
	private static final KeywordTable keywords = new KeywordTable("scroll", "fixed");
	
	@Override
	public String format(BackgroundAttachment value)
	{
		switch (value.getIndex())
		{
			case 0: return "scroll";
			case 1: return "fixed";
		}
		// Any index other than 0 or 1 throws ArgumentException instead of returning a keyword.
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, BackgroundAttachment[] result)
	{
		// Case is ignored, so "FIXED" parses to FIXED.
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = BackgroundAttachment.SCROLL; return true;
			case 1: result[0] = BackgroundAttachment.FIXED; return true;
		}
		return false;
	}
}
