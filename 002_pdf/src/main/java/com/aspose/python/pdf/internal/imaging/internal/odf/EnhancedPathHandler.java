/*
 * Builds a custom shape's geometry from the draw:enhanced-path attribute. importContent stores the
 * view box read from the style attributes. afterImport resolves the modifier formulas against the
 * shape's bounds and writes each value into the path text. It then converts the path to geometry,
 * scaled and offset by the parent drawing's bounds, and records draw:type. Both methods do nothing
 * when the node is not a ShapeNode or the style is null.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.FormulaResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.PathConverter;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.expression.FloatParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FloatChecks;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.nodes.DrawNode;
import com.aspose.python.pdf.internal.nodes.FormulaEntry;
import com.aspose.python.pdf.internal.nodes.ShapeNode;
import com.aspose.python.pdf.internal.document.ImportNode;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/// <summary>
/// Parses draw:enhanced-path.
/// </summary>
public  class EnhancedPathHandler extends ShapeImporter
{
	/// <summary>
	/// Applies the view box to a shape node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importContent(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		ShapeNode shape = TypeChecks.as(node, ShapeNode.class);
		if (shape == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		shape.setViewBox(SvgParser.readViewBox(style.getAttributes()));
	}

	/// <summary>
	/// Builds the shape geometry from the enhanced path with the resolved modifier values.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void afterImport(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		ShapeNode shape = TypeChecks.as(node, ShapeNode.class);
		if (shape == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		DrawNode drawing = TypeChecks.as(shape.getParent(), DrawNode.class);

		// Scale factors of 1 and an empty offset leave the path unscaled and unshifted when the
		// parent is not a DrawNode.
		float  sx = 1, sy = 1;
		PointF offset = PointF.getEmpty();
		Rectangle2 outerRect = shape.getBounds();

		if (drawing != null)
		{
			RectangleF parentRect = drawing.getBounds();

			// Each axis is scaled only when both widths are positive, so a zero-size shape never
			// causes a division by zero and keeps its factor of 1.
			if (parentRect.getWidth() > 0 && outerRect.getWidth() > 0)
			{
				// The factor is parent width over shape width: a parent 200 wide with a shape 50
				// wide gives sx = 4.
				sx = parentRect.getWidth() / outerRect.getWidth();
			}

			if (parentRect.getHeight() > 0 && outerRect.getHeight() > 0)
			{
				sy = parentRect.getHeight() / outerRect.getHeight();
			}

			// The parent's top-left corner becomes the offset passed to the path converter.
			parentRect.getLocation().CloneTo(offset);
		}

		String  path = SvgParser.getAttributeValue(style.getAttributes(), "draw:enhanced-path");
		String  modifiers = SvgParser.getAttributeValue(style.getAttributes(), "draw:modifiers");

		// The formulas are evaluated from the shape's modifier list, the draw:modifiers string and
		// the shape bounds as a float rectangle.
		Iterator iterator = FormulaResolver.resolveFormulas(shape.getModifiers(), modifiers, RectangleF.to_RectangleF(outerRect)).iterator();
		try
		{
			// Substitutes each "?name " reference with the formula's value.
			while (iterator.hasNext())
			{
				FormulaEntry formula = (FormulaEntry)iterator.next();
				// The trailing space in the token stops "?f1 " from matching inside "?f10 ". With
				// f1 = 2.5, "M ?f1 0" becomes "M 2.5 0".
				path = StringHelper.replace(path, StringHelper.concatAll(new String[]{"?", formula.getName(), " "}),
					StringHelper.concatAll(new String[]{FloatChecks.format(formula.getValue(), FloatParser.FORMAT), " "}));
			}
		}
		finally
		{
			// The iterator is disposed in a finally block, so this also happens if formula
			// substitution throws.
			if (TypeChecks.is(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		shape.setGeometry(PathConverter.convert(path, shape, sx, sy, offset, false));
		shape.setType(SvgParser.getAttributeValue(style.getAttributes(), "draw:type"));
	}
}
