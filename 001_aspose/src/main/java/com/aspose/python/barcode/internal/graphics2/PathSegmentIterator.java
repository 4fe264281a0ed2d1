package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Iterates over the subpaths and point ranges contained in a {@link GraphicsPath}.
 */
public final class PathSegmentIterator implements CloseableIterator
{

    private final GraphicsPath path;
    /**
     * nextSegmentRange moves segmentIndex; nextSegment and nextTypedRange share typeIndex, so
     * mixing those two moves one cursor. Both cursors start before the first point.
     */
    private int segmentIndex = -1;
    private int typeIndex = -1;

    /**
     * Creates an iterator over the specified path.
     *
     * @param path Source path.
     */
    public PathSegmentIterator(GraphicsPath path)
    {
        this.path = path;
    }

    /**
     * @return Total point count of the underlying native path, 0 without a path.
     */
    public int getPointCount()
    {
        return path != null ? path.getNativePath().getPointCount() : 0;
    }

    /**
     * Counts remaining subpaths from the current position.
     *
     * @return Number of subpaths until the end of the path.
     */
    public int countSegments()
    {
        // Consumes the subpath cursor; call reset() before iterating again.
        int count = 0;
        int firstIndex = 0;
        int lastIndex = 0;
        int pointCount = 0;
        int[] s = new int[]{0};
        int[] e = new int[]{0};
        boolean[] cl = new boolean[]{false};

        while (nextSegment(s, e, cl) != 0)
        {
            ++count;
        }

        return count;
    }

    /**
     * Copies the points whose index lies in the inclusive range into the
     * provided arrays.
     *
     * @param points Destination FloatPoint array.
     * @param types  Destination point type array.
     * @param first  First point index to copy.
     * @param last   Last point index to copy.
     * @return Number of points copied.
     */
    public int readPoints(FloatPoint[][] points, byte[][] types, int first, int last)
    {
        // Only the first arrays' lengths are compared; each must hold last - first + 1 entries,
        // fewer when last passes the end of the path.
        if (points[0].length != types[0].length)
        {
            throw new ArgumentException("points.Length != types.Length");
        }
        else
        {
            int copied = 0;

            // Stops at the final point even if last lies beyond it.
            for (int index = first; index <= last && index < this.path.getPointCount(); ++index)
            {
                points[0][copied] = this.path.getPoints()[index];
                types[0][copied++] = this.path.getPointTypes()[index];
            }

            return copied;
        }
    }

    /**
     * No-op; this iterator holds no closeable resources.
     */
    @Override
    public void close()
    {

    }

    /**
     * Copies the whole path into the provided arrays.
     *
     * @param points Destination point array.
     * @param types  Destination point type array.
     * @return Number of points copied.
     */
    public int readAllPoints(FloatPoint[][] points, byte[][] types)
    {
        // Passing the point count as last still copies every point once, since readPoints stops at
        // the final index; destinations need one slot per point.
        return this.readPoints(points, types, 0, this.path.getPointCount());
    }

    /**
     * @return true when the path contains a cubic Bezier segment.
     */
    public boolean hasCubicSegment()
    {
        byte[] types = this.path.getPointTypes();

        for (int index = 0; index < types.length; ++index)
        {
            // The low three bits hold the point type; 3 marks a cubic Bezier point.
            if ((types[index] & 255 & 7) == 3)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Copies the next marker-delimited range of points into {@code target}.
     *
     * @param target Target path receiving the copied points, may be null.
     * @return Number of points copied, 0 when {@code target} is null or at the end of the path.
     */
    public int fillSegment(GraphicsPath target)
    {
        if (target == null)
        {
            return 0;
        }
        else
        {
            int initialStart = 0;
            int initialEnd = 0;
            int[] s = new int[]{0};
            int[] e = new int[]{0};
            int count = this.nextSegmentRange(s, e);
            int start = s[0];
            int end = e[0];
            if (count != 0)
            {
                this.copySegment(this.path, start, count, target);
            }

            return count;
        }
    }

    /**
     * Copies the next subpath into {@code target} and reports whether it is closed.
     *
     * @param target Target path receiving the copied points, may be null.
     * @param end    Single-element array receiving the closed flag; set to true at the
     *               end of the path or when {@code target} is null.
     * @return Number of points copied, 0 indicates the end of the path.
     */
    public int fillNextSegment(GraphicsPath target, boolean[] end)
    {
        int initialStart = 0;
        int initialEnd = 0;
        int[] s = new int[]{0};
        int[] e = new int[]{0};
        // The cursor advances even when target is null, so that subpath is skipped.
        int count = this.nextSegment(s, e, end);
        int start = s[0];
        int last = e[0];
        if (target == null)
        {
            count = 0;
            end[0] = true;
        }
        else if (count != 0)
        {
            this.copySegment(this.path, start, count, target);
        }

        return count;
    }

    /**
     * Copies {@code count} points of this iterator's path starting at {@code start}
     * into {@code target}.
     *
     * @param source Source path argument; the points are read from this iterator's path.
     * @param start  First index to copy.
     * @param count  Number of points to copy.
     * @param target Target path receiving the copied points.
     */
    private void copySegment(GraphicsPath source, int start, int count, GraphicsPath target)
    {
        FloatPoint[] copiedPoints = (FloatPoint[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(FloatPoint.class), count));
        byte[] copiedTypes = new byte[count];
        FloatPoint[] sourcePoints = this.path.getPoints();
        byte[] sourceTypes = this.path.getPointTypes();
        for (int index = 0; index < count; ++index)
        {
            // copyTo writes into the new array's elements, so target does not receive this path's
            // point objects.
            sourcePoints[start + index].copyTo(copiedPoints[index]);
            copiedTypes[index] = sourceTypes[start + index];
        }
        target.setPathPoints(copiedPoints, copiedTypes);

    }

    /**
     * Computes the next range of points, ending at the next point whose type has
     * the path-marker bit (0x20) set, or at the last point.
     *
     * @param start Single-element array receiving the first range index.
     * @param end   Single-element array receiving the last range index.
     * @return Number of points in the next range, 0 indicates the end of the
     * path.
     */
    public int nextSegmentRange(int[] start, int[] end)
    {
        // Each range starts one past the previous end. Example: 6 points with the marker on index
        // 3 give 0..3 (4 points), then 4..5 (2), then 0.
        if (this.segmentIndex >= this.path.getPointCount())
        {
            start[0] = 0;
            end[0] = 0;
            return 0;
        }
        else
        {
            start[0] = ++this.segmentIndex;

            while (this.segmentIndex < this.path.getPointCount()
                    && (this.path.getPointTypes()[this.segmentIndex] & 32) == 0)
            {
                ++this.segmentIndex;
            }

            end[0] = this.segmentIndex < this.path.getPointCount()
                    ? this.segmentIndex
                    : this.path.getPointCount() - 1;
            return end[0] - start[0] + 1;
        }
    }

    /**
     * Computes the next range of consecutive points sharing the same type.
     *
     * @param type  Single-element array receiving the point type of the range.
     * @param start Single-element array receiving the first range index.
     * @param end   Single-element array receiving the last range index.
     * @return Number of points in the range, 0 indicates the end of the path.
     */
    public int nextTypedRange(byte[] type, int[] start, int[] end)
    {
        // A negative cursor means nextSegment has not run yet, so nothing is split and the type
        // reported is 0.
        if (this.typeIndex >= this.path.getPointCount() - 1 | this.typeIndex < 0)
        {
            start[0] = 0;
            end[0] = 0;
            type[0] = this.typeIndex < 0 ? 0 : this.path.getPointTypes()[this.path.getPointCount() - 1];
            return 0;
        }
        else if ((this.path.getPointTypes()[this.typeIndex + 1] & 32) != 0)
        {
            // A marker bit on the next point ends the typed ranges here.
            start[0] = 0;
            end[0] = 0;
            type[0] = this.path.getPointTypes()[this.typeIndex];
            return 0;
        }
        else
        {
            start[0] = this.typeIndex++;
            end[0] = start[0];
            // The range type comes from the point after start, since start is the shared endpoint
            // left by the previous range.
            type[0] = (byte) (this.path.getPointTypes()[start[0] + 1] & 7);

            while (this.typeIndex < this.path.getPointCount()
                    && (this.path.getPointTypes()[this.typeIndex] & 7) == (type[0] & 255))
            {
                ++this.typeIndex;
            }

            int last;
            if (this.typeIndex < this.path.getPointCount())
            {
                // The cursor is left on the range's last point, so the next range begins there.
                // Example: after nextSegment on types 0,1,1,3,3,3 the ranges are 0..2 (type 1),
                // then 2..5 (type 3).
                this.typeIndex = last = this.typeIndex - 1;
            }
            else
            {
                last = this.path.getPointCount() - 1;
            }
            end[0] = last;
            return end[0] - start[0] + 1;
        }
    }

    /**
     * Computes the next subpath: it starts at the next point of type 0 and runs
     * up to the point before the following point of type 0.
     *
     * @param start  First subpath index.
     * @param end    Last subpath index.
     * @param closed Set to true when the subpath is closed or the end of the path is reached.
     * @return Number of points in the subpath, 0 indicates the end of the path.
     */
    public int nextSegment(int[] start, int[] end, boolean[] closed)
    {
        // A subpath starts at a point whose type byte is exactly 0. Example: types 0,1,1,0x81,0,1
        // give 0..3 closed, then 4..5 open, then 0.
        ++this.typeIndex;

        while (this.typeIndex < this.path.getPointCount() && this.path.getPointTypes()[this.typeIndex] != 0)
        {
            ++this.typeIndex;
        }

        // A start on the final point is not reported, so a trailing one-point subpath ends the
        // iteration.
        if (this.typeIndex >= this.path.getPointCount() - 1)
        {
            start[0] = 0;
            end[0] = 0;
            closed[0] = true;
            return 0;
        }
        else
        {
            // typeIndex stays on the start so nextTypedRange can walk this subpath.
            start[0] = this.typeIndex;

            int length;
            for (length = 1; this.typeIndex + length < this.path.getPointCount()
                    && this.path.getPointTypes()[this.typeIndex + length] != 0; ++length)
            {
            }

            end[0] = this.typeIndex + length < this.path.getPointCount()
                    ? this.typeIndex + length - 1
                    : this.path.getPointCount() - 1;
            // Bit 0x80 on the last point marks the subpath closed.
            closed[0] = (this.path.getPointTypes()[end[0]] & 128) != 0;
            return end[0] - start[0] + 1;
        }
    }

    /**
     * Resets iteration so it starts again at the beginning of the path.
     */
    public void reset()
    {
        this.segmentIndex = -1;
        this.typeIndex = -1;
    }

}
