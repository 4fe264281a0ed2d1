/*
 * Turns a region into the axis-aligned pixel rectangles that cover it. of() converts the region to
 * an Area once, and each getScans call optionally transforms that area. A rectangular shape gives
 * its rounded bounds as one rectangle. Any other shape is swept row by row: collectEdges flattens
 * the outline into sloped or vertical line edges, spans turns each row's crossings into pixel runs
 * under the winding rule, and addBand emits one rectangle per run for each group of consecutive
 * rows whose runs are identical.
 */
package com.aspose.python.pdf.internal.regions;

import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.layers2.TransformMatrix;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rectangles a region is made of, as the region scans of GDI+ give them: the pixels whose
 * centres lie inside the region, in bands from top to bottom. A band's rectangles share its top
 * and bottom and run from left to right; rows with the same spans make one band.
 */
public final class RegionScanner {
    /**
     * The untransformed area; getScans transforms a new Area made from it and never changes this
     * one.
     */
    private final Area area;

    private RegionScanner(Area area) {
        this.area = area;
    }

    public static RegionScanner of(Region region) {
        return new RegionScanner(Outline.toArea(region));
    }

    /**
     * A null matrix scans the region untransformed.
     */
    public RectangleF[] getScans(Matrix2 matrix) {
        return getScans(matrix == null ? null : matrix.toAffine());
    }

    /**
     * The matrix's six values in the order of an AffineTransform's flat matrix.
     */
    public RectangleF[] getScans(TransformMatrix matrix) {
        return getScans(matrix == null ? null : new AffineTransform(matrix.getMatrix()));
    }

    private RectangleF[] getScans(AffineTransform transform) {
        // An identity transform would change nothing, so the stored area is scanned as it is.
        Area shape = transform == null || transform.isIdentity() ? area : area.createTransformedArea(transform);
        List<RectangleF> scans = new ArrayList<RectangleF>();
        if (shape.isEmpty()) {
            return new RectangleF[0];
        }

        Rectangle2D bounds = shape.getBounds2D();
        // Rows run from top inclusive to bottom exclusive; for example minY 2.3 and maxY 5.5 give
        // rows 2, 3 and 4.
        int top = pixel(bounds.getMinY());
        int bottom = pixel(bounds.getMaxY());
        if (shape.isRectangular()) {
            int left = pixel(bounds.getMinX());
            int right = pixel(bounds.getMaxX());
            // A rectangle too thin to contain any pixel centre gives no scan.
            if (right > left && bottom > top) {
                scans.add(new RectangleF(left, top, right - left, bottom - top));
            }
            return scans.toArray(new RectangleF[0]);
        }

        List<double[]> edges = new ArrayList<double[]>();
        double[] breaks = collectEdges(shape, edges);
        boolean evenOdd = shape.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD;

        int[] bandSpans = null;
        int bandTop = top;
        int y = top;
        // Row y is sampled at its centre y + 0.5; one pass may cover several rows when next jumps
        // ahead.
        while (y < bottom) {
            double centre = y + 0.5;
            List<double[]> active = new ArrayList<double[]>();
            boolean vertical = true;
            for (double[] e : edges) {
                // An edge counts when its smaller-y end is at or before the centre and its
                // larger-y end is strictly beyond it, so a vertex shared by two edges is counted
                // once.
                if (Math.min(e[1], e[3]) <= centre && centre < Math.max(e[1], e[3])) {
                    active.add(e);
                    // This stays true when no edge is active, so an empty row can also jump ahead.
                    vertical &= e[0] == e[2];
                }
            }

            int[] spans = spans(active, centre, evenOdd);
            // Where every edge crossing the row is vertical, the rows up to the next vertex have
            // the same spans.
            int next = y + 1;
            if (vertical) {
                // Finds the first vertex height greater than the centre; for example centre 2.5
                // and breaks {0, 2, 8} give i = 2, pixel(8) = 8, so rows 3 to 7 are skipped.
                int i = Arrays.binarySearch(breaks, centre);
                i = i >= 0 ? i + 1 : -i - 1;
                next = Math.max(next, Math.min(bottom, i < breaks.length ? pixel(breaks[i]) : bottom));
            }

            // Changed spans close the open band at y and open a new one; on the first row there is
            // nothing to close, because addBand ignores null spans.
            if (bandSpans == null || !Arrays.equals(bandSpans, spans)) {
                addBand(scans, bandSpans, bandTop, y);
                bandSpans = spans;
                bandTop = y;
            }
            y = next;
        }
        // The last band runs to bottom, which also covers rows that were skipped.
        addBand(scans, bandSpans, bandTop, bottom);
        return scans.toArray(new RectangleF[0]);
    }

    /**
     * The first pixel whose centre lies at or beyond the coordinate.
     */
    private static int pixel(double coordinate) {
        // For example, pixel(2.3) = 2, pixel(2.5) = 2 and pixel(2.6) = 3.
        return (int) Math.ceil(coordinate - 0.5);
    }

    /**
     * The outline's straight edges (x0, y0, x1, y1, direction) without the horizontal ones; returns
     * the distinct heights of their ends, sorted.
     */
    private static double[] collectEdges(Area shape, List<double[]> edges) {
        // Flattening with flatness 0.1 replaces curves with line segments, so every edge is a
        // straight line.
        PathIterator it = shape.getPathIterator(null, 0.1);
        double[] c = new double[6];
        double startX = 0, startY = 0, lastX = 0, lastY = 0;
        List<Double> ys = new ArrayList<Double>();
        while (!it.isDone()) {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO) {
                startX = lastX = c[0];
                startY = lastY = c[1];
            } else {
                // SEG_CLOSE carries no coordinates, so its edge runs back to the subpath's saved
                // start.
                double x = type == PathIterator.SEG_CLOSE ? startX : c[0];
                double y = type == PathIterator.SEG_CLOSE ? startY : c[1];
                // A horizontal edge would divide by zero in spans and crosses no row centre at a
                // single x, so it is dropped; the current point still moves.
                if (y != lastY) {
                    // The direction is +1 when y increases and -1 otherwise; spans adds it to the
                    // winding count.
                    edges.add(new double[]{lastX, lastY, x, y, y > lastY ? 1 : -1});
                    ys.add(lastY);
                    ys.add(y);
                }
                lastX = x;
                lastY = y;
            }
            it.next();
        }

        double[] breaks = new double[ys.size()];
        for (int i = 0; i < breaks.length; i++) {
            breaks[i] = ys.get(i);
        }
        // The sort lets getScans binary-search for the next vertex height.
        Arrays.sort(breaks);
        return breaks;
    }

    /**
     * The row's pixel spans as pairs (left, right exclusive), joined where they touch.
     */
    private static int[] spans(List<double[]> active, double centre, boolean evenOdd) {
        double[][] crossings = new double[active.size()][];
        for (int i = 0; i < crossings.length; i++) {
            double[] e = active.get(i);
            // Interpolates the edge at the centre; for example edge (0, 0)-(4, 8) at 2.5 gives x =
            // 1.25. Dropping horizontal edges keeps the divisor nonzero.
            double x = e[0] + (centre - e[1]) * (e[2] - e[0]) / (e[3] - e[1]);
            crossings[i] = new double[]{x, e[4]};
        }
        Arrays.sort(crossings, (a, b) -> Double.compare(a[0], b[0]));

        List<Integer> result = new ArrayList<Integer>();
        int winding = 0;
        double start = 0;
        for (double[] crossing : crossings) {
            boolean inside = evenOdd ? (winding & 1) != 0 : winding != 0;
            winding += (int) crossing[1];
            boolean nowInside = evenOdd ? (winding & 1) != 0 : winding != 0;
            // Entering the shape records x; leaving it turns [start, x) into the pixel columns
            // whose centres lie inside.
            if (!inside && nowInside) {
                start = crossing[0];
            } else if (inside && !nowInside) {
                int left = pixel(start);
                int right = pixel(crossing[0]);
                if (right > left) {
                    int n = result.size();
                    // A run that starts at or before the previous run's end extends that run; for
                    // example [2, 5) then [5, 7) become [2, 7).
                    if (n > 0 && result.get(n - 1) >= left) {
                        result.set(n - 1, Math.max(result.get(n - 1), right));
                    } else {
                        result.add(left);
                        result.add(right);
                    }
                }
            }
        }

        int[] spans = new int[result.size()];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = result.get(i);
        }
        return spans;
    }

    private static void addBand(List<RectangleF> scans, int[] spans, int top, int bottom) {
        // No open band or zero height adds nothing.
        if (spans == null || bottom <= top) {
            return;
        }
        // One rectangle per (left, right) pair, each with the band's top and height.
        for (int i = 0; i < spans.length; i += 2) {
            scans.add(new RectangleF(spans[i], top, spans[i + 1] - spans[i], bottom - top));
        }
    }
}
