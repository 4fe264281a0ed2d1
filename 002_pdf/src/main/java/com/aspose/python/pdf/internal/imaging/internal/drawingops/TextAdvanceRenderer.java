package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p513.Font2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.l56n.TextAdvanceElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Measures a text element's advance with its style's font and adds that advance to the context
 * width. For one particular kind it also writes a single invisible space.
 */
public class TextAdvanceRenderer extends GraphicsStateBase
{
	@Override
	protected void renderContent(GraphicContext2 context, RenderItem value)
	{
		TextAdvanceElement element = TypeChecks.castTo(value, TextAdvanceElement.class);
		if (element == null)
		{
			return;
		}

		if (element.getText() == null)
		{
			return;
		}

		Font2 font = GraphicsConverter.toFont(element.getStyle().getFont());
		// The height is kept and only the width grows. A width of 100 with an advance of 12.5
		// becomes 112.5.
		context.setSize(new SizeF(context.getSize().getWidth() + font.measureString(element.getText()).getAdvance(), context.getSize().getHeight()));
		if (element.getKind() == 3)
		{
			// The space is drawn with visibility set to false, so it outputs nothing that can be
			// seen whatever the context's text-visibility setting is.
			context.getWriter().drawString(" ", font, element.getStyle().getColor(), element.getStyle().getScale(), element.getStyle().getLeading(), false);
		}
	}
}
