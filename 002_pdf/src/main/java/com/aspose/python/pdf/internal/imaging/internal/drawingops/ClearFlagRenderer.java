/*
 * Clears the shared flag on the context, which makes a group renderer that runs later close its
 * group plain instead of filled.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawingops;

import com.aspose.python.pdf.internal.imaging.internal.p297.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.p297.OdfElementExporter;
import com.aspose.python.pdf.internal.l56p.RenderItem;

public class ClearFlagRenderer extends OdfElementExporter
{
	@Override
	protected void exportCore(GraphicContext2 context, RenderItem value)
	{
		context.setFlag(false);
	}
}
