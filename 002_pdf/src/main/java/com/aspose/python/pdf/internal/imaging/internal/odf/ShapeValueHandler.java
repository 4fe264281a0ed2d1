package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.nodes.ValueNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Parses the text of a child text node.
/// </summary>
public  class ShapeValueHandler extends StyledShapeImporter
{
	/// <summary>
	/// Applies the text of the child text node to a value node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importBody(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		// A node that is not a value node, or a missing style, leaves the node unchanged.
		ValueNode reference = TypeChecks.as(node, ValueNode.class);
		if (reference == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		// Node type 3 is a text node.
		if (style.getChild() != null && style.getChild().getNodeType() == 3)
		{
			// Only a direct text child is read; any other child, or none, leaves the value as it
			// was.
			reference.setValue(style.getChild().getText());
		}
	}
}
