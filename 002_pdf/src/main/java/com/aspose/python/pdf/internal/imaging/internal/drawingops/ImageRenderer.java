package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p297.OdfElementExporter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphicsstate.GraphicsState;
import com.aspose.python.pdf.internal.contents.ImageElement;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Draws an image element using the font, color, scale and leading of the context's current
 * graphics state, along with the context's text-visibility setting.
 */
public class ImageRenderer extends OdfElementExporter
{
	@Override
	protected void exportCore(GraphicContext2 context, RenderItem value)
	{
		ImageElement element = TypeChecks.castTo(value, ImageElement.class);
		if (element == null)
		{
			return;
		}

		// An element without an image draws nothing.
		if (element.getImage() == null)
		{
			return;
		}

		GraphicsState state = context.getState();
		// The font comes from the state, not from the element, so the image is drawn with whatever
		// state an earlier item left.
		context.getWriter().drawImage(element.getImage(), GraphicsConverter.toFont(state.getFont()), state.getColor(), state.getScale(), state.getLeading(), context.isTextVisible());
	}
}
