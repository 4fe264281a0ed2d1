/*
 * Runs fuzzy c-means clustering on pixel colors in four-dimensional ARGB space. The cluster
 * centers start at the colors of randomly chosen pixels. Each cluster keeps a weight per pixel in
 * a buffer indexed by pixel index, and the shared membership buffer records each pixel's largest
 * normalized weight. Each iteration recomputes the centers from the squared weights, replaces the
 * weights with inverse-distance memberships, renormalizes them, and then re-evaluates the
 * objective. The loop stops when the objective changes by less than the configured precision or
 * when the iteration limit is reached. Each included pixel is then assigned to the first cluster
 * whose weight matches its recorded membership.
 */
package com.aspose.python.pdf.internal.imaging.internal.segmentation;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.FloatArrayWritable;
import com.aspose.python.pdf.internal.imaging.internal.random.RandomGenerator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RandomUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.progress.ProgressReporter;
import com.aspose.python.pdf.internal.maskingoptions.ProgressMonitor;
import com.aspose.python.pdf.internal.maskingoptions.SegmentationResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.events.ProgressEvent;

public class CMeansSegmentation extends SegmentationBase {
    /**
     * Used for two things: as a replacement for zero or sub-unit distances, and as the matching
     * tolerance when pixels are assigned to clusters.
     */
    private static final double EPSILON = 0.0001;

    public CMeansSegmentation(RasterImage image, ProgressMonitor args)
    {
        super(image, args, false);
    }

    @Override
    public void writeDescriptor(BinaryWriter writer)
    {
        // This method cannot be saved or restored. SegmentationFactory.restore also recreates only
        // the graph-cut segmenter.
        throw new NotSupportedException("State persistence is not supported for C-means segmentation method.");
    }

    @Override
    public void run(ProgressReporter reporter, boolean isDeterministic)
    {
        reporter.incrementProgressMaxValue(1);
        reporter.indicateProgress(ProgressEvent.RelativeProgress);

        // getOptions throws when there are fewer than two objects or when the iteration limit is
        // not positive, so both conditions hold from here on.
        final SegmentationResult options = this.getOptions();

        final FuzzyCluster[] clusters = this.createClusters(options.getObjectCount());

        // At this point the weights hold raw color distances, not memberships. updateMemberships
        // then rescales them.
        this.updateClusterColors(clusters);
        // The buffer covers every pixel, but only included pixels are ever overwritten, so
        // excluded pixels keep the fill value.
        FloatArrayWritable membership = createFilledBuffer(this.getPixelCount(), -1);
        this.updateMemberships(clusters, membership);

        if (reporter.isCanceled())
        {
            return;
        }

        // Reserves 100 progress units for each allowed iteration. A loop that converges early
        // never reports the rest.
        reporter.incrementProgressMaxValue(options.getMaxIterationCount() * 100);
        int i = 0;
        double oldGoal = this.computeObjective(clusters);
        do
        {
            i++;
            // Centers are rebuilt from the previous step's weights before the weights are
            // recomputed from the new centers. Changing this order would measure distances to
            // stale centers.
            this.recomputeCenters(clusters);
            this.updateWeights(clusters);
            this.updateMemberships(clusters, membership);

            final double newGoal = this.computeObjective(clusters);
            reporter.indicateProgress(ProgressEvent.RelativeProgress);
            if (reporter.isCanceled())
            {
                return;
            }

            // Example: with precision 0.01, going from 5000.004 to 5000.000 stops the loop, while
            // going from 5000.5 to 5000.0 runs another iteration.
            if (MathUtils.abs(newGoal - oldGoal) < options.getPrecision())
            {
                break;
            }
            oldGoal = newGoal;
        }
        while (i < options.getMaxIterationCount());

        // assign pixels to the nearest cluster
        this.allocateMarkersSized(options.getObjectCount());
        // Markers must be allocated for objectCount cells before setCell is called in
        // assignPixels.
        this.assignPixels(clusters, membership);

        // release the used resources
        BufferUtils.disposeSafely(membership);
        for (FuzzyCluster cluster : clusters)
        {
            cluster.dispose();
        }
    }

    private FuzzyCluster[] createClusters(int count)
    {
        // The seed colors come from random positions, so repeated runs can produce different
        // centers and results.
        FuzzyCluster[] clusters = new FuzzyCluster[count];
        final RandomGenerator rnd = RandomGenerator.create();
        final int w = this.getSize().getWidth();
        final int h = this.getSize().getHeight();

        for (int i = 0; i < count; i++)
        {
            final int x = RandomUtils.nextInt(0, w, rnd);
            final int y = RandomUtils.nextInt(0, h, rnd);

            // The seed position may fall on an excluded pixel. Its color is still used as the
            // starting center.
            clusters[i] = new FuzzyCluster(this.getArgbAt(x, y), this.createBuffer(this.getPixelCount()));
        }

        return clusters;
    }

    /**
     * Despite its name, this method leaves the centers unchanged and writes each cluster's
     * distance to every included pixel into that cluster's weight buffer. A zero distance is
     * stored as EPSILON.
     */
    private void updateClusterColors(FuzzyCluster[] clusters)
    {
        final int size = this.getPixelCount();
        for (int i = 0; i < size; i++)
        {
            if (this.isPixelIncluded(i))
            {
                final int col = this.getArgb(i);

                for (int j = 0; j < clusters.length; j++)
                {
                    final double distance = clusters[j].distanceTo(Color2.fromArgb(col));
                    clusters[j].weights.set(i, distance > 0 ? distance : EPSILON);
                }
            }
        }
    }

    /**
     * Runs for each included pixel. The weights are first min-max scaled to 0..1 and then divided
     * by their sum, so they add up to 1. The largest result is stored as the pixel's membership.
     * Example: 0.2, 0.5 and 0.8 scale to 0, 0.5 and 1, with a sum of 1.5, which gives 0, 0.333 and
     * 0.667 and a membership of 0.667.
     */
    private void updateMemberships(FuzzyCluster[] clusters, FloatArrayWritable membership)
    {

        double[] weights = new double[clusters.length];

        final int size = membership.size();
        for (int i = 0; i < size; i++)
        {
            if (this.isPixelIncluded(i))
            {
                double currentWeightSum = 0;
                double maxWeight = -Double.MAX_VALUE;
                double minWeight = Double.MAX_VALUE;

                for (int j = 0; j < clusters.length; j++)
                {
                    weights[j] = clusters[j].weights.get(i);
                    if (maxWeight < weights[j])
                    {
                        maxWeight = weights[j];
                    }

                    if (minWeight > weights[j])
                    {
                        minWeight = weights[j];
                    }
                }

                for (int j = 0; j < clusters.length; j++)
                {
                    // If every weight is equal, max minus min is 0 and each value becomes NaN. The
                    // sum is then NaN, the test below fails, and the else branch sets every weight
                    // and the membership to 0.
                    weights[j] = (weights[j] - minWeight) / (maxWeight - minWeight);
                    currentWeightSum += weights[j];
                }

                double currentMembership = 0;

                // The sum is positive whenever the weights differ, because the largest weight
                // scales to 1.
                if (currentWeightSum > 0)
                {
                    for (int j = 0; j < clusters.length; j++)
                    {
                        weights[j] /= currentWeightSum;

                        if (currentMembership < weights[j])
                        {
                            currentMembership = weights[j];
                        }

                        clusters[j].weights.set(i, weights[j]);
                    }
                }
                else
                {
                    for (int j = 0; j < clusters.length; j++)
                    {
                        clusters[j].weights.set(i, 0);
                    }
                }

                membership.set(i, currentMembership);
            }
        }
    }

    /// <summary>
    /// Updates clusters' weights.
    /// </summary>
    /// <param name="clusters">The clusters.</param>
    private void updateWeights(FuzzyCluster[] clusters)
    {
        final int size = this.getPixelCount();
        double[] alteredDistances = new double[clusters.length];

        for (int i = 0; i < size; i++)
        {
            if (this.isPixelIncluded(i))
            {
                int argb = this.getArgb(i);
                for (int j = 0; j < clusters.length; j++)
                {
                    alteredDistances[j] = clusters[j].distanceTo(Color2.fromArgb(argb));
                }

                for (int j = 0; j < clusters.length; j++)
                {
                    double distance = alteredDistances[j];
                    // Only the numerator distance for cluster j is clamped. The denominators use
                    // the raw distances from alteredDistances.
                    if (distance < 1.0d)
                    {
                        distance = EPSILON;
                    }

                    // compute a fuzzifier
                    double sum = 0;
                    for (int k = 0; k < clusters.length; k++)
                    {
                        sum += distance / alteredDistances[k];
                    }

                    sum *= sum;

                    // Guards the division below against a zero sum.
                    if (sum == 0)
                    {
                        sum = 1.0;
                    }

                    clusters[j].weights.set(i, 1.0 / sum);
                }
            }
        }
    }

    /**
     * Computes the c-means objective Σ w²·d² over the included pixels and all clusters. The run
     * loop compares successive values of it to detect convergence.
     */
    private double computeObjective(FuzzyCluster[] clusters)
    {
        double sum = 0;
        final int size = this.getPixelCount();
        for (int i = 0; i < size; i++)
        {
            if (this.isPixelIncluded(i))
            {
                int col = this.getArgb(i);
                for (int j = 0; j < clusters.length; j++)
                {
                    final double weight = clusters[j].weights.get(i);
                    final double distance = clusters[j].distanceTo(Color2.fromArgb(col));
                    sum += weight * weight * distance * distance;
                }
            }
        }

        return sum;

    }

    /**
     * Each new center is the mean of the included pixel colors weighted by squared weight. reset
     * must run before accumulate because accumulate adds onto the fields, and normalize divides by
     * the accumulated weight sum.
     */
    private void recomputeCenters(FuzzyCluster[] clusters)
    {
        final int size = this.getPixelCount();

        for (FuzzyCluster c : clusters)
        {
            c.reset();
        }

        for (int i = 0; i < size; i++)
        {
            if (this.isPixelIncluded(i))
            {
                int col = this.getArgb(i);
                for (int j = 0; j < clusters.length; j++)
                {
                    clusters[j].accumulate(Color2.fromArgb(col), i);
                }
            }
        }

        for (FuzzyCluster c : clusters)
        {
            c.normalize();
        }
    }

    /**
     * For each included pixel, the target is the largest normalized weight from the last
     * updateMemberships call. The loop stops at the first cluster within EPSILON of that target,
     * so ties go to the lowest cluster index. Example: weights 0, 0 with membership 0 assign the
     * pixel to cluster 0.
     */
    private void assignPixels(FuzzyCluster[] clusters, FloatArrayWritable membership)
    {
        final int size = membership.size();

        for (int i = 0; i < size; i++)
        {
            if (this.isPixelIncluded(i))
            {
                double target = membership.get(i);

                boolean pixelNotAssigned = true;
                for (int j = 0; pixelNotAssigned && j < clusters.length; j++)
                {
                    if (MathUtils.abs(clusters[j].weights.get(i) - target) < EPSILON)
                    {
                        this.setCell(i, j);
                        pixelNotAssigned = false;
                    }
                }
            }
        }
    }

    /// <summary>
    /// Holds a cluster description.
    /// </summary>
    private static class FuzzyCluster implements Disposable {
        /**
         * One value per pixel, indexed by pixel index. The buffer holds distances or memberships
         * depending on the phase of the run.
         */
        final FloatArrayWritable weights;

        /**
         * The center's components are held as doubles so that weighted means keep their fractions.
         * They start as the seed pixel's 0–255 channel values.
         */
        private double alpha;

        private double red;

        private double green;

        private double blue;

        /**
         * Accumulates squared weights between reset and normalize.
         */
        private double weightSum;

        FuzzyCluster(final int argb, final FloatArrayWritable weights)
        {
            this.weights = weights;
            this.alpha = ColorPacker.getAlpha(argb);
            this.red = ColorPacker.getRed(argb);
            this.green = ColorPacker.getGreen(argb);
            this.blue = ColorPacker.getBlue(argb);
        }

        /**
         * Euclidean distance over all four channels. The & 0xff masks read each channel as an
         * unsigned value from 0 to 255. Example: a center of (255,0,0,0) and a pixel of
         * (255,3,4,0) are 5 apart.
         */
        final double distanceTo(Color2 col)
        {
            final double a = this.alpha - (col.getA() & 0xff);
            final double r = this.red - (col.getR() & 0xff);
            final double g = this.green - (col.getG() & 0xff);
            final double b = this.blue - (col.getB() & 0xff);
            return MathUtils.sqrt((r * r) + (g * g) + (b * b) + (a * a));
        }


        @Override
        public final void dispose()
        {
            // Each cluster owns its weight buffer, and run disposes the clusters when it finishes.
            BufferUtils.disposeSafely(this.weights);
        }

        final void reset()
        {
            this.red = 0;
            this.green = 0;
            this.blue = 0;
            this.alpha = 0;
            this.weightSum = 0;
        }


        final void accumulate(Color2 col, int idx)
        {
            double w = this.weights.get(idx);
            // Squaring the weight matches the fuzzifier of 2 used in updateWeights and
            // computeObjective.
            w *= w;
            this.weightSum += w;

            this.red += w * (col.getR() & 0xff);
            this.green += w * (col.getG() & 0xff);
            this.blue += w * (col.getB() & 0xff);
            this.alpha += w * (col.getA() & 0xff);
        }

        final void normalize()
        {
            this.red /= this.weightSum;
            this.green /= this.weightSum;
            this.blue /= this.weightSum;
            this.alpha /= this.weightSum;
        }
    }
}
