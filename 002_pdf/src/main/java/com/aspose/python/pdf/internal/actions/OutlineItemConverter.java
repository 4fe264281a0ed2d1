/*
 * Converts outline entries to and from the serialized form. writeBody stores the title and level
 * as attributes and the origin as a nested point. readBody rebuilds an OutlineItem only when all
 * three are found.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.swf.OutlineItem;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class OutlineItemConverter extends AnnotationSerializer
{
	@Override
	protected String getTypeName()
	{
		return "OutlineItem";
	}

	@Override
	public boolean isSupported (PdfElement value)
	{
		return TypeHelper.isInstance(value, OutlineItem.class);
	}

	@Override
	protected void writeBody (PdfElement value, ConverterContext context)
	{
		OutlineItem item = TypeHelper.as(value, OutlineItem.class);
		context.getWriter().writeEntry("Title", item.getTitle());
		context.getWriter().writeInt2("Level", item.getLevel());
		context.getWriter().writePoint("Origin", item.getOrigin().copy());
	}

	@Override
	protected PdfElement readBody (ActionReader reader)
	{
		String title = null;
		PointF point = new PointF();
		int level = 0;

		// Single-slot arrays act as out parameters that the reader methods fill.
		String[] titleTmp = new String[] { title };
		PointF[] pointarr = new PointF[] { point };
		int[] levelarr = new int[] { level };
		// The reads run in the order Title, Origin, Level and stop at the first failure, and any
		// failure makes the method return null.
		boolean ret = reader.readString("Title", titleTmp) && reader.readPoint("Origin", pointarr)
				&& reader.readInt("Level", levelarr);
		title = titleTmp[0];
		// copy runs before ret is checked, so it also runs when a read has failed.
		point = pointarr[0].copy();
		level = levelarr[0];

		if (ret)
		{
			return new OutlineItem(point, level, title);
		}

		return null;
	}
}
