/*
 * Converts Volume values to the five keywords from x-low to x-high and back. format switches on
 * the numeric value and tryParse on the normalized text's index in the keyword table, both in the
 * same ascending order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.Volume;

class VolumeConverter2 extends EnumConverter<Volume>
{
	/**
	 * Index order must match the tryParse cases, so "medium" at index 2 parses to MEDIUM.
	 */
	private static final KeywordTable keywords = new KeywordTable("x-low", "low", "medium", "high", "x-high");

	@Override
	public String format(Volume value)
	{
		switch (value.getValue())
		{
			case 0:
				return "x-low";

			case 1:
				return "low";

			case 2:
				return "medium";

			case 3:
				return "high";

			case 4:
				return "x-high";
		}

		// Values outside 0 to 4 throw.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, Volume[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = Volume.X_LOW;
				return true;
			case 1:
				result[0] = Volume.LOW;
				return true;
			case 2:
				result[0] = Volume.MEDIUM;
				return true;
			case 3:
				result[0] = Volume.HIGH;
				return true;
			case 4:
				result[0] = Volume.X_HIGH;
				return true;
			default:
				return false;
		}
	}
}
