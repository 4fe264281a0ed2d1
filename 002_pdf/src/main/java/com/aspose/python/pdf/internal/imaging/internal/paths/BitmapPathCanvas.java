/*
 * Builds a VectorPath by visiting a content group's elements. A content group starts a new path
 * with the group's fill mode. Each subpath opens a figure, which is closed at its end only when
 * the subpath is closed. Point arrays become runs of lines and Bezier segments become curves. The
 * path field is shared by every visit, so visitContentGroup must come first unless setBitmap
 * supplied a path.
 */
package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

public class BitmapPathCanvas extends ElementVisitor {
	private VectorPath path;

	@Override
	public void visitContentGroup(ContentGroup group) {
		path = new VectorPath(group.getFillMode());
	}

	@Override
	public void visitSubpath(Subpath subpath) {
		path.startFigure();
	}

	@Override
	public void endSubpath(Subpath subpath) {
		if (subpath.isClosed()) {
			path.closeFigure();
		}
	}

	@Override
	public void visitNumberArray(NumberArray value) {
		FloatPoint[] points = value.getPoints().toArray(new FloatPoint[0]);
		// A lone point is passed through unchanged; only arrays of two or more points are checked
		// for being all the same point.
		if (points.length > 1) {
			boolean equal = true;
			FloatPoint first = points[0];
			for (int i = 1; i < points.length; i++) {
				if (FloatPoint.areNotEqual(first, points[i])) {
					equal = false;
					break;
				}
			}

			// When every point coincides, the last point is moved 0.5 to the right so the run has
			// a length, e.g. (3,4),(3,4) becomes (3,4),(3.5,4).
			if (equal) {
				// Draw a small line for taking rendering in consideration.
				points[points.length - 1] = new FloatPoint(first.getX() + 0.5f, first.getY());
			}
		}

		path.addLines(points);
	}

	@Override
	public void visitBezierSegment(BezierSegment2 element) {
		BezierSegment points = element.getPoints();
		FloatPoint p0 = points.getStart();
		FloatPoint p1 = points.getControl1();
		FloatPoint p2 = points.getControl2();
		FloatPoint p3 = points.getEnd();

		// Each coordinate is compared after rounding to two decimals, so near-equal points count
		// as one, e.g. x values 1.001, 1.004, 1.0, 1.003 all round to 1.00.
		if (MathUtils.round((double) p0.getX(), 2) == MathUtils.round((double) p1.getX(), 2)
				&& MathUtils.round((double) p0.getY(), 2) == MathUtils.round((double) p1.getY(), 2)
				&& MathUtils.round((double) p1.getX(), 2) == MathUtils.round((double) p2.getX(), 2)
				&& MathUtils.round((double) p1.getY(), 2) == MathUtils.round((double) p2.getY(), 2)
				&& MathUtils.round((double) p2.getX(), 2) == MathUtils.round((double) p3.getX(), 2)
				&& MathUtils.round((double) p2.getY(), 2) == MathUtils.round((double) p3.getY(), 2)) {
			// A curve whose four points collapse this way is added as a plain line from start to
			// end.
			path.addLine(p0, p3);
		}
		else {
			path.addCurve(p0, p1, p2, p3);
		}
	}

	public final VectorPath getBitmap() {
		return path;
	}

	public void setBitmap(VectorPath value) {
		path = value;
	}
}
