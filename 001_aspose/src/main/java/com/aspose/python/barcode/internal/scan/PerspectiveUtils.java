/*
 * Geometry helpers that reshape a symbol's bounding quad around its bar angle. adjustQuad and
 * adjustSide widen or shrink the left and right sides, each measured against the midpoint of the
 * opposite side. correctPerspective then sets the top and bottom edges through the outermost
 * corners along the angle. adjustCorners builds a strip quad along one side only, and
 * sortByCorners orders results top to bottom, then left to right, by their boundaries.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PerspectiveUtils
{
	public static FloatQuad correctPerspective(FloatQuad quad, double angle)
	{
		FloatQuad result = new FloatQuad();
		// The centre is the mean of the four corners; the line through it at angle is where the
		// top corners, and then the bottom corners, are compared.
		float sx = quad.topLeft.getX() + quad.topRight.getX() + quad.bottomRight.getX() + quad.bottomLeft.getX();
		float sy = quad.topLeft.getY() + quad.topRight.getY() + quad.bottomRight.getY() + quad.bottomLeft.getY();
        FloatPoint center = new FloatPoint(sx / 4, sy / 4);
        Direction perp = GeometryUtil.lineAtAngle(angle, center);
        // Of the two top corners, the one whose projection onto that line lies farther from the
        // centre is kept; the bottom pair is handled the same way.
        FloatPoint topCorner = selectNearerPoint(perp, center, quad.topLeft, quad.topRight);
        FloatPoint bottomCorner = selectNearerPoint(perp, center, quad.bottomRight, quad.bottomLeft);
        Direction perpLeft = new Direction(quad.topLeft, quad.bottomLeft);
        Direction perpRight = new Direction(quad.topRight, quad.bottomRight);
        // Each kept point is projected onto both side lines, so each new top and bottom edge runs
        // through that point and ends on the original sides.
        result.topLeft = GeometryUtil.projectOnto(topCorner, perpLeft);
        result.topRight = GeometryUtil.projectOnto(topCorner, perpRight);
        result.bottomRight = GeometryUtil.projectOnto(bottomCorner, perpRight);
        result.bottomLeft = GeometryUtil.projectOnto(bottomCorner, perpLeft);
        return result;
	}
	
	/**
	 * Integer halving truncates: (1,3) and (4,6) give (2,4).
	 */
	public static IntPoint midpoint(IntPoint start, IntPoint end)
    {
        return new IntPoint((start.getX() + end.getX()) / 2, (start.getY() + end.getY()) / 2);
    }
	
	public static FloatPoint midpointFloat(FloatPoint start, FloatPoint end)
	{
	    return new FloatPoint((start.getX() + end.getX()) / 2.f, (start.getY() + end.getY()) / 2.f);
	}
	
	/**
	 * leftSide selects which side is moved. The opposite diagonal endpoint is the reference that
	 * offsetCorners moves away from. A negative offset reverses the direction through the flag passed
	 * to moveAlongAngle.
	 */
	public static Quad adjustCorners(boolean leftSide, Quad scanQuad, double angle, float offsetTransform, float offsetCorners, float offsetFrame)
	{
		Line diagonal = GeometryUtil.diagonalOf(scanQuad);
        IntPoint opposite = new IntPoint();
        Line sideLine;
        if (leftSide)
        {
        	sideLine = new Line(scanQuad.topLeft, scanQuad.bottomLeft);
            opposite = diagonal.end.copy();
        }
        else
        {
        	sideLine = new Line(scanQuad.topRight, scanQuad.bottomRight);
            opposite = diagonal.start.copy();
        }
        FloatLine fSide = new FloatLine(sideLine);
        // The side is only shifted along the angle when offsetTransform is nonzero.
        if (0 != offsetTransform)
        {
        	Direction direction = GeometryUtil.lineAtAngle(angle, sideLine.start);
            fSide.start = GeometryUtil.moveAlongAngle(direction.getAngle(), MathHelper.abs(offsetTransform), IntPoint.toFloatPoint(sideLine.start), IntPoint.toFloatPoint(sideLine.end), (offsetTransform < 0));
            fSide.end = GeometryUtil.moveAlongAngle(direction.getAngle(), MathHelper.abs(offsetTransform), IntPoint.toFloatPoint(sideLine.end), IntPoint.toFloatPoint(sideLine.start), (offsetTransform < 0));
        }
        FloatLine expandedFrame = new FloatLine(fSide);
        // Both ends move by |offsetCorners| away from the opposite corner, out of the quad.
        expandedFrame.start = GeometryUtil.moveAlongAngle(angle, MathHelper.abs(offsetCorners), fSide.start, IntPoint.toFloatPoint(opposite), (offsetCorners < 0));
        expandedFrame.end = GeometryUtil.moveAlongAngle(angle, MathHelper.abs(offsetCorners), fSide.end, IntPoint.toFloatPoint(opposite), (offsetCorners < 0));
        FloatPoint middle = GeometryUtil.midpoint(expandedFrame.start, expandedFrame.end);
        FloatLine clippedFrame = new FloatLine(fSide);
        // Both ends move by |offsetFrame| away from the midpoint of the expanded side, into the quad,
        // so the frame reaches over the side it starts from.
        clippedFrame.start = GeometryUtil.moveAlongAngle(angle, MathHelper.abs(offsetFrame), fSide.start, middle, (offsetFrame < 0));
        clippedFrame.end = GeometryUtil.moveAlongAngle(angle, MathHelper.abs(offsetFrame), fSide.end, middle, (offsetFrame < 0));
        // For the left side the expanded points become the first and fourth corners passed to
        // FloatQuad and the clipped points the second and third; the right side swaps these roles.
        if (leftSide)
        {
            return new Quad(new FloatQuad(expandedFrame.start, clippedFrame.start, clippedFrame.end, expandedFrame.end));
        }
        else
        {
            return new Quad(new FloatQuad(clippedFrame.start, expandedFrame.start, expandedFrame.end, clippedFrame.end));
        }
	}
	
	public static FloatQuad adjustQuad(FloatQuad original, double angle, float extension, float offsetCorners, float offsetFrame)
    {
        // Each side is adjusted against the midpoint of the opposite side, so both sides are
        // handled independently and only then joined by quadFromLines.
        FloatLine lineLeft = new FloatLine(original.topLeft, original.bottomLeft);
        FloatPoint oppositeCorner = midpointFloat(original.topRight, original.bottomRight);
        FloatLine correctedLeft = adjustSide(lineLeft, oppositeCorner, angle, extension, offsetCorners, offsetFrame);
        FloatLine lineRight = new FloatLine(original.topRight, original.bottomRight);
        oppositeCorner = midpointFloat(original.topLeft, original.bottomLeft);
        FloatLine correctedRight = adjustSide(lineRight, oppositeCorner, angle, extension, offsetCorners, offsetFrame);
        return GeometryUtil.quadFromLines(correctedLeft, correctedRight);
    }
	 
    public static FloatLine adjustSide(FloatLine scanSide, FloatPoint oppositeTarget, double angle, float extension, float offsetCorners, float offsetFrame)
    {
        FloatLine expandedFrame = new FloatLine(scanSide);
        Direction lengthBasedAlignment = null;
        double lineLength = GeometryUtil.distance(scanSide.start, scanSide.end);
        FloatPoint center = new FloatPoint((scanSide.start.getX() + scanSide.end.getX()) / 2, (scanSide.start.getY() + scanSide.end.getY()) / 2);
        // A side longer than extension keeps its own direction. A shorter side is realigned to
        // angle (the symbol's bar direction) through its midpoint, and its ends are projected onto
        // that line.
        if (extension < lineLength)
        {
        	lengthBasedAlignment = new Direction(scanSide.start, scanSide.end);
        }
        else
        {
        	lengthBasedAlignment = GeometryUtil.lineAtAngle(angle, center);
            expandedFrame.start = GeometryUtil.projectOnto(expandedFrame.start, lengthBasedAlignment);
            expandedFrame.end = GeometryUtil.projectOnto(expandedFrame.end, lengthBasedAlignment);
        }
        
        // With a nonzero offsetCorners, both ends slide by |offsetCorners| along the alignment
        // line, with the side's midpoint as reference; a negative value flips the direction
        // through the flag. With AbstractTransform's values, a result of height 4 moves each end
        // by 12.
        if (0 != offsetCorners)
        {
            expandedFrame.start = GeometryUtil.pointAlong(lengthBasedAlignment, MathHelper.abs(offsetCorners), expandedFrame.start, center, (offsetCorners < 0));
            expandedFrame.end = GeometryUtil.pointAlong(lengthBasedAlignment, MathHelper.abs(offsetCorners), expandedFrame.end, center, (offsetCorners < 0));
        }
        FloatLine halfSize = new FloatLine(expandedFrame);
        // offsetFrame moves each end along a line at the alignment's angle through that end, with
        // oppositeTarget as reference. When it is zero, the side from the previous step is
        // returned as it is.
        if (0 != offsetFrame)
        {
            Direction angleBasedAlignment = GeometryUtil.lineAtAngle(lengthBasedAlignment.getAngle(), expandedFrame.start);
            halfSize.start = GeometryUtil.pointAlong(angleBasedAlignment, MathHelper.abs(offsetFrame), expandedFrame.start, oppositeTarget, (offsetFrame < 0));
            angleBasedAlignment = GeometryUtil.lineAtAngle(lengthBasedAlignment.getAngle(), expandedFrame.end);
            halfSize.end = GeometryUtil.pointAlong(angleBasedAlignment, MathHelper.abs(offsetFrame), expandedFrame.end, oppositeTarget, (offsetFrame < 0));
        }
        return halfSize;
    }
    
    /**
     * Sorts a copy, so the caller's list keeps its order.
     */
    public static List<DecodeResult> sortByCorners(List<DecodeResult> decodeResult)
    {
    	List<DecodeResult> sorted = new ArrayList<DecodeResult>();
    	for (DecodeResult dr : decodeResult)
    		sorted.add(dr);
        // List.sort is stable, so results that match on all five points keep their input order.
        sorted.sort(new CornerComparator());
        return sorted;
    }
    
    protected static class CornerHelpers
    {
        /**
         * An integer mean that truncates: corners (0,0), (3,0), (3,3) and (0,3) sum to 6 per axis,
         * which gives a centre of (1,1).
         */
        protected static IntPoint computeCenter(Quad bounds)
        {
        	int cx = bounds.topLeft.getX() + bounds.topRight.getX() + bounds.bottomRight.getX() + bounds.bottomLeft.getX();
        	int cy = bounds.topLeft.getY() + bounds.topRight.getY() + bounds.bottomRight.getY() + bounds.bottomLeft.getY();
        	cx = cx / 4;
        	cy = cy / 4;
            return new IntPoint(cx, cy);
        }

        /**
         * Orders by y first, then by x: (9,2) comes before (1,5), and (1,5) comes before (4,5).
         */
        protected static int compareCoordinates(IntPoint first, IntPoint second)
        {
            if (first.getY() < second.getY()) return -1;
            else if (first.getY() > second.getY()) return 1;
            else if (first.getX() < second.getX()) return -1;
            else if (first.getX() > second.getX()) return 1;
            else return 0;
        }
    }
    
    protected static class CornerComparator extends CornerHelpers implements Comparator<DecodeResult>
    {
        public int compareResults(DecodeResult first, DecodeResult second)
        {
            // Results with the same truncated centre fall back to their corners in the order
            // topLeft, topRight, bottomRight, bottomLeft; the result is 0 only when all five
            // points match.
            int order = compareCoordinates(computeCenter(first.boundary), computeCenter(second.boundary));
            if (0 == order)
            {
                order = compareCoordinates(first.boundary.topLeft, second.boundary.topLeft);
            }
            if (0 == order)
            {
                order = compareCoordinates(first.boundary.topRight, second.boundary.topRight);
            }
            if (0 == order)
            {
                order = compareCoordinates(first.boundary.bottomRight, second.boundary.bottomRight);
            }
            if (0 == order)
            {
                order = compareCoordinates(first.boundary.bottomLeft, second.boundary.bottomLeft);
            }
            return order;
        }

		@Override
		public int compare(DecodeResult first, DecodeResult second) {
			return compareResults(first, second);
		}
    }
    
    /**
     * Projects both points onto the line and returns the projection that lies farther from
     * reference; on equal distances the projection of p1 wins. Callers therefore get a point on
     * the line, not p1 or p2 itself.
     */
    protected static FloatPoint selectNearerPoint(Direction perpendicular, FloatPoint reference, FloatPoint p1, FloatPoint p2)
    {
        FloatPoint leftDelta = GeometryUtil.projectOnto(p1, perpendicular);
        FloatPoint rightDelta = GeometryUtil.projectOnto(p2, perpendicular);
        double leftDist = GeometryUtil.distance(reference, leftDelta);
        double rightDist = GeometryUtil.distance(reference, rightDelta);
        return rightDist <= leftDist ? leftDelta : rightDelta;
    }
}
