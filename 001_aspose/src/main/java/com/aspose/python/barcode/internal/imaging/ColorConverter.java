package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.Color2;

public final class ColorConverter {
	private ColorConverter() {
	}

	/**
	 * Converts supplied string to color.
	 *
	 * @param str Input string.
	 * @return Output color.
	 */
	public static Color2 parseColor(final String str) {
		// Input that does not parse yields an empty color, never null.
		Color2 result = Color2.EMPTY.copy();

		if (str != null && str.length() != 0) {
			// #RRGGBB or #RGB
			if (str.charAt(0) == '#' && (str.length() == 7 || str.length() == 4)) {
				int cRed;
				int cGreen;
				int cBlue;

				if (str.length() == 7) {
					// Two hex digits per channel, taken from offsets 1, 3 and 5.
					cRed = ObjectConverter.parseInt32(StringHelper.substringRange(str, 1, 2), 16);
					cGreen = ObjectConverter.parseInt32(StringHelper.substringRange(str, 3, 2), 16);
					cBlue = ObjectConverter.parseInt32(StringHelper.substringRange(str, 5, 2), 16);
				} else {
					final String r = CharHelper.charToString(str.charAt(1));
					final String g = CharHelper.charToString(str.charAt(2));
					final String b = CharHelper.charToString(str.charAt(3));

					// The short form doubles each digit, so "#F80" becomes red 0xFF, green 0x88
					// and blue 0x00.
					cRed = ObjectConverter.parseInt32(StringHelper.concatAll(new String[]{r, r}), 16);
					cGreen = ObjectConverter.parseInt32(StringHelper.concatAll(new String[]{g, g}), 16);
					cBlue = ObjectConverter.parseInt32(StringHelper.concatAll(new String[]{b, b}), 16);
				}

				Color2.fromRgb(cRed, cGreen, cBlue).copyTo(result);
			}

			// special cases
			if (result.isEmpty() && StringHelper.equalsComparison(str, "LightGray", (short) 5))
				Color2.lightGray().copyTo(result);

			if (result.isEmpty()) {
				// Unsupported color conversions
			}
		}

		return result;
	}

	/**
	 * Creates color from a packed BGR Int32.
	 *
	 * @param argb Value.
	 * @return Color.
	 */
	public static Color2 fromRgbInt(final int argb) {
		// The low byte is red and the high byte is blue: 0x563412 gives red 0x12, green 0x34 and
		// blue 0x56. The top byte is ignored.
		return Color2.fromRgb((byte) (argb & 0xFF) & 0xFF, (byte) (argb >> 8 & 0xFF) & 0xFF, (byte) (argb >> 16 & 0xFF) & 0xFF);
	}

	/**
	 * Converts a packed value with a reversed ordering of channels (BGR) to a color.
	 *
	 * @param value A packed value.
	 * @return A color derived from the packed value.
	 */
	public static Color2 fromPackedInt(final int value) {
		return fromRgbInt(value);
	}

	public static String colorToString(Color2 color) {
		// An empty color gives an empty string. LightGray is written by its fixed name to match
		// parseColor, and unnamed colors become #RRGGBB with alpha dropped.
		String result = StringHelper.EMPTY;
		if (!color.isEmpty()) {
			if (color.isNamed()) {
				if (Color2.equalColors(color, Color2.lightGray())) {
					result = "LightGray";
				} else {
					result = color.getName();
				}
			} else {
				int argb = color.toArgb();
				result = StringHelper.concatAll(new String[]{"#", DigitFormat.format(argb >> 16 & 0xFF, "X2", null), DigitFormat.format(argb >> 8 & 0xFF, "X2", null), DigitFormat.format(argb & 0xFF, "X2", null)});
			}
		}
		return result;
	}

	/**
	 * Converts color value to a packed color value with a reversed ordering of channels (BGR).
	 *
	 * @param color A color.
	 * @return Packed color value derived from input color.
	 */
	public static int toPackedBgr(final Color2 color) {
		return toBgrInt(color.copy());
	}

	/**
	 * Converts color value to Byte3 (BGR).
	 *
	 * @param color A color.
	 * @return Packed color value derived from input color.
	 */
	public static int toBgrInt(final Color2 color) {
		int rgb = color.toArgb();
		// Inverse of fromRgbInt: red 0x12, green 0x34 and blue 0x56 pack to 0x563412, with alpha
		// dropped.
		return ((byte) ((rgb >> 16) & 0xFF) & 0xFF) | (((byte) ((rgb >> 8) & 0xFF) & 0xFF) << 8) | (((byte) (rgb & 0xFF) & 0xFF) << 16);
	}
}
