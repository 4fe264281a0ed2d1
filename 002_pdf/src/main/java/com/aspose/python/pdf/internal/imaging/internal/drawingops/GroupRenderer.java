/*
 * Exports the children of a drawable object inside one writer group, using the converter chosen
 * for each child. The group is closed filled when the context flag is set, and plain otherwise.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.factories2.OdfConverterFactory;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p297.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.l56n.ChildElement;
import com.aspose.python.pdf.internal.l56n.DrawableObject;
import com.aspose.python.pdf.internal.l56p.RenderItem;

public class GroupRenderer extends OdfElementExporter
{
	@Override
	protected void exportCore(GraphicContext2 context, RenderItem value)
	{
		DrawableObject obj = TypeChecks.castTo(value, DrawableObject.class);
		if (obj == null)
		{
			return;
		}

		ChildElement[] children = obj.getChildren();
		if (children == null || children.length == 0)
		{
			return;
		}

		context.getWriter().beginGroup();
		// Visibility is reset before any child exports.
		context.setVisible(false);
		for (ChildElement child : children)
		{
			OdfConverterFactory.getConverter(child).export(context, child);
		}

		context.getWriter().endGroup();
		if (context.isFlag())
		{
			// When filling, the current pen's brush is passed to the writer. If the state or the
			// pen is null, the writer keeps whatever brush it already holds.
			if (context.getState() != null && context.getState().getPen() != null)
			{
				context.getWriter().setBrush(context.getState().getPen().getBrush());
			}

			context.getWriter().endGroupFilled();
		}
		else
		{
			context.getWriter().endGroupPlain();
		}
	}
}
