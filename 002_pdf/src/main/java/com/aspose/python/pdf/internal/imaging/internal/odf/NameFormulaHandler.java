package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.nodes.FormulaEntry;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Parses draw:formula.
/// </summary>
public  class NameFormulaHandler extends ShapeImporter
{
	/// <summary>
	/// Applies the name and formula to a formula entry.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importContent(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		// A node that is not a formula entry, or a missing style, leaves the node unchanged.
		FormulaEntry formula = TypeChecks.as(node, FormulaEntry.class);
		if (formula == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		// EnhancedPathHandler matches this name against "?name " references in draw:enhanced-path.
		formula.setName(SvgParser.getAttributeValue(style.getAttributes(), "draw:name"));
		formula.setFormula(SvgParser.getAttributeValue(style.getAttributes(), "draw:formula"));
	}
}
