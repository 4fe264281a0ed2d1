/*
 * Converts LengthUnit values to unit suffixes and back. format switches on the numeric value,
 * whose order (0 unitless, 1 percent, then em onward) differs from the keyword table's order (em
 * first, with percent and the empty entry last), so the two switches use different numbers for the
 * same unit. tryParse normalizes the text, finds its table index and stores the matching constant
 * in result[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.values.LengthUnit;

class LengthUnitConverter extends EnumConverter<LengthUnit>
{
	/**
	 * Parse order lives here, from "em" at index 0 through "%" at 18 and the empty entry at 19; an
	 * edit here must shift the tryParse cases to match.
	 */
	private static final KeywordTable keywords = new KeywordTable(
			"em",
			"ex",
			"px",
			"cm",
			"mm",
			"in",
			"pt",
			"pc",
			"deg",
			"rad",
			"grad",
			"ms",
			"s",
			"hz",
			"khz",
			"dpi",
			"dpcm",
			"dppx",
			"%",
			"");

	@Override
	public String format(LengthUnit value)
	{
		switch (value.getValue())
		{
			case 0:
				return StringHelper.EMPTY;

			case 1:
				return "%";

			case 2:
				return "em";

			case 3:
				return "ex";

			case 4:
				return "px";

			case 5:
				return "cm";

			case 6:
				return "mm";

			case 7:
				return "in";

			case 8:
				return "pt";

			case 9:
				return "pc";

			case 10:
				return "deg";

			case 11:
				return "rad";

			case 12:
				return "grad";

			case 13:
				return "ms";

			case 14:
				return "s";

			// Frequency units are written as "Hz" and "kHz", while the keyword table holds the
			// lower-case "hz" and "khz".
			case 15:
				return "Hz";

			case 16:
				return "kHz";

			case 17:
				return "dpi";

			case 18:
				return "dpcm";

			case 19:
				return "dppx";
		}

		// Any value below 0 or above 19 lands here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, LengthUnit[] result)
	{
		switch (keywords.indexOf(StringHelper.normalize(text))) {
			case 0:
				result[0] = LengthUnit.EM;
				return true;
			case 1:
				result[0] = LengthUnit.EX;
				return true;
			case 2:
				result[0] = LengthUnit.PX;
				return true;
			case 3:
				result[0] = LengthUnit.CM;
				return true;
			case 4:
				result[0] = LengthUnit.MM;
				return true;
			case 5:
				result[0] = LengthUnit.IN;
				return true;
			case 6:
				result[0] = LengthUnit.PT;
				return true;
			case 7:
				result[0] = LengthUnit.PC;
				return true;
			case 8:
				result[0] = LengthUnit.DEG;
				return true;
			case 9:
				result[0] = LengthUnit.RAD;
				return true;
			case 10:
				result[0] = LengthUnit.GRAD;
				return true;
			case 11:
				result[0] = LengthUnit.MS;
				return true;
			case 12:
				result[0] = LengthUnit.S;
				return true;
			case 13:
				result[0] = LengthUnit.HZ;
				return true;
			case 14:
				result[0] = LengthUnit.KHZ;
				return true;
			case 15:
				result[0] = LengthUnit.DPI;
				return true;
			case 16:
				result[0] = LengthUnit.DPCM;
				return true;
			case 17:
				result[0] = LengthUnit.DPPX;
				return true;
			case 18:
				result[0] = LengthUnit.PERCENT;
				return true;
			case 19:
				// an empty suffix means a unitless number
				result[0] = LengthUnit.NONE;
				return true;
			// Unmatched text leaves result[0] untouched.
			default:
				return false;
		}
	}
}
