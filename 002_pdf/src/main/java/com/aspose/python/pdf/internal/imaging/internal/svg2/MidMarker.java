/*
 * Places one marker at each interior vertex of the path. prepareSegments runs first and grows the
 * marker lists to one canvas per interior vertex. applyMarker then fills the matrices in vertex
 * order. With orient auto, each marker turns to the bisector of its two adjacent segments;
 * otherwise all markers share the given angle.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.collections.ObjectList;

class MidMarker extends MarkerRenderer
{
	@Override
	protected void applyMarker(FloatPoint[] points, float offsetX, float offsetY, ObjectList<Matrix2> markerMatrixes, float markerWidth, float markerHeight, float rotate, boolean angleParsed, float scale)
	{
		int pointsCount = points.length;
		int matrixCount = markerMatrixes.size();
		int pointIndx = pointsCount - 2;
		// Fewer than three points leaves no interior vertex, so no marker is placed.
		if (pointsCount < 3)
		{
			return;
		}
		// Matrix i-1 serves vertex i, so at least pointsCount-2 matrices are needed. The check
		// accepts extra ones, which are left unchanged.
		if (matrixCount < pointIndx)
		{
			throw new ArgumentException(
					StringHelper.format(
							"Invalid count of transform matrices. The count of transform matrices must be equal to {0}.",
							new Object[] { Integer.valueOf(pointIndx) }));
		}
		float prevAngle = rotate;
		for (int i = 1; i <= pointIndx; i++)
		{
			Matrix2 markerMatrix = markerMatrixes.get_Item(i - 1);
			FloatPoint prePathPoint = points[i - 1];
			FloatPoint pathPoint = points[i];
			FloatPoint postPathPoint = points[i + 1];
			if (angleParsed)
			{
				float angleSin = (float) (postPathPoint.getX() - pathPoint.getX());
				float angleCos = (float) (postPathPoint.getY() - pathPoint.getY());
				float num = (float) ((MathUtils.atan2(angleCos, angleSin) * 180.0) / Math.PI);
				angleSin = (float) (pathPoint.getX() - prePathPoint.getX());
				angleCos = (float) (pathPoint.getY() - prePathPoint.getY());
				float num2 = (float) ((MathUtils.atan2(angleCos, angleSin) * 180.0) / Math.PI);
				// Bisector of the outgoing and incoming directions. For example,
				// incoming 0 and outgoing 90 give 45 degrees.
				prevAngle = 0.5f * (num + num2);
				// Averaging breaks across the ±180 wrap. Incoming 170 and outgoing -170 average to
				// 0 with a gap of 340, so 180 is added to give 180.
				if (Math.abs(num - num2) > 180.0f)
				{
					prevAngle += 180.0f;
				}
			}
			markerMatrix.translate(pathPoint.getX(), pathPoint.getY());
			markerMatrix.rotate(prevAngle);
			markerMatrix.scale(scale, scale);
			markerMatrix.translate(offsetX, offsetY);
		}
	}

	@Override
	protected void prepareSegments(Canvas canvas, FloatPoint[] points, ObjectList<Canvas>[] canvases, ObjectList<Matrix2>[] matrixes)
	{
		// The base list already holds one canvas, so n-3 more give n-2, one per interior vertex.
		// For example, 5 points add 2 canvases for vertices 1 to 3.
		int markerCount = points.length - 3;
		Canvas markerCanvas;

		// Fewer than three points have no interior vertex, so no canvas gets a marker.
		if (markerCount < 0)
		{
			// These empty lists replace the caller's, so no marker is drawn, while the base canvas
			// stays attached to canvas.
			canvases[0] = new ObjectList<Canvas>();
			matrixes[0] = new ObjectList<Matrix2>();
		}
		if (markerCount > 0)
		{
			for (int i = 0; i < markerCount; i++)
			{
				markerCanvas = new Canvas();
				markerCanvas.setMatrix(new Matrix2());
				canvases[0].addItem(markerCanvas);
				matrixes[0].addItem(markerCanvas.getMatrix());
				canvas.addChild(markerCanvas);
			}
		}
	}

	@Override
	protected String getMarkerName()
	{
		return "marker-mid";
	}
}
