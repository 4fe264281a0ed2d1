/*
 * Converts ShowHide values to and from show and hide, by index in format and by keyword-table
 * position in tryParse.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.ShowHide;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class ShowHideConverter extends EnumConverter<ShowHide>
{
	/**
	 * Position 0 here is hide, while format returns show for index 0; tryParse maps by keyword, so
	 * "hide" yields HIDE whatever the index order.
	 */
	private static final KeywordTable keywords = new KeywordTable("hide", "show");
	
	@Override
	public String format(ShowHide value)
	{
		switch (value.getIndex())
		{
			case 0: return "show";
			case 1: return "hide";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, ShowHide[] result)
	{
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = ShowHide.HIDE; return true;
			case 1: result[0] = ShowHide.SHOW; return true;
		}
		return false;
	}
}
