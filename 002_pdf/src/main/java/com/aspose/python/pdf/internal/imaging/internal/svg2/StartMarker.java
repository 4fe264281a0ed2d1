/*
 * Places the start marker on the first path point. It is turned along the first segment when
 * orient is auto, and otherwise uses the given angle.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

class StartMarker extends MarkerRenderer
{
	@Override
	protected void applyMarker(FloatPoint[] points, float offsetX, float offsetY, ObjectList<Matrix2> markerMatrixes, float markerWidth, float markerHeight, float rotate, boolean angleParsed, float scale)
	{
		Matrix2 markerMatrix = markerMatrixes.get_Item(0);
		FloatPoint lastPathPoint = points[0].copy();
		FloatPoint prevPathPoint = points[1].copy();
		if (angleParsed)
		{
			// Direction runs from the first point toward the second, so the marker faces into the
			// path; (0,0) then (10,0) gives 0 degrees.
			float angleSin = (float) (prevPathPoint.getX() - lastPathPoint.getX());
			float angleCos = (float) (prevPathPoint.getY() - lastPathPoint.getY());
			rotate = (float) ((MathUtils.atan2(angleCos, angleSin) * 180.0) / Math.PI);
		}
		// Uses the same transform order as the other markers: translate, rotate, scale, then apply
		// the negated reference offset.
		markerMatrix.translate(lastPathPoint.getX(), lastPathPoint.getY());
		markerMatrix.rotate(rotate);
		markerMatrix.scale(scale, scale);
		markerMatrix.translate(offsetX, offsetY);
	}

	@Override
	protected String getMarkerName()
	{
		return "marker-start";
	}
}
