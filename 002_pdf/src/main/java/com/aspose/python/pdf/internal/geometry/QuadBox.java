/*
 * Models an axis-aligned rectangle with border and fill colors that can be drawn onto a Graphics2
 * surface and cut into smaller rectangles where another box overlaps it. A box is built from a
 * rendered graphic element, a rectangle, a size, or another box. The static intersect method is
 * the main entry point. It counts how many of box B's corners lie inside box A, then hands off to
 * rotateAround, computeRotation, buildTwoPointBox or buildFromPoints. Each of these returns a
 * QuadBoxList of pieces that carry B's colors, and intersect then drops pieces of zero width or
 * height. Corners and edges are built on first use and cached, so they keep the bounds, colors,
 * angle and layer of that moment.
 */
package com.aspose.python.pdf.internal.geometry;

import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.Polyline;
import com.aspose.python.pdf.internal.numerics.DoubleStats;
import com.aspose.python.pdf.internal.numerics.FloatUtil;
import com.aspose.python.pdf.internal.painting.DrawingHelper;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.LinkedList;
import java.util.List;

/**
 * Base rectangular structure; used to visualization and shape transformation.
 */

public class QuadBox extends LayoutItem
{
	/**
	 * Constructors other than the size-based one write into this instance with copyTo rather than
	 * keeping the caller's rectangle.
	 */
	private RectangleF bounds = new RectangleF();
	/**
	 * Colors start out as EMPTY. Whether they are drawn is decided by hasFill and hasBorder, not
	 * by the color value.
	 */
	private Color2 fillColor = Color2.EMPTY.copy();
	private Color2 borderColor = Color2.EMPTY.copy();
	/**
	 * Read by tryGetNeighbour. The copy constructor copies only this reference.
	 */
	private ContainerBox parent;
	
	/**
	 * Cache filled by getEdgeArray. It stays null until the first call.
	 */
	private LineSegment[] edges;
	/**
	 * Cache filled by getCorners and reused by getEdgeArray.
	 */
	private PointF[] corners;
	private boolean hasFill;
	private boolean hasBorder;
	/**
	 * Passed as the Pen's second argument in render and as each edge's thickness in getEdgeArray.
	 * tryGetNeighbour stores a bounds distance here on the neighbour it creates.
	 */
	private float angle = 0f;

	/**
	 * Tolerance used by equals, through nearlyEqual, and by boundsFromRendering to decide whether
	 * a polygon side moves in x or in y.
	 */
	private static final float EPSILON = 0.01f;
	/**
	 * An overlap must exceed this on both sides to be split. A box at or below it on either side
	 * is small. A bounds difference below it counts as near.
	 */
	public static final float MIN_SIZE = 3;

	/**
	 * Reads the first segment of the element's first child, the same shape that isBoxShape checks
	 * for. The border flag is set only when the brush gave a non-EMPTY color, and the fill flag
	 * stays false.
	 */
	public QuadBox(GraphicElement graphicElement)
	{
		boundsFromRendering(graphicElement).copyTo(bounds);
		colorOf(graphicElement).copyTo(borderColor);
		if (Color2.notEquals(this.borderColor, Color2.EMPTY))
			this.hasBorder = true;
	}

	/**
	 * Both flags stay false, so render draws nothing until a color setter is called.
	 */
	public QuadBox(RectangleF bounds)
	{

		bounds.copyTo(this.bounds);
	}

	/**
	 * Places the box at the origin with the stretch's width and height, and gives it the default
	 * color as a visible border.
	 */
	public QuadBox(FontStretchValue stretch)
	{
		this.bounds = new RectangleF(0, 0, stretch.getWidth(), stretch.getHeight());
		this.hasBorder = true;
		Color2.getDefault().copyTo(this.borderColor);
	}

	/**
	 * Copies colors, flags and bounds. angle is not copied, and corners and edges are rebuilt
	 * lazily from the new bounds.
	 */
	public QuadBox(QuadBox quadBox)
	{
		copyColorsFrom(quadBox);
		quadBox.bounds.copyTo(bounds);
		this.parent = quadBox.getParent();
	}

	@Override
	public void render(Graphics2 g, PointF offset)
	{
		// getBounds returns the live field, so shifting a copy keeps the offset from moving the
		// box itself.
		RectangleF bounds = getBounds().copy();
		bounds.setX(bounds.getX() - offset.getX());
		bounds.setY(bounds.getY() - offset.getY());

		// Fill the box with the border color:
		if (hasBorder())
		{

			// Disposing in finally releases the brush even when fillRectangle throws.
			ClippedFill fill = new ClippedFill(getBorderColor().copy());
			try
			{
				g.fillRectangle(fill, bounds.copy());

			}
			finally
			{
				if (fill != null)
					fill.dispose();
			}
		}

		// Outline the box with the fill color:
		if (hasFill())
		{
			// The pen width comes from angle, which is 0 unless tryGetNeighbour set it on this
			// box.
			Pen pen = new Pen(getFillColor().copy(), getAngle());
			try
			{
				DrawingHelper.drawRectangle(g, pen, bounds.copy());
			}
			finally
			{
				if (pen != null)
					pen.dispose();
			}

		}
	}

	
	/**
	 * Flags are copied together with the colors, so a source with hasFill false stays unfilled
	 * here. Bounds and parent are left alone.
	 */
	public void copyColorsFrom(QuadBox source)
	{
		source.getBorderColor().copyTo(borderColor);
		hasBorder = source.hasBorder();
		source.getFillColor().copyTo(fillColor);
		hasFill = source.hasFill();
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean result = false;

		// asType gives null for anything that is not a QuadBox, so such objects compare unequal.
		// Flags, parent and angle take no part in the comparison.
		QuadBox other = TypeHelper.asType(obj, QuadBox.class);
		if (other != null)
		{
			// Each side is compared within EPSILON: a left of 10.000 and one of 10.005 count as
			// equal, while 10.02 does not.
			result = nearlyEqual(getBounds().getLeft(), other.getBounds().getLeft()) && nearlyEqual(getBounds().getRight(), other.getBounds().getRight()) && nearlyEqual(getBounds().getTop(), other.getBounds().getTop()) && nearlyEqual(getBounds().getBottom(), other.getBounds().getBottom()) && DrawingHelper.colorsEqual(getFillColor().copy(), other.getFillColor().copy()) && DrawingHelper.colorsEqual(getBorderColor().copy(), other.getBorderColor().copy());
		}
		return result;
	}

	@Override
	public int hashCode()
	{
		// equals compares bounds within EPSILON and colors through DrawingHelper, so neither can
		// feed a hash that stays consistent with it.
		return 0;
	}

	public static boolean sameBox(QuadBox boxA, QuadBox boxB)
	{
		// Null-safe: two nulls are the same, and a null and a box are not.
		return ((boxA == null) ? (boxB == null) : boxA.equals(boxB));
	}

	public static boolean differs(QuadBox boxA, QuadBox boxB)
	{
		return !sameBox(boxA, boxB);
	}


	/**
	 * neighbour is a one-element out parameter and is cleared first, so it holds null whenever
	 * false is returned.
	 */
	public boolean tryGetNeighbour(QuadBox[] neighbour)
	{
		boolean result = false;
		neighbour[0] = null;

		double distance = 0.0;
		double[] wrapper = {0.0};
		// The short-circuit skips the distance check when there is no parent. The wrapper array
		// receives the largest side difference.
		boolean isNear = (getParent() != null) && boundsDistance(getBounds().copy(), getParent().getBounds().copy(), wrapper);
		distance = wrapper[0];

		if (isNear)
		{
			// The neighbour is a copy of the parent. Its fill takes the parent's border color, its
			// border takes this box's border color, and its angle holds the distance.
			neighbour[0] = new QuadBox(getParent());
			neighbour[0].angle = (float) distance;
			neighbour[0].setFillColor(getParent().getBorderColor().copy());
			neighbour[0].setBorderColor(getBorderColor().copy());
			result = true;
		}

		return result;
	}

	public boolean intersects(QuadBox other)
	{
		// True when the union of both bounds equals other's bounds, that is, when this box lies
		// within other. For example, (0,0,10,10) inside (0,0,20,20) gives true, while a partial
		// overlap widens the union and gives false.
		return RectangleF.areEqual(RectangleF.union(getBounds().copy(), other.getBounds().copy()), other.getBounds());
	}

	public boolean contains(PointF testPoint)
	{
		// Inclusive on all four sides, so a point on the border counts as contained.
		return testPoint.getX() >= getBounds().getLeft() && testPoint.getX() <= getBounds().getRight() && testPoint.getY() >= getBounds().getTop() && testPoint.getY() <= getBounds().getBottom();
	}

	public SegmentCollection getEdges()
	{
		// Builds a new collection on each call, but it holds the cached LineSegment objects
		// themselves.
		SegmentCollection edges = new SegmentCollection();
		for (int i = 0; i < (getEdgeArray().length); i++)
		{
			edges.add(getEdgeArray()[i]);

		}
		return edges;
	}

	public static QuadBoxList intersect(QuadBox aBox, QuadBox bBox)
	{
		// Stays null when the overlap is MIN_SIZE or less in either dimension. For example, a 3 by
		// 10 overlap yields null.
		QuadBoxList result = null;
		RectangleF intersection = RectangleF.intersect(aBox.getBounds().copy(), bBox.getBounds().copy()).copy();
		if (intersection.getWidth() > MIN_SIZE && intersection.getHeight() > MIN_SIZE)
		{
			result = new QuadBoxList();
			List<PointF> pointsInA = new LinkedList<PointF>();
			PointF[] bCorners = bBox.getCorners();
			for (int i = 0; i < 4; i++)
			{
				// Uses the inclusive test, so a corner of B lying on A's border counts as inside
				// A.
				if (containsPoint(bCorners[i].copy(), aBox))
					pointsInA.add(bCorners[i].copy());
			}

			switch (pointsInA.size())
			{
			case 0:
				result = computeRotation(aBox, bBox);
				break;
			// All four corners of B are inside A, so the result stays an empty list.
			case 4:
				break;
			case 1:
				result = rotateAround(aBox, bBox, (pointsInA.get(0)).copy());
				break;
			case 2:
				// Only the first of the two points is tested against A's edges to choose the
				// builder.
				boolean touching = aBox.touches((pointsInA.get(0)).copy());
				result = touching ? buildTwoPointBox(aBox, bBox, (pointsInA.get(0)).copy(), (pointsInA.get(1)).copy()) : buildFromPoints(aBox, bBox, (pointsInA.get(0)).copy(), (pointsInA.get(1)).copy());
				break;
			// If three corners of an axis-aligned rectangle lie inside another, they already span
			// its full x and y range, so the fourth corner is inside too and this case is treated
			// as an error.
			case 3:
				throw new ArgumentOutOfRangeException3("Please report exception. Bad box rotation angle.");
			default:
				throw new ArgumentOutOfRangeException3("Please report exception. Non-box object found.");
			}
		}
		// Remove degenerate boxes
		removeDegenerate(result);

		return result;
	}

	/**
	 * Walks backwards so that removeAt does not shift entries not yet visited. Sizes are compared
	 * to exactly zero, so very thin but non-zero pieces are kept. Null is accepted for the
	 * no-overlap case.
	 */
	private static void removeDegenerate(QuadBoxList compound)
	{
		if (compound != null)
		{
			for (int i = compound.count() - 1; i >= 0; i--)
			{
				RectangleF bounds = compound.get(i).getBounds();
				if (bounds.getWidth() == 0 || bounds.getHeight() == 0)
				{
					compound.removeAt(i);
				}
			}
		}
	}

	private static QuadBoxList buildTwoPointBox(QuadBox aBox, QuadBox bBox, PointF ptA, PointF ptB)
	{
		// Keeps only B's edges that start or end at both points, which is the edge joining the two
		// corners. Anything other than exactly one such edge throws.
		SegmentCollection orthos = bBox.getEdges();
		orthos.retainAll(bBox.edgesAt(ptA.copy()));
		orthos.retainAll(bBox.edgesAt(ptB.copy()));

		if (orthos.count() != 1)
			throw new CharacterException("Please report exception.");

		// A has two edges of each orientation, so the two edges crossing the joining edge's
		// direction fill all four slots.
		PointF[] intersects = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.toType(PointF.class), 4));
		int cnt = 0;
		for (int i = 0; i < (aBox.getEdgeArray().length); i++)
		{
			if (orthos.get(0).isHorizontal() == aBox.getEdgeArray()[i].isHorizontal())
				continue;

			aBox.getEdgeArray()[i].getStart().copyTo(intersects[cnt++]);
			aBox.getEdgeArray()[i].getEnd().copyTo(intersects[cnt++]);
		}

		// Spans the joining edge's two endpoints and the collected endpoint nearest its start,
		// which gives the rectangle based on that edge. It takes B's colors.
		RectangleF transBox = boundsOfThree(orthos.get(0).getEnd().copy(), orthos.get(0).getStart().copy(), nearestPoint(orthos.get(0).getStart().copy(), intersects).copy());
		QuadBox trans = new QuadBox(transBox.copy());
		trans.copyColorsFrom(bBox);

		QuadBoxList compound = new QuadBoxList(1);
		compound.add(trans);

		return compound;
	}

	public boolean touches(PointF point)
	{
		boolean result = false;
		// Stops at the first edge that contains the point.
		for (int i = 0; i < 4; i++)
		{
			if (getEdgeArray()[i].containsPoint(point.copy()))
			{
				result = true;
				break;
			}
		}
		return result;
	}


	/**
	 * Three corners of an axis-aligned rectangle already fix its full bounding rectangle.
	 */
	public static RectangleF boundsOfThree(PointF node, PointF ap1, PointF ap2)
	{
		List<PointF> corners = new LinkedList<PointF>();
		corners.add(node.copy());
		corners.add(ap1.copy());
		corners.add(ap2.copy());
		return boundingRect(corners);
	}

	/**
	 * Splits quad into four rectangles that meet at point. For each edge it records three values:
	 * the edge's fixed coordinate, point's coordinate across it, and the fixed coordinate again.
	 * This relies on getEdgeArray's order of top, right, bottom, left.
	 */
	public static QuadBoxList subdivide(QuadBox quad, PointF point)
	{

		QuadBoxList subdivided = new QuadBoxList(4);

		LineSegment[] segs = quad.getEdgeArray();
		float[] coords = new float[12];

		int c = 0;

		for (int i = 0; i < 4; i++)
		{
			if (segs[i].isHorizontal())
			{
				coords[c++] = segs[i].getLeftPoint().getY();
				coords[c++] = point.getX();
				coords[c++] = segs[i].getRightPoint().getY();
			}
			else
			{
				coords[c++] = segs[i].getTopPoint().getX();
				coords[c++] = point.getY();
				coords[c++] = segs[i].getBottomPoint().getX();
			}
		}

		// The pieces are top-left, top-right, bottom-right and bottom-left. For example,
		// (0,0,10,10) split at (4,6) gives (0,0,4,6), (4,0,10,6), (4,6,10,10) and (0,6,4,10).
		subdivided.add((new QuadBox(RectangleF.fromLTRB(coords[11], coords[0], coords[1], coords[10]).copy())));
		subdivided.add(new QuadBox(RectangleF.fromLTRB(coords[1], coords[2], coords[3], coords[4]).copy()));
		subdivided.add(new QuadBox(RectangleF.fromLTRB(coords[7], coords[4], coords[5], coords[6]).copy()));
		subdivided.add(new QuadBox(RectangleF.fromLTRB(coords[9], coords[10], coords[7], coords[8]).copy()));

		for (int i = 0; i < subdivided.count(); i++)
		{
			subdivided.get(i).copyColorsFrom(quad);
		}
		return subdivided;
	}

	/**
	 * Returns this box's edges that intersect edge. shared[0] receives one point per such edge, or
	 * null when there are none.
	 */
	public SegmentCollection collectEdges(LineSegment edge, PointF[][] shared)
	{
		SegmentCollection orthos = new SegmentCollection();
		for (int i = 0; i < 4; i++)
		{
			if (getEdgeArray()[i].intersects(edge))
				orthos.add(getEdgeArray()[i]);
		}

		shared[0] = (orthos.count() > 0) ? (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.toType(PointF.class), orthos.count()))
				: null;

		// find shared points:
		for (int i = 0; i < orthos.count(); i++)
		{
			// Takes x from a vertical edge and y from the other segment's start, or the reverse
			// for a non-vertical edge. This gives the crossing point when the collected edge is
			// perpendicular to edge.
			if (edge.isVertical())
			{
				shared[0][i].setX(edge.getStart().getX());
				shared[0][i].setY(orthos.get(i).getStart().getY());
			}
			else
			{
				shared[0][i].setY(edge.getStart().getY());
				shared[0][i].setX(orthos.get(i).getStart().getX());
			}
		}
		return orthos;
	}

	public LineSegment oppositeEdge(LineSegment edge)
	{
		// Returns null both for a null edge and when no other edge has the same orientation.
		if (edge == null)
			return null;

		LineSegment opposite = null;
		for (int i = 0; i < 4; i++)
		{
			// Takes the first edge with the same orientation that is not equal to edge. For the
			// top edge this is the bottom edge.
			if (!LineSegment.areEqual(getEdgeArray()[i], edge) && getEdgeArray()[i].isVertical() == edge.isVertical())
			{
				opposite = getEdgeArray()[i];
				break;
			}
		}
		return opposite;
	}

	
	public SegmentCollection edgesAt(PointF referencePoint)
	{
		SegmentCollection edgesAt = new SegmentCollection();
		LineSegment segmentA = null;
		LineSegment segmentB = null;
		LineSegment[] wrappedSegmentA = {segmentA};
		LineSegment[] wrappedSegmentB = {segmentB};
		// A slot that findEdgesAt could not fill is passed to add as null.
		findEdgesAt(referencePoint.copy(), wrappedSegmentA, wrappedSegmentB);
		segmentA = wrappedSegmentA[0];
		segmentB = wrappedSegmentB[0];
		edgesAt.add(segmentA);
		edgesAt.add(segmentB);
		return edgesAt;
	}

	/**
	 * The first pass finds the edge that starts at refPoint and the second pass the edge that ends
	 * there. For corner 0, a is the top edge and b is the left edge.
	 */
	public void findEdgesAt(PointF refPoint, LineSegment[] a, LineSegment[] b)
	{
		a[0] = null;
		b[0] = null;

		for (int f = 0; f <= 1; f++)
		{
			for (int i = 0; i < 4; i++)
			{
				if (f == 0)
				{
					// Coordinates are compared exactly, so refPoint has to be one of this box's
					// corners exactly.
					if (getEdgeArray()[i].getStart().getY() == refPoint.getY() && getEdgeArray()[i].getStart().getX() == refPoint.getX())
					{
						a[0] = getEdgeArray()[i];
						break;
					}
				}
				else if (getEdgeArray()[i].getEnd().getY() == refPoint.getY() && getEdgeArray()[i].getEnd().getX() == refPoint.getX())
				{
					b[0] = getEdgeArray()[i];
					break;
				}
			}
		}
	}


	/**
	 * Same inclusive test as contains, with the box given as an argument.
	 */
	public static boolean containsPoint(PointF point, QuadBox box)
	{
		return point.getX() >= box.getBounds().getLeft() && point.getX() <= box.getBounds().getRight() && point.getY() >= box.getBounds().getTop() && point.getY() <= box.getBounds().getBottom();
	}

	public static Color2 colorOf(GraphicElement graphicElement)
	{
		// A brush kind of 0 is treated as a ColorNode and cast to one. Any other kind gives EMPTY,
		// which the element constructor reads as having no border.
		if (graphicElement.getBrush().getKind() == 0)
		{
			ColorNode color = (ColorNode) graphicElement.getBrush();
			return color.getColor().toNativeColor();
		}
		else
		{
			return Color2.EMPTY;
		}
	}

	public static boolean isBoxShape(GraphicElement graphicElement)
	{
		// Needs a filled, unstroked solid brush and a single PathConsumer child whose first
		// segment is a four-point Polyline. It does not check that the sides are axis-aligned;
		// boundsFromRendering does that.
		if (graphicElement.getBrush() != null && graphicElement.getBrush().getKind() == 0 && graphicElement.getStroke() == null && graphicElement.isFilled() && graphicElement.getChildCount() == 1 && graphicElement.getChild(0) instanceof PathConsumer && ((PathConsumer) graphicElement.getChild(0)).getSegment(0) instanceof
				Polyline && ((Polyline) ((PathConsumer) graphicElement.getChild(0)).getSegment(0)).getPoints().size() == 4)
			return true;
		else
			return false;
	}

	public static RectangleF boundsFromRendering(GraphicElement element)
	{
		RectangleF bounds = RectangleF.EMPTY.copy();

		// Reads the same child and segment that isBoxShape checks. A segment that is not a
		// Polyline gives null and keeps the bounds empty.
		Polyline segment = TypeHelper.asType(TypeHelper.asType(element.getChild(0), PathConsumer.class).getSegment(0), Polyline.class);
		if (segment != null && segment.getPoints().size() == 4)
		{

			boolean parallel = true;
			boolean first = true;
			boolean xChanges = false;
			boolean yChanges = false;

			for (int i = 0; i < 4; i++)
			{
				// Side 3 wraps back to point 0, so all four sides are checked.
				int nextNode = (i == 3) ? 0 : i + 1;
				boolean prevXChanges = xChanges;
				boolean prevYChanges = yChanges;
				xChanges = !FloatUtil.approxEqual(((PointF) segment.getPoints().get(i)).getX(), ((PointF) segment.getPoints().get(nextNode)).getX(), EPSILON);
				yChanges = !FloatUtil.approxEqual(((PointF) segment.getPoints().get(i)).getY(), ((PointF) segment.getPoints().get(nextNode)).getY(), EPSILON);
				// Each side has to move in exactly one of x or y, and two sides in a row must not
				// move in the same one. (0,0),(10,0),(10,5),(0,5) passes with x, y, x, y. A
				// diamond fails on its first side because it moves in both.
				if (xChanges == yChanges || (!first && ((prevXChanges && xChanges) || (prevYChanges && yChanges))))
				{
					parallel = false;
					break;
				}
				first = false;
			}
			if (parallel)
			{
				// ordinal horizontal or an ordinal vertical segment
				boundingRect(segment.getPoints()).copyTo(bounds);
			}
		}
		return bounds;
	}
	
	private static QuadBoxList computeRotation(QuadBox maskBox, QuadBox box)
	{

		// Returns an empty list when maskBox's bounds lie within box's.
		if (maskBox.intersects(box))
			return new QuadBoxList(0);

		SegmentCollection collectedEdges = null;
		SegmentCollection sharedEdges = null;
		PointF[] edgeSharedPoints = null;

		SegmentCollection[] collectedEdgesWrapper = {collectedEdges};
		SegmentCollection[] sharedEdgesWrapper = {sharedEdges};
		PointF[][] edgeSharedPointsWrapper = {edgeSharedPoints};

		byte edgeCnt1 = classifyEdges(maskBox, box, collectedEdgesWrapper, sharedEdgesWrapper, edgeSharedPointsWrapper);
		collectedEdges = collectedEdgesWrapper[0];
		sharedEdges = sharedEdgesWrapper[0];
		edgeSharedPoints = edgeSharedPointsWrapper[0];

		// The piece-building methods receive box, with B's edges as colinears and A's edges as
		// orthos.
		return rotateAroundCount(edgeCnt1, box, collectedEdges, sharedEdges, edgeSharedPoints);
	}

	/**
	 * For each of box's edges, records that edge, the mask edges that cross it and their crossing
	 * points, the points stored in order in the four slots. It returns how many of box's edges
	 * were crossed.
	 */
	private static byte classifyEdges(QuadBox maskBox, QuadBox box, SegmentCollection[] collectedEdgesWrapper, SegmentCollection[] sharedEdgesWrapper, PointF[][] edgeSharedPointsWrapper)
	{
		collectedEdgesWrapper[0] = new SegmentCollection();
		sharedEdgesWrapper[0] = new SegmentCollection();
		edgeSharedPointsWrapper[0] = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.toType(PointF.class), 4));

		int sharedIndex = 0;
		byte collectedEdges = 0;
		for (int i = 0; i < (box.getEdgeArray().length); i++)
		{
			PointF[][] edgeSharedPointsOut = {null};
			SegmentCollection orthos = maskBox.collectEdges(box.getEdgeArray()[i], edgeSharedPointsOut);
			PointF[] edgeSharedPoints = edgeSharedPointsOut[0];

			if (orthos.count() == 0)
				continue;

			sharedEdgesWrapper[0].add(box.getEdgeArray()[i]);

			collectedEdges++;

			for (int j = 0; j < orthos.count(); j++)
			{
				collectedEdgesWrapper[0].add(orthos.get(j));
				edgeSharedPoints[j].copyTo(edgeSharedPointsWrapper[0][sharedIndex++]);
			}
		}

		return collectedEdges;
	}

	private static QuadBoxList rotateAroundCount(byte collectedEdges, QuadBox maskBox, SegmentCollection orthos, SegmentCollection colinears, PointF[] adjacents)
	{
		QuadBoxList result;
		// One crossed edge means A reaches into B through one side. Two crossed edges means A cuts
		// across B. Any other count throws.
		switch (collectedEdges)
		{
		case 1:
			result = buildFromTwoEdges(maskBox, orthos, colinears, adjacents);
			break;
		case 2:
			result = buildFromOneEdge(maskBox, colinears, adjacents);
			break;
		default:
			throw new CharacterException("Please report exception");
		}

		return result;
	}

	/**
	 * Builds three pieces of maskBox, which here is B, around a part of A that reaches in through
	 * one side. With B=(0,0,10,10), A=(3,-5,7,4), crossings (3,0),(7,0) and A's inner endpoints
	 * (3,4),(7,4), the pieces are (0,0,3,4), (7,0,10,4) and (0,4,10,10).
	 */
	private static QuadBoxList buildFromTwoEdges(QuadBox maskBox, SegmentCollection orthos, SegmentCollection colinears, PointF[] adjacents)
	{
		if (orthos.count() != 2 || colinears.count() != 1)
			throw new ArgumentOutOfRangeException3("Please report exception.");

		int mask = 0x3;
		QuadBoxList compound = new QuadBoxList(mask & 0xFF);

		PointF[] maskTangents = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.toType(PointF.class), 2));
		PointF[] maskCoTangents = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.toType(PointF.class), 2));

		for (int i = 0; i < 2; i++)
		{
			// Keeps each crossing mask edge's endpoint that lies inside B.
			maskCoTangents[i] = (maskBox.contains(orthos.get(i).getStart())) ? orthos.get(i).getStart() : orthos.get(i).getEnd();
			adjacents[i].copyTo(maskTangents[i]);
		}
		// find panes:
		for (int i = 0; i < 2; i++)
		{
			// Each end of the crossed edge is paired with its nearest crossing point and then with
			// the inner endpoint nearest that point.
			PointF apex = (i == 0) ? (colinears.get(0).getStart()) : colinears.get(0).getEnd().copy();
			PointF ap1 = nearestPoint(apex.copy(), maskTangents).copy();
			PointF ap2 = nearestPoint(ap1.copy(), maskCoTangents).copy();

			RectangleF ortho = boundsOfThree(apex.copy(), ap1.copy(), ap2.copy());
			QuadBox orthoMask = new QuadBox(ortho.copy());
			orthoMask.copyColorsFrom(maskBox);
			compound.add(orthoMask);
		}

		// find central pane:
		LineSegment centralTangent = maskBox.oppositeEdge(colinears.get(0));
		PointF centralCo = centralTangent.getStart().copy();
		if (centralTangent.isVertical())
			centralCo.setX(maskCoTangents[0].getX());
		else
			centralCo.setY(maskCoTangents[0].getY());

		RectangleF central = boundsOfThree(centralTangent.getStart().copy(), centralTangent.getEnd().copy(), centralCo.copy());
		QuadBox centralMask = new QuadBox(central.copy());
		centralMask.copyColorsFrom(maskBox);
		compound.add(centralMask);

		return compound;
	}

	/**
	 * Keeps B's two edges that A does not cross, and spans each with the crossing points nearest
	 * its ends. With B=(0,0,10,10) and a vertical band A from x=3 to x=7 crossing top and bottom,
	 * the pieces are (0,0,3,10) and (7,0,10,10).
	 */
	private static QuadBoxList buildFromOneEdge(QuadBox maskBox, SegmentCollection colinears, PointF[] adjacents)
	{

		if (colinears.count() < 2)
			throw new ArgumentOutOfRangeException3("Please report exception.");

		QuadBoxList compound = new QuadBoxList();
		SegmentCollection partialMaskEdges = maskBox.getEdges();
		partialMaskEdges.remove(colinears.get(0));
		partialMaskEdges.remove(colinears.get(1));

		for (int i = 0; i < 2; i++)
		{
			List<PointF> corners = new LinkedList<PointF>();
			corners.add(partialMaskEdges.get(i).getStart().copy());
			corners.add((nearestPoint(partialMaskEdges.get(i).getStart().copy(), adjacents).copy()));
			corners.add(partialMaskEdges.get(i).getEnd().copy());
			corners.add(nearestPoint(partialMaskEdges.get(i).getEnd().copy(), adjacents).copy());

			RectangleF paneBoundingBox = boundingRect(corners);
			QuadBox pane = new QuadBox(paneBoundingBox.copy());
			pane.copyColorsFrom(maskBox);

			compound.add(pane);
		}
		return compound;
	}

	/**
	 * Linear scan with a strict less-than, so the first of several equally distant points wins. An
	 * empty array returns a copy of PointF.EMPTY.
	 */
	private static PointF nearestPoint(PointF point, PointF[] pts)
	{

		PointF nearest = PointF.EMPTY.copy();
		double dist = Double.POSITIVE_INFINITY;
		PointF pt2;
		for (PointF aPts : pts)
		{
			pt2 = aPts;
			double dist2 = FloatUtil.distance(point.copy(), pt2.copy());
			if (dist2 < dist)
			{
				pt2.copyTo(nearest);
				dist = dist2;
			}
		}
		return nearest;
	}

	private static boolean nearlyEqual(float a, float b)
	{
		return FloatUtil.approxEqual(a, b, EPSILON);
	}

	private static QuadBoxList rotateAround(QuadBox maskBox, QuadBox box, PointF point)
	{
		// Splits B at its corner that lies in A. Scanning from the last piece, only the first
		// piece found within maskBox is removed, because of the break.
		QuadBoxList compound = subdivide(box, point.copy());
		for (int i = compound.count() - 1; i >= 0; i--)
		{
			if (compound.get(i).intersects(maskBox))
			{
				// Remove the part overlaps mask box
				compound.removeAt(i);
				break;
			}
		}
		return compound;
	}

	/**
	 * For each of the two corners of B inside A, uses B's edge leaving that corner, or else the
	 * edge arriving at it. It records that edge's far endpoint and its first crossing with A, and
	 * throws if neither edge crosses A.
	 */
	private static QuadBoxList buildFromPoints(QuadBox maskBox, QuadBox box, PointF ptA, PointF ptB)
	{
		List<PointF> corners = new LinkedList<PointF>();
		for (int i = 0; i <= 1; i++)
		{
			PointF pointToTest = (i == 0) ? ptA : ptB.copy();

			LineSegment a = null;
			LineSegment b = null;
			LineSegment[] aWrapper = {a};
			LineSegment[] bWrapper = {b};
			box.findEdgesAt(pointToTest.copy(), aWrapper, bWrapper);
			a = aWrapper[0];
			b = bWrapper[0];

			PointF[][] sharedPointsOut = {null};
			SegmentCollection shared = maskBox.collectEdges(a, sharedPointsOut);
			PointF[] sharedPoints = sharedPointsOut[0];

			if (shared.count() >= 1)
			{

				PointF opposite = (PointF.areEqual(a.getStart(), pointToTest)) ? a.getEnd() : a.getStart().copy();
				corners.add(opposite);
				corners.add(sharedPoints[0].copy());
			}
			else if (shared.count() == 0)
			{
				sharedPointsOut[0] = sharedPoints;
				shared = maskBox.collectEdges(b, sharedPointsOut);
				sharedPoints = sharedPointsOut[0];
				if (shared.count() >= 1)
				{
					PointF b2 = (PointF.areEqual(b.getStart(), pointToTest)) ? b.getEnd() : b.getStart().copy();
					corners.add(b2);
					corners.add(sharedPoints[0].copy());
				}
				else
				{
					throw new CharacterException("Please report exception.");
				}
			}
		}
		// Create rect and copy source color:
		RectangleF boundingRect = boundingRect(corners);
		QuadBox rect = new QuadBox(boundingRect.copy());
		rect.copyColorsFrom(box);

		// Return results consisting of one rect:
		QuadBoxList compound = new QuadBoxList();
		compound.add(rect);
		return compound;
	}

	/**
	 * Takes the largest absolute difference among the four matching sides. For example, lefts 10
	 * and 12, rights 50 and 51, and equal top and bottom give 2. Since 2 is below MIN_SIZE, the
	 * result is true.
	 */
	private static boolean boundsDistance(RectangleF a, RectangleF b, double[] outDistance)
	{
		List<Double> dist = new LinkedList<Double>();
		dist.add(MathHelper.abs(a.getLeft() - b.getLeft()));
		dist.add(MathHelper.abs(a.getRight() - b.getRight()));
		dist.add(MathHelper.abs(a.getTop() - b.getTop()));
		dist.add(MathHelper.abs(a.getBottom() - b.getBottom()));
		outDistance[0] = DoubleStats.max(dist);
		return outDistance[0] < MIN_SIZE;
	}

	/**
	 * Fewer than three points throws. Starting from the infinities means the first point sets both
	 * the minimum and the maximum.
	 */
	private static RectangleF boundingRect(List<PointF> quad)
	{
		PointF current;

		if (quad.size() < 3)
			throw new ArgumentOutOfRangeException3("At least 3 points required to define rectangle.");

		float x1 = Float.POSITIVE_INFINITY;
		float y1 = Float.POSITIVE_INFINITY;
		float x2 = Float.NEGATIVE_INFINITY;
		float y2 = Float.NEGATIVE_INFINITY;
		current = new PointF();
		for (int i = 0; i < quad.size(); i++)
		{

			(quad.get(i)).copyTo(current);
			if (current.getX() < x1)
				x1 = current.getX();

			if (current.getX() > x2)
				x2 = current.getX();

			if (current.getY() < y1)
				y1 = current.getY();

			if (current.getY() > y2)
				y2 = current.getY();
		}
		return RectangleF.fromLTRB(x1, y1, x2, y2);
	}

	/**
	 * Returns the field itself. Changing it changes the box, but cached corners and edges are not
	 * rebuilt.
	 */
	public RectangleF getBounds()
	{
		return bounds;
	}

	public Color2 getBorderColor()
	{
		return borderColor;
	}

	/**
	 * Sets hasBorder even when value is EMPTY.
	 */
	public void setBorderColor(Color2 value)
	{
		value.copyTo(borderColor);
		hasBorder = true;
	}

	public Color2 getFillColor()
	{
		return fillColor;
	}

	public void setFillColor(Color2 value)
	{
		value.copyTo(fillColor);
		hasFill = true;
	}

	public boolean hasFill()
	{
		return hasFill;
	}

	public boolean hasBorder()
	{
		return hasBorder;
	}

	/**
	 * Read by isSmall, which treats a flat box as never small.
	 */
	public boolean isFlat()
	{
		return false;
	}

	public ContainerBox getParent()
	{
		return parent;
	}

	public void setParent(ContainerBox value)
	{
		parent = value;
	}

	/**
	 * The order is top-left, top-right, bottom-right, bottom-left. getEdgeArray builds its edge
	 * order from this, and subdivide relies on it.
	 */
	public PointF[] getCorners()
	{

		if (corners == null)
		{
			corners = (PointF[]) SystemArray.unbox(SystemArray.createInstance(TypeHelper.toType(PointF.class), 4));

			corners[0].setX(getBounds().getLeft());
			corners[0].setY(getBounds().getTop());

			corners[1].setX(getBounds().getRight());
			corners[1].setY(getBounds().getTop());

			corners[2].setX(getBounds().getRight());
			corners[2].setY(getBounds().getBottom());

			corners[3].setX(getBounds().getLeft());
			corners[3].setY(getBounds().getBottom());
		}

		return corners;
	}

	public boolean isSmall()
	{
		// Inclusive: a 3 by 3 box and a 2.5 by 100 box are both small.
		return !isFlat() && (getBounds().getWidth() <= MIN_SIZE || getBounds().getHeight() <= MIN_SIZE);
	}

	/**
	 * Returns a line through the middle along the longer side, as thick as the shorter side. For
	 * (0,0,100,20) it runs from (0,10) to (100,10) with thickness 20. A square takes the vertical
	 * branch.
	 */
	public LineSegment getCenterEdge()
	{
		RectangleF ref = getBounds();

		PointF start = ref.getLocation().copy();
		PointF end = new PointF();
		float width;

		if (getBounds().getWidth() > getBounds().getHeight())
		{
			width = getBounds().getHeight();
			start.setY(start.getY() + width / 2);
			end = new PointF(getBounds().getRight(), start.getY());
		}
		else
		{
			width = getBounds().getWidth();
			start.setX(start.getX() + width / 2);
			end = new PointF(start.getX(), getBounds().getBottom());
		}

		LineSegment drawEdge = new LineSegment(start.copy(), end.copy());
		// The line takes the border color and this box's layer.
		drawEdge.transformTo(getBorderColor().copy());
		drawEdge.setLayer(getLayer());
		drawEdge.setThickness(width);
		return drawEdge;
	}

	public float getAngle()
	{
		return angle;
	}

	/**
	 * Edge i runs from corner i to the next corner, and the last edge wraps to corner 0, giving
	 * top, right, bottom and left. Each edge takes the fill color, the angle as thickness and the
	 * layer as they are at the first call.
	 */
	public LineSegment[] getEdgeArray()
	{
		if (edges == null)
		{
			int nodeCount = 4;
			edges = new LineSegment[nodeCount];
			for (int i = 0; i < nodeCount; i++)
			{
				int nextNode = (i < nodeCount - 1) ? i + 1 : 0;
				edges[i] = new LineSegment(getCorners()[i].copy(), getCorners()[nextNode].copy());
				edges[i].transformTo(getFillColor().copy());
				edges[i].setThickness(getAngle());
				edges[i].setLayer(getLayer());
			}
		}

		return edges;
	}

}
