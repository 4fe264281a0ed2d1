/*
 * Finds and decodes the mode information around the square finder of an Aztec symbol. For each
 * candidate, ParallelDetector maps a 15 by 15 grid of cell centres, working outward from the
 * candidate's centre one quadrant at a time. decode then averages pixels into cell values, turns
 * or mirrors the grid to match its corner patterns and checks the concentric finder rings. It
 * reads one square ring of bits and verifies them with Reed-Solomon. Lenient decoding reads the
 * outermost ring and strict decoding reads the ring two cells in; geometric failures return null.
 * Corner quads are passed in one-element arrays so orientMatrix can replace them.
 */
package com.aspose.python.barcode.internal.aztec;

import com.aspose.python.barcode.internal.common.BitMatrix;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.reedsolomon.GaloisField;
import com.aspose.python.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.python.barcode.internal.detect.Locator;
import com.aspose.python.barcode.internal.detect.ScanState;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

import java.util.ArrayList;
import java.util.List;

/**
 * All methods are static and keep no state between calls; each call builds its grids and point
 * lists fresh.
 */
class AztecReader {

    /**
     * Fills one quadrant of the cell-centre map, ring by ring. For ring i it samples i+1 evenly
     * spaced points from the arm point top[i-1] to the diagonal point left[i-1], then again from
     * right[i-1] to the same diagonal point, refining each one. dx and dy give the quadrant's
     * signs. With a 15-wide map, margin is 7 and seven rings reach indices 0 through 14. A null
     * input or any point outside the image gives null, so every later call from sampleMatrix
     * returns null too.
     */
    private static ElementBitmap sampleLayer(DetectorResult r, ElementBitmap m, List<FloatPoint> top, List<FloatPoint> right, List<FloatPoint> left, int dx, int dy, boolean strict)
    {
        if (m == null || left == null)
            return null;

        ElementBitmap result = new ElementBitmap(m);
        ByteBitmap img = r.image;

        int margin = result.width / 2;

        for (int i = 1; i <= left.size(); i++)
        {
            List<FloatPoint> row = sampleLine(img, top.get(i - 1), left.get(i - 1), i + 1);

            if (row == null)
                return null;

            for (int j = 0; j < row.size(); j++)
            {
                // Each point is refined before the bounds check, so the check applies to the
                // refined position.
                row.set(j,refinePoint(r, row.get(j), false, strict));
                if (!Bounds.contains(img, GeometryUtil.toIntPoint(row.get(j))))
                    return null;
                // Ring i lies at first coordinate margin + i*dx, and j runs from the arm (j = 0)
                // to the diagonal (j = i). The second loop writes the diagonal cell again, and its
                // value is the one kept.
                result.set(margin + i * dx, margin + j * dy, row.get(j).copy());
            }

            row = sampleLine(img, right.get(i - 1), left.get(i - 1), i + 1);

            if (row == null)
                return null;

            for (int j = 0; j < row.size(); j++)
            {
                row.set(j,refinePoint(r, row.get(j), false, strict));
                if (!Bounds.contains(img, GeometryUtil.toIntPoint(row.get(j))))
                    return null;
                // In this pass the ring index sets the second coordinate and j sets the first.
                result.set(margin + j * dx, margin + i * dy, row.get(j).copy());
            }
        }

        return result;
    }

    /**
     * Turns a cell-centre map into mode information: it averages pixels into one byte per cell,
     * derives the corner quad, then tries the format. count goes to GridDetector.sampleAveraged
     * unchanged; ParallelDetector calls with 0 first and then with a size-based value. Only a mode
     * 2 result keeps the quad, which by then reflects any turn or mirror that orientMatrix
     * applied.
     */
    public static AztecCodeInfo decode(DetectorResult r, ElementBitmap matrix, int count)
    {
        if (matrix == null)
            return null;

        ByteBitmap bits = GridDetector.sampleAveraged(r.image, matrix, count);
        Quad corners = Locator.findCorners(matrix, r.transform, true);

        // The one-element array lets decodeFormat and orientMatrix replace the quad; the
        // replacement is read back afterwards.
        Quad[] cornersRef = new Quad[1];
        cornersRef[0] = corners;

        AztecCodeInfo format = decodeFormat(bits, cornersRef);

        corners = cornersRef[0];

        if (format != null && format.getMode() == 2)
            format.setCorners(corners);

        return format;
    }

    /**
     * Tries the lenient outer ring first and the strict inner ring second. The quad is restored
     * before the second try, because the first orientMatrix call may have turned it even if
     * decoding then failed.
     */
    private static AztecCodeInfo decodeFormat(ByteBitmap matrix, Quad[] corners)
    {
        Quad original = corners[0];
        AztecCodeInfo format = decodeBits(extractBits(matrix, corners, false), false);

        if (format != null)
            return format;

        corners[0] = original;
        return decodeBits(extractBits(matrix, corners, true), true);
    }

    /**
     * Orients the grid, thresholds it, checks the finder and reads one square ring. The ring is
     * read down the first column, along the last row, up the last column and back along the first
     * row. On the 15-wide grid the lenient ring covers indices 2 to 12 on each side with index 7
     * skipped: 10 per side, 40 bits. The strict ring covers indices 4 to 10 with nothing skipped:
     * 7 per side, 28 bits. These match the 10 and 7 symbols decodeBits reads.
     */
    private static List<Boolean> extractBits(ByteBitmap matrix, Quad[] corners, boolean strict)
    {
        ByteBitmap normalizedMatrix = orientMatrix(matrix, strict, corners);

        if (normalizedMatrix == null)
            return null;

        BitMatrix normalized = new BitMatrix(normalizedMatrix.width, normalizedMatrix.height);

        for (int x = 0; x < normalizedMatrix.width; x++)
            for (int y = 0; y < normalizedMatrix.height; y++)
                normalized.setValue(x, y, (normalizedMatrix.getValue(x, y) & 0xFF) <= 128);

        if (!isValidFinder(normalized, strict))
            return null;

        List<Boolean> bits = new ArrayList<Boolean>();
        boolean missingDashes = !strict;
        int middle = normalized.getHeight() / 2;
        // In strict mode the ring moves two cells inward, which also shortens each side by two
        // cells at each end.
        int noise = strict ? 2 : 0;

        for (int i = 2 + noise; i <= normalized.getHeight() - 3 - noise; i++)
            if (!missingDashes || i != middle) bits.add(normalized.get(noise, i));

        for (int i = 2 + noise; i <= normalized.getWidth() - 3 - noise; i++)
            if (!missingDashes || i != middle) bits.add(normalized.get(i, normalized.getHeight() - 1 - noise));

        for (int i = normalized.getHeight() - 3 - noise; i >= 2 + noise; i--)
            if (!missingDashes || i != middle) bits.add(normalized.get(normalized.getWidth() - 1 - noise, i));

        for (int i = normalized.getWidth() - 3 - noise; i >= 2 + noise; i--)
            if (!missingDashes || i != middle) bits.add(normalized.get(i, noise));

        return bits;
    }

    /**
     * Matches the twelve corner samples against both pattern tables at each of four cyclic shifts;
     * a better match with PATTERNS_SECOND means the grid is also mirrored. It returns the turned
     * grid, transposed if mirrored, with the quad's corners reassigned in step. It returns null
     * when neither table comes within the tolerance.
     */
    public static ByteBitmap orientMatrix(ByteBitmap matrix, boolean strict, Quad[] corners)
    {
        // At most 6 of the 12 sampled cells may disagree with the best pattern.
        int tolerance = 6;

        List<List<Byte>> corner = readCornerPatterns(matrix, strict);
        int black = 0;

        for (int i = 0; i < corner.size(); i++)
            for (int j = 0; j < corner.get(i).size(); j++)
                if ((corner.get(i).get(j) & 0xFF) == 255)
                    black++;

        // If all twelve samples are 255, every shift of a pattern scores the same, so strict mode
        // gives up.
        if (black == 12 && strict)
            return null; //fail; corners are equal

        int[] firstMin = new int[1];
        firstMin[0] = Integer.MAX_VALUE;
        int first = findBestRotation(corner, AztecLayerTable.PATTERNS_FIRST, firstMin);

        int[] secondMin = new int[1];
        secondMin[0] = Integer.MAX_VALUE;
        int second = findBestRotation(corner, AztecLayerTable.PATTERNS_SECOND, secondMin);

        if (firstMin[0] > tolerance && secondMin[0] > tolerance)
            return null; //fail; corners are not patterns

        int rotation = 0;
        boolean mirror = false;

        // The mirrored table must score strictly fewer mismatches, so a tie keeps the unmirrored
        // reading.
        if (secondMin[0] < firstMin[0])
        {
            rotation = second;
            mirror = true;
        }
        else
            rotation = first;

        // rotation is the shift at which corner k best matched pattern k + rotation. Each case
        // reorders the quad's four corners by the same turn that it applies to the grid.
        if (rotation == 1)
        {
            corners[0] = new Quad(corners[0].topRight, corners[0].bottomRight, corners[0].bottomLeft, corners[0].topLeft);
            matrix = rotateLeft(matrix);
        }

        if (rotation == 2)
        {
            corners[0] = new Quad(corners[0].bottomRight, corners[0].bottomLeft, corners[0].topLeft, corners[0].topRight);
            matrix = rotate180(matrix);
        }

        if (rotation == 3)
        {
            corners[0] = new Quad(corners[0].bottomLeft, corners[0].topLeft, corners[0].topRight, corners[0].bottomRight);
            matrix = rotateRight(matrix);
        }

        // Mirroring comes after rotation, so it acts on the grid and quad that were already
        // turned.
        if (mirror)
        {
            corners[0] = new Quad(corners[0].topLeft, corners[0].bottomLeft, corners[0].bottomRight, corners[0].topRight);
            matrix = transpose(matrix);
        }

        return matrix;
    }

    /**
     * Samples three cells at each corner of the square ring offset cells from the centre: the
     * corner cell between its two neighbours on the ring. Taking the first coordinate as x and
     * smaller y as top, the lists run top-right, bottom-right, bottom-left, top-left, and each
     * triple runs clockwise. On the 15-wide grid middle is 7, so the lenient offset 7 reads
     * indices 0 and 14 and the strict offset 5 reads 2 and 12. These are the rings extractBits
     * reads.
     */
    private static List<List<Byte>> readCornerPatterns(ByteBitmap matrix, boolean strictMode)
    {
        int middle = matrix.width / 2;
        int offset = strictMode ? 5 : 7;
        List<List<Byte>> corner = new ArrayList<>();

        List<Byte> tmp = new ArrayList<>();
        tmp.add(matrix.getValue(middle + offset - 1, middle - offset));
        tmp.add(matrix.getValue(middle + offset, middle - offset));
        tmp.add(matrix.getValue(middle + offset, middle - offset + 1));
        corner.add(tmp);

        tmp = new ArrayList<>();
        tmp.add(matrix.getValue(middle + offset, middle + offset - 1));
        tmp.add(matrix.getValue(middle + offset, middle + offset));
        tmp.add(matrix.getValue(middle + offset - 1, middle + offset));
        corner.add(tmp);

        tmp = new ArrayList<>();
        tmp.add(matrix.getValue(middle - offset + 1, middle + offset));
        tmp.add(matrix.getValue(middle - offset, middle + offset));
        tmp.add(matrix.getValue(middle - offset, middle + offset - 1));
        corner.add(tmp);

        tmp = new ArrayList<>();
        tmp.add(matrix.getValue(middle - offset, middle - offset + 1));
        tmp.add(matrix.getValue(middle - offset, middle - offset));
        tmp.add(matrix.getValue(middle - offset + 1, middle - offset));
        corner.add(tmp);

        return corner;
    }

    /**
     * For each shift r, counts the cells where corner i differs from pattern (i + r) mod n, and
     * keeps the shift with the fewest mismatches. delta carries the best count in and out. A later
     * shift must be strictly better, so ties keep the smaller r. Example: if shift 2 gives 1
     * mismatch and every other shift gives more, the method returns 2 with delta[0] = 1.
     */
    private static int findBestRotation(List<List<Byte>> corner, List<List<Byte>> pattern, int[] delta)
    {
        int index = 0;

        for (int r = 0; r < corner.size(); r++)
        {
            int local = 0;

            for (int i = 0; i < pattern.size(); i++)
                for (int j = 0; j < pattern.get(i).size(); j++)
                    if ((pattern.get((i + r) % pattern.size()).get(j) & 0xFF) != (corner.get(i).get(j) & 0xFF))
                        local++;

            if (local < delta[0])
            {
                delta[0] = local;
                index = r;
            }
        }

        return index;
    }

    /**
     * Only width is read, so this and the three rotations assume a square grid.
     */
    private static ByteBitmap transpose(ByteBitmap matrix)
    {
        int size = matrix.width;
        ByteBitmap result = new ByteBitmap(size, size);

        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                result.setValue(i, j, matrix.getValue(j, i));

        return result;
    }

    /**
     * Writes source cell (i, size-1-j) to (j, i); for size 3, result (0,0) takes source (0,2).
     */
    private static ByteBitmap rotateLeft(ByteBitmap m)
    {
        int size = m.width;
        ByteBitmap result = new ByteBitmap(size, size);

        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                result.setValue(j, i, m.getValue(i, size - j - 1));

        return result;
    }

    /**
     * Reflects through the centre: (i, j) takes (size-1-i, size-1-j).
     */
    private static ByteBitmap rotate180(ByteBitmap m)
    {
        int size = m.width;
        ByteBitmap result = new ByteBitmap(size, size);

        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                result.setValue(i, j, m.getValue(size - i - 1, size - j - 1));

        return result;
    }

    /**
     * Writes source cell (size-1-i, j) to (j, i); for size 3, result (0,0) takes source (2,0).
     * Applying it after rotateLeft gives back the original grid.
     */
    private static ByteBitmap rotateRight(ByteBitmap m)
    {
        int size = m.width;
        ByteBitmap result = new ByteBitmap(size, size);

        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
                result.setValue(j, i, m.getValue(size - i - 1, j));

        return result;
    }

    /**
     * Builds a quadrant's diagonal points. For ring i, the line through right[i] at the
     * candidate's X angle crosses the line through top[i] at its Y angle, and the crossing is
     * refined with horizontal set. right.size() sets the ring count, so top needs at least that
     * many points. Null arms, or any pair of lines that do not cross, give null.
     */
    private static List<FloatPoint> sampleEdges(DetectorResult r, List<FloatPoint> top, List<FloatPoint> right, boolean strictMode)
    {
        if (top == null || right == null)
            return null;

        List<FloatPoint> edge = new ArrayList<FloatPoint>();

        for (int i = 0; i < right.size(); i++)
        {
        	Direction v = GeometryUtil.lineAtAngle(r.candidate.getX(), right.get(i));
            Direction h = GeometryUtil.lineAtAngle(r.candidate.getY(), top.get(i));

            if (GeometryUtil.intersect(v, h) == null)
                return null;

            edge.add(refinePoint(r, GeometryUtil.intersect(v, h).getPoint(), true, strictMode));
        }

        return edge;
    }

    /**
     * Returns count points evenly spaced from from to to, both ends included: count 4 over a
     * distance of 30 gives steps of 10. Only interior points are bounds-checked, and any interior
     * point outside m gives null. sampleLayer passes count of at least 2.
     */
    public static List<FloatPoint> sampleLine(ByteBitmap m, FloatPoint from, FloatPoint to, int count)
    {
        List<FloatPoint> samples = new ArrayList<FloatPoint>();

        double dx = GeometryUtil.distance(from, to) / (count - 1);
        double angle = new Direction(from, to).getAngle();

        samples.add(from.copy());

        for (int i = 1; i < count - 1; i++)
        {
            FloatPoint p = GeometryUtil.pointAlong(angle, dx * i, from, to, true);

            if (!Bounds.contains(m, GeometryUtil.toIntPoint(p)))
                return null;

            samples.add(p.copy());
        }

        samples.add(to.copy());

        return samples;
    }

    public static List<FloatPoint> sampleRun(ByteBitmap m, FloatPoint from, FloatPoint to, double dx, double dy, double step, double scale, int count, boolean strictMode)
    {
        return sampleRunChecked(m, from, to, dx, dy, step, scale, count, strictMode, true);
    }

    /**
     * Takes count steps of length step from from, heading at angle dx toward to, with the expected
     * cell value alternating from 255. When the landing pixel equals the expected value, the point
     * is refined, and the next step starts from the refined point. The expected value flips on
     * every step, refined or not. With checkSize set, a landing outside m returns null; without
     * it, the point is kept unrefined.
     */
    public static List<FloatPoint> sampleRunChecked(ByteBitmap m, FloatPoint from, FloatPoint to, double dx, double dy, double step, double scale, int count, boolean strictMode, boolean checkSize)
    {
        FloatPoint next = from.copy();
        List<FloatPoint> points = new ArrayList<FloatPoint>();

        byte expected = (byte)0xFF;

        for (int i = 0; i < count; i++)
        {
            next = GeometryUtil.pointAlong(dx, step, next, to, false);

            IntPoint corner = GeometryUtil.toIntPoint(next);
            boolean inside = Bounds.contains(m, corner);

            if (checkSize && !inside)
                return null;

            if (inside && (m.getValueAt(corner) & 0xFF) == (expected & 0xFF))
            {
                // checkX is false here, so runs are not smoothed. The caller's strictMode becomes
                // checkY, which decides averaging in selectPoint. The corner search always uses
                // the longer strict window.
                next = refineCornerStrict(m, next, dx, dy, step, scale, false, strictMode, true);
            }

            expected = (byte)(255 - (expected & 0xFF));
            points.add(next.copy());
        }

        return points;
    }

    /**
     * Uses the corrected image, the candidate's two angles, and its size and margin as search
     * lengths. horizontal becomes checkX, strictMode becomes checkY, and the search uses the
     * shorter non-strict window.
     */
    public static FloatPoint refinePoint(DetectorResult r, FloatPoint p, boolean horizontal, boolean strictMode)
    {
        return refineCorner(r.correctedImage, p, r.candidate.getX(), r.candidate.getY(), r.candidate.getSize(), r.candidate.getMargin(), horizontal, strictMode);
    }

    public static FloatPoint refineCorner(ByteBitmap m, FloatPoint p, double dx, double dy, double size, double margin, boolean checkX, boolean checkY)
    {
        return refineCornerStrict(m, p, dx, dy, size, margin, checkX, checkY, false);
    }

    /**
     * Runs two passes: first along angle dx with search length size, then from that result along
     * angle dy with search length margin.
     */
    public static FloatPoint refineCornerStrict(ByteBitmap m, FloatPoint p, double dx, double dy, double size, double margin, boolean checkX, boolean checkY, boolean strictMode)
    {
        return findCornerStrict(m, margin, dy, findCornerStrict(m, size, dx, p, checkX, checkY, strictMode), checkX, checkY, strictMode);
    }

    /**
     * Maps grid cells to image points around the candidate's centre. From the centre it takes
     * seven alternating steps along each half-axis: size-long steps at the X angle and margin-long
     * steps at the Y angle. It then computes the diagonal points between neighbouring arms and
     * fills the four quadrants in turn. A failure in any quadrant turns every later result into
     * null.
     */
    public static ElementBitmap sampleMatrix(DetectorResult r, ElementBitmap matrix, boolean strictMode)
    {
        ScanState data = r.candidate;
        ByteBitmap image = r.correctedImage;

        ElementBitmap map = new ElementBitmap(matrix);
        map.set(map.width / 2, map.height / 2, IntPoint.toFloatPoint(data.getCenter()));

        // Seven rings on each side of the centre cover the 15-cell width.
        int edge = 7;
        // The 10000-long segments only give far endpoints to aim at; each walk stops after edge
        // steps.
        FloatLine left = GeometryUtil.segmentAtAngle(10000.0, data.getX(), IntPoint.toFloatPoint(data.getCenter()));
        FloatLine top = GeometryUtil.segmentAtAngle(10000.0, data.getY(), IntPoint.toFloatPoint(data.getCenter()));

        List<FloatPoint> b1, b2, end;
        // checkSize is false, so arm points off the image are kept; sampleLayer rejects them if
        // they are still outside after refinement.
        b1 = sampleRunChecked(image, IntPoint.toFloatPoint(data.getCenter()), left.start, data.getX(), data.getY(), data.getSize(), data.getMargin(), edge, strictMode, false);
        b2 = sampleRunChecked(image, IntPoint.toFloatPoint(data.getCenter()), top.start, data.getY(), data.getX(), data.getMargin(), data.getSize(), edge, strictMode, false);
        end = sampleEdges(r, b1, b2, strictMode);

        // The sign pair selects the quadrant. The four calls use (1,-1), (1,1), (-1,1), (-1,-1),
        // and each shares one arm with the call before.
        map = sampleLayer(r, map, b1, b2, end, 1, -1, strictMode);

        b2 = sampleRunChecked(image, IntPoint.toFloatPoint(data.getCenter()), top.end, data.getY(), data.getX(), data.getMargin(), data.getSize(), edge, strictMode, false);
        end = sampleEdges(r, b1, b2, strictMode);

        map = sampleLayer(r, map, b1, b2, end, 1, 1, strictMode);

        b1 = sampleRunChecked(image, IntPoint.toFloatPoint(data.getCenter()), left.end, data.getX(), data.getY(), data.getSize(), data.getMargin(), edge, strictMode, false);
        end = sampleEdges(r, b1, b2, strictMode);

        map = sampleLayer(r, map, b1, b2, end, -1, 1, strictMode);

        // b2 was overwritten, so the first quadrant's arm toward top.start is walked again.
        b2 = sampleRunChecked(image, IntPoint.toFloatPoint(data.getCenter()), top.start, data.getY(), data.getX(), data.getMargin(), data.getSize(), edge, strictMode, false);
        end = sampleEdges(r, b1, b2, strictMode);

        map = sampleLayer(r, map, b1, b2, end, -1, -1, strictMode);

        return map;
    }

    private static FloatPoint findCorner(ByteBitmap m, double size, double dy, FloatPoint point, boolean checkX, boolean checkY)
    {
        return findCornerStrict(m, size, dy, point, checkX, checkY, false);
    }

    /**
     * Looks for the nearest colour change from point toward each end of a segment at angle dy. The
     * segment's length is size times 1.2 in strict mode or 0.7 otherwise, so a size of 10 gives 12
     * or 7. With a change on both sides the result is their midpoint. With one side only, it lies
     * (size + 1) / 2 back from that change toward point. With neither, point is returned
     * unchanged. selectPoint then applies checkY.
     */
    private static FloatPoint findCornerStrict(ByteBitmap m, double size, double dy, FloatPoint point, boolean checkX, boolean checkY, boolean strictMode)
    {
        FloatLine edge = GeometryUtil.segmentAtAngle(size * (strictMode ? 1.2 : 0.7), dy, point);

        IntPoint a = sampleBit(m, point, edge.start, checkX);
        IntPoint b = sampleBit(m, point, edge.end, checkX);

        if (a.isEmpty() && b.isEmpty())
                return point.copy();

        FloatPoint corner = new FloatPoint();

        if (IntPoint.notEqualPoints(a, IntPoint.origin) && IntPoint.notEqualPoints(b, IntPoint.origin))
            corner = GeometryUtil.midpoint(a, b);
        else if (IntPoint.notEqualPoints(a, IntPoint.origin))
            corner = GeometryUtil.pointAlong(dy, (size + 1) / 2, IntPoint.toFloatPoint(a), point, true);
        else
        {
            corner = GeometryUtil.pointAlong(dy, (size + 1) / 2, IntPoint.toFloatPoint(b), point, true);
        }

        return selectPoint(point, corner, checkY);
    }

    /**
     * Returns the pixel where the second run starts on the line from from to to, that is, the
     * first colour change. When there is only one run it returns a copy of IntPoint.origin. With
     * checkX, the runs first pass through RunLengthUtils.smoothRuns with parameter 2.
     */
    private static IntPoint sampleBit(ByteBitmap m, FloatPoint from, FloatPoint to, boolean checkX)
    {
        List<RunLengthUtils.Run> runs;

        runs = RunLengthUtils.runLengths(LineSampler.sampleLine(m, GeometryUtil.toIntPoint(from), GeometryUtil.toIntPoint(to), (byte)0xFF).data);

        if (checkX)
        {
            runs = RunLengthUtils.smoothRuns(runs, 2, false);
        }

        IntPoint result = IntPoint.origin.copy();

        if (runs.size() > 1)
        {
            result = LineSampler.pointAlong(GeometryUtil.toIntPoint(from), GeometryUtil.toIntPoint(to), runs.get(1).start);
        }

        return result;
    }

    /**
     * Equal points give a copy of a. Otherwise x chooses between the midpoint of a and b and
     * taking b outright.
     */
    private static FloatPoint selectPoint(FloatPoint a, FloatPoint b, boolean x)
    {
        if (FloatPoint.equalPoints(a, b))
            return a.copy();

        if (!x)
            return b.copy();

        return GeometryUtil.midpoint(a, b);

    }

    /**
     * Checks the concentric square rings around the centre: the centre and the even rings must be
     * true, and the odd rings false. Strict mode uses size 11 (rings 1 to 4, 81 cells), lenient
     * mode size 15 (rings 1 to 6, 169 cells). Ring i checks its four corners plus 2i - 1 cells on
     * each side, 8i in all. The limit is (size - 1)^2 * 0.15 errors: 15 in strict mode and 29 in
     * lenient mode, since 196 * 0.15 = 29.4.
     */
    private static boolean isValidFinder(BitMatrix matrix, boolean strict)
    {
        if (matrix == null)
            return false;

        float mistakes = 0.15f;

        int size = strict ? 11 : 15;

        int mid = matrix.getWidth() / 2;
        int errors = 0;

        if (!matrix.get(mid, mid))
            errors++;

        for (int i = 1; i < size / 2; i++)
        {
            if (i % 2 == 0 && !matrix.get(mid - i, mid - i) || i % 2 == 1 && matrix.get(mid - i, mid - i))
                errors++;
            if (i % 2 == 0 && !matrix.get(mid - i, mid + i) || i % 2 == 1 && matrix.get(mid - i, mid + i))
                errors++;
            if (i % 2 == 0 && !matrix.get(mid + i, mid - i) || i % 2 == 1 && matrix.get(mid + i, mid - i))
                errors++;
            if (i % 2 == 0 && !matrix.get(mid + i, mid + i) || i % 2 == 1 && matrix.get(mid + i, mid + i))
                errors++;

            for (int j = mid - i + 1; j < mid + i; j++)
            {
                if (i % 2 == 0 && !matrix.get(j, mid - i) || i % 2 == 1 && matrix.get(j, mid - i))
                    errors++;
                if (i % 2 == 0 && !matrix.get(j, mid + i) || i % 2 == 1 && matrix.get(j, mid + i))
                    errors++;
                if (i % 2 == 0 && !matrix.get(mid - i, j) || i % 2 == 1 && matrix.get(mid - i, j))
                    errors++;
                if (i % 2 == 0 && !matrix.get(mid + i, j) || i % 2 == 1 && matrix.get(mid + i, j))
                    errors++;
            }
        }

        if (errors > (size - 1) * (size - 1) * mistakes)
            return false;

        return true;
    }

    /**
     * Packs the bit list into 4-bit symbols, most significant bit first, so bits 1, 0, 1, 1 give 8
     * + 2 + 1 = 11. It then Reed-Solomon decodes them: 10 symbols with 6 check symbols in lenient
     * mode, 7 with 5 in strict mode. Lenient and plain strict results become modes 1 and 0, with
     * layer and word counts read from the leading bits. A strict result that appears only after
     * flipping gives mode 2 with one combined parameter.
     */
    private static AztecCodeInfo decodeBits(List<Boolean> list, boolean strictMode)
    {
        if (list == null)
            return null;

        int length = 10;
        int data = 4;

        if (strictMode)
        {
            length = 7; // compact
            data = 2;
        }

        int[] vec = new int[length];

        for (int i = 0; i < length; i++)
            for (int j = 0; j < 4; j++)
                if (list.get(i * 4 + j))
                    vec[i] += 8 >> j;

        int ecd = length - data;

        GaloisField gf = GaloisField.aztecParam();
        ReedSolomonDecoder decoder = new ReedSolomonDecoder(gf);

        int[] decoded = decoder.decode(vec, ecd);

        if (decoded == null && strictMode)
        {
            // retry with alternating bits of every symbol flipped
            for (int i = 0; i < vec.length; i++)
                vec[i] ^= 0xA;

            int[] retried = decoder.decode(vec, ecd);

            if (retried == null)
                return null;

            // The first symbol forms the high four bits and the second the low four; for example,
            // symbols 3 and 9 give 57.
            int params = (retried[0] << 4) + retried[1];

            return new AztecCodeInfo(2, 0, 0, params);
        }
        else if (decoded == null)
            return null;

        MutableText builder = new MutableText();

        for (int i = 0; i < length; i++)
            for (int j = 0; j < 4; j++)
                builder.append((decoded[i] & (8 >> j)) != 0 ? '1' : '0');

        String bits = builder.toString();

        int layers = 0;
        int words = 0;

        if (!strictMode)
        {
            // Each field is stored as its value minus one, so all-zero bits mean one layer and one
            // word.
            layers = ObjectConverter.parseInt32(StringHelper.substringRange(bits, 0, 5), 2) + 1;
            words = ObjectConverter.parseInt32(StringHelper.substringRange(bits, 5, 11), 2) + 1;
        }

        if (strictMode)
        {
            layers = ObjectConverter.parseInt32(StringHelper.substringRange(bits, 0, 2), 2) + 1;
            words = ObjectConverter.parseInt32(StringHelper.substringRange(bits, 2, 6), 2) + 1;
        }

        if (layers <= 0 || words <= 0)
            return null;

        return new AztecCodeInfo(strictMode ? 0 : 1, layers, words, 0);
    }
	
	
	/**
	 * Runs detection and decoding over the candidates on ParallelRunner's workers. Candidates with
	 * inverted set use the alt grid pair, and the rest use the primary pair. detect must create
	 * results before any execute runs. Workers share only results, and each adds to it once under
	 * workItem.lock.
	 */
	static class ParallelDetector implements ItemTask {
		
		private ByteBitmap primaryGrid;
		private ByteBitmap flippedGrid;
		private ByteBitmap altGrid;
		private ByteBitmap altFlippedGrid;
		private DecodeOptions context;
		private List<ScanState> results;
		private List<ScanState> candidates;
		
		public ParallelDetector(ByteBitmap primary, ByteBitmap flipped, 
								ByteBitmap alt, ByteBitmap altFlipped, 
								DecodeOptions ctx, List<ScanState> candidateList) {
			this.primaryGrid = primary;
			this.flippedGrid = flipped;
			this.altGrid = alt;
			this.altFlippedGrid = altFlipped;
			this.context = ctx;
			this.candidates = candidateList;
		}

		public List<ScanState> detect() {
			results = new ArrayList<ScanState>();
			context.binarizer.test(true);
			ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);
			return results;
		}
		
		@Override
		public void execute(WorkItem workItem) {
			// Matches are gathered locally and merged once at the end, so the lock is taken once
			// per work item.
			final List<ScanState> found = new ArrayList<ScanState>();

			// The split is strided: with count 3, the item with index 1 takes candidates 1, 4, 7
			// and so on.
			for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
				ScanState candidate = candidates.get(i);
				ByteBitmap grid = !candidate.inverted ? primaryGrid : altGrid;
				ByteBitmap flipped = !candidate.inverted ? flippedGrid : altFlippedGrid;
				Quad corners = new Quad();
				DetectorResult target = DetectorResult.detect(grid, flipped, 15, candidate, context);
				AztecCodeInfo decoded;

				if (target != null)
				{
					// Lenient decoding runs first; the strict pass runs only when it finds
					// nothing, so each candidate adds at most one result.
					decoded = decodeSymbol(target, false);

					if (decoded != null)
						found.add(new ScanState(candidate, decoded));
					else
					{
						decoded = decodeSymbol(target, true);

						if (decoded != null)
							found.add(new ScanState(candidate, decoded));
					}
				}
			}

			synchronized (workItem.lock) {
				results.addAll(found);
			}
		}
		
		/**
		 * Samples a fresh 15 by 15 map, then decodes it with averaging count 0. If that fails, it
		 * retries with (size + margin) / 4 rounded half to even: size 10 and margin 6 give 4, and
		 * size 9 and margin 9 give 4.5, which rounds to 4. A null map makes both decode calls
		 * return null.
		 */
		private AztecCodeInfo decodeSymbol(DetectorResult target, boolean strict) {
			context.binarizer.test(true);
			ElementBitmap normalized = sampleMatrix(target, new ElementBitmap(15, 15), strict);
			AztecCodeInfo decoded = decode(target, normalized, 0);
			if (decoded != null) {
				return decoded;
			}
			
			return decode(target, normalized, (int) MathHelper.roundHalfEven((target.candidate.getSize() + target.candidate.getMargin()) / 4.0F));
		}		
	}
}
