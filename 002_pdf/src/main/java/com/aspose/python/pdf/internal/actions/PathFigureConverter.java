/*
 * Converts path figures, storing only whether the figure is closed. readBody always returns a
 * PathFigure and leaves the closed flag at its default when IsClosed is absent.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.PathFigure;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PathFigureConverter extends AnnotationSerializer
{
	@Override
	protected String getTypeName()
	{
		return "PathFigure";
	}

	@Override
	public boolean isSupported(PdfElement value)
	{
		return TypeHelper.isInstance(value, PathFigure.class);
	}

	@Override
	protected void writeBody(PdfElement value, ConverterContext context)
	{
		PathFigure figure = TypeHelper.as(value, PathFigure.class);
		// The value is written through writeBool, so its text follows BooleanParser for the
		// owner's culture.
		context.getWriter().writeBool("IsClosed", figure.isClosed());
	}

	@Override
	protected PdfElement readBody(ActionReader reader)
	{
		PathFigure figure = new PathFigure();

		boolean isClosed = false;

		boolean isClosedarr = false;
		// readBoolean fills this single-slot array, and its value is used only when the read
		// succeeds.
		boolean[] isClosedxx = new boolean[] {isClosedarr};
		if (reader.readBoolean("IsClosed", isClosedxx))
		{
			isClosed = isClosedxx[0];
			figure.setClosed(isClosed);
		}

		return figure;
	}
}
