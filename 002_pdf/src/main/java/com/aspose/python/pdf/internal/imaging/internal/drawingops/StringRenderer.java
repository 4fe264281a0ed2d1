package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.l56n.StringElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Draws a string element at the cursor after moving the cursor right by the style's leading, and
 * makes the element's style the context's graphics state.
 */
public class StringRenderer extends GraphicsStateBase
{
	@Override
	protected void renderContent(GraphicContext2 context, RenderItem value)
	{
		StringElement element = TypeChecks.castTo(value, StringElement.class);
		if (element == null)
		{
			return;
		}

		PointF p = context.getWriter().getCursor().getPosition();
		GraphicsState style = element.getStyle();
		// The cursor moves and the state is replaced before the null-text check, so both still
		// happen for an element without text.
		context.getWriter().getCursor().setPosition(new PointF(p.getX() + style.getLeading(), p.getY()));
		context.setGraphicsState(style);
		String text = element.getText();
		if (text == null)
		{
			return;
		}

		// A leading of 2 at cursor x 40 moves the cursor to x 42 before drawing, and then passes
		// that same leading to drawString.
		context.getWriter().drawString(text, GraphicsConverter.toFont(style.getFont()), style.getColor(), style.getScale(), style.getLeading(), context.isTextVisible());
	}
}
