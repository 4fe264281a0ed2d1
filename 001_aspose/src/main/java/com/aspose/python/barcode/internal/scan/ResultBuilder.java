/*
 * Turns a group of scan results into a decode result and then fits its angle, centre and boundary.
 * buildResult sorts the lines by dominant angle and averages their confidence. refineResult or
 * refineByDistance then estimate the angle and average the line centres, and selectCorners fits
 * left and right edges through the lines' start and end points. Refinement reads the filled
 * results list, so buildResult must run first.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.AngleUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

public class ResultBuilder
{
	public static DecodeResult buildResult(List<ScanResult> scanResults)
	{
		// An empty group throws before any field is read, because the type and start index come
		// from the first element.
		if (scanResults.size() < 1)
		{
			throw new ArgumentException("Must be at least 1 element in list.");
		}
        DecodeResult result = new DecodeResult(scanResults.get(0).decodeType, scanResults.get(0).startIndex);
        result.results.addAll(ScanSorter.sortByDominantAngle(scanResults));
        double sumScore = 0;
        double sumAngle = 0;
        double sumWidth = 0;

        for (int i = 0; i < result.results.size(); i++)
        {
            ScanResult sr = result.results.get(i);
            sumScore = sumScore + (double)sr.confidence;
            sumAngle = sumAngle + (double)sr.angle;
            sumWidth = sumWidth + (double)sr.columnIndex;
        }
        // The score is the mean confidence: 0.8, 0.6 and 0.7 give 0.7.
        double score = sumScore / (double)result.results.size();
        double sumAngleD = sumAngle / (double)result.results.size();
        double avgWidth = sumWidth / (double)result.results.size();
        
        if (0 != avgWidth)
        {
            avgWidth = sumAngleD / avgWidth;
        }

        result.score =	(float)score;
        result.width =	(float)sumAngleD;
        result.height = (float)avgWidth;

        result.valid = scanResults.get(0).reversed;
        return result;
	}
	
	public static void refineDefault(DecodeResult result, ByteBitmap bitmap, int scanStrat)
	{
		// 20 samples, both sides
		refineResult(result, bitmap, 20, scanStrat, 3);
	}
	
	public static void refineResult(DecodeResult result, ByteBitmap bitmap, int numAngles, int refineStrat, int sides)
    {
        result.angle = computeErrorScore(result, bitmap, numAngles);
        // The four direction sums give the angle only to within some degrees; where the scan
        // centres run far enough, the line fitted through them gives it.
        GenericList2<IntPoint> centers = new GenericList2<IntPoint>();
        for (int i = 0; i < result.results.size(); i++)
        {
            centers.add3(result.results.get(i).center.copy());
        }
        Line center = GeometryUtil.lineFromPoints(centers);
        // The fitted centre line must span at least 12 for its direction to replace the sampled
        // angle; shorter groups keep the coarse estimate.
        if (12 <= LineSampler.lineSpan(center.start, center.end))
        {
            result.angle = new Direction(center.start, center.end).getAngle();
        }
        // Location and boundary are computed with the final angle, so these steps must come after
        // the angle is set.
        result.location = averageCenter(result.results);
        result.boundary = selectCorners(result.results, result.angle, result.location, result.boundary, refineStrat, sides);
    }
	
    /**
     * Works like refineResult, but the angle comes from estimateAngle with a caller-given span
     * threshold and no bitmap sampling.
     */
    public static void refineByDistance(DecodeResult result, double distanceThreshold, int refineStrat, int sides)
    {
        result.angle = estimateAngle(result.results, distanceThreshold);
        result.location = averageCenter(result.results).copy();
        result.boundary = selectCorners(result.results, result.angle, result.location, result.boundary, refineStrat, sides);
    }

    public static Quad selectCorners(List<ScanResult> scanResults, double angle, IntPoint center, Quad boundary, int scanningStrategy, int sides)
    {
    	Line leftLine = null;
    	Line rightLine = null;
        // With no lines there is nothing to fit, so the given boundary, which may be null, comes
        // back unchanged.
        if (scanResults.size() <= 0)
        {
            return boundary;
        }
        // A side that is not refit keeps the matching side of the old boundary.
        if (null != boundary)
        {
            leftLine = new Line(boundary.topLeft,  boundary.bottomLeft);
            rightLine = new Line(boundary.topRight, boundary.bottomRight);
        }
        List<IntPoint> leftPoints = new ArrayList<IntPoint>();
        List<IntPoint> rightPoints = new ArrayList<IntPoint>();
        for (int i = 0; i < scanResults.size(); i++)
        {
        	ScanResult sr = scanResults.get(i);
            leftPoints.add(sr.startPoint);
            rightPoints.add(sr.endPoint);
        }
        Direction perp = GeometryUtil.perpendicular(angle, center);
        // sides: 3 both, 1 left, 2 right
        if (sides == 3 || sides == 1)
        {
            switch (scanningStrategy)
            {
                case 1:
                    leftLine = GeometryUtil.selectLine(leftPoints, angle, perp, false);
                    break;
                default:
                    leftLine = GeometryUtil.robustLine(leftPoints, angle);
                    break;
           }
        }
        if (sides == 3 || sides == 2)
        {
            switch (scanningStrategy)
            {
                case 1:
                    rightLine = GeometryUtil.selectLine(rightPoints, angle, perp, false);
                    break;
                default:
                    rightLine = GeometryUtil.robustLine(rightPoints, angle);
                    break;
            }
        }
        // Without a boundary, a side excluded by sides would still be null here, so it falls back
        // to robustLine.
        if (null == leftLine)
        {
            leftLine = GeometryUtil.robustLine(leftPoints, angle);
        }
        if (null == rightLine)
        {
            rightLine = GeometryUtil.robustLine(rightPoints, angle);
        }
        return GeometryUtil.quadFromLines(leftLine, rightLine);
    }

    public static double estimateAngle(List<ScanResult> scanResults, double distanceThreshold)
    {
    	GenericList2<IntPoint> centerPoints = new GenericList2<IntPoint>();
        for (int i = 0; i < scanResults.size(); i++)
        {
            centerPoints.add3(scanResults.get(i).center.copy());
        }
        Line center = GeometryUtil.lineFromPoints(centerPoints);
        // If the centres spread far enough, their fitted line gives the angle. Otherwise the angle
        // comes from the line that joins the midpoint of the line fitted through the start points
        // to the midpoint of the line fitted through the end points.
        if (distanceThreshold <= LineSampler.lineSpan(center.start, center.end))
        {
            Direction confirmed = new Direction(center.start, center.end);
            return confirmed.getAngle();
        }
        else
        {
            GenericList2<IntPoint> leftPoints = new GenericList2<IntPoint>();
            GenericList2<IntPoint> rightPoints = new GenericList2<IntPoint>();
            for (int i = 0; i < scanResults.size(); i++)
            {
            	ScanResult sr = scanResults.get(i);
                leftPoints.add3(sr.startPoint.copy());
                rightPoints.add3(sr.endPoint.copy());
            }
            Line leftFit = GeometryUtil.lineFromPoints(leftPoints);
            Line rightFit = GeometryUtil.lineFromPoints(rightPoints);
            IntPoint midLeft = GeometryUtil.roundPoint(GeometryUtil.midpoint(leftFit.start, leftFit.end));
            IntPoint midRight = GeometryUtil.roundPoint(GeometryUtil.midpoint(rightFit.start, rightFit.end));
            Line midLine = new Line(midLeft, midRight);
            Direction mid = new Direction(midLine.start, midLine.end);
            Direction confirmed = GeometryUtil.lineAtAngle(mid.getAngle(), midLine.start);
            return confirmed.getAngle();
        }
    }
    
    // The sample count is converted into a sampling step over the results
    public static double computeErrorScore(DecodeResult result, ByteBitmap bitmap, int samplingRate)
    {
		// With rate 20, 25 results give 1.25, which is rounded up to a step of 2, so indices 0, 2,
		// ..., 24 are sampled. 50 results give 2.5, which rounds half-even to 2, and 70 give 3.5,
		// which rounds to 4.
		double stepVal = (double)result.results.size() / (double)samplingRate;
		if (stepVal < 2) stepVal = MathHelper.ceiling(stepVal);
		else stepVal = MathHelper.roundHalfEven(stepVal);
		
        // at least one step
        int step = MathHelper.max((int)stepVal, 1);
        float[] counts = new float[4];
        for (int i = 0; i < result.results.size(); i += step)
        {
        	ScanResult sr = result.results.get(i);
            // The pixels of each sampled line, taken by Bresenham from start to end, add to the
            // four direction counts within the result's bounds.
            AngleUtils.accumulateSamplesInRegion(LineSampler.bresenhamPoints(sr.startPoint, sr.endPoint), bitmap, result.getBounds(), counts);
        }
        // The dominant of the four counts gives the angle, which is reduced to its principal value
        // and negated.
        return -AngleUtils.principalAngleDouble(AngleUtils.dominantAngle(counts));
    }

    /**
     * Integer sums and truncating division, so the list must not be empty: centres (1,2) and (2,5)
     * give (1,3).
     */
    private static IntPoint averageCenter(List<ScanResult> results)
    {
        int x = 0;
        int y = 0;
        for (int i = 0; i < results.size(); i++)
        {
            x = x + results.get(i).center.getX();
            y = y + results.get(i).center.getY();
        }
        return new IntPoint(x / results.size(), y / results.size());
    }
}
