/*
 * Static entry points that forward each call unchanged to a drawing object: drawing a graph,
 * appending a shape frame or a circle's operators, and reading a shading's base color.
 */
package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class DrawingHelper
{
	private DrawingHelper()
	{

	}

	public static boolean drawGraph(Graph context, double[] x, double[] y, boolean newpage,
			GenericList<Operator> operators, Page page)
	{
		// Returns false without appending operators when the graph would cross the bottom margin
		// yet fit an empty content area; otherwise x[0] and y[0] may be moved in place.
		return context.draw(x, y, newpage, operators, page);
	}

	public static void appendShapeFrame(Page page, Color fillColor, Color borderColor, GenericList<Operator> operators)
	{
		Shape.appendShapeFrame(page, fillColor, borderColor, operators);
	}

	public static Color getAxialBaseColor(GradientAxialShading shader)
	{
		return shader.getColor();
	}

	public static Color getRadialBaseColor(GradientRadialShading shader)
	{
		return shader.getColor();
	}

	public static void appendCircle(final Circle c, final GenericList<Operator> operators)
	{
		c.appendOperators(operators);
	}
}
