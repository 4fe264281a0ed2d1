package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;

/**
 * Read access to the drawing properties kept in a header's group-code lists
 * (DxfObjectContext.ContextAccessor).
 */
public interface DxfProperties
{
	String getLinetype();

	String getTextStyle();

	String getDescription();

	String getPlotStyle();

	String getMaterialName();

	String getDisplayName();

	String getAlias();

	String getDefaultName();

	TimeSpan getLength();

	DateTime getNormal();

	DateTime getOffset();
}
