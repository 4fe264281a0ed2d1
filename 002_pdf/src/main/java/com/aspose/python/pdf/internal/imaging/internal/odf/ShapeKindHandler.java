package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.helpers.KeywordTable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Parses the text:kind attribute.
/// </summary>
public  class ShapeKindHandler extends StyledShapeImporter
{
	/**
	 * A keyword's position in this table decides the code toKindCode returns, so the order of the
	 * entries matters.
	 */
	private static final KeywordTable KIND_KEYS = new KeywordTable("gap", "value", "unit");

	/// <summary>
	/// Applies the kind and the data of the element to a group node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importBody(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		GroupNode lineBreakGroup = TypeChecks.as(node, GroupNode.class);
		if (lineBreakGroup == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		// A missing or unknown kind gives code 0, and the data is set whatever the kind.
		lineBreakGroup.setKind(toKindCode(SvgParser.getAttributeValue(style.getAttributes(), "text:kind")));
		lineBreakGroup.setValue(style.getData());
	}

	/// <summary>
	/// Converts a kind keyword to an internal code.
	/// </summary>
	/// <param name="kind">A kind keyword.</param>
	/// <returns>An internal code, or 0 for an unknown kind.</returns>
	private int  toKindCode(String  kind)
	{
		// Maps "gap" to 1, "value" to 2 and "unit" to 3; any other index falls to 0.
		switch (KIND_KEYS.indexOf(kind))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			default:
				return 0;
		}
	}

}
