package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/**
 * Static helpers that clip points and segments to a rectangle whose right and bottom edges are
 * inclusive.
 */
public class RectClipper {
	//
	// Clamps a point inside a rectangle
	// 
	public static IntPoint ClampPoint(IntPoint point, int left, int top, int width, int height)
	{
		int point_x = point.getX();
    	int point_y = point.getY();
    	
    	// Bounds are inclusive, so left 0 and width 10 give right 9.
    	int right = left + width - 1;
    	int bottom = top + height - 1;
    	
    	if (point_x < left)
    		point_x = left;
    	if (right < point_x)
    		point_x = right;
    	
    	
    	if (point_y < top)
    		point_y = top;
    	if (bottom < point_y)
    		point_y = bottom;
    	
    	return new IntPoint(point_x, point_y);
    }
    //
    // /<summary> Clip a path so that it fits withing the given rectancle
	// The path is moved to nearest rect border point 
	// /
	// /</summary>
	// /<param name="p1">First segment point</param>
	// /<param name="p2">Second segment point</param>
	// /<returns>Segment of input that fits inside rectangle</returns>
	//

    public static Line ClipSegmentPoints(IntPoint p1, IntPoint p2,  int left, int top, int width, int height)
    {
    	return ClipSegment(new Line(p1, p2), left, top, width, height); 
    }

    public static Line ClipSegment(Line path,  int left, int top, int width, int height)
    {
    	int right = left + width - 1;
    	int bottom = top + height - 1;

    	// The non-short-circuit & evaluates all four checks, but the result is the same as with
    	// &&.
    	boolean start_inside = 
    			(left <= path.start.getX()) & (top <= path.start.getY()) &
    			(path.start.getX() <= right) & (path.start.getY() <= bottom);
 
    	boolean end_inside = 
    			(left <= path.end.getX()) & (top <= path.end.getY()) &
    			(path.end.getX() <= right) & (path.end.getY() <= bottom);
    	
    	if (start_inside && end_inside)
    	{
    		return path;  // Fully inside
    	}
    	
    	// Here, one or both ends are outside
    	// Algorithm: find all rect border intersections, select one nearest to point outside
    	
    	Line result = new Line(path);
    	
    	GenericList2<IntPoint> crossings = findBorderCrossings(new Direction(path.start, path.end), left, top, width, height);
    	
    	// Callers must handle null, which is returned when no border crossing lies inside the
    	// rectangle.
    	if (crossings.size() <= 0)
    		return null;
    		
    	// Each end that is outside moves to the crossing nearest to it, so with a single crossing
    	// both ends can become the same point.
    	if (!start_inside)
    		result.start = nearestPoint(result.start, crossings);
    	if (!end_inside)
    		result.end = nearestPoint(result.end, crossings);
    	
    	return result;
    }

	// !Copy point instances for results.
	 protected static GenericList2<IntPoint> findBorderCrossings(Direction signal_line, int left, int top, int width, int height)
	 {
		 // Find all rectangle border intersections
		 	int right = left + width - 1;
		 	int bottom = top + height - 1;
		 
		 	GenericList2<Direction> intersection_lines = new GenericList2<Direction>(); /* [4] */
		 	{
		 		Direction leftBorder;
		 		// The border starts at the top-left corner and runs at least 1000 pixels, so it
		 		// may reach past the rectangle. Points beyond the rectangle are dropped below.
		 		leftBorder = new Direction(new IntPoint(left, top), new IntPoint(left, top + MathHelper.max(height, 1000)));// border line at least 1000 pixels long
		 		intersection_lines.add3(leftBorder);
		 	}
		 	{
		 		Direction topBorder;
		 		topBorder = new Direction(new IntPoint(left, top), new IntPoint(left + MathHelper.max(width, 1000), top));// border line at least 1000 pixels long
		 		intersection_lines.add3(topBorder);
		 	}
		 	{
		 		Direction rightBorder;
		 		// The right and bottom borders use the same length rule as the left and top
		 		// borders.
		 		rightBorder = new Direction(new IntPoint(right, top), new IntPoint(right, top + MathHelper.max(height, 1000)));
		 		intersection_lines.add3(rightBorder);
		 	}
		 	{
		 		Direction bottomBorder;
		 		bottomBorder = new Direction(new IntPoint(left, bottom), new IntPoint(left + MathHelper.max(width, 1000), bottom));
		 		intersection_lines.add3(bottomBorder);
		 	}

		 	GenericList2<IntPoint> result = new GenericList2<IntPoint>();

		 	for (int i = 0; i < intersection_lines.size(); i++)
		 	{
		 		PointPair point = GeometryUtil.intersect(signal_line, intersection_lines.get(i));
		 		// Add detected point if not null and inside rectangle
				if (null != point)
				{
		     	 IntPoint pt = point.getPixel();
		     	 		// Only crossings inside the inclusive bounds are kept. A corner hit can be
		     	 		// reported by two borders, which gives duplicates, and nearestPoint
		     	 		// tolerates them.
		     	 		if ((left <= (pt.getX()) & top <= (pt.getY()) & pt.getX() <= right & pt.getY() <= bottom))
		     	 			result.add3(pt.copy());
		 		}
		 	}
		 	return result;
	 }
	 //
	// /Snap a point to nearest point in list.
	 protected static FloatPoint snapPointToNearest(FloatPoint pt, GenericList2<IntPoint> positions){
		 // The cast truncates toward zero, so 3.7 becomes 3 and -0.5 becomes 0.
		 IntPoint tmp = new IntPoint((int) pt.getX(), (int)pt.getY());
		 tmp = nearestPoint(tmp, positions);
		 pt = new FloatPoint(tmp.getX(), tmp.getY());
		 return pt;
	 }
	    // Find distances to nodes in list, select the nearest
	 protected static IntPoint nearestPoint(IntPoint pt, GenericList2<IntPoint> positions)
	 {
		 // positions must be non-empty, because get(0) is read before the loop.
		 IntPoint point = positions.get(0).copy();
		 double distance = GeometryUtil.distanceSquared(pt, point);
		 for (int i = 0; i < positions.size(); i++)
		 {
			 double temp_distance = GeometryUtil.distanceSquared(pt, positions.get(i));
			 // Only a strictly smaller distance replaces the current pick, so among equally near
			 // points the first one in the list wins.
			 if (distance <= temp_distance)
			 {
				 continue;
			 }
			 distance = temp_distance;
			 point = positions.get(i).copy();
		     }
		 return point;
	 }
	//

	    /**
	     * Clip a path so that it fits withing the given rectangle
	     * The path is moved to nearest rect border point 
	     * @param path the path to clip
	     * @return Segment of input that fits inside rectangle
	     */

	    public static FloatLine ClipQuad(FloatLine path,  int left, int top, int width, int height)
	    {
	    	int right = left + width - 1;
	    	int bottom = top + height - 1;

	    	// The copies are used only for the inside test. The result is built from path itself.
	    	FloatPoint startCopy = path.start.copy();
	    	boolean start_inside = 
	    			(left <= startCopy.getX()) & (top <= startCopy.getY()) &
	    			(startCopy.getX() <= right) & (startCopy.getY() <= bottom);

	    	FloatPoint endCopy = path.end.copy();
	    	boolean end_inside = 
	    			(left <= endCopy.getX()) & (top <= endCopy.getY()) &
	    			(endCopy.getX() <= right) & (endCopy.getY() <= bottom);

	    	if (start_inside && end_inside)
	    		return path;//! Fully inside

	    	// Here, one or both segment's ends are outside
	    	// Algorithm: find all rect border intersections, select one nearest to point outside
	    	FloatLine result = new FloatLine(path);
	    	
	    	GenericList2<IntPoint> crossings = findBorderCrossings(new Direction(path.start, path.end), left, top, width, height);
	    	
	    	if (crossings.size() <= 0)
	    	{
	    		return null;
	    	}
	    	
	    	if (!start_inside)
	    		result.start = snapPointToNearest(result.start, crossings);
	    	if (!end_inside)
	    		result.end = snapPointToNearest(result.end, crossings);
	    	
	    	return result;
	    }
		
}
