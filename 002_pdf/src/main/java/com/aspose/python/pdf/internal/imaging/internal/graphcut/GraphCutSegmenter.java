/*
 * Splits a raster image into two labels with a minimum cut. Each pixel becomes a row-major node of
 * a MaxFlowGraph; terminal weights come from user seeds and from the pixel's distance to a mean
 * membership value, and neighbor links grow stronger as adjacent values get closer. A clean run
 * builds the graph from scratch, while a later run only updates terminal weights for the listed
 * points, so it needs a graph from an earlier clean run or from the stream constructor. Nodes
 * labeled Foreground become pixel label 1 and all others 0.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphcut;

import com.aspose.python.pdf.internal.imaging.internal.utilities.ColorUtils;
import com.aspose.python.pdf.internal.imaging.internal.utilities.TraceLog;
import com.aspose.python.pdf.internal.imaging.internal.regions.ClusterIterator;
import com.aspose.python.pdf.internal.imaging.internal.regions.ClusterNode;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.PairList;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.segmentation.SegmentationBase;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.progress.ProgressReporter;
import com.aspose.python.pdf.internal.masking.ProgressMonitor;
import com.aspose.python.pdf.internal.masking.SegmentationResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.events.ProgressEvent;

import java.util.Iterator;

public class GraphCutSegmenter extends SegmentationBase {

    /**
     * Seed pixels get INFINITE_CAPACITY on one side and SMOOTHNESS_FACTOR on the other; neighbor
     * links range from FOREGROUND_SEED_WEIGHT up to FOREGROUND_SEED_WEIGHT + MAX_SEED_PENALTY;
     * BACKGROUND_SEED_WEIGHT is the prior inside the terminal log terms.
     */
    private static final float BACKGROUND_SEED_WEIGHT = 0.8f;
    private static final float FOREGROUND_SEED_WEIGHT = 5f;
    private static final float MAX_SEED_PENALTY = 50f;
    private static final float MAX_SEED_BONUS = 50f;
    private static final float SMOOTHNESS_FACTOR = 0.5f;
    private static final float INFINITE_CAPACITY = 100000f;
    /**
     * Normalized maximum color value, used as the divisor for membership distances in
     * setLinkWeights.
     */
    private static final double INTENSITY_SIGMA = ColorUtils.normalize(ColorPacker.getMaxValue());

    /**
     * Null until initGraph or the stream constructor creates it.
     */
    private MaxFlowGraph graph;
    /**
     * Mean membership over the border or the selected regions; non-clean runs reuse it for
     * excluded points.
     */
    private double meanIntensity;

    public GraphCutSegmenter(RasterImage image, ProgressMonitor progressMonitor) {
        super(image, progressMonitor, true);
    }

    /**
     * Reads the base state, then the graph, then meanIntensity, which is the order writeDescriptor
     * writes them.
     */
    public GraphCutSegmenter(RasterImage image, ProgressMonitor progressMonitor, BinaryReader reader) {
        super(image, progressMonitor, true, reader);

        this.graph = new MaxFlowGraph(reader);
        this.meanIntensity = reader.readDouble();
    }

    /**
     * Must mirror the stream constructor's read order, and it requires a graph, so call it only
     * after a clean run or stream construction.
     */
    @Override
    public void writeDescriptor(BinaryWriter writer) {

        super.writeDescriptor(writer);
        this.graph.writeTo(writer);
        writer.write(this.meanIntensity);
    }

    @Override
    public void run(ProgressReporter progressReporter, boolean clean) {

        // Clean runs report five steps (Initialization, PreProcessing, Processing,
        // RelativeProgress, Finalization), and other runs report four because they skip
        // PreProcessing. The maximum set here must match the indicateProgress calls below.
        if (clean) {
            progressReporter.incrementProgressMaxValue(5);
        } else {
            progressReporter.incrementProgressMaxValue(4);
        }

        progressReporter.indicateProgress(ProgressEvent.Initialization);
        SegmentationResult input = getOptions();
        TraceLog log = new TraceLog();

        log.log("creating input points dictionary");
        PairList<Point2> points = buildInputPoints(input, clean);

        // A clean run replaces the graph and recomputes both terminal and neighbor weights;
        // otherwise only the listed points change on the existing graph.
        if (clean) {
            initGraph();

            log.log("set node weights");
            // Non-empty regions limit seed weighting and the mean to those rectangles; null or
            // empty uses the image border and the whole image.
            if (input.getRegions() != null && input.getRegions().length > 0) {
                setNodeWeights(points, input.getRegions());
            } else {
                setNodeWeights(points, (Rectangle2[]) null);
            }

            progressReporter.indicateProgress(ProgressEvent.PreProcessing);

            log.log("set edge weights");
            setEdgeWeights();
        } else {
            log.log("set node weights");
            setTerminalWeights(points);
        }

        progressReporter.indicateProgress(ProgressEvent.Processing);
        log.log("calc maximum flow");
        this.graph.computeFlow(!clean);

        progressReporter.indicateProgress(ProgressEvent.RelativeProgress);
        log.log("set segments");
        // Two labels, because extractSegments writes only 0 and 1.
        setLabelCount(2);
        extractSegments();

        progressReporter.indicateProgress(ProgressEvent.Finalization);
        log.finish();
    }

    @Override
    protected double getPixelWeight(int x, int y) {
        return ColorUtils.normalize(getPixelDistance(x, y));
    }

    @Override
    protected void releaseManagedResources() {
        // graph is still null if no clean run or stream constructor ever created it.
        if (this.graph != null) {
            this.graph.dispose();
        }

        super.releaseManagedResources();
    }

    /**
     * Maps a membership difference d to 5 + 50 * exp(-d*d/100): d = 0 gives 55, d = 10 gives about
     * 23.4, and large differences fall toward 5, so similar neighbors are costly to separate.
     */
    private static double computeIntensityWeight(double i1, double i2) {
        double temp = i1 - i2;
        return FOREGROUND_SEED_WEIGHT + MAX_SEED_PENALTY * MathUtils.exp(-(temp * temp / 100));
    }

    private void initGraph() {

        // Example: a 4x3 image gives count 12 and edges 24 - 3 - 4 = 17, which is 9 horizontal
        // plus 8 vertical links. Width and height must be nonzero, or the integer divisions throw.
        Size2 size = getSize();
        int count = size.getWidth() * size.getHeight();
        // one link to the left and one link upwards for every pixel not on the first column or row
        int edges = 2 * count - count / size.getWidth() - count / size.getHeight();
        this.graph = new MaxFlowGraph(count, edges);
    }

    private static PairList<Point2> buildInputPoints(SegmentationResult input, boolean clean) {

        PairList<Point2> points = new PairList<Point2>();
        Point2[][] seedPoints = input.getLabelPoints();
        Point2[] exclude = input.getExcludedPoints();

        if (seedPoints == null && exclude == null) {
            return points;
        }

        if (seedPoints != null) {

            // Caps at both getLabelCount and the array length; for example, label count 3 with two
            // lists reads only two.
            int count = MathUtils.min(input.getLabelCount(), seedPoints.length);
            for (int i = 0; i < count; i++) {
                // List 0 gives label 0 and every later list gives label 1.
                int label = i > 0 ? 1 : 0;
                Point2[] labels = seedPoints[i];
                if (labels == null) {
                    continue;
                }

                for (Point2 point : labels) {
                    // The first occurrence of a point wins, so a point listed under index 0 and
                    // again under index 2 keeps label 0.
                    if (!points.contains(point)) {
                        points.add(point.Clone(), label);
                    }
                }
            }
        }

        // Excluded points are added only on non-clean runs, marked -1, which setTerminalWeights
        // handles through setLinkWeights rather than as a seed.
        if (!clean && exclude != null) {
            for (Point2 point : exclude) {
                points.put(point.Clone(), -1);
            }
        }

        return points;
    }

    /**
     * Computes meanIntensity first, because applyConstraints passes it on to setLinkWeights for
     * every non-seed pixel, and then applies seeds over the whole image or over the clipped
     * regions.
     */
    private void setNodeWeights(PairList<Point2> seeds, Rectangle2[] regions) {

        Rectangle2 rectangle = new Rectangle2(Point2.getEmpty(), getSize());
        ClusterNode region = new ClusterNode(rectangle);
        meanIntensity = 0;
        int count = 0;

        if (regions == null) {

            // without regions the mean is taken over the image border
            for (int x = 0; x < getSize().getWidth(); x++) {
                meanIntensity += getMembershipAt(x, 0);
                meanIntensity += getMembershipAt(x, getSize().getHeight() - 1);
                count += 2;
            }

            // Rows 0 and height-1 were taken whole above, so the columns skip them; for example, a
            // 4x3 image gives 8 + 2 = 10 border samples.
            for (int y = 1; y < getSize().getHeight() - 1; y++) {
                meanIntensity += getMembershipAt(0, y);
                meanIntensity += getMembershipAt(getSize().getWidth() - 1, y);
                count += 2;
            }

            // An empty area leaves the mean NaN, and that NaN then enters the distance computed in
            // setLinkWeights.
            if (count != 0) {
                meanIntensity /= count;
            } else {
                meanIntensity = Double.NaN;
            }

            applyConstraints(seeds, region);
        } else {

            ClusterNode selection = new ClusterNode();
            for (Rectangle2 r : regions) {
                // Each rectangle is clipped to the image first, so any part outside it adds no
                // pixels.
                Rectangle2 intersection = Rectangle2.intersect(r, rectangle);
                selection.add(intersection.Clone());
                region.addRegion(intersection.Clone());
            }

            ClusterIterator it = selection.iterator();
            try {
                while (it.hasNext()) {
                    // Each selected pixel first gets the same seed weights as a label-0 seed, and
                    // then adds to the mean; applyConstraints below visits the same pixels again.
                    this.graph.setSeedWeights(nodeIndex(it.getX(), it.getY()),
                            SMOOTHNESS_FACTOR,
                            INFINITE_CAPACITY);
                    meanIntensity += getMembershipAt(it.getX(), it.getY());
                    count++;
                }
            } finally {
                it.dispose();
            }

            if (count != 0) {
                meanIntensity /= count;
            } else {
                meanIntensity = Double.NaN;
            }

            applyConstraints(seeds, selection);
        }
    }

    /**
     * Updates only the listed points. Negative values get data-driven terminal weights with fixed
     * set to true; 0 and positive values get the two seed weight orders. Each node is then passed
     * to activateNode.
     */
    private void setTerminalWeights(PairList<Point2> input) {
        Iterator iterator = input.iterator();
        try {
            while (iterator.hasNext()) {
                PairList.Entry<Point2> item = (PairList.Entry<Point2>) iterator.next();
                int n0 = nodeIndex(item.getKey().getX(), item.getKey().getY());
                if (item.getValue() < 0) {
                    setLinkWeights(item.getKey().getX(), item.getKey().getY(), true);
                } else if (item.getValue() == 0) {
                    this.graph.setSeedWeights(nodeIndex(item.getKey().getX(), item.getKey().getY()),
                            SMOOTHNESS_FACTOR,
                            INFINITE_CAPACITY);
                } else {
                    this.graph.setSeedWeights(nodeIndex(item.getKey().getX(), item.getKey().getY()),
                            INFINITE_CAPACITY,
                            SMOOTHNESS_FACTOR);
                }
                this.graph.activateNode(n0);
            }
        } finally {
            // The iterator is disposed only when it implements Disposable.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void setEdgeWeights() {

        // Visits pixels with x >= 1 and y >= 1 and links each one to its left and upper neighbor,
        // so each such link is set once, from its lower-right pixel.
        ClusterNode region = new ClusterNode(new Rectangle2(1, 1, getSize().getWidth() - 1, getSize().getHeight() - 1));
        ClusterIterator it = region.iterator();
        try {
            while (it.hasNext()) {
                int index1 = nodeIndex(it.getX(), it.getY());
                double intensity1 = getMembershipAt(it.getX(), it.getY());

                int index2 = nodeIndex(it.getX() - 1, it.getY());
                double intensity2 = getMembershipAt(it.getX() - 1, it.getY());
                this.graph.setLinkWeight(index1, index2, (float) computeIntensityWeight(intensity1, intensity2));

                index2 = nodeIndex(it.getX(), it.getY() - 1);
                intensity2 = getMembershipAt(it.getX(), it.getY() - 1);
                this.graph.setLinkWeight(index1, index2, (float) computeIntensityWeight(intensity1, intensity2));
            }
        } finally {
            it.dispose();
        }
    }

    private void applyConstraints(PairList<Point2> seeds, ClusterNode region) {

        ClusterIterator it = region.iterator();
        try {
            int[] b = new int[1];
            while (it.hasNext()) {
                // Reset before each lookup because tryGetValue writes its result into b.
                b[0] = 0;
                boolean found = seeds.tryGetValue(it.next(), b);
                // Points that are not seeds, or that carry a negative value, get background
                // terminal weights instead of seed capacities.
                if (found && b[0] >= 0) {
                    if (b[0] == 0) {
                        this.graph.setSeedWeights(nodeIndex(it.getX(), it.getY()),
                                SMOOTHNESS_FACTOR,
                                INFINITE_CAPACITY);
                    } else {
                        this.graph.setSeedWeights(nodeIndex(it.getX(), it.getY()),
                                INFINITE_CAPACITY,
                                SMOOTHNESS_FACTOR);
                    }
                } else {
                    setBackgroundLink(it.getX(), it.getY());
                }
            }
        } finally {
            it.dispose();
        }
    }

    protected final void setBackgroundLink(int x, int y) {
        setLinkWeights(x, y, false);
    }

    private void setLinkWeights(int x, int y, boolean fixed) {

        // terminal weights are negative log-likelihoods of the normalized distance to the mean
        double temp;
        // temp is the membership distance to the mean as a fraction of INTENSITY_SIGMA. For temp
        // 0.5, source = -log 0.5 - log 0.8 and sink = -log 0.5 - log 0.2, so sink is larger
        // because 0.2 is below 0.8.
        temp = MathUtils.abs(getMembershipAt(x, y) - this.meanIntensity) / INTENSITY_SIGMA;
        float source = (float) (-MathUtils.log(temp) - MathUtils.log(BACKGROUND_SEED_WEIGHT));
        float sink = (float) (-MathUtils.log(1 - temp) - MathUtils.log(1 - BACKGROUND_SEED_WEIGHT));
        // The sink value is passed before the source value.
        this.graph.setTerminalWeights(nodeIndex(x, y), sink, source, fixed);
    }

    // row-major index of the pixel's node
    private int nodeIndex(int x, int y) {
        // Example: with width 4, pixel (2, 1) maps to node 2 + 4 = 6.
        return (x + y * getSize().getWidth());
    }

    private void extractSegments() {

        // Every pixel is written, so labels left from earlier runs are replaced.
        ClusterIterator iterator = new ClusterNode(new Rectangle2(Point2.getEmpty(), getSize())).iterator();
        try {
            while (iterator.hasNext()) {
                int index = nodeIndex(iterator.getX(), iterator.getY());
                if (this.graph.getNodeLabel(index) == MaxFlowGraph.Label.Foreground) {
                    setPixelLabel(iterator.getX(), iterator.getY(), 1);
                } else {
                    setPixelLabel(iterator.getX(), iterator.getY(), 0);
                }
            }
        } finally {
            iterator.dispose();
        }
    }
}
