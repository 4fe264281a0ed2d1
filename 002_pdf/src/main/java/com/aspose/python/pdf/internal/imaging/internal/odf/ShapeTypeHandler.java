package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.nodes.LengthNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Parses a text value.
/// </summary>
public  class ShapeTypeHandler extends ShapeImporter
{
	/// <summary>
	/// Applies the text of a text node to a length node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importContent(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		// A node that is not a length node, a missing style or a style node that is not text
		// leaves the length as it was.
		LengthNode length = TypeChecks.as(node, LengthNode.class);
		if (length == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		// Only text nodes (type 3) carry the value.
		if (style.getNodeType() != 3)
		{
			return;
		}

		// Here the style node is itself the text node, whereas ShapeValueHandler reads a child.
		length.setValue(style.getText());
	}
}
