package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Ignored element handler.
/// Marks an element that requires no processing.
/// </summary>
public  class IgnoredElementHandler extends StyledShapeImporter
{
	/// <summary>
	/// Does nothing.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importBody(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
	}
}
