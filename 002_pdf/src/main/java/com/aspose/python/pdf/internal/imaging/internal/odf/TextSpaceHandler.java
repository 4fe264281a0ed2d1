package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.nodes.TextNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Expands the text:c space count into spaces.
/// </summary>
public  class TextSpaceHandler extends StyledShapeImporter
{
	/// <summary>
	/// Applies the spaces, followed by the text when the mode is 0, to a text node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importBody(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		TextNode reference = TypeChecks.as(node, TextNode.class);
		if (reference == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		// text:c is read as a float and converted to an int; a count of zero or less gives no
		// spaces.
		int count = TypeChecks.toInt(SvgParser.getFloatAttribute(
			style.getAttributes(), "text:c", StringHelper.EMPTY));

		StringBuilder spaces = new StringBuilder();
		for (int i = 0; i < count; i++)
		{
			spaces.append(' ');
		}

		String  result = spaces.toString();

		// Mode 0 appends the node's text after the spaces, so text:c="3" with text "ab" gives "
		// ab"; other modes keep only the spaces.
		if (style.getTextSpace().getMode() == 0)
		{
			result = StringHelper.concat(result, style.getText());
		}

		reference.setText(result);
	}
}
