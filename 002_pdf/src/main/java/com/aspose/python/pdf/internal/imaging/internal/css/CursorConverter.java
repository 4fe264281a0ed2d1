/*
 * Converts CSS cursor keywords to and from CursorValue constants. The keyword table and the format
 * switch list the eighteen keywords in the same order, so a keyword's table position and a value's
 * index follow one numbering. format turns an index into text. tryParse normalizes the text, finds
 * its position in the static table and stores the matching constant in result[0].
 */
package com.aspose.python.pdf.internal.imaging.internal.css;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.lookup.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.values.CursorValue;

class CursorConverter extends EnumConverter<CursorValue>
{
	/**
	 * Shared by every instance and never changed after class load. The position of each keyword
	 * here must match the case number that tryParse uses for it, and the text that format returns
	 * for that index.
	 */
	private static final KeywordTable keywords = new KeywordTable("auto", "crosshair", "default", "pointer", "move", "e-resize", "ne-resize", "nw-resize", "n-resize", "se-resize", "sw-resize", "s-resize", "w-resize", "text", "wait", "progress", "help", "url");

	@Override
	public String format(CursorValue value)
	{
		// Index 0 gives "auto" and index 17 gives "url". Only whole keywords are written, never a
		// url(...) function form.
		switch (value.index())
		{
			case 0:
				return "auto";
			case 1:
				return "crosshair";
			case 2:
				return "default";
			case 3:
				return "pointer";
			case 4:
				return "move";
			case 5:
				return "e-resize";
			case 6:
				return "ne-resize";
			case 7:
				return "nw-resize";
			case 8:
				return "n-resize";
			case 9:
				return "se-resize";
			case 10:
				return "sw-resize";
			case 11:
				return "s-resize";
			case 12:
				return "w-resize";
			case 13:
				return "text";
			case 14:
				return "wait";
			case 15:
				return "progress";
			case 16:
				return "help";
			case 17:
				return "url";
		}

		// Reached for any index outside 0 to 17, including one added to CursorValue without a case
		// here.
		throw new ArgumentException("value");
	}

	@Override
	public boolean tryParse(String text, CursorValue[] result)
	{
		// For example, "pointer" is at table position 3 and yields POINTER. The caller must pass
		// an array with at least one slot, because every matched case writes result[0].
		switch (keywords.indexOf(StringHelper.normalize(text)))
		{
			case 0:
				result[0] = CursorValue.AUTO;
				return true;

			case 1:
				result[0] = CursorValue.CROSSHAIR;
				return true;

			case 2:
				result[0] = CursorValue.DEFAULT;
				return true;

			case 3:
				result[0] = CursorValue.POINTER;
				return true;

			case 4:
				result[0] = CursorValue.MOVE;
				return true;

			case 5:
				result[0] = CursorValue.E_RESIZE;
				return true;

			case 6:
				result[0] = CursorValue.NE_RESIZE;
				return true;

			case 7:
				result[0] = CursorValue.NW_RESIZE;
				return true;

			case 8:
				result[0] = CursorValue.N_RESIZE;
				return true;

			case 9:
				result[0] = CursorValue.SE_RESIZE;
				return true;

			case 10:
				result[0] = CursorValue.SW_RESIZE;
				return true;

			case 11:
				result[0] = CursorValue.S_RESIZE;
				return true;

			case 12:
				result[0] = CursorValue.W_RESIZE;
				return true;

			case 13:
				result[0] = CursorValue.TEXT;
				return true;

			case 14:
				result[0] = CursorValue.WAIT;
				return true;

			case 15:
				result[0] = CursorValue.PROGRESS;
				return true;

			case 16:
				result[0] = CursorValue.HELP;
				return true;

			case 17:
				// Only the bare keyword "url" maps here, since the table holds nothing else for
				// it.
				result[0] = CursorValue.URL;
				return true;

		}

		// No table position from 0 to 17 matched, so result[0] is left untouched.
		return false;

	}

}
