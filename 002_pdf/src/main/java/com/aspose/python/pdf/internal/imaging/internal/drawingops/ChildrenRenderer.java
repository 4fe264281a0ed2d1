/*
 * Exports every child element of a container by finding a converter for each one, and wraps them
 * all in one writer group. The group is closed filled or plain according to the context flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.factories2.OdfConverterFactory;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.l56n.ChildElement;
import com.aspose.python.pdf.internal.l56n.ChildrenElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

public class ChildrenRenderer extends ShapeOperationBase
{
	@Override
	protected void drawLineEnds(GraphicContext2 context, RenderItem value)
	{
		ChildrenElement element = TypeChecks.castTo(value, ChildrenElement.class);
		if (element == null)
		{
			return;
		}

		// A null or empty child array writes no group at all.
		if (element.getChildren() == null || element.getChildren().length == 0)
		{
			return;
		}

		context.getWriter().beginGroup();
		// Visibility is cleared before the children export, so each child starts from the hidden
		// state.
		context.setVisible(false);
		for (ChildElement child : element.getChildren())
		{
			OdfConverterFactory.getConverter(child).export(context, child);
		}

		context.getWriter().endGroup();
		// The flag is read after the children have exported, so a child that changes it decides
		// how this group closes.
		if (context.isFlag())
		{
			context.getWriter().endGroupFilled();
		}
		else
		{
			context.getWriter().endGroupPlain();
		}
	}
}
