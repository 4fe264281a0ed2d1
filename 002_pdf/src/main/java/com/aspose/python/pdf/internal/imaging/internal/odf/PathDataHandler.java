package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.PathConverter;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.elements.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.nodes.PathNode;
import com.aspose.python.pdf.internal.document.ImportNode;

/// <summary>
/// Parses path data from svg:d attribute.
/// </summary>
public  class PathDataHandler extends StyledShapeImporter
{
	private final static String D_ATTR = "svg:d";

	/// <summary>
	/// Applies the path data to a path node.
	/// </summary>
	/// <param name="context">The current import context.</param>
	/// <param name="node">The node being imported.</param>
	/// <param name="style">The OpenDocument style.</param>
	@Override protected void importBody(ResourceResolver context, ImportNode node, OdfStyleNode style)
	{
		PathNode path = TypeChecks.as(node, PathNode.class);
		if (path == null)
		{
			return;
		}

		if (style == null)
		{
			return;
		}

		String  d = SvgParser.getAttributeValue(style.getAttributes(), D_ATTR);
		PointF start = new PointF();
		PointF end = new PointF();
		PointF [] startOut = {start};
		PointF [] endOut = {end};
		// readLine writes through one-element arrays, and copying back keeps start and end holding
		// the parsed points.
		SvgParser.readLine(style.getAttributes(), startOut, endOut); startOut[0].CloneTo(start); endOut[0].CloneTo(end);

		path.setStart(start.Clone());
		path.setEnd(end.Clone());
		// Bounds run from start to end, so they can have a negative size: start (10,20) and end
		// (4,50) give width -6 and height 30.
		path.setBounds(new RectangleF(
			path.getStart().getX(),
			path.getStart().getY(), 
			path.getEnd().getX() - path.getStart().getX(), 
			path.getEnd().getY() - path.getStart().getY()));

		Rectangle2 vb = SvgParser.readViewBox(style.getAttributes());

		double scaleX = 1, scaleY = 1;

		// A view box dimension that is zero or less keeps that scale at 1.
		if (vb.getWidth() > 0)
		{
			// The scale is bounds over view box: a bounds width of 300 over a view box
			// width of 100 gives 3.
			scaleX = (double) path.getBounds().getWidth() / vb.getWidth();
		}

		if (vb.getHeight() > 0)
		{
			scaleY = (double) path.getBounds().getHeight() / vb.getHeight();
		}

		path.setGeometry(PathConverter.convert(d, path, scaleX, scaleY, PointF.getEmpty(), true));

		// Only the first segment is marked closed.
		if (path.getSegments().length > 0)
		{
			path.getSegments()[0].setClosed(true);
		}
	}

}
