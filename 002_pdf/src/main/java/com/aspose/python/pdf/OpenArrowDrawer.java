package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.pathcommands.LineToCommand;
import com.aspose.python.pdf.internal.pathcommands.MoveToCommand;

/**
 * The path of an open arrowhead with its tip at the first point: two wings of 9 units at 30 and -30
 * degrees from the line toward the second point, as MarkupAnnotation.buildOpenArrow draws it for an
 * annotation without a border. The caller strokes the path.
 */
class OpenArrowDrawer
{
	private static final double WING_LENGTH = 9.0;
	private final PointF tip;
	private final PointF towards;

	OpenArrowDrawer(PointF tip, PointF towards)
	{
		this.tip = tip;
		this.towards = towards;
	}

	IGenericList<Command> getCommands()
	{
		GenericList<Command> result = new GenericList<Command>();
		double dx = towards.getX() - tip.getX();
		double dy = towards.getY() - tip.getY();
		double length = Math.sqrt(dx * dx + dy * dy);
		if (length == 0)
		{
			// No direction to draw the wings in.
			return result;
		}
		double x = WING_LENGTH * dx / length;
		double y = WING_LENGTH * dy / length;
		double a = Math.PI / 6;
		result.addItem(new MoveToCommand(tip.getX() + x * Math.cos(-a) + y * Math.sin(-a),
				tip.getY() - x * Math.sin(-a) + y * Math.cos(-a)));
		result.addItem(new LineToCommand(tip.getX(), tip.getY()));
		result.addItem(new LineToCommand(tip.getX() + x * Math.cos(a) + y * Math.sin(a),
				tip.getY() - x * Math.sin(a) + y * Math.cos(a)));
		return result;
	}
}
