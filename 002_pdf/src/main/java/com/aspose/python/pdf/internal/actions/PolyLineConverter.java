/*
 * Converts polylines. writeBody writes the line color as an attribute and each point as its own
 * Point child, in list order. readBody needs the color, then collects every Point child that reads
 * successfully. A point that fails to read is skipped and does not stop the loop, so the rebuilt
 * line can have fewer points than were written.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.PolyLine;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.actiontree.ActionNode;
import com.aspose.python.pdf.internal.actiontree.ActionScope;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class PolyLineConverter extends AnnotationSerializer
{
	@Override
	protected String getTypeName()
	{
		return "PolyLine";
	}

	@Override
	public boolean isSupported(PdfElement value)
	{
		return TypeHelper.isInstance(value, PolyLine.class);
	}

	@Override
	protected void writeBody(PdfElement value, ConverterContext context)
	{
		PolyLine polyLine = TypeHelper.as(value, PolyLine.class);
		context.getWriter().writeColorName("LineColor", polyLine.getLineColor());
		Iterator iterator = polyLine.getPoints().iterator();
		try
		{
			while (iterator.hasNext())
			{
				PointF point = (PointF) iterator.next();
				// Each point gets a separate Point element, which readBody later finds through
				// getChildActions.
				context.getWriter().writePoint("Point", point.copy());
			}
		}
		finally
		{
			if (TypeHelper.isInstance(iterator, Disposable.class))
				((Disposable)iterator).dispose();
		}
	}

	@Override
	protected PdfElement readBody(ActionReader reader)
	{
		Color2 lineColor = null;
		GenericList<PointF> points = new GenericList<PointF>();

		Color2[] lineColorarr = new Color2[] { lineColor };
		if (reader.readColor("LineColor", lineColorarr))
		{
			// Points are read only once the color has been found; a missing color returns null
			// without looking at any point.
			Iterator iterator = reader.getChildActions("Point").iterator();
			try
			{
				while (iterator.hasNext()) {
					ActionNode reader2value = (ActionNode) iterator.next();
					// Child element scope, disposed after the point is read
					Disposable reader2 = new ActionScope(reader2value);
					try {
						boolean ret = false;
						PointF point = new PointF();
						PointF[] pointarr = new PointF[] { point };
						// readPointValue is called on the outer reader while the scope opened for
						// this child is still active.
						if (reader.readPointValue(pointarr))
						{
							ret = true;
						}
						point = pointarr[0];
						if (ret)
						{
							points.addItem(point.copy());
						}
					}
					finally
					{
						if (reader2 != null)
							reader2.dispose();
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, Disposable.class))
					((Disposable)iterator).dispose();
			}

			// An empty list is accepted, so a color with no points gives a PolyLine with an empty
			// array.
			PointF[] items = points.toArray(new PointF[0]);
			// The color is taken from the out array only after all points have been read.
			lineColor = lineColorarr[0];
			return new PolyLine(items, lineColor);
		}

		return null;
	}
}
