/*
 * Decodes the left and right edge clusters of every row symbol in a list of layout candidates.
 * scan refines the row layers first, gathers each distinct RssSymbol once and hands the symbols to
 * ScanTask, which processes them in parallel. For each symbol, scanBlock estimates a scan angle
 * and builds a narrow quad along the chosen side. It samples lines through that quad with
 * ClusterCandidates and a ClusterRenderer, then filters and groups the hits and stores the
 * best-weighted group as leftEdge or rightEdge. MatrixEncoder later arranges these edge candidates
 * into the codeword grid.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.filter2.RecognitionSettings;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.layout.RssSymbol;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.ElementFilter;
import com.aspose.python.barcode.internal.scan.ElementGrouper;
import com.aspose.python.barcode.internal.scan.PerspectiveUtils;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class SymbolScanner {
    /**
     Symbol recognition

     @param candidates
     List of candidates with adjusted layers

     @param bitmap
     Bitmap

     @param settings
     Recognition settings
     */
    public static void scan(List<com.aspose.python.barcode.internal.layout.Candidate> candidates, ByteBitmap bitmap, RecognitionSettings settings)
    {
        settings.context.test(true);

        LayerRefiner.refineLayers(candidates, bitmap, settings.context);

        settings.context.test(true);


        // Collect unique blocks
        List<RssSymbol> blocks = collectUniqueBlocks(candidates);

        // One ScanSettings with default values is shared by all workers; no code here writes to
        // it.
        ScanSettings scanSettings = new ScanSettings();

        settings.context.test(true);

        new ScanTask(blocks, bitmap, scanSettings, settings).start();
    }



    /**
     * Pattern kind 4 decodes only the left edge, 3 only the right, and 2 both; other kinds leave
     * the edges as they are. A null result overwrites an earlier edge. decodeLayer reads
     * candidate.averageWidth (the module width) here.
     */
    protected static void scanBlock(RssSymbol rssSymbol, ByteBitmap bitmap, ScanSettings settings, BoolCheck context)
    {

        context.test(true);

        if (null == rssSymbol.candidate)
        {
            return;
        }

        if (4 == rssSymbol.pattern.type || 2 == rssSymbol.pattern.type)
        {
            boolean left = true;

            double angle = estimateSize(rssSymbol, left);

            Quad bounds = computeBounds(rssSymbol, angle, settings);

            // rssSymbol.rank becomes the ClusterRenderer cluster type in extractCandidates, so it
            // must be 0, 3 or 6, or the estimate throws. The rank is also stored as the resulting
            // Candidate's index.
            rssSymbol.leftEdge = decodeLayer(bounds, angle, (float) rssSymbol.candidate.averageWidth, rssSymbol.rank, bitmap, settings, left, context);
        }

        if (3 == rssSymbol.pattern.type || 2 == rssSymbol.pattern.type)
        {
            boolean left = false;

            double angle = estimateSize(rssSymbol, left);

            Quad bounds = computeBounds(rssSymbol, angle, settings);

            rssSymbol.rightEdge = decodeLayer(bounds, angle, (float) rssSymbol.candidate.averageWidth, rssSymbol.rank, bitmap, settings, left, context);
        }
    }



    /**
     * Without a candidate, or when either side fails to intersect the center line, the pattern
     * bounds are returned unchanged. The half-width is the larger of the top-edge projection and
     * candidate.averageHeight, halved with a floor of 1.5: 30 and 24 give 15, while 2 and 2 give 1.5.
     */
    protected static Quad computeBounds(RssSymbol rssSymbol, double currentAngle, ScanSettings settings)
    {
        if (null == rssSymbol.candidate)
        {
            return rssSymbol.pattern.boundary;
        }

        Direction bottom = new Direction(rssSymbol.pattern.boundary.bottomLeft, rssSymbol.pattern.boundary.bottomRight);
        // distance starts as the larger of the top-left corner's projected distance from the
        // bottom edge and the candidate's average height.
        double distance = MathHelper.max(GeometryUtil.projectedDistance(rssSymbol.pattern.boundary.topLeft, bottom), rssSymbol.candidate.averageHeight);

        // A line through the pattern location at the scan angle; its crossings with the left and
        // right sides anchor the two new sides.
        Direction center = GeometryUtil.lineAtAngle(currentAngle, rssSymbol.pattern.location);

        Direction left = new Direction(rssSymbol.pattern.boundary.topLeft, rssSymbol.pattern.boundary.bottomLeft);

        Direction right = new Direction(rssSymbol.pattern.boundary.topRight, rssSymbol.pattern.boundary.bottomRight);

        PointPair leftPoint = GeometryUtil.intersect(center, left);

        PointPair rightPoint = GeometryUtil.intersect(center, right);

        if (null == leftPoint || null == rightPoint)
        {
            return rssSymbol.pattern.boundary;
        }


        distance = MathHelper.max(distance / 2.0, 1.5);

        // Both new sides keep the angles of the original sides and are built from the halved
        // distance.
        Line leftSide = new Line(GeometryUtil.segmentAtAngle(distance, left.getAngle(), leftPoint.getPoint()));

        Line rightSide = new Line(GeometryUtil.segmentAtAngle(distance, right.getAngle(), rightPoint.getPoint()));

        return GeometryUtil.quadFromLines(leftSide, rightSide);
    }


    /**
     * Returns the scan angle. With a candidate, it is the angle perpendicular to the left or right
     * side of its bounding box. Without one, it is the angle of the pattern boundary's diagonal,
     * and the left flag is ignored.
     */
    protected static double estimateSize(RssSymbol rssSymbol, boolean left)
    {
        if (null != rssSymbol.candidate)
        {
            Line side = (left) ? new Line(rssSymbol.candidate.boundingBox.topLeft, rssSymbol.candidate.boundingBox.bottomLeft) : new Line(rssSymbol.candidate.boundingBox.topRight, rssSymbol.candidate.boundingBox.bottomRight);

            return GeometryUtil.perpendicular(new Direction(side.start, side.end).getAngle(), side.start).getAngle();
        }
        else
        {
            Line side = GeometryUtil.diagonalOf(rssSymbol.pattern.boundary);
            return new Direction(side.start, side.end).getAngle();
        }
    }


    protected static Candidate decodeLayer(Quad bounds, double currentAngle, float lineWidth, int index, ByteBitmap bitmap, ScanSettings setting, boolean left, BoolCheck context)
    {
        // Both limits scale with the module width lineWidth. With the defaults and lineWidth 2,
        // lineLimit is 42 and spacing is 4; with lineWidth 0.5, the floors give 21 and 1.5.
        float lineLimit = MathHelper.max(setting.widthLimit, lineWidth * setting.widthLimit);
        float spacing = MathHelper.max(1.5f, lineWidth * setting.spacing);

        // Corners are shifted by startOffset times the width (0 by default) before lines are
        // sampled. The height filter then receives 13.6 and about 20.4 times the width as its
        // limits: 27.2 and 40.8 for width 2.
        List<ScanResult> elements = ElementFilter.filterByHeight(extractCandidates(bitmap, PerspectiveUtils.adjustCorners(left, bounds, currentAngle, setting.startOffset * lineWidth, lineLimit, spacing), index, context), setting.unitSize * lineWidth, setting.maxLength * lineWidth);

        // errorLimit is the distance passed to selectWithinDistance for the chosen side; width 2
        // gives max(1.0, 3.0) = 3.0.
        float errorLimit = MathHelper.max(setting.weightFactor, 1.5f * lineWidth);
        elements = ElementFilter.selectWithinDistance(left, bounds, errorLimit, elements);

        int distance = (left) ? LineSampler.lineSpan(bounds.topLeft, bounds.bottomLeft) : LineSampler.lineSpan(bounds.topRight, bounds.bottomRight);
        MathHelper.min(MathHelper.max(1, NumberUtil.roundToDigits(Double.valueOf(distance * setting.qualityFactor + 0.5), 14)), setting.minCount);

        // A minimum group size of 0 lets every group compete.
        return buildCandidate(elements, index, 0);
    }




    protected static List<ScanResult> extractCandidates(ByteBitmap bitmap, Quad bounds, int rank, BoolCheck context)
    {
        new ArrayList<Line>(0);

        List<Line> lines = ScanLineBuilder.interpolateEdge(bounds, 1);

        ClusterRenderer estimator = new ClusterRenderer(rank);

        // Each call builds a fresh renderer and scanner, with stride 1 and band list {1}, so
        // workers share none of these objects.
        return new ClusterCandidates(bitmap, lines, estimator, 1, new int[] { 1 }, context).decodeAll();
    }


    protected static Candidate buildCandidate(List<ScanResult> items, int index, int value)
    {
        // Returns null when there are no hits. Each group of at least value items becomes a
        // Candidate, and the highest weight score wins; on a tie the earlier group stays, because
        // selectBest keeps its first argument.
        if (items.size() <= 0)
        {
            return null;
        }


        List<List<ScanResult>> groups = ElementGrouper.groupAll(items);
        Candidate candidate = null;

        for (int group = 0; group < groups.size(); group++)
        {
            List<ScanResult> item = groups.get(group);

            if (item.size() >= value)
            {
                candidate = Candidate.selectBest(candidate, new Candidate(item, index), Candidate.BestType.WEIGHT);
            }
        }


        return candidate;
    }


    /**
     * Tuning values for decodeLayer, where the width-related ones are multiplied by the module
     * width.
     */
    protected static class ScanSettings
    {
        float startOffset = 0.0f;
        float widthLimit = 21.0f;
        float spacing = 2.0f;
        float unitSize = 13.6f;
        float maxLength = 20.400002f;
        float weightFactor = 1.0f;
        float qualityFactor = 0.4f;
        int minCount = 8;
    }




    /**
     * Symbols are kept in first-seen order across candidates and their left, central and right
     * rows. A symbol shared by several rows or candidates is therefore scanned once, and no two
     * workers write the same symbol's edges.
     */
    protected static List<RssSymbol> collectUniqueBlocks(List<com.aspose.python.barcode.internal.layout.Candidate> candidates)
    {
        List<RssSymbol> result = new ArrayList<RssSymbol>();

        HashDictionary<RssSymbol, RssSymbol> map = new HashDictionary<RssSymbol, RssSymbol>();

        for (int pos = 0; pos < candidates.size(); pos++)
        {
            com.aspose.python.barcode.internal.layout.Candidate value = candidates.get(pos);

            List<RssSymbol> blocksList = new ArrayList<RssSymbol>();

            if (null != value.leftRow)
            {
                blocksList.addAll(value.leftRow.items);
            }

            if (null != value.centralRow)
            {
                blocksList.addAll(value.centralRow.items);
            }

            if (null != value.rightRow)
            {
                blocksList.addAll(value.rightRow.items);
            }

            for (int i = 0; i < blocksList.size(); i++)
            {
                RssSymbol block = blocksList.get(i);

                if (!map.containsKey(block))
                {
                    result.add(block);
                    map.add(block, block);
                }
            }
        }

        return result;
    }





    /**
     * Workers share the bitmaps and settings. Each worker writes edges only to the blocks its
     * stride gives it: worker i out of c workers takes blocks i, i+c, i+2c and so on.
     */
    protected static class ScanTask implements ItemTask {
        protected List<RssSymbol> blocks;
        protected ByteBitmap normalTable;
        protected ByteBitmap flaggedTable;
        protected BoolCheck context;
        protected ScanSettings settings;

        ScanTask(List<RssSymbol> blocks, ByteBitmap normalTable, ScanSettings settings, RecognitionSettings recognition) {

            this.blocks = blocks;
            this.normalTable = normalTable;
            this.settings = settings;
            this.context = recognition.context;


            // The inverted bitmap is made once, and only if some block has pattern.valid set.
            // Those blocks are scanned on the inverted bitmap and the rest on the original.
            for (int i = 0; i < blocks.size(); i++)
            {
                if (blocks.get(i).pattern.valid)
                {
                    this.flaggedTable = BitmapUtils.invert(normalTable);
                    break;
                }
            }
        }


        final void start() {
            ParallelRunner.defaultRunner.runWithLimit(blocks.size(), this);
        }


        @Override
        public void execute(WorkItem item)
        {
            for (int t = item.index; t < blocks.size(); t += item.count)
            {
                // flaggedTable is non-null whenever a valid block is picked here, because the
                // constructor created it in that case.
                ByteBitmap table = (blocks.get(t).pattern.valid)? flaggedTable : normalTable;

                // When context.test(false) returns true, the worker skips its remaining blocks;
                // blocks already scanned keep their edges.
                if (context.test(false))
                {
                    return;
                }

                scanBlock(blocks.get(t), table, settings, context);
            }
        }
    }
}
