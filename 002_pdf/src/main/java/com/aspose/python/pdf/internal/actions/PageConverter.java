/*
 * Converts page sizes. writeBody emits width, height and paper tray as attributes. readBody needs
 * both width and height, and takes the paper tray only when it is present.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.PageInfo;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PageConverter extends AnnotationSerializer
{
	@Override
	protected String getTypeName()
	{
		return "Page";
	}

	@Override
	public boolean isSupported(PdfElement value)
	{
		return TypeHelper.isInstance(value, PageInfo.class);
	}

	@Override
	protected void writeBody(PdfElement value, ConverterContext context)
	{
		PageInfo page = TypeHelper.as(value, PageInfo.class);
		context.getWriter().writeFloat("Width", page.getSize().getWidth());
		context.getWriter().writeFloat("Height", page.getSize().getHeight());
		context.getWriter().writeInt2("PaperTray", page.getPaperTray());
	}

	@Override
	protected PdfElement readBody(ActionReader reader)
	{
		float width = 0;
		float height = 0;
		int paperTray = 0;

		boolean ret = false;
		// Single-slot arrays serve as out parameters for the reader.
		float[] widtharr = new float[] { width };
		float[] heightharr = new float[] { height };
		// Height is read only if width succeeded, and both are needed for any result.
		if (reader.readFloat("Width", widtharr) && reader.readFloat("Height", heightharr))
		{
			ret = true;
		}
		width = widtharr[0];
		height = heightharr[0];
		if (ret) {
			int[] paperTrayarr = new int[] { paperTray };
			// A missing PaperTray is not an error: the page is built from width and height alone,
			// so Width 612 and Height 792 with no tray give PageInfo(612, 792).
			if (reader.readInt("PaperTray", paperTrayarr)) {
				return new PageInfo(new SizeF(width, height), paperTrayarr[0]);
			}
			else {
				return new PageInfo(width, height);
			}
		}
		return null;
	}
}
