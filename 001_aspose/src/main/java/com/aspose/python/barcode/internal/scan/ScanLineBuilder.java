/*
 * Builds the scan segments that scanners walk across an image region: parallel lines at 0, 90, 45
 * or 135 degrees, or at any other angle in [0, π). Every builder first limits the region with
 * BitmapUtils.clipRect against the image and spaces its lines by the given number of pixels.
 * Arbitrary angles split the region into two triangles and a parallelogram whose opposite edges
 * interpolateEdge joins, then drop segments repeated where the pieces meet. scanByParams and
 * scanAtAngle pick a builder from a cluster's category or from an angle in degrees.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.grouping.ClusterItem;

public class ScanLineBuilder
{
    static public java.util.List<Line> scanByParams(ByteBitmap image, ClusterItem result)
    {
        java.util.List<Line> sample = (java.util.List<Line>)null;
        // Category 1 is vertical, 2 runs bottom-left to top-right, 3 runs top-left to
        // bottom-right, and 0 or any other value falls back to horizontal; the cluster's index is
        // used as the line spacing.
        switch (result.category)
        {
            case 1:
                sample = scanVertical(image, result.region, result.index);
                break;
            case 2:
                sample = scanDiagonalAnti(image, result.region, result.index);
                break;
            case 3:
                sample = scanDiagonalMain(image, result.region, result.index);
                break;
            case 0:
            default:
                sample = scanHorizontal(image, result.region, result.index);
                break;
        }
        return sample;
    }

    static public java.util.List<Line> scanAtAngle(ByteBitmap image, IntRect area, int angle, int count)
    {
        java.util.List<Line> sample = (java.util.List<Line>)null;
        // Only the exact values 0, 90, 45 and 135 use the dedicated builders; 45 maps to the
        // bottom-left to top-right diagonal and 135 to the top-left to bottom-right one.
        switch (angle)
        {
            case 0:
                sample = scanHorizontal(image, area, count);
                break;
            case 90:
                sample = scanVertical(image, area, count);
                break;
            case 45:
                sample = scanDiagonalAnti(image, area, count);
                break;
            case 135:
                sample = scanDiagonalMain(image, area, count);
                break;
            default:
                // Any other angle is converted from degrees to radians, e.g. 30 becomes about
                // 0.5236, and built by scanRotated.
                sample = scanRotated(image, area, 3.141592653589793 * ((double)angle) / 180.0, count);
                break;
        }
        return sample;
    }

    static public java.util.List<Line> scanHorizontal(ByteBitmap image, IntRect area, int amount)
    {
        java.util.List<Line> sample = (java.util.List<Line>)(new java.util.ArrayList<Line>());
        IntRect unit = BitmapUtils.clipRect(image, area);
        int i = 0;
        // One full-width segment per row, every amount rows, ending on the last pixel column
        // because right is exclusive. For a clipped height of 10 and amount 3 the rows are top+0,
        // 3, 6 and 9. amount must be positive or the loop never ends.
        while(i < unit.getHeight())
        {
            IntPoint p0 = new IntPoint(unit.getLeft(), i + unit.getTop());
            IntPoint p1 = new IntPoint(unit.getRight() - 1, i + unit.getTop());
            sample.add(new Line(p0, p1));
            i += amount;
        }
        return sample;
    }

    static public java.util.List<Line> scanVertical(ByteBitmap image, IntRect area, int amount)
    {
        java.util.List<Line> sample = (java.util.List<Line>)(new java.util.ArrayList<Line>());
        IntRect unit = BitmapUtils.clipRect(image, area);
        int i = 0;
        // Works like the horizontal case but on columns: one full-height segment every amount
        // columns, ending on the last pixel row.
        while(i < unit.getWidth())
        {
            IntPoint p0 = new IntPoint(unit.getLeft() + i, unit.getTop());
            IntPoint p1 = new IntPoint(unit.getLeft() + i, unit.getBottom() - 1);
            sample.add(new Line(p0, p1));
            i += amount;
        }
        return sample;
    }

    static public java.util.List<Line> scanDiagonalMain(ByteBitmap image, IntRect area, int amount)
    {
        java.util.List<Line> sample = (java.util.List<Line>)(new java.util.ArrayList<Line>());
        IntRect unit = BitmapUtils.clipRect(image, area);
        int i = 0;
        // First pass starts each diagonal on the top edge and runs down-right, limited by
        // whichever of the right or bottom edge comes first. For width 10, height 6 and i 0 the
        // length is min(9, 5) = 5, giving a segment to (left+5, top+5).
        while(i < unit.getWidth())
        {
            IntPoint p0 = new IntPoint(unit.getLeft() + i, unit.getTop());
            int length = MathHelper.min(unit.getWidth() - 1 - i, unit.getHeight() - 1);
            // Diagonals shorter than 3 pixels are dropped, so starts near the right edge yield
            // nothing.
            if (3 <= length)
            {
                IntPoint p1 = new IntPoint(p0.getX() + length, p0.getY() + length);
                sample.add(new Line(p0, p1));
            }
            i += amount;
        }
        // Second pass starts on the left edge from row 1, since the first pass already covered row
        // 0, and its length is capped by the bottom edge.
        int row = 1;
        while(row < unit.getHeight())
        {
            IntPoint p0 = new IntPoint(unit.getLeft(), unit.getTop() + row);
            int length = MathHelper.min(unit.getWidth() - 1, unit.getHeight() - 1 - row);
            if (3 <= length)
            {
                IntPoint p1 = new IntPoint(p0.getX() + length, p0.getY() + length);
                sample.add(new Line(p0, p1));
            }
            row += amount;
        }
        return sample;
    }

    static public java.util.List<Line> scanDiagonalAnti(ByteBitmap image, IntRect area, int amount)
    {
        java.util.List<Line> sample = (java.util.List<Line>)(new java.util.ArrayList<Line>());
        IntRect unit = BitmapUtils.clipRect(image, area);
        int i = 0;
        while(i < unit.getWidth())
        {
            // First pass starts each diagonal on the bottom row and runs up-right, capped by the
            // right or top edge.
            IntPoint p0 = new IntPoint(unit.getLeft() + i, unit.getBottom() - 1);
            int length = MathHelper.min(unit.getWidth() - 1 - i, unit.getHeight() - 1);
            if (3 <= length)
            {
                IntPoint p1 = new IntPoint(p0.getX() + length, p0.getY() - length);
                sample.add(new Line(p0, p1));
            }
            i += amount;
        }
        int row = 0;
        // Second pass starts on the left edge and runs up-right, so its length is bounded by the
        // row offset. Rows 0 to 2 give a length under 3 and are skipped, and the loop stops before
        // the bottom row, which the first pass covers.
        while(row < unit.getHeight() - 1)
        {
            IntPoint p0 = new IntPoint(unit.getLeft(), unit.getTop() + row);
            int length = MathHelper.min(unit.getWidth() - 1, row);
            if (3 <= length)
            {
                IntPoint p1 = new IntPoint(p0.getX() + length, p0.getY() - length);
                sample.add(new Line(p0, p1));
            }
            row += amount;
        }
        return sample;
    }

    static public java.util.List<Line> scanRotated(ByteBitmap image, IntRect area, double angle, int count)
    {
        GenericList2<Line> sample = new GenericList2<Line>();
        IntRect unit = BitmapUtils.clipRect(image, area);
        // A region clipped to zero width or height yields one segment spanning its corners instead
        // of an empty list.
        if (0 == unit.getHeight() || 0 == unit.getWidth())
        {
            sample.addItem(new Line(unit.getLeft(), unit.getTop(), unit.getRight(), unit.getBottom()));
            return sample;
        }
        // Only angles from 0 up to just under π are accepted; anything else returns an empty list.
        if (((angle) < 0) || ((angle) >= 3.141582653589793))
            return sample;
        if (0 == angle)
        {
            return scanHorizontal(image, area, count);
        }
        // Angles within 1e-05 of π/2 are treated as vertical, where the tangent used below would
        // be huge.
        if (MathHelper.abs(angle - (1.5707963267948966)) < 1e-05)
        {
            return scanVertical(image, area, count);
        }
        // The area is covered by three quads whose opposite edges are joined by parallel segments
        if (MathHelper.abs(MathHelper.tan(angle)) <= (((double)unit.getHeight()) / ((double)unit.getWidth())))
        {
            // Shallow case: lines cross the full width while rising or falling by offset rows. For
            // width 101 and angle π/8, tan is about 0.414, so offset is (int)(41.84 + 0.5) = 42.
            int offset = ((int)(MathHelper.abs(MathHelper.tan(angle)) * ((double)unit.getWidth()) + 0.5));
            Quad top = new Quad(new IntPoint(unit.getRight() - 1, unit.getTop()), new IntPoint(unit.getRight() - 1, unit.getTop()), new IntPoint(unit.getRight() - 1, unit.getTop() + offset), new IntPoint(unit.getLeft(), unit.getTop()));
            Quad middle = new Quad(new IntPoint(unit.getLeft(), unit.getTop()), new IntPoint(unit.getRight() - 1, unit.getTop() + offset), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1), new IntPoint(unit.getLeft(), unit.getBottom() - 1 - offset));
            Quad bottom = new Quad(new IntPoint(unit.getLeft(), unit.getBottom() - 1 - offset), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1), new IntPoint(unit.getLeft(), unit.getBottom() - 1), new IntPoint(unit.getLeft(), unit.getBottom() - 1));
            // A negative tangent mirrors the three pieces left to right so that the lines slope
            // the other way.
            if (MathHelper.tan(angle) < 0)
            {
                top = new Quad(new IntPoint(unit.getLeft(), unit.getTop()), new IntPoint(unit.getLeft(), unit.getTop()), new IntPoint(unit.getLeft(), unit.getTop() + offset), new IntPoint(unit.getRight() - 1, unit.getTop()));
                middle = new Quad(new IntPoint(unit.getRight() - 1, unit.getTop()), new IntPoint(unit.getLeft(), unit.getTop() + offset), new IntPoint(unit.getLeft(), unit.getBottom() - 1), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1 - offset));
                bottom = new Quad(new IntPoint(unit.getRight() - 1, unit.getBottom() - 1 - offset), new IntPoint(unit.getLeft(), unit.getBottom() - 1), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1));
            }
            sample.addRange(interpolateEdge(top, count));
            sample.addRange(interpolateEdge(middle, count));
            sample.addRange(interpolateEdge(bottom, count));
        }
        else 
        {
            // Steep case: lines cross the full height while shifting by offset columns, the height
            // divided by |tan|. A negative tangent mirrors the pieces, as in the shallow case.
            int offset = ((int)(((double)unit.getHeight()) / MathHelper.abs(MathHelper.tan(angle)) + 0.5));
            Quad right = new Quad(new IntPoint(unit.getRight() - 1, unit.getTop()), new IntPoint(unit.getRight() - 1, unit.getTop()), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1), new IntPoint(unit.getRight() - 1 - offset, unit.getTop()));
            Quad middle = new Quad(new IntPoint(unit.getRight() - 1 - offset, unit.getTop()), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1), new IntPoint(unit.getLeft() + offset, unit.getBottom() - 1), new IntPoint(unit.getLeft(), unit.getTop()));
            Quad left = new Quad(new IntPoint(unit.getLeft(), unit.getTop()), new IntPoint(unit.getLeft() + offset, unit.getBottom() - 1), new IntPoint(unit.getLeft(), unit.getBottom() - 1), new IntPoint(unit.getLeft(), unit.getBottom() - 1));
            if (MathHelper.tan(angle) < 0)
            {
                right = new Quad(new IntPoint(unit.getLeft(), unit.getTop()), new IntPoint(unit.getLeft(), unit.getTop()), new IntPoint(unit.getLeft(), unit.getBottom() - 1), new IntPoint(unit.getLeft() + offset, unit.getTop()));
                middle = new Quad(new IntPoint(unit.getLeft() + offset, unit.getTop()), new IntPoint(unit.getLeft(), unit.getBottom() - 1), new IntPoint(unit.getRight() - 1 - offset, unit.getBottom() - 1), new IntPoint(unit.getRight() - 1, unit.getTop()));
                left = new Quad(new IntPoint(unit.getRight() - 1, unit.getTop()), new IntPoint(unit.getRight() - 1 - offset, unit.getBottom() - 1), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1), new IntPoint(unit.getRight() - 1, unit.getBottom() - 1));
            }
            sample.addRange(interpolateEdge(right, count));
            sample.addRange(interpolateEdge(middle, count));
            sample.addRange(interpolateEdge(left, count));
        }
        // Skip a segment identical to the one following it
        GenericList2<Line> final_sample = new GenericList2<Line>();
        // Pieces that share an edge can put the same segment twice in a row; of each run of equal
        // consecutive segments, only the last one is kept.
        for (int i = 0; i < sample.size() - 1; i++)
        {
            if (IntPoint.equalPoints((sample.getAt(i)).start, (sample.getAt(i + 1)).start) && IntPoint.equalPoints((sample.getAt(i)).end, (sample.getAt(i + 1)).end))
            {
                continue;
            }
            final_sample.addItem((sample.getAt(i)));
        }
        // The last segment has no successor to compare with and is always kept.
        final_sample.addItem((sample.getAt(sample.size() - 1)));
        return final_sample;
    }

    static public Quad copyQuad(Quad quad)
    {
        return new Quad(quad.bottomRight, quad.bottomLeft, quad.topLeft, quad.topRight);
    }

    /**
     * Returns a new list in the same order with each segment's start and end swapped.
     */
    static public java.util.List<Line> reverseSegments(java.util.List<Line> samples)
    {
        java.util.List<Line> reversed = (java.util.List<Line>)(new java.util.ArrayList<Line>(samples.size()));
        for (int i = 0; i < samples.size(); i++)
        {
            reversed.add(new Line(samples.get(i).end, samples.get(i).start));
        }
        return reversed;
    }

    static public java.util.List<Line> interpolateEdge(Quad edge, int count)
    {
        java.util.List<Line> sample = (java.util.List<Line>)(new java.util.ArrayList<Line>());
        // Points along the topLeft to bottomLeft edge become segment starts, and points along the
        // topRight to bottomRight edge become segment ends.
        java.util.List<IntPoint> source = LineSampler.bresenhamPoints(edge.topLeft, edge.bottomLeft);
        java.util.List<IntPoint> target = LineSampler.bresenhamPoints(edge.topRight, edge.bottomRight);
        // The longer edge is stepped every count points, and each step is mapped proportionally
        // onto the shorter edge, clamped to its last index. With 10 source points, 5 target points
        // and count 2, i = 0, 2, 4, 6, 8 map to targets 0, 1, 2, 3, 4.
        if (target.size() <= source.size())
        {
            double ratio = ((double)target.size()) / ((double)source.size());
            // Stopping before the last point leaves it for the closing segment below.
            for (int i = 0; i < source.size() - 1; i += count)
            {
                int idx = ((int)(((double)i) * ratio + 0.5));
                if (target.size() <= idx)
                {
                    idx = target.size() - 1;
                }
                sample.add(new Line(source.get(i), target.get(idx)));
            }
        }
        else 
        {
            double ratio = ((double)source.size()) / ((double)target.size());
            for (int i = 0; i < target.size() - 1; i += count)
            {
                int idx = ((int)(((double)i) * ratio + 0.5));
                if (source.size() <= idx)
                {
                    idx = source.size() - 1;
                }
                sample.add(new Line(source.get(idx), target.get(i)));
            }
        }
        // The two last points are joined last, so the far edge of the piece is covered whenever
        // both edges have more than one point; in the example above this adds source 9 to target
        // 4.
        if (1 < source.size() && 1 < target.size())
        {
            sample.add(new Line(source.get(source.size() - 1), target.get(target.size() - 1)));
        }
        return sample;
    }


}
