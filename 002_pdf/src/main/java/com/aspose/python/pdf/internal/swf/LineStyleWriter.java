/*
 * Writes one line-style record for a pen. The record is a leading byte, the width converted by
 * AttributeMatcher.toTwips, sixteen bits of cap, join and flag fields, an optional miter limit,
 * and then the pen's brush, which BrushWriter writes to the same body. writeEndTag emits the
 * single zero byte that follows the records.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;

public class LineStyleWriter extends SwfTagWriter
{
	public LineStyleWriter(SwfContext context)
	{
		super(context);
	}

	public void writeLineStyle(DrPen pen)
	{
		bits().writeByte(1);
		bits().writeShort((short)AttributeMatcher.toTwips(pen.getWidth()));

		// Bit budget: 2 start cap + 2 join + 3 flags + 1 flag + 5 zero bits + 1 flag + 2 end cap =
		// 16 bits.
		bits().writeField(mapCapStyle(pen.getStartCap()), 2, false);
		int join = mapJoinStyle(pen.getLineJoin());
		bits().writeField(join, 2, false);

		bits().writeFlag(true, false);
		bits().writeFlag(false, false);
		bits().writeFlag(false, false);

		bits().writeFlag(false, false);
		bits().writeField(0, 5, false);

		bits().writeFlag(false, false);
		bits().writeField(mapCapStyle(pen.getEndCap()), 2, false);

		// Only join code 2, which comes from pen joins 0 and 3, carries a miter limit.
		if (join == 2)
		{
			bits().writeShort((short)AttributeMatcher.toTwips(pen.getMiterLimit()));
		}

		BrushWriter brushWriter = new BrushWriter(body());
		brushWriter.writeBrush(pen.getBrush());
	}


	public void writeEndTag()
	{
		bits().writeByte(0);
	}



	/**
	 * Pen cap codes 1 and 17 map to 2, codes 2 and 18 map to 0, and any other code maps to 1.
	 */
	private static int mapCapStyle(int lineCap)
	{
		switch (lineCap)
		{
			case 1:
				return 2;
			case 2:
				return 0;
			case 17:
				return 2;
			case 18:
				return 0;
			default:
				return 1;
		}
	}

	/**
	 * Pen join 1 and unlisted values give 1, and join 2 gives 0.
	 */
	private static int mapJoinStyle(int lineJoin)
	{
		switch (lineJoin)
		{
			case 1:
				return 1;
			case 2:
				return 0;
			case 0:
			case 3:
				return 2;
			default:
				return 1;
		}
	}
}
