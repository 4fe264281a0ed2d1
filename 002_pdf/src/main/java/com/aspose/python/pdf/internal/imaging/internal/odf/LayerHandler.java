package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.nodes.DrawNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Parses the draw:layer.
/// </summary>
public  class LayerHandler extends StyledShapeImporter
{
	/// <summary>
	/// Applies the layer and text style name to a drawing node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importBody(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		// A node that is not a drawing node, or a missing style, leaves the node unchanged.
		DrawNode drawing = TypeChecks.as(node, DrawNode.class);
		if (drawing == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		// Both values are set even when an attribute is absent, so they replace any earlier layer
		// or text style name.
		drawing.setLayer(SvgParser.getAttributeValue(style.getAttributes(), "draw:layer"));
		drawing.setTextStyleName(SvgParser.getAttributeValue(style.getAttributes(), "draw:text-style-name"));
	}
}
