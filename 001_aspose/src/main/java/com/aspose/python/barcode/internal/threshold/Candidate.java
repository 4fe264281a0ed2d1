/*
 * Holds the state of one detection candidate: its centre, radius, four angles, orientation, score
 * statistics, corner box, four boundary directions with their point pairs, two coordinate sums and
 * a rectangle. It has no behaviour. Numbers start at zero and points and the rectangle start as
 * new empty objects, while corners and the four lines stay null until assigned.
 */
package com.aspose.python.barcode.internal.threshold;

import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class Candidate
{
    public float centerX = 0;
    public float centerY = 0;

    public float radius = 0;
    public float[] angles = new float[4];
    public int orientation = 0;

    public float score = 0;
    public float confidence = 0;
    public float minScore = 0;
    public float maxScore = 0;
    public float weight = 0;

    public CornerBox corners;
    public Direction leftLine;
    public Direction rightLine;
    public Direction topLine;
    public Direction bottomLine;

    public IntPoint leftPoints = new IntPoint();
    public IntPoint rightPoints = new IntPoint();
    public IntPoint topPoints = new IntPoint();
    public IntPoint bottomPoints = new IntPoint();

    public double sumX;
    public double sumY;
    public IntRect rect = new IntRect();
}
