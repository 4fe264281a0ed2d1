package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.l56p.RenderItem;

/**
 * Overrides the content hook with an empty body, so items routed here produce no content output.
 */
public class NoOpCalloutRenderer extends GraphicsStateBase
{
	@Override
	protected void renderContent(GraphicContext2 context, RenderItem value)
	{
	}
}
