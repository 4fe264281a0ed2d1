/*
 * Places the end marker on the last path point. It is turned along the final segment when orient
 * is auto, and otherwise uses the given angle.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

class EndMarker extends MarkerRenderer
{
	@Override
	protected void applyMarker(FloatPoint[] points, float offsetX, float offsetY, ObjectList<Matrix2> markerMatrixes, float markerWidth, float markerHeight, float rotate, boolean angleParsed, float scale)
	{
		Matrix2 markerMatrix = markerMatrixes.get_Item(0);
		FloatPoint lastPathPoint = points[points.length - 1].copy();
		FloatPoint prevPathPoint = points[points.length - 2].copy();
		if (angleParsed)
		{
			// Direction runs from the next-to-last point to the last, so (0,0) then (0,10) makes
			// atan2 give 90 degrees.
			float angleSin = (float) (lastPathPoint.getX() - prevPathPoint.getX());
			float angleCos = (float) (lastPathPoint.getY() - prevPathPoint.getY());
			rotate = (float) ((MathUtils.atan2(angleCos, angleSin) * 180.0) / Math.PI);
		}
		// Order matters: move to the point, then rotate and scale about it, then shift by the
		// negated refX and refY in marker space.
		markerMatrix.translate(lastPathPoint.getX(), lastPathPoint.getY());
		markerMatrix.rotate(rotate);
		markerMatrix.scale(scale, scale);
		markerMatrix.translate(offsetX, offsetY);
	}

	@Override
	protected String getMarkerName()
	{
		return "marker-end";
	}
}
