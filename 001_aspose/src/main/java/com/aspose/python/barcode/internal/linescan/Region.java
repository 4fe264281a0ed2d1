/*
 * Holds a corner candidate: pointA is the corner, pointB and pointC are the ends of its two arms,
 * and it also keeps the two row candidates that formed it and a shade. Equality and hashing look
 * at the three points and the shade but not the edges. Regions built from different candidates
 * with the same geometry therefore count as one in CandidateFilter.removeDuplicates. getLocation
 * gives pointA, which spatial structures such as PointGraph use.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

public class Region implements Locatable
{
	public Candidate2 edgeA = null;
	public Candidate2 edgeB = null;
	public IntPoint pointA = new IntPoint();
	public IntPoint pointB = new IntPoint();
	public IntPoint pointC = new IntPoint();


	public static enum Shade
	{
		Unknown,
		Black,
		White;

		public static Shade [] all()
		{
			return values().clone();
		}

		public static Shade parse(String src)
		{
			return Enum.valueOf(Shade.class, src);
		}
	}
	/**
	 * Starts as Unknown; refineColor sets it to Black or White the first time it accepts the
	 * region.
	 */
	public Shade shade = Shade.Unknown;
	
	@Override
	public boolean equals(Object obj) {
		Region other = com.aspose.python.barcode.internal.util3.NumberUtil.castTo(obj, Region.class);
		return (other != null
				&& IntPoint.equalPoints(pointA, other.pointA)
				&& IntPoint.equalPoints(pointB, other.pointB)
				&& IntPoint.equalPoints(pointC, other.pointC)
				&& shade == other.shade);
	}

	@Override
	public int hashCode() {
		// Standard multiply-and-add hash; int overflow simply wraps.
		int prime = -1521134295;
		int result = -1248228680;
		result = result * prime + pointA.hashCode();
		result = result * prime + pointB.hashCode();
		result = result * prime + pointC.hashCode();
		result = result * prime + shade.hashCode();
		return result;
	}
	
	@Override
	public IntPoint getLocation() {
		return pointA;
	}

	/**
	 * The parameter order maps centre to pointA, bPoint to pointB and aPoint to pointC; every
	 * point is copied.
	 */
	public Region(Candidate2 a, Candidate2 b, IntPoint centre, IntPoint bPoint, IntPoint aPoint) {
		edgeA = a;
		edgeB = b;
		pointA = centre.copy();
		pointB = bPoint.copy();
		pointC = aPoint.copy();
	}

	/**
	 * Copies the edges and points instead of sharing them, and keeps the shade.
	 */
	public Region(Region item) {
		edgeA = new Candidate2(item.edgeA);
		edgeB = new Candidate2(item.edgeB);

		pointA = item.pointA.copy();
		pointB = item.pointB.copy();
		pointC = item.pointC.copy();
		shade = item.shade;
	}
}
