/*
 * Segments a raster image into clusters using one-dimensional k-means on per-pixel membership
 * values. run takes its starting centroids from one of three sources: rectangles in the options,
 * seed point sets, or the image's intensity histogram. The first two sources also pin some pixels
 * to fixed clusters through firstCluster or pointClusters. It then repeats assignPixels until
 * checkConvergence sees every centroid move by no more than the threshold, or until the iteration
 * cap is reached. assignPixels labels every pixel with setValue and moves each centroid toward the
 * mean of its pixels. Centroid distance depends only on intensity, so pixel coordinates are
 * collected but never steer the assignment.
 */
package com.aspose.python.pdf.internal.imaging.internal.segmentation;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Comparer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.imaging.internal.containers.IntensityHistogram;
import com.aspose.python.pdf.internal.imaging.internal.sorting.SortUtils;
import com.aspose.python.pdf.internal.imaging.internal.query.CollectionSearcher;
import com.aspose.python.pdf.internal.imaging.internal.conversion.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.clusters.ClusterNode;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.progress.ProgressReporter;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.segmentationapi.ProgressMonitor;
import com.aspose.python.pdf.internal.segmentationapi.SegmentationResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.events.ProgressEvent;

import java.util.Iterator;

public class KMeansSegmentation extends SegmentationBase {

    /**
     * Maps each seed point to its fixed cluster index. assignPoints fills it in point-set mode and
     * tryGetCluster reads it. It is cleared at the start of every run.
     */
    private final PairList<Point2> pointClusters = new PairList<Point2>();
    /**
     * Cluster node made of the whole image plus the adjusted rectangles. It is set only in
     * rectangle mode, and while it is non-null it takes precedence over pointClusters in
     * tryGetCluster.
     */
    private ClusterNode firstCluster;

    public KMeansSegmentation(RasterImage image, ProgressMonitor progressMonitor) {
        super(image, progressMonitor, true);
    }


    @Override
    public void writeDescriptor(BinaryWriter writer) {
        // Always throws, so a k-means segmentation can't be saved as a descriptor.
        throw new NotSupportedException("State persistence is not supported for K-means segmentation method.");
    }

    /**
     * Returns true once every centroid lies within thresholdValue of its previous value, comparing
     * intensity only. If any centroid moved further, previousCentroids is overwritten with the
     * current values so the next call compares against this iteration; on convergence it is left
     * untouched. Example: with threshold 0.5, intensities 62.5 and 62.8 differ by 0.3, so that
     * pair passes.
     */
    private static boolean checkConvergence(Centroid[] currentCentroids, Centroid[] previousCentroids, double thresholdValue) {
        boolean flag = true;
        for (int i = 0; i < currentCentroids.length; i++) {
            if (Centroid.distance(currentCentroids[i], previousCentroids[i]) > thresholdValue) {
                flag = false;
                break;
            }
        }
        if (flag) {
            return true;
        }

        for (int j = 0; j < currentCentroids.length; j++) {
            previousCentroids[j].copyFrom(currentCentroids[j]);
        }
        return false;
    }

    @Override
    public void run(ProgressReporter progressReporter, boolean flag) {
        // One progress unit covers initialization; the iteration units are added once the
        // centroids exist.
        progressReporter.incrementProgressMaxValue(1);
        progressReporter.indicateProgress(ProgressEvent.RelativeProgress);

        SegmentationResult regionDescription = getOptions();

        // Resets per-run state so fixed assignments from an earlier run don't carry over.
        this.pointClusters.clear();

        this.firstCluster = null;

        Centroid[] currentCentroids;
        Rectangle2[] rectangles = regionDescription.getRectangles();
        // Rectangle mode needs one rectangle for every cluster except cluster 0, the node that
        // collects them all; for example, 4 clusters need at least 3 rectangles.
        if (rectangles == null || rectangles.length < (regionDescription.getClusterCount() - 1)) {
            Point2[][] pointsByCluster = regionDescription.getPointSets();
            // Falls back to the histogram when there are fewer point sets than clusters, or when
            // none of the first clusterCount sets contains a point.
            if (pointsByCluster == null || pointsByCluster.length < regionDescription.getClusterCount() ||
                    !CollectionSearcher
                            .of(Point2[].class, SystemArray.asArray(pointsByCluster))
                            .take(regionDescription.getClusterCount())
                            .exists(new Functions.Func1<Point2[], Boolean>() {
                                @Override
                                public Boolean invoke(Point2[] pointCollection) {
                                    return pointCollection != null && pointCollection.length > 0;
                                }
                            }
                            )
            ) {
                currentCentroids = initCentroids(regionDescription.getClusterCount());
            } else {
                currentCentroids = centroidsFromPoints(regionDescription.getClusterCount(), pointsByCluster);
                // Seed points are pinned to their cluster, so assignPixels never moves them.
                assignPoints(regionDescription.getClusterCount(), pointsByCluster);
            }
        } else {
            currentCentroids = centroidsFromClusters(regionDescription.getClusterCount(), rectangles);
        }

        // Separate copies are needed because assignPixels updates currentCentroids in place while
        // checkConvergence compares the two arrays.
        Centroid[] previousCentroids = new Centroid[currentCentroids.length];
        for (int e = 0; e < currentCentroids.length; e++) {
            Centroid newCentroid = new Centroid();
            newCentroid.copyFrom(currentCentroids[e]);
            previousCentroids[e] = newCentroid;
        }

        if (progressReporter.isCanceled()) {
            return;
        }

        progressReporter.incrementProgressMaxValue(regionDescription.getMaxIterations() * 100);

        int counter = 0;
        // Because this is a do-while, at least one assignment pass runs even when maxIterations is
        // zero or less. The loop stops on convergence or after maxIterations passes.
        do {
            counter++;
            assignPixels(currentCentroids);

            progressReporter.indicateProgress(ProgressEvent.RelativeProgress);

            // Cancelling here skips allocateMarkersSized.
            if (progressReporter.isCanceled()) {
                return;
            }
        } while (!checkConvergence(currentCentroids, previousCentroids, regionDescription.getThreshold()) &&
                counter < regionDescription.getMaxIterations());
        Preconditions.log("Iterations: {0}\n", new Object[]{counter});

        // Sized from the actual centroid count, which the histogram path can make smaller than
        // clusterCount.
        allocateMarkersSized(currentCentroids.length);
    }

    @Override
    protected double getPixelWeight(int x, int y) {
        // The weight comes from the mask value at the pixel, converted by ColorUtils.toWeight.
        return ColorUtils.toWeight(getMaskValue(x, y));
    }

    /**
     * Builds a histogram of membership values over all pixels, orders the bins with
     * intensityComparator, and turns the first bins into centroids. Only min(clusterCount, number
     * of distinct values) centroids are made; for example, 5 clusters on an image with 3 distinct
     * values yields 3.
     */
    private Centroid[] initCentroids(int clusterCount) {
        IntensityHistogram intensityHistogram = new IntensityHistogram();
        Size2 imageDimension = getImageSize();
        int width = imageDimension.getWidth();
        int height = imageDimension.getHeight();

        for (int column = 0; column < width; column++) {
            for (int row = 0; row < height; row++) {
                double membershipValue = getMembershipAt(column, row);
                if (intensityHistogram.containsKey(membershipValue)) {
                    intensityHistogram.put(membershipValue, intensityHistogram.get(membershipValue) + 1);
                } else {
                    intensityHistogram.add(membershipValue, 1);
                }
            }
        }

        ObjectList histogramBinList = new ObjectList();
        for (IntensityHistogram.HistogramBin histogramBin : intensityHistogram) {
            histogramBinList.add(histogramBin);
        }
        histogramBinList = SortUtils.sort(histogramBinList, intensityComparator);

        int arraySize = MathUtils.min(clusterCount, intensityHistogram.getBinCount());
        Centroid[] centroidArray = new Centroid[arraySize];
        int currentIndex = 0;
        Iterator iterator = histogramBinList.iterator();
        try {
            while (iterator.hasNext()) {
                Object histogramBin = iterator.next();
                // The position fields stay 0, since only intensity counts in the distance.
                centroidArray[currentIndex++] = new Centroid(0, 0, ((IntensityHistogram.HistogramBin) histogramBin).getIntensity());
                if (currentIndex == arraySize) {
                    break;
                }
            }
        } finally {
            // the sorted list's iterator may hold resources
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return centroidArray;
    }

    /**
     * Each centroid's intensity is the mean membership of its seed points. A null or empty set
     * divides by 1 and gives intensity 0. Example: points with memberships 10 and 30 give 20.
     * pointsByCluster must hold at least clusterCount entries, which run checks first.
     */
    private Centroid[] centroidsFromPoints(int clusterCount, Point2[][] pointsByCluster) {
        Centroid[] result = new Centroid[clusterCount];
        Functions.Func1 func = new Functions.Func1<Point2, Double>() {
            @Override
            public Double invoke(Point2 point) {
                return getMembershipAt(point.getX(), point.getY());
            }
        };

        for (int i = 0; i < clusterCount; i++) {
            Point2[] pointsInCluster = pointsByCluster[i] == null ? new Point2[0] : pointsByCluster[i];
            double totalIntensity = CollectionSearcher.of(Point2.class, SystemArray.asArray(pointsInCluster)).sumOf(func);
            result[i] = new Centroid(0, 0, totalIntensity / Math.max(1, pointsInCluster.length));
        }
        return result;
    }

    /**
     * Node 0 starts as the full image and has every adjusted rectangle added to it, while node i+1
     * holds only the i-th rectangle. Each centroid is the mean membership over the points its node
     * yields. The point count is taken by summing 1.0 per point and is floored at 1, so an empty
     * node gives 0.
     */
    private Centroid[] centroidsFromClusters(int clusterCount, Rectangle2[] rectangles) {
        ClusterNode[] clusterNodes = new ClusterNode[clusterCount];
        clusterNodes[0] = new ClusterNode(new Rectangle2(Point2.getEmpty(), getImageSize()));
        this.firstCluster = clusterNodes[0];

        for (int i = 0; i < clusterCount - 1; i++) {
            Rectangle2 adjustedRect = adjustRectangle(rectangles[i]);
            clusterNodes[0].add(adjustedRect);
            clusterNodes[i + 1] = new ClusterNode(adjustedRect);
        }

        Centroid[] result = new Centroid[clusterNodes.length];
        Functions.Func1 func = new Functions.Func1<Point2, Double>() {
            @Override
            public Double invoke(Point2 point) {
                return getMembershipAt(point.getX(), point.getY());
            }
        };

        Functions.Func1 countFunc = new Functions.Func1<Point2, Double>() {
            @Override
            public Double invoke(Point2 point) {
                return 1.0;
            }
        };

        for (int j = 0; j < result.length; j++) {
            double totalIntensity = CollectionSearcher.of(ClusterNode.class, clusterNodes[j]).sumOf(func);
            double pixelCount = CollectionSearcher.of(ClusterNode.class, clusterNodes[j]).sumOf(countFunc);
            result[j] = new Centroid(0, 0, totalIntensity / Math.max(1.0, pixelCount));
        }
        return result;
    }

    /**
     * Records the points of each non-null seed set, as clones, under that set's index; null sets
     * are skipped.
     */
    private void assignPoints(int clusterCount, Point2[][] pointsByCluster) {
        for (int i = 0; i < clusterCount; i++) {
            if (pointsByCluster[i] == null) {
                continue;
            }
            for (Point2 selectedPoint : pointsByCluster[i]) {
                this.pointClusters.put(selectedPoint.Clone(), i);
            }
        }
    }

    // Looks up a preassigned cluster for the pixel; res[0] receives the index or -1.
    private boolean tryGetCluster(int x, int y, int[] res) {
        // In rectangle mode only cluster 0 is fixed: pixels inside firstCluster get 0, and all
        // others are left for nearest-centroid assignment.
        if (this.firstCluster != null) {
            res[0] = this.firstCluster.contains(x, y) ? 0 : -1;
            return res[0] == 0;
        }

        Point2 selectedPoint = new Point2(x, y);
        if (!this.pointClusters.containsKey(selectedPoint)) {
            res[0] = -1;
            return false;
        }

        res[0] = this.pointClusters.get(selectedPoint);
        return true;
    }

    /**
     * Performs one k-means step: labels every pixel, then moves each centroid. Pixels fixed by
     * tryGetCluster keep their cluster; the rest go to the centroid with the smallest intensity
     * distance. Ties go to the lower index because the comparison is strict. Each labelled pixel
     * is written with setValue and summed into its cluster's accumulator, and the accumulators
     * then update centroidArray in place.
     */
    private void assignPixels(Centroid[] centroidArray) {
        ClusterAccumulator[] accumulatorArray = new ClusterAccumulator[centroidArray.length];
        for (int i1 = 0; i1 < accumulatorArray.length; i1++) {
            accumulatorArray[i1] = new ClusterAccumulator();
        }

        int currentCluster = 0;
        Size2 imageDimension = getImageSize();
        int width = imageDimension.getWidth();
        int height = imageDimension.getHeight();

        for (int column = 0; column < width; column++) {
            for (int row = 0; row < height; row++) {
                double membershipValue = getMembershipAt(column, row);
                // The single-element array serves as the out parameter for tryGetCluster.
                int[] clusterRef = {currentCluster};
                boolean unassigned = !tryGetCluster(column, row, clusterRef);
                currentCluster = clusterRef[0];
                if (unassigned) {
                    double minDistance = Double.MAX_VALUE;
                    for (int i = 0; i < centroidArray.length; i++) {
                        double distance = centroidArray[i].intensityDistance(column, row, membershipValue);
                        if (minDistance > distance) {
                            minDistance = distance;
                            currentCluster = i;
                        }
                    }
                }

                setValue(column, row, currentCluster);
                accumulatorArray[currentCluster].accumulate(column, row, membershipValue);
            }
        }

        for (int j = 0; j < accumulatorArray.length; j++) {
            accumulatorArray[j].averageInto(centroidArray[j]);
        }
    }
    /**
     * Compares histogram bins by pixel count alone, ignoring their intensity.
     */
    private static final Comparer<IntensityHistogram.HistogramBin> intensityComparator = new Comparer<IntensityHistogram.HistogramBin>() {
        @Override
        public int compare(IntensityHistogram.HistogramBin histogramBin1, IntensityHistogram.HistogramBin histogramBin2) {
            return histogramBin1.getCount() - histogramBin2.getCount();
        }
    };

    /**
     * Reuses Centroid's fields as running sums of x, y and membership, and adds the number of
     * pixels summed.
     */
    private static class ClusterAccumulator extends Centroid {
        private int count;

        final void accumulate(int left, int top, double intensity) {
            this.sumX += (double) left;
            this.sumY += (double) top;
            this.intensity += intensity;
            this.count++;
        }

        // The previous centroid value counts as one extra sample in the average.
        final void averageInto(Centroid other) {
            // Example: a previous intensity of 100 with three pixels summing to 150 gives (100 +
            // 150) / 4 = 62.5. A cluster with no pixels keeps its old value, because the sum is
            // divided by 1.
            other.sumX = ((other.sumX + this.sumX) / ((double) (count + 1)));
            other.sumY = ((other.sumY + this.sumY) / ((double) (count + 1)));
            other.intensity = ((other.intensity + this.intensity) / ((double) (count + 1)));
        }
    }

    /**
     * Cluster centre holding position and intensity; after averageInto, sumX and sumY hold
     * averaged coordinates rather than sums.
     */
    private static class Centroid {
        double sumX;
        double sumY;
        double intensity;

        Centroid() {
        }

        Centroid(double x, double y, double intensity) {
            this.sumX = x;
            this.sumY = y;
            this.intensity = intensity;
        }

        static double distance(Centroid first, Centroid second) {
            return first.intensityDistance(second.sumX, second.sumY, second.intensity);
        }

        public final void copyFrom(Centroid other) {
            this.sumX = other.sumX;
            this.sumY = other.sumY;
            this.intensity = other.intensity;
        }

        /**
         * Returns the absolute intensity difference; the coordinate arguments are not read.
         * Example: 62.5 against 40 gives 22.5.
         */
        final double intensityDistance(double unusedX, double unusedY, double otherIntensity) {
            return MathUtils.abs(this.intensity - otherIntensity);
        }

        @Override
        public String toString() {
            // Shows only the intensity, converted to an int by TypeChecks.toInt.
            return StringHelper.format("[Intensity:{0}]", new Object[]{TypeChecks.toInt(this.intensity)});
        }
    }
}
