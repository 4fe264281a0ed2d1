/*
 * Finds candidate regions in a per-direction score map and refines them in four passes: seeded
 * region growing, pairwise merging, area-based splitting and filtering against the strongest
 * score. detect runs these passes in that order, polls the callback between them and, when a Sink
 * is given, hands it the map and each intermediate tile list. The similarity and spread values set
 * at construction steer growing and filtering. The static mergeGroups, splitRegions and
 * filterRegions work on tile lists alone and need no instance. The bitmap built in extractRegions
 * is the only state shared while growing, and it marks each grid cell once a tile claims it.
 */
package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.spatial.IndexedList;
import com.aspose.python.barcode.internal.spatial.SpatialIndex2;
import com.aspose.python.barcode.internal.solver.Direction;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class RegionDetector {
    /**
     * Largest score difference, as a fraction of the higher score, that canMerge still accepts.
     */
    private final double mergeRatio = 0.4;

    /**
     * Margin by which canMerge inflates the first tile's bounds before testing contact with the
     * second.
     */
    private final int kernelSize = 5;
    private final float borderRatio = (float) 0.5;
    /**
     * Scale handed to RegionSplitter in the third stage of detect.
     */
    private final float scaleFactor = (float) 0.2;

    /**
     * Lowest share of its bounding box that a tile's points must cover to survive filterRegions.
     */
    private static final float minFillRatio = (float) 0.2;
    /**
     * Minimum size used both by the filterRegions area check and as the RegionSplitter threshold.
     */
    private static final int minArea = 1500; // 1500

    /**
     * Seed threshold as a fraction of the map maximum; the constructor raises it to spread when
     * spread is larger.
     */
    private float baseThreshold = (float) 0.3;

    /**
     * Passed to Tile.exceeds for each neighbour while a region grows.
     */
    private float similarity = (float) 0.85; // 85%
    /**
     * Fraction of the top tile score that a tile must reach in the last stage of detect.
     */
    private float spread = (float) 0.4;

    public RegionDetector(float similarity, float spread) {
        this.similarity = similarity;
        this.spread = spread;
        // The seed threshold never drops below 0.3: a spread of 0.4 gives 0.4, while a spread of
        // 0.1 leaves 0.3.
        baseThreshold = MathHelper.max(spread, baseThreshold);
    }

    /**
     * Runs the four stages on one score map. dflt is the direction index; it is used to build
     * tiles and, through its Direction name, to label output. The first stage modifies data in
     * place, turning negative entries into zero.
     */
    public GenericList2<Tile> detect(double[] data, int rows, int cols, int dflt, BoolCheck callback, Sink writer) {
        callback.test(true);
        if (writer != null) {
            writer.writeArray(data, rows, cols, dflt, StringHelper.concatAll(new String[]{EnumBase.getName(Direction.class, dflt), "Map"}));
        }

        // extract regions on demand - first stage
        GenericList2<Tile> scored = extractRegions(data, rows, cols, dflt, callback);
        // Each stage is followed by a callback poll and, when a writer is present, an output
        // labelled with the direction name and the stage.
        callback.test(true);
        if (writer != null) {
            writer.writeTiles(scored, rows, cols, dflt, StringHelper.concatAll(new String[]{EnumBase.getName(Direction.class, dflt), "Raw"}));
        }

        // merge overlapping entities - second stage
        scored = mergeOverlapping(scored);
        callback.test(true);
        if (writer != null) {
            writer.writeTiles(scored, rows, cols, dflt, StringHelper.concatAll(new String[]{EnumBase.getName(Direction.class, dflt), "Merged"}));
        }

        // split regions by relative area - third stage
        scored = splitRegions(scored, scaleFactor);
        callback.test(true);
        if (writer != null) {
            writer.writeTiles(scored, rows, cols, dflt, StringHelper.concatAll(new String[]{EnumBase.getName(Direction.class, dflt), "Splitted"}));
        }

        // filter entities relative to max - fourth stage
        scored = filterRegions(scored, spread);
        callback.test(true);
        if (writer != null) {
            writer.writeTiles(scored, rows, cols, dflt, StringHelper.concatAll(new String[]{EnumBase.getName(Direction.class, dflt), "Filtered"}));
        }
        return scored;
    }

    // compute max score, filter out small tiles, low-scoring tiles and tiles with low fill ratio.
    public static GenericList2<Tile> filterRegions(GenericList2<Tile> list, float cutoff) {
        GenericList2<Tile> requested = new GenericList2<Tile>();

        double max = 0.1;
        Iterator enumerator0 = (list).getEnumerator();
        while (enumerator0.hasNext()) {
            Tile tile = (Tile) enumerator0.next();
            max = tile.getScore() > max ? tile.getScore() : max;
        }

        Iterator enumerator1 = (list).getEnumerator();
        while (enumerator1.hasNext()) {
            Tile tile = (Tile) enumerator1.next();
            IntRect rect = tile.getBounds().copy();

            // check minimum area
            if (((tile.getPoints().size() * tile.getCols()) * tile.getCols()) < minArea) {
                continue;
            }

            // score threshold
            if ((tile.getScore()) < (max * cutoff)) {
                continue;
            }

            // fill threshold
            if ((tile.getPoints().size() / ((float) (rect.getWidth() * rect.getHeight()))) < minFillRatio) {
                continue;
            }

            // add if passed all filters
            requested.add3(tile);
        }
        return requested;
    }

    // tiles are merged with a heuristic based algorithm
    public static GenericList2<Tile> mergeGroups(GenericList2<Tile> tiles) {
        GenericList2<Tile> requestedTasks = new GenericList2<Tile>();
        GenericList2 groups[] = new GenericList2[4];
        for (int m = 0; m < groups.length; m++) {
            groups[m] = new GenericList2<Tile>();
        }

        Iterator enumerator0 = (tiles).getEnumerator();
        while (enumerator0.hasNext()) {
            Tile tile = (Tile) enumerator0.next();
            // Only grid sizes 0 to 3 are kept; a tile of any other size goes into no group and is
            // dropped. Sizes 2 and 3 go to buckets 3 and 2, which only changes the order of the
            // output groups.
            switch (tile.getGridSize()) {
                case 0:
                    groups[0].add3(tile);
                    break;
                case 1:
                    groups[1].add3(tile);
                    break;
                case 2:
                    groups[3].add3(tile);
                    break;
                case 3:
                    groups[2].add3(tile);
                    break;
            }
        }

        for (GenericList2 list : groups) {
            // The index is built per bucket, so tiles of different grid sizes never end up in one
            // group.
            SpatialIndex2 pRtree = new IndexedList<Tile>(list);
            for (int i = 0; i < list.size(); i++) {
                Tile tile = (Tile) list.getAt(i);
                // A tile already pulled into an earlier group is skipped.
                if (tile.isFlipped()) {
                    continue;
                }
                tile.setFlipped(true);
                GenericList2 newList = new GenericList2<Tile>();
                GenericList2 nextFrontier = new GenericList2<Tile>();
                GenericList2 frontier = new GenericList2<Tile>();
                newList.add3(tile);
                frontier.add3(tile);
                // The loop variable is reset each round, so the loop runs until a round adds no
                // new tiles to the frontier.
                for (int l = 0; l < frontier.size(); l = 0) {
                    Iterator enumerator1 = (frontier).getEnumerator();
                    while (enumerator1.hasNext()) {
                        Tile item = (Tile) enumerator1.next();
                        GenericList2<Tile> items = pRtree.query(item.getBounds().copy(), 1);
                        Iterator enumerator2 = ((items).getEnumerator());
                        while (enumerator2.hasNext()) {
                            Tile add = (Tile) enumerator2.next();
                            if (add.isFlipped()) {
                                continue;
                            }
                            IntRect first = item.getBounds().copy();
                            IntRect addB = add.getBounds().copy();
                            IntRect intersect = IntRect.intersect(first.copy(), addB);
                            int intersection = intersect.getWidth() * intersect.getHeight();
                            int areas = (first.getWidth() * first.getHeight()) + (addB.getWidth() * addB.getHeight()) - intersection;
                            IntRect rect = IntRect.union(first, addB);
                            // Ratio of the joint bounding box to the area the two boxes cover
                            // together. Two 10 by 10 boxes shifted 5 columns apart overlap by 50
                            // and cover 150, and their joint box spans 15 by 10 = 150, giving 1.0,
                            // so they merge; boxes far apart give a large ratio and stay separate.
                            float dist = ((float) (rect.getWidth() * rect.getHeight())) / areas;
                            if (dist < (float) 1.8) {
                                // Marking a tile before the next round keeps it from joining two
                                // groups or being added twice.
                                add.setFlipped(true);
                                nextFrontier.add3(add);
                                newList.add3(add);
                            }
                        }
                    }
                    frontier = nextFrontier;
                    nextFrontier = new GenericList2<Tile>();
                }
                if (0 < newList.size()) {
                    Tile merged = Tile.merge(newList);
                    requestedTasks.add3(merged);
                }
            }

        }

        requestedTasks = splitRegions(requestedTasks, 0);
        return requestedTasks;
    }

    // clamp negative values, select seeds and grow a region from each seed not yet visited
    private GenericList2<Tile> extractRegions(double[] data, int rows, int cols, int dflt, BoolCheck callback) {
        GenericList2<Tile> entities = new GenericList2<Tile>();
        double max = 0.1;
        for (int l = 0; l < data.length; l++) {
            data[l] = data[l] < 0 ? 0 : data[l];
            max = data[l] > max ? data[l] : max;
        }

        List<Integer> seeds = selectSeeds(data, max * baseThreshold);
        ByteBitmap bitMap = new ByteBitmap(cols, data.length / cols);
        callback.test(true);

        // grow a region from each unvisited seed
        for (int seed : seeds) {
            if ((bitMap.data[seed] & 0xFF) > 0) {
                continue;
            }
            Tile tile = growRegion(data, seed, bitMap, rows, cols, dflt, callback);
            entities.add3(tile);
        }
        return entities;
    }

    // split regions by area constraints
    public static GenericList2<Tile> splitRegions(GenericList2<Tile> list, float scaleFactor) {
        GenericList2<Tile> tiles = new GenericList2<Tile>();

        RegionSplitter splitter = new RegionSplitter(minArea, scaleFactor);

        Iterator enumerator0 = (list).getEnumerator();
        while (enumerator0.hasNext()) {
            Tile region = (Tile) enumerator0.next();
            if ((region.getPoints().size()) > 1) {
                tiles.addRange((Iterable) splitter.split(region));
            }
        }
        return tiles;
    }

    // merge each unmerged region with the first partner that passes canMerge;
    // merged sources are dropped and the combined regions are kept
    private GenericList2<Tile> mergeOverlapping(GenericList2<Tile> scored) {
        GenericList2<Tile> tiles = new GenericList2<Tile>();

        for (int l = 0; l < scored.size(); l++) {
            Tile first = scored.get(l);
            if (first.isScored()) {
                continue;
            }

            Iterator enumerator0 = (scored).getEnumerator();
            while (enumerator0.hasNext()) {
                Tile second = (Tile) enumerator0.next();
                // A partner must be unmarked, must be a different tile and must pass all three
                // canMerge checks; the first such partner in list order wins.
                if ((second.isScored()) || (second.equals(first) || (!canMerge(first, second)))) {
                    continue;
                }

                // set both items merged and start again as paired entity
                second.setScored(true);
                first.setScored(true);
                second.setScored(true);
                scored.add(Tile.combine(first, second));
                // Only one merge happens per first tile; the outer loop then moves on without
                // visiting the rest of the list for this tile.
                break;
            }
        }

        Iterator enumerator1 = (scored).getEnumerator();
        while (enumerator1.hasNext()) {
            Tile region = (Tile) enumerator1.next();
            if (!region.isScored()) {
                tiles.add(region);
            }
        }
        return tiles;
    }

    /**
     * All three checks must pass. Scores 10 and 7 differ by 0.3 of the higher score and pass the
     * first check; scores 10 and 5 differ by 0.5 and fail.
     */
    private boolean canMerge(Tile region0, Tile region1) {
        // first stage - score compare
        double max = MathHelper.max(region0.getScore(), region1.getScore());
        // When both scores are zero the quotient is NaN, the comparison is false and this check
        // passes.
        if ((MathHelper.abs(region0.getScore() - region1.getScore()) / max) >= mergeRatio) {
            return false;
        }

        // second stage: area ratio
        IntRect first = region0.getBounds().copy();
        int ca = first.getWidth() * first.getHeight();
        float ra = (float) region0.getPoints().size() / ca;
        IntRect second = region1.getBounds().copy();
        ca = second.getWidth() * second.getHeight();
        float rb = (float) region1.getPoints().size() / ca;
        float avg = (ra + rb) / 2.0F;
        IntRect union = IntRect.union(first, second);
        ca = union.getWidth() * union.getHeight();
        // Compares how well both tiles' points fill the joint box with the mean of their own
        // fills. Two tiles with 50 points in a 100-cell box each and a 600-cell joint box give
        // 100/600 ≈ 0.17 against an average of 0.5, a ratio of 0.33, so they are rejected.
        float ratio = (float) ((region0.getPoints().size()) + (region1.getPoints().size())) / ca;
        if ((ratio / avg) < (float) 0.5) {
            return false;
        }

        // third stage - area interaction
        first.inflate(kernelSize, kernelSize);
        if (!first.intersects(second.copy())) {
            return false;
        }
        return true;
    }

    private List<Integer> selectSeeds(double[] map, double threshold) {
        // collect indices whose value reaches the threshold
        // sort ascending by value, then emit seeds in descending value order

        List<KeyValuePair<Integer, Double>> list = new ArrayList<KeyValuePair<Integer, Double>>();
        for (int l = 0; l < map.length; l++) {
            if ((map[l]) >= threshold) {
                list.add(new KeyValuePair<Integer, Double>(l, map[l]));
            }
        }

        Comparator<KeyValuePair<Integer, Double>> comparator = new ValueIndexComparator();
        list.sort(comparator);

        List<Integer> seeds = new ArrayList<Integer>();
        // Walking the ascending list backwards emits the highest values first. Ties, sorted by
        // descending index, come out by ascending index: cells 3 and 7, both at 1.0, are emitted
        // as 3 then 7.
        for (int m = list.size() - (1); m >= 0; m--) {
            seeds.add(list.get(m).getKey());
        }
        return seeds;
    }

    // grow local region at point. Bitmap bit set is first visit,
    // an 8-neighborhood is checked and all pixels passing the similarity test are added to the next frontier
    private Tile growRegion(double[] data, int seed, ByteBitmap bitMap, int rows, int cols, int dflt, BoolCheck callback) {
        Tile entity = new Tile(rows, cols, dflt);

        // init seed region
        entity.addPoint(seed, data[seed]);
        bitMap.data[seed] = (byte) 1;

        // init frontier
        GenericList2 frontier = new GenericList2<Integer>();
        GenericList2 next;
        frontier.add3((Integer) seed);

        // Growing is breadth-first: each round replaces the frontier with the cells it newly
        // claimed and ends once a round claims none.
        for (int l = 0; l < frontier.size(); l = 0) {
            callback.test(true);
            next = new GenericList2<Integer>();
            Iterator enumerator0 = (frontier).getEnumerator();
            while (enumerator0.hasNext()) {
                Integer item = (Integer) enumerator0.next();
                // Cells in the first or last row or column are claimed but never expanded, which
                // keeps every neighbour index below inside the array.
                int i = item % bitMap.width;
                int j = item / bitMap.width;
                if (i <= 0 || i >= (bitMap.width - 1)) {
                    continue;
                }
                if (j <= 0 || j >= (bitMap.height - 1)) {
                    continue;
                }
                // Neighbour indices use cols as the row stride, which matches the bitmap width of
                // cols.
                int[] offsets = {item + 1, item - 1, item + cols, item - cols, item + cols + 1, item - cols - 1, item - cols + 1, item + cols - 1};
                for (int offset : offsets) {
                    if ((bitMap.data[offset] & 0xFF) > 0) {
                        continue;
                    }
                    // Tile.exceeds, given the similarity setting, decides whether the neighbour's
                    // value joins the tile.
                    if (!(entity.exceeds(data[offset], similarity))) {
                        continue;
                    }
                    next.add3((Integer) offset);
                    // The cell is marked when claimed, so no neighbour is queued twice in one
                    // round or taken by a later region.
                    bitMap.data[offset] = 1;
                    entity.addPoint(offset, data[offset]);
                }
            }
            frontier = next;
        }
        return entity;
    }

    /**
     * Orders seed candidates by ascending value and breaks ties by descending index; the untyped
     * compare delegates to the typed method.
     */
    private static class ValueIndexComparator implements Comparator {
        public int compareEntries(KeyValuePair<Integer, Double> fst, KeyValuePair<Integer, Double> snd) {
            Double one = fst.getValue();
            Double another = snd.getValue();
            int cmp = (one).compareTo((another));

            // ascending by value
            if (cmp != 0) {
                return cmp;
            }

            // ties ordered by descending index
            Integer one0 = fst.getKey();
            Integer another0 = snd.getKey();
            return (another0).compareTo((one0));
        }

        @Override
        public int compare(Object fst, Object snd) {
            return compareEntries((KeyValuePair<Integer, Double>) fst, (KeyValuePair<Integer, Double>) snd);
        }
    }
}
