/*
 * Holds an axis-aligned box as lower-left and upper-right coordinates and converts it to integer,
 * float and AWT rectangles, a four-number PDF array, and a comma-separated invariant-culture
 * string. The public constructors reorder corners through normalize so that llx <= urx and lly <=
 * ury, but the setters, rotate and rotateAngle can leave them reversed afterwards. The geometric
 * queries (intersect, join, containment, isInclude) read the coordinates through the getters and
 * assume that order. The empty flag is set only for the shared empty instance, so isEmpty answers
 * a different question from isTrivial, which checks that all four coordinates are exactly +0.0.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.itemindex.BoundingBox;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

import java.awt.geom.Rectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Rectangle implements Cloneable, Comparable<Object> {
	/**
	 * Used only by parse, to record the failing exception before it is rethrown.
	 */
	private static final Logger logger = LoggerFactory.getLogger(Rectangle.class.getName());

	public double getWidth() {
		// The absolute difference keeps the width non-negative even after setters leave urx below
		// llx.
		return MathHelper.abs(getURX() - getLLX());
	}

	public double getHeight() {
		return MathHelper.abs(getURY() - getLLY());
	}

	public double getLLX() {
		return llx;
	}

	public void setLLX(double value) {
		llx = value;
	}

	public double getLLY() {
		return lly;
	}

	public void setLLY(double value) {
		lly = value;
	}

	public double getURX() {
		return urx;
	}

	public void setURX(double value) {
		urx = value;
	}

	public double getURY() {
		return ury;
	}

	public void setURY(double value) {
		ury = value;
	}

	private double llx;
	private double lly;
	private double urx;
	private double ury;
	/**
	 * True only on the instance built for emptyRect and getEmpty; equals and hashCode ignore it,
	 * so the empty instance equals a trivial 0,0,0,0 rectangle.
	 */
	private boolean empty;

	/**
	 * Normalizes, so new Rectangle(10, 20, 0, 5) is stored as 0,5,10,20 instead of throwing.
	 */
	public Rectangle(double llx, double lly, double urx, double ury) {
		this(llx, lly, urx, ury, false, true);
	}

	public Rectangle(double llx, double lly, double urx, double ury, boolean normalizeCoordinates) {
		this(llx, lly, urx, ury, false, normalizeCoordinates);
	}

	private Rectangle(double llx, double lly, double urx, double ury, boolean empty, boolean normalizeCoordinates) {
		// Validation runs only when normalization is off; equal coordinates pass, giving a
		// zero-size box.
		if (!normalizeCoordinates) {
			if (llx > urx) {
				throw new ArgumentException("llx must be lower or equal than urx");
			}
			if (lly > ury) {
				throw new ArgumentException("lly must be lower or equal than ury");
			}
		}

		this.llx = llx;
		this.lly = lly;
		this.urx = urx;
		this.ury = ury;
		this.empty = empty;

		if (normalizeCoordinates) {
			normalize();
		}
	}

	/**
	 * Sorts each axis pair: llx=8, urx=3 becomes llx=3, urx=8. Besides the constructors, join,
	 * _Intersect and isInclude call it, and join calls it on its argument, mutating that
	 * rectangle.
	 */
	private void normalize() {
		double tmpllx = MathHelper.min(llx, urx);
		double tmplly = MathHelper.min(lly, ury);
		double tmpurx = MathHelper.max(llx, urx);
		double tmpury = MathHelper.max(lly, ury);

		llx = tmpllx;
		lly = tmplly;
		urx = tmpurx;
		ury = tmpury;
	}

	Rectangle2 toIntRect() {
		// The casts truncate toward zero, so 2.7 becomes 2 and -2.7 becomes -2; width and height
		// are truncated apart from the corner, so the integer box can end one unit short of urx.
		return new Rectangle2((int) getLLX(), (int) getLLY(), (int) getWidth(), (int) getHeight());
	}

	RectangleF toRectangle2D() {
		return new RectangleF(TypeHelper.toFloat(getLLX(), 14), TypeHelper.toFloat(getLLY(), 14),
				TypeHelper.toFloat(getWidth(), 14), TypeHelper.toFloat(getHeight(), 14));
	}

	public java.awt.Rectangle toRect() {
		return toIntRect().toAwtRectangle();
	}

	/**
	 * Turns corner plus size into two corners: x=5, width=10 gives llx=5, urx=15; a negative size
	 * is reordered by normalization.
	 */
	static Rectangle fromIntRect(Rectangle2 rect) {
		return new Rectangle(rect.getX(), rect.getY(), rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
	}

	public static Rectangle fromRect(java.awt.Rectangle src) {
		return fromIntRect(Rectangle2.fromAwtRectangle(src));
	}

	public static Rectangle fromRect(Rectangle2D.Float src) {
		return fromRectInternal(RectangleF.fromRectangle2D(src));
	}
	
	public static Rectangle fromRectInternal(RectangleF src) {
		return new Rectangle(src.getX(), src.getY(), src.getX() + src.getWidth(),
				src.getY() + src.getHeight());
	}


	/**
	 * [0] - Represents the x-coordinate of the lower-left corner of the rectangle.
	 * [1] - Represents the y-coordinate of the lower-left corner of the rectangle.
	 * [2] - Represents the x-coordinate of the upper-right corner of the rectangle.
	 * [3] - Represents the y-coordinate of the upper-right corner of the rectangle.
	 */
	public PdfArray toArray(PdfCatalog trailerable) {
		// The stored values are written as they are, with no normalization, in the documented
		// index order.
		return new PdfArray(trailerable, new ContentItem[] { new PdfNumber(llx), new PdfNumber(lly),new PdfNumber(urx), new PdfNumber(ury)});
	}

	@Override
	public String toString() {
		// The invariant culture makes the output independent of the default locale and matches the
		// culture parse reads with.
		return StringHelper.format(CultureInfo.getInvariantCulture(), "{0},{1},{2},{3}", llx, lly, urx, ury);

	}

	/**
	 * Expects at least four comma-separated numbers; fields after the fourth are ignored, and the
	 * result is normalized. Only SystemException is turned into IllegalStateException; other
	 * exceptions, such as an index error for fewer than four fields, are not caught here.
	 */
	public static Rectangle parse(String value) {
		CultureInfo culture = CultureInfo.getInvariantCulture();
		String[] ss;
		try {
			ss = StringHelper.split(value, ',');
			double llx = Double.parse(ss[0], culture);
			double lly = Double.parse(ss[1], culture);
			double urx = Double.parse(ss[2], culture);
			double ury = Double.parse(ss[3], culture);
			return new Rectangle(llx, lly, urx, ury);
		} catch (SystemException e) {
			logger.log(Level.INFO, "Exception occur", e);
			throw new IllegalStateException("Wrong input string.");
		}
	}

	@Deprecated
	static Rectangle emptyRect = new Rectangle(0, 0, 0, 0, true, true);

	public static Rectangle getEmpty() {
		// Rebuilds the shared instance only if the package-visible field was set to null; every
		// caller gets the same object, so changing it through setters changes it for all.
		if (emptyRect == null) {
			emptyRect = new Rectangle(0, 0, 0, 0, true, true);
		}

		return emptyRect;
	}

	public static Rectangle getTrivial() {
		// A new object on each call, unlike getEmpty.
		return new Rectangle(0, 0, 0, 0);
	}

	public boolean isTrivial() {
		// Raw bits separate -0.0 from 0.0, so a box with a -0.0 coordinate is not trivial, and NaN
		// never is.
		return Double.doubleToRawLongBits(getLLX()) == 0L && Double.doubleToRawLongBits(getLLY()) == 0L
				&& Double.doubleToRawLongBits(getURX()) == 0L && Double.doubleToRawLongBits(getURY()) == 0L;
	}

	public boolean isEmpty() {
		return empty;
	}

	public boolean isPoint() {
		return AnnotationValueHelper.doubleEquals(getLLX(), getURX()) && AnnotationValueHelper.doubleEquals(getLLY(), getURY());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (!(obj instanceof Rectangle)) {
			return false;
		}

		// Double.compare treats NaN as equal to NaN and separates 0.0 from -0.0, which keeps
		// equals in step with hashCode over the same four values.
		return 0 == Double.compare(getLLX(),((Rectangle)obj).getLLX()) &&
				0 == Double.compare(getLLY(),((Rectangle)obj).getLLY()) &&
				0 == Double.compare(getURX(),((Rectangle)obj).getURX()) &&
				0 == Double.compare(getURY(),((Rectangle)obj).getURY());
	}

	public boolean nearEquals(Rectangle obj, double accuracy) {
		if (obj == null) {
			return false;
		}

		// The test is strict: an accuracy of 0 never matches, and a difference exactly equal to
		// accuracy fails.
		return MathHelper.abs(getLLX() - obj.getLLX()) < accuracy
				&& MathHelper.abs(getLLY() - obj.getLLY()) < accuracy
				&& MathHelper.abs(getURX() - obj.getURX()) < accuracy
				&& MathHelper.abs(getURY() - obj.getURY()) < accuracy;
	}

	@Override
	public int hashCode() {
		return java.util.Arrays.hashCode(new double[] { getLLX(), getLLY(), getURX(), getURY() });
	}

	/**
	 * Overlap of two intervals, or null when they are disjoint: [0,5] and [3,8] give [3,5];
	 * touching ends give a zero-length range.
	 */
	private double[] overlapRange(double oneFirst, double oneSecond, double secondFirst, double secondSecond) {
		double maxFirst = MathHelper.max(oneFirst, secondFirst);
		double minSecond = MathHelper.min(oneSecond, secondSecond);
		if (maxFirst > minSecond) {
			return null;
		}

		return new double[] { maxFirst, minSecond };
	}

	public Rectangle intersect(Rectangle other) {
		// For 0,0,10,10 and 5,5,20,20 the result is 5,5,10,10; boxes that only share an edge give
		// a zero-width box rather than null.
		double maxx = getLLX() > other.getLLX() ? getLLX() : other.getLLX();
		double minx = getURX() < other.getURX() ? getURX() : other.getURX();

		if (maxx > minx) {
			return null;
		}

		double maxy = getLLY() > other.getLLY() ? getLLY() : other.getLLY();
		double miny = getURY() < other.getURY() ? getURY() : other.getURY();

		if (maxy > miny) {
			return null;
		}

		return new Rectangle(maxx, maxy, minx, miny);
	}

	public Rectangle join(Rectangle other) {
		// Returns this itself, not a copy; only the argument is normalized, and the constructor
		// sorts the combined bounds.
		if (other == null) {
			return this;
		}
		other.normalize();
		double rxLL = MathHelper.min(getLLX(), other.getLLX());
		double rxUR = MathHelper.max(getURX(), other.getURX());
		double ryLL = MathHelper.min(getLLY(), other.getLLY());
		double ryUR = MathHelper.max(getURY(), other.getURY());
		return new Rectangle(rxLL, ryLL, rxUR, ryUR);
	}

	/**
	 * @deprecated Use intersect().
	 */
	@Deprecated
	public void _Intersect(Rectangle other) {
		// Mutates in place; when the boxes do not overlap, normalize swaps the crossed bounds, so
		// x ranges 0..2 and 5..8 leave llx=2, urx=5, the gap between them.
		llx = Math.max(getLLX(), other.getLLX());
		urx = Math.min(getURX(), other.getURX());
		lly = Math.max(getLLY(), other.getLLY());
		ury = Math.min(getURY(), other.getURY());
		normalize();
	}

	/**
	 * Returns True if this Rectangle intersects the right Rectangle
	 */
	public boolean isIntersect(Rectangle r) {
		// The comparisons are strict, so boxes that only touch along an edge or corner count as
		// intersecting.
		if (getLLX() > r.getURX()) {
			return false;
		}

		if (getURX() < r.getLLX()) {
			return false;
		}

		if (getLLY() > r.getURY()) {
			return false;
		}

		if (getURY() < r.getLLY()) {
			return false;
		}

		return true;
	}

	public boolean contains(Point point) {
		// Strict inequalities exclude points on the border, unlike containsCoords used by
		// isInclude.
		return point.getX() > getLLX() &&
				point.getX() < getURX() &&
				point.getY() > getLLY() &&
				point.getY() < getURY();
	}

	/**
	 * Returns True if both ends of line "x1y1_x2y2" is in this Rectangle
	 */
	public final boolean containsLine(double x1, double y1, double x2, double y2) {

		return  containsPoint(x1, y1) && containsPoint(x2, y2);
	}

	public final boolean containsPoint(double x, double y) {
		return  x > getLLX()&&
				x < getURX() &&
				y > getLLY() &&
				y < getURY();
	}

	public Point center() {
		return new Point((this.getLLX() + this.getURX()) / 2.0, (this.getLLY() + this.getURY()) / 2.0);
	}

	/**
	 * Returns True if this Rectangle includes the right Rectangle
	 */
	public boolean isInclude(Rectangle r, double angle) {
		// Normalizes this in place first. The angle goes straight into cos and sin, so it is in
		// radians, and zero is matched within 0.0001.
		normalize();
		if (FontNameChecker.approxEquals(angle, 0.0, 0.0001)) {
			return containsCorners(r);
		}
		else {
			// corner cases aren't covered by containsCorners() with rotations
			if (!containsCoords(r.getLLX(), r.getLLY())) {
				return false;
			}

			// r is rotated about its own lower-left corner. At angle pi/2 with width 4, height 2
			// and corner (10,10), the corners tested are (10,10), (8,14), (10,14) and (8,10).
			double llX = r.getLLX();
			double llY = r.getLLY();

			if (!containsCoords(
					llX + r.getWidth() * MathHelper.cos(angle) - r.getHeight() * MathHelper.sin(angle),
					llY + r.getWidth() * MathHelper.sin(angle) + r.getHeight() * MathHelper.cos(angle))) {
				return false;
			}
			if (!containsCoords(
					llX + r.getWidth() * MathHelper.cos(angle),
					llY + r.getWidth() * MathHelper.sin(angle))) {
				return false;
			}
			if (!containsCoords(
					llX - r.getHeight() * MathHelper.sin(angle),
					llY + r.getHeight() * MathHelper.cos(angle))) {
				return false;
			}
			return true;
		}
	}

	private boolean containsCorners(Rectangle r) {
		return containsCoords(r.getURX(), r.getURY()) &&
				containsCoords(r.getURX(), r.getLLY()) &&
				containsCoords(r.getLLX(), r.getURY()) &&
				containsCoords(r.getLLX(), r.getLLY());
	}

	/**
	 * Whether the point lies in the rectangle or on its edge: a box whose corners lie on the edges
	 * (a stamp set against the page's top or right side) is included.
	 */
	private boolean containsCoords(double x, double y) {
		return x >= getLLX()
				&& x <= getURX()
				&& y >= getLLY()
				&& y <= getURY();
	}

	public void rotate(Rotation rotateType) {
		// Swaps x with y in each corner for on90 and on270, a transpose rather than a turn about
		// the center: 0,0,10,20 becomes 0,0,20,10. Every other value leaves the box unchanged.
		switch (rotateType) {
			case on90:
			case on270: {
				double tm = llx;
				llx = lly;
				lly = tm;
				tm = urx;
				urx = ury;
				ury = tm;
				break;
			}
			default:
				break;
		}
	}

	public void rotateAngle(int angle) {
		// Takes degrees from 0 to 360 inclusive. The center and every new coordinate are rounded
		// to two decimals, and the result is not normalized: angle 0 on 0,0,10,20 gives cx=5,
		// cy=10 and then llx=10, lly=0, urx=0, ury=20, with the x values reversed.
		if (angle < 0 || angle > 360) {
			throw new ArgumentOutOfRangeException("angle", "Must be between 0 and 360");
		}
		double a = angle * Math.PI / 180;
		double cx = MathHelper.round((llx + urx) / 2, 2);
		double cy = MathHelper.round((lly + ury) / 2, 2);
		double height = this.getHeight();
		double width = this.getWidth();
		llx = MathHelper.round(cx + (width / 2) * MathHelper.cos(a) + (height / 2) * MathHelper.sin(a), 2);
		lly = MathHelper.round(cy - (height / 2) * MathHelper.cos(a) + (width / 2) * MathHelper.sin(a), 2);
		urx = MathHelper.round(cx - (width / 2) * MathHelper.cos(a) - (height / 2) * MathHelper.sin(a), 2);
		ury = MathHelper.round(cy + (height / 2) * MathHelper.cos(a) - (width / 2) * MathHelper.sin(a), 2);
	}

	@Override
	public int compareTo(Object obj) {
		// Orders by llx, then lly, urx and ury, descending: when this has the larger llx it
		// returns -1, so sorting puts it first. A non-Rectangle argument throws
		// ClassCastException, and a NaN coordinate falls through to the next one.
		if (((Rectangle) obj).getLLX() > getLLX()) {
			return 1;
		} else if (((Rectangle) obj).getLLX() < getLLX()) {
			return -1;
		} else if (((Rectangle) obj).getLLY() > getLLY()) {
			return 1;
		} else if (((Rectangle) obj).getLLY() < getLLY()) {
			return -1;
		} else if (((Rectangle) obj).getURX() > getURX()) {
			return 1;
		} else if (((Rectangle) obj).getURX() < getURX()) {
			return -1;
		} else if (((Rectangle) obj).getURY() > getURY()) {
			return 1;
		} else if (((Rectangle) obj).getURY() < getURY()) {
			return -1;
		} else
			return 0;
	}

	@Override
	public Object clone() {

		// Goes through the normalizing constructor, so a copy of a box with reversed corners comes
		// back sorted and not equal to the original, and a copy of the empty instance is not
		// empty.
		return new Rectangle(getLLX(), getLLY(), getURX(), getURY());
	}

	public Object deepClone() {
		// Builds the same kind of copy as clone, so it sorts reversed corners and drops the empty
		// flag in the same way.
		return new Rectangle(getLLX(), getLLY(), getURX(), getURY());
	}

	public final Point[] toPoints() {
		// Corners in the order lower-left, upper-left, upper-right, lower-right.
		Point[] points = new Point[4];
		points[0] = new Point(this.getLLX(), this.getLLY());
		points[1] = new Point(this.getLLX(), this.getURY());
		points[2] = new Point(this.getURX(), this.getURY());
		points[3] = new Point(this.getURX(), this.getLLY());
		return points;
	}

	static Rectangle unionOf(BoundingBox... items) {
		// Null entries are skipped, and if no entry is non-null the trivial rectangle is returned.
		// Each box may have its corners in any order, so both are read through min and max:
		// (0,0)-(2,3) and (5,-1)-(4,1) give 0,-1,5,3.
		BoundingBox first = null;

		// Find and remember first non-null element from input.
		for (BoundingBox item : items) {
			if (item != null) {
				first = item;
				break;
			}
		}

		if (first == null) {
			return getTrivial();
		}

		double llx = MathHelper.min(first.getX1(), first.getX2());
		double lly = MathHelper.min(first.getY1(), first.getY2());
		double urx = MathHelper.max(first.getX1(), first.getX2());
		double ury = MathHelper.max(first.getY1(), first.getY2());

		// The loop visits the first box again, which leaves the bounds unchanged.
		for (BoundingBox item : items) {
			if (item != null) {
				llx = MathHelper.min(llx, MathHelper.min(item.getX1(), item.getX2()));
				lly = MathHelper.min(lly, MathHelper.min(item.getY1(), item.getY2()));
				urx = MathHelper.max(urx, MathHelper.max(item.getX1(), item.getX2()));
				ury = MathHelper.max(ury, MathHelper.max(item.getY1(), item.getY2()));
			}
		}

		return new Rectangle(MathHelper.min(llx, urx), MathHelper.min(lly, ury),
				MathHelper.max(llx, urx), MathHelper.max(lly, ury));
	}

}
