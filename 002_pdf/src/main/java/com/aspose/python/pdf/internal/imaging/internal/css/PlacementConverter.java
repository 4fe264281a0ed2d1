/*
 * Converts Placement values to and from bottom, center, left, right and top; format maps the
 * value's index to a keyword, tryParse maps the lowercased keyword's table position to a constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.cssenums.Placement;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

class PlacementConverter extends EnumConverter<Placement>
{
	/**
	 * This table's order differs from the format switch (index 0 formats as left, while position 0
	 * here is bottom); tryParse names each constant directly by position, so each switch must be
	 * kept in step with its own ordering.
	 */
	private static final KeywordTable keywords = new KeywordTable("bottom", "center", "left", "right", "top");
	
	@Override
	public String format(Placement value)
	{
		switch (value.getIndex())
		{
			case 0: return "left";
			case 1: return "right";
			case 2: return "top";
			case 3: return "bottom";
			case 4: return "center";
		}
		throw new ArgumentException("value");
	}
	@Override
	public boolean tryParse(String text, Placement[] result)
	{
		switch (keywords.indexOf(StringHelper.toLower(text)))
		{
			case 0: result[0] = Placement.BOTTOM; return true;
			case 1: result[0] = Placement.CENTER; return true;
			case 2: result[0] = Placement.LEFT; return true;
			case 3: result[0] = Placement.RIGHT; return true;
			case 4: result[0] = Placement.TOP; return true;
		}
		return false;
	}
}
