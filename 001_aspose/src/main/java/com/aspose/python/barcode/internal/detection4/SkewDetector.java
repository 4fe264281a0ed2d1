/*
 * Finds candidate orientation angles for a symbol region by probing the image with a rotating
 * point template. A threshold is taken from a box around the region center. The first sample quad
 * is then rotated in steps up to 60 degrees, and at each step a homography maps eleven
 * interpolated point sets onto the image. Each set is binarized and compared with six cyclic
 * shifts of a flag sequence, and each match becomes an angle sample. The samples are clustered
 * with 0/360 wraparound, and each cluster yields one averaged angle.
 */
package com.aspose.python.barcode.internal.detection4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.interpolation.Bounds;
import com.aspose.python.barcode.internal.maxicode.SymbolRegion;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class SkewDetector {
    public static List<Double> detectAngles(SymbolRegion region, BoolCheck check) {

        check.test(true);
        List<AngleSample> all = new ArrayList<>();

        byte threshold = estimateThreshold(region);
        FloatQuad initial = region.sampleRegion(0);

        check.test(true);
        return scanAngles(region, initial, threshold, check);
    }

    // Interpolates between the two reference patterns in steps of one tenth.
    private static List<FloatPoint> samplePoints(int index) {
        // Index 0 reproduces the primary pattern and index 10 the secondary. With x going from 2
        // to 4, index 5 gives 2 + 0.2 * 5 = 3. The secondary pattern must hold at least as many
        // points as the primary.
        List<FloatPoint> points = new ArrayList<>(ReferencePatterns.primaryPattern.size());
        for (int i = 0; i < ReferencePatterns.primaryPattern.size() ; i++) {
            float x = ReferencePatterns.primaryPattern.get(i).getX() + (ReferencePatterns.secondaryPattern.get(i).getX() - ReferencePatterns.primaryPattern.get(i).getX()) / 10 * index;
            float y = ReferencePatterns.primaryPattern.get(i).getY() + (ReferencePatterns.secondaryPattern.get(i).getY() - ReferencePatterns.primaryPattern.get(i).getY()) / 10 * index;
            points.add(new FloatPoint(x, y));
        }
        return points;
    }

    private static List<Double> scanAngles(SymbolRegion region, FloatQuad q, byte threshold, BoolCheck check) {
        FloatQuad quad = new FloatQuad(q);
        List<AngleSample> result = new ArrayList<>();

        // The step in degrees shrinks as the module size grows: a module size of 10 gives 5
        // degrees and twelve steps, 0 through 55.
        double scanAngleStep = 50f / region.moduleSize;
        for (double scanAngle = 0; scanAngle < 60; scanAngle += scanAngleStep) {
            check.test(true);

            ImageWarp.Homography homography = new ImageWarp.Homography(ReferencePatterns.bounds, quad);

            for (int index = 0; index <= 10; ++index) {

                // Masks the signed byte to 0..255 so that thresholds above 127 compare correctly
                // with pixel values.
                int finalThreshold = 0xff & threshold;

                List<FloatPoint> pattern = homography.transformPoints(samplePoints(index));

                // A null result means part of this point set fell outside the image, so this
                // interpolation index adds no samples.
                byte[] bin = thresholdSamples(region.image, pattern, finalThreshold);
                if (bin != null) {
                    result.addAll(findMatchingAngles(bin, scanAngle, index));
                }
            }
            quad = GeometryUtil.rotateQuad(region.transform.toFloatPoint(), quad, scanAngleStep * Math.PI / 180, true);
        }
        check.test(true);
        return clusterAngles(result, check);
    }

    /**
     * Slides the 18-entry flag sequence by 3 positions per shift and requires every bit to match.
     * Shift k maps to scanAngle - 60k, so scanAngle 10 with k 2 gives -110, stored as 250. The
     * interpolation index becomes the sample weight.
     */
    private static List<AngleSample> findMatchingAngles(byte[] bin, double scanAngle, int offset) {
        List<AngleSample> list = new ArrayList<>();
        for (int index = 0; index < 6; ++index) {
            boolean match = true;
            for (int i = 0; i < bin.length; ++i) {
                // Only entries equal to the 0 or (byte) 0xff values written by thresholdSamples
                // can match.
                if (bin[i] != ReferencePatterns.sequenceFlags[(i + index * 3) % 18]) {
                    match = false;
                    break;
                }
            }
            if (match)
                list.add(new AngleSample(scanAngle - index * 60, offset));
        }
        return list;
    }

    // Returns null when any sample falls outside the image.
    private static byte[] thresholdSamples(ByteBitmap mode, List<FloatPoint> samples, int finalThreshold) {
        byte[] bin = new byte[samples.size()];
        boolean outOfBounds = false;
        for (int index = 0; index < samples.size(); ++index) {
            IntPoint point = new IntPoint(NumberUtil.roundToInt(MathHelper.round(samples.get(index).getX(), (short) 1), 14),
                    NumberUtil.roundToInt(MathHelper.round(samples.get(index).getY(), (short) 1), 14));
            if (!Bounds.contains(mode, point)) {
                outOfBounds = true;
                break;
            }
            int value = 0xff & mode.getValueAt(point);
            // Pixels strictly brighter than the threshold become 0xff and the rest become 0, so a
            // pixel equal to the threshold counts as dark.
            bin[index] = (byte) ((value > finalThreshold) ? 0xff : 0);
        }
        return outOfBounds ? null : bin;
    }

    private static byte estimateThreshold(SymbolRegion region) {
        // The box size grows linearly with the module size: at 6.4 the factors reduce to 12.18 and
        // 12.75 before rounding.
        int xRange = NumberUtil.roundToInt(MathHelper.round(region.moduleSize / 2.0f / 3.2f * 12.18f, (short) 1), 14);
        int yRange = NumberUtil.roundToInt(MathHelper.round(region.moduleSize / 2.0f / 3.2f * 12.75f, (short) 1), 14);

        // yRange sets the horizontal extent and xRange the vertical one. Each is halved with
        // integer division, so an odd range of 13 yields a box 12 pixels across.
        Quad edges = new Quad(new IntPoint(region.transform.getX() - yRange / 2, region.transform.getY() - xRange / 2),
                new IntPoint(region.transform.getX() + yRange / 2, region.transform.getY() - xRange / 2),
                new IntPoint(region.transform.getX() + yRange / 2, region.transform.getY() + xRange / 2),
                new IntPoint(region.transform.getX() - yRange / 2, region.transform.getY() + xRange / 2));
        return Binarizer.quadThreshold(region.image, edges, 30);
    }

    /**
     * Single-link clustering: each unvisited sample seeds a cluster that grows through a stack.
     * The cluster pulls in any unvisited sample within 4 degrees of a member, or within 2 degrees
     * across 0/360. Chains extend clusters, so 10, 13 and 16 form one group averaging 13 even
     * though 10 and 16 are 6 apart. The work is quadratic in the number of samples, and the output
     * follows the order of each cluster's first sample.
     */
    private static List<Double> clusterAngles(List<AngleSample> source, BoolCheck check) {
        List<Double> result = new ArrayList<>();
        List<ClusterNode> samples = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            samples.add(new ClusterNode(source.get(i)));
        }

        for (int i = 0; i < samples.size(); i++) {
            check.test(true);
            if (!samples.get(i).visited) {
                samples.get(i).visited = true;

                List<AngleSample> cluster = new ArrayList<>();
                cluster.add(samples.get(i).sample);

                WorkStack<ClusterNode> queue = new WorkStack<>();
                queue.push(samples.get(i));

                while (queue.size() != 0) {
                    ClusterNode node = queue.pop();
                    for (int j = 0; j < samples.size(); j++) {
                        if (!samples.get(j).visited && (MathHelper.abs(node.sample.angle - samples.get(j).sample.angle) < 4 ||
                                (node.sample.angle > 360 - 2 && samples.get(j).sample.angle < 2) ||
                                (node.sample.angle < 2 && samples.get(j).sample.angle > 360 - 2))) {
                            samples.get(j).visited = true;
                            cluster.add(samples.get(j).sample);
                            queue.push(samples.get(j));
                        }
                    }
                }
                result.add(AngleSample.average(cluster));
            }
        }
        return result;
    }

    private static class AngleSample {
        public AngleSample(double angle, int weight) {
            this.angle = angle;
            if (this.angle < 0)
                this.angle += 360;
            this.weight = weight;
        }

        public double angle;

        public int weight;

        /**
         * Applies the same wraparound shift as AngleSummary.average but returns the mean without
         * normalizing it, so 359, 358.5 and 1 yield -0.5. An empty list throws ArithmeticException
         * from the integer weight division.
         */
        public static double average(List<AngleSample> samples) {
            boolean cross360 = false;
            boolean crossZero = false;

            for (int i = 0; i < samples.size(); i++) {
                if (samples.get(i).angle > 360 - 2) {
                    cross360 = true;
                }
                if (samples.get(i).angle < 2) {
                    crossZero = true;
                }
            }

            double sum = 0;
            int weight = 0;
            for (int i = 0; i < samples.size(); i++) {
                sum += samples.get(i).angle;
                if (samples.get(i).angle > 180 && crossZero && cross360)
                    sum -= 360;
                weight += samples.get(i).weight;
            }
            double result1 = sum / samples.size();
            int result2 = weight / samples.size();
            return result1;
        }
    }

    /**
     * Clustering state for one sample; visited marks that the sample already belongs to a cluster.
     */
    private static class ClusterNode  {
        public ClusterNode(AngleSample sample) {
            this.sample = sample;
        }

        public AngleSample sample;

        public boolean visited = false;
    }
}
