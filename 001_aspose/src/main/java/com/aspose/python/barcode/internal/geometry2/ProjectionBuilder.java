/*
 * Projects points onto a fan of directions and builds a histogram of the results. For each angle a
 * from start to end in steps of step, a point (x, y) lands at distance r = x cos a + y sin a and
 * adds its weight to the bin that holds r. The public entry points differ only in whether points
 * carry weights and whether the distance range is given or found by findRange. All of them end in
 * buildHistogram, which packs the table and its axes into a Projection.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public final class ProjectionBuilder {
    /**
     * Pairs a point with an integer weight. The no-argument form leaves weight at 0, so such a
     * point adds nothing until its weight is set.
     */
    public static final class WeightedPoint {
        public IntPoint point = new IntPoint();
        public int weight;

        public WeightedPoint() {
        }

        public WeightedPoint(IntPoint p, int w) {
            point = p;
            weight = w;
        }
    }

    public static Projection buildProjection(List<IntPoint> modules, double start, double end, double step,
            double binWidth) {
        List<WeightedPoint> modules2 = toWeightedPoints(modules);
        return buildProjectionAuto(modules2, start, end, step, binWidth);
    }

    public static Projection buildWeightedProjection(List<WeightedPoint> modules, double start, double end, double step,
            double minR, double maxR, double binWidth) {
        return buildHistogram(modules, start, end, step, minR, maxR, binWidth);
    }

    public static Projection buildProjectionWithRange(List<IntPoint> modules, double start, double end, double step,
            double minR, double maxR, double binWidth) {
        List<WeightedPoint> wmodules = toWeightedPoints(modules);
        return buildHistogram(wmodules, start, end, step, minR, maxR, binWidth);
    }

    /**
     * The one-element arrays act as out-parameters, so findRange can return both limits.
     */
    public static Projection buildProjectionAuto(List<WeightedPoint> modules, double start, double end, double step,
            double binWidth) {
        double minR = 0;
        double maxR = 0;
        double[] rminR = {minR};
        double[] rmaxR = {maxR};
        findRange(modules, start, end, step, rminR, rmaxR);
        minR = rminR[0];
        maxR = rmaxR[0];
        return buildHistogram(modules, start, end, step, minR, maxR, binWidth);
    }

    /**
     * Sweeps the same angles as buildHistogram and records the smallest and largest r over every
     * point. With no points both limits stay infinite and are reset to 0, which later gives a
     * single bin.
     */
    public static void findRange(List<WeightedPoint> modules, double start, double end, double step, double[] minR,
            double[] maxR) {
        int angles = (int) MathHelper.floor((end - start) / step) + 1;
        minR[0] = Double.POSITIVE_INFINITY;
        maxR[0] = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < angles; i++) {
            double angle = start + i * step;
            double ca = MathHelper.cos(angle);
            double sa = MathHelper.sin(angle);
            for (int m = 0; m < modules.size(); m++) {
                IntPoint pt = modules.get(m).point;
                double r = pt.getX() * ca + pt.getY() * sa;
                if (r < minR[0]) {
                    minR[0] = r;
                }
                if (r > maxR[0]) {
                    maxR[0] = r;
                }
            }
        }
        if ((DoubleUtils.isInfinity(minR[0])) || (DoubleUtils.isInfinity(maxR[0]))) {
            maxR[0] = 0;
            minR[0] = 0;
        }
    }

    /**
     * Does the same sweep as findRange over unweighted points, but converts the angle count with
     * NumberUtil.toInt instead of a plain cast.
     */
    public static void findRangeFromPoints(List<IntPoint> modules, double start, double end, double step, double[] minR,
            double[] maxR) {
        int angles = NumberUtil.toInt(MathHelper.floor((end - start) / step), 14) + 1;
        minR[0] = Double.POSITIVE_INFINITY;
        maxR[0] = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < angles; i++) {
            double angle = start + i * step;
            double ca = MathHelper.cos(angle);
            double sa = MathHelper.sin(angle);
            for (int m = 0; m < modules.size(); m++) {
                IntPoint pt = modules.get(m);
                double r = pt.getX() * ca + pt.getY() * sa;
                if (r < minR[0]) {
                    minR[0] = r;
                }
                if (r > maxR[0]) {
                    maxR[0] = r;
                }
            }
        }
        if ((DoubleUtils.isInfinity(minR[0])) || (DoubleUtils.isInfinity(maxR[0]))) {
            maxR[0] = 0;
            minR[0] = 0;
        }
    }

    private static Projection buildHistogram(List<WeightedPoint> modules, double start, double end, double step,
            double minR, double maxR, double binWidth) {
        // The end angle is included: start 0, end 1.0 and step 0.25 give floor(4) + 1 = 5 angles.
        int angles = (int) MathHelper.floor((end - start) / step) + 1;
        double[] xs = new double[angles];
        double[] ca = new double[angles];
        double[] sa = new double[angles];
        for (int i = 0; i < angles; i++) {
            double a = start + i * step;
            xs[i] = a;
            ca[i] = MathHelper.cos(a);
            sa[i] = MathHelper.sin(a);
        }
        // One extra bin ensures that r equal to maxR still has a slot. For example, minR 0, maxR
        // 10 and binWidth 3 give ceil(3.33) + 1 = 5 bins, with centres 1.5, 4.5, ..., 13.5.
        int bins = (int) MathHelper.ceiling((maxR - minR) / binWidth) + 1;
        // Keeps at least one bin when maxR lies below minR.
        if (bins <= 0) {
            bins = 1;
        }
        double[] ys = new double[bins];
        for (int i = 0; i < bins; i++) {
            ys[i] = minR + (i + 0.5) * binWidth;
        }
        int[][] histogram = new int[angles][bins];
        double invW = 1.0 / binWidth;
        int count = modules.size();
        for (int i = 0; i < angles; i++) {
            double cos = ca[i];
            double sin = sa[i];
            for (int m = 0; m < count; m++) {
                WeightedPoint wp = modules.get(m);
                double x = (wp.point.getX());
                double y = (wp.point.getY());
                int w = wp.weight;
                double r = x * cos + y * sin;
                double bin = (r - minR) * invW;
                // Drops distances outside the bins, which happens when a caller passes a range
                // narrower than the points. The bin >= 0 test must come before the cast, because
                // (int) truncates toward zero and would put -0.5 into bin 0.
                if (bin >= 0 && bin < bins) {
                    int b = (int) bin;
                    histogram[i][b] += w;
                }
            }
        }
        Projection p = new Projection();
        p.setCounts(histogram);
        p.setAngles(xs);
        p.setBins(ys);
        p.setOffset(minR);
        p.setBinWidth(binWidth);
        p.setStart(start);
        p.setStep(step);
        return p;
    }

    /**
     * Each wrapper shares the caller's IntPoint object and gets weight 1, so the histogram counts
     * points.
     */
    private static List<WeightedPoint> toWeightedPoints(List<IntPoint> modules) {
        List<WeightedPoint> wmodules = new ArrayList<WeightedPoint>(modules.size());
        for (int i = 0; i < modules.size(); i++) {
            WeightedPoint wp = new WeightedPoint();
            wp.point = modules.get(i);
            wp.weight = 1;
            wmodules.add(wp);
        }
        return wmodules;
    }

    private ProjectionBuilder() {
    }
}
