/*
 * Converts the five volume keywords, from x-weak to x-strong, to and from VolumeValue constants.
 * format maps indexes 0 to 4 to text. tryParse normalizes the input, finds its table position and
 * writes the matching constant into result[0]. The table, format and tryParse follow one ascending
 * order.
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.VolumeValue;

class VolumeConverter3 extends EnumConverter<VolumeValue>
{
	/**
	 * Order must match the format cases: "x-weak" at 0 through "x-strong" at 4.
	 */
	private static final KeywordTable keywords = new KeywordTable("x-weak", "weak", "medium", "strong", "x-strong");

	@Override
	public String format(VolumeValue value)
	{
		switch (value.index())
		{
			case 0:
				return "x-weak";
			case 1:
				return "weak";
			case 2:
				return "medium";
			case 3:
				return "strong";
			case 4:
				return "x-strong";
		}

		// Indexes outside 0 to 4 have no keyword and throw here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, VolumeValue[] result)
	{
		// For example, "medium" is at position 2 and gives MEDIUM. The array must have at least
		// one slot, since every matched case writes result[0].
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = VolumeValue.X_WEAK;
				return true;

			case 1:
				result[0] = VolumeValue.WEAK;
				return true;

			case 2:
				result[0] = VolumeValue.MEDIUM;
				return true;

			case 3:
				result[0] = VolumeValue.STRONG;
				return true;

			case 4:
				result[0] = VolumeValue.X_STRONG;
				return true;

		}

		// No keyword matched, so false is returned and result[0] keeps its previous content.
		return false;

	}

}
