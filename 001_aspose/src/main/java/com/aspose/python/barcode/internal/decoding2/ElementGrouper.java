/*
 * Looks beside an already located barcode, on one side chosen by fromLeft, for further barcode
 * pieces and rebuilds them from the seed's own scan modules. groupNearby drives the flow:
 * buildCandidates decodes a proposed strip next to the seed and narrows the hits by size, distance
 * and clustering; sortByDistance orders them by match score; and selectEdgeItems with
 * filterByProjection lets each candidate claim the seed modules lying beyond its edge. A
 * HashDictionary passed between calls stops a module from being claimed twice, and
 * filterLinkedItems turns each claim into a new candidate. The cancellation check runs between
 * stages, and the seed comes back alone unless at least two linked candidates survive.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.graphics.IntPoint;

import com.aspose.python.barcode.internal.arrays.DoubleUtils;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.symbology3.SymbologyVariants.TripleVariant;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only static methods; the bookkeeping shared between calls lives in the HashDictionary instances
 * passed from one call to the next, so nothing persists between searches.
 */
class ElementGrouper {
    public static List<BarcodeCandidate> groupNearby(BarcodeCandidate seedSymbol, ByteBitmap image, BarcodeDecoder method, boolean fromLeft, int levelsLeft, float boxDistanceMergeLimit, float boxNearLineMaxMergeDistance, float outwardsOffset, BoolCheck cancellationCheck) {
        cancellationCheck.test(true);
        List result = new ArrayList();
        result.add(seedSymbol);
        // Depth budget: a call with levelsLeft 1 goes on with 0, and its recursive calls drop to
        // -1 and return just their own candidate, so 1 allows no real nesting.
        levelsLeft = levelsLeft - 1;
        if (levelsLeft < 0) {
            return result;
        }
        // The seed must pass the line check with tolerance 8.0 before any search; the displaced
        // hits below use the tighter 4.0.
        if (!BarcodeFilter.isNearLine(seedSymbol, boxNearLineMaxMergeDistance, 8.0f)) {
            return result;
        }
        cancellationCheck.test(true);
        List displacedBarcodes = buildCandidates(seedSymbol, image, method, fromLeft, outwardsOffset, cancellationCheck);
        List nonOverlappingBarcodes = BarcodeFilter.filterNearLines(displacedBarcodes, boxDistanceMergeLimit, 4.0f);
        if (0 >= nonOverlappingBarcodes.size()) {
            return result;
        }
        cancellationCheck.test(true);
        // The highest scores come first, so the best matches claim seed modules from seenModules
        // before weaker ones can.
        List barcodesSortedByEdgeDistTowardsOriginal = sortByDistance(seedSymbol, nonOverlappingBarcodes);
        List barcodes = new ArrayList();
        HashDictionary seenModules = new HashDictionary();
        for (int i = 0; i < barcodesSortedByEdgeDistTowardsOriginal.size(); i++) {
            cancellationCheck.test(true);
            BarcodeCandidate barcode = ((BarcodeCandidate) barcodesSortedByEdgeDistTowardsOriginal.get(i));
            // A candidate counts only if at least 4 unclaimed seed modules lie no further than
            // -0.5 inside its edge and make up at least half its own module count.
            List edgeModules = selectEdgeItems(barcode, seedSymbol.results, fromLeft, -0.5, 0.5, 4, seenModules);
            if (0 < edgeModules.size()) {
                if (BarcodeFilter.isNearLine(barcode, boxNearLineMaxMergeDistance, 8.0f)) {
                    if (0 <= levelsLeft) {
                        List barcodesAbove = groupNearby(barcode, image, method, fromLeft, levelsLeft, boxDistanceMergeLimit, boxNearLineMaxMergeDistance, outwardsOffset, cancellationCheck);
                        // A recursive result of size 1 is just the candidate itself, so only a
                        // real expansion replaces it; otherwise the candidate is added alone
                        // below.
                        if (1 < barcodesAbove.size()) {
                            barcodes.addAll(barcodesAbove);
                            continue;
                        }
                    }
                }
                barcodes.add(barcode);
            }
        }
        cancellationCheck.test(true);
        // A fresh seenModules inside filterLinkedItems re-runs the claiming on the merged list, so
        // modules claimed during the loop above can be assigned again.
        barcodes = filterLinkedItems(seedSymbol, image, barcodes, fromLeft, 0.5, cancellationCheck);
        // Two or more are needed to count as a group; a single survivor falls back to the seed,
        // which the caller at the recursion sees as size 1.
        if (1 < barcodes.size()) {
            return barcodes;
        }
        return result;
    }
    /**
     * Returns new candidates built from the seed's modules, not the passed barcodes; a list with
     * no qualifying claims gives an empty result.
     */
    protected static List<BarcodeCandidate> filterLinkedItems(BarcodeCandidate seedSymbol, ByteBitmap image, List<BarcodeCandidate> barcodes, boolean upwardDirection, double outerLimitForMerging, BoolCheck cancellationCheck) {
        List linkedBarcodes = new ArrayList();
        HashDictionary seenModules = new HashDictionary();
        BarcodeFilter.FilterSettings filterSettings = new BarcodeFilter.FilterSettings();
        int i = 0;
        for (; i < barcodes.size(); i++) {
            cancellationCheck.test(true);
            List accountedModules = selectEdgeItems(barcodes.get(i), seedSymbol.results, upwardDirection, -0.5, outerLimitForMerging, 4, seenModules);
            if (accountedModules.size() > 0) {
                // The new candidate takes the seed's decode type, length and completeness flag,
                // but its results come only from the claimed seed modules.
                BarcodeCandidate barcodePossibility = new BarcodeCandidate(seedSymbol.decodeType, seedSymbol.length, seedSymbol.complete);
                barcodePossibility.results.addAll(accountedModules);
				BarcodeGrouper.finishCluster(barcodePossibility);
                if (!BarcodeFilter.isAcceptable(barcodePossibility, filterSettings)) {
                    // Releasing the claim lets later barcodes in the list take these modules
                    // instead of losing them to a rejected cluster.
                    removeAll(accountedModules, seenModules);
                } else {
					// Edges are computed only for accepted candidates, at decode level 0.
					BarcodeGrouper.computeEdges(barcodePossibility, image, 0);
                    linkedBarcodes.add(barcodePossibility);
                }
            }
        }
        return linkedBarcodes;
    }
    /**
     * Undoes the claims made by selectEdgeItems; keys that are absent are simply looked up again.
     */
    protected static void removeAll(List<ScanResult2> accountedModules, HashDictionary<ScanResult2, ScanResult2> seenModules) {
		for(int i=0; i<accountedModules.size(); i++) {
			seenModules.removeKey(accountedModules.get(i));
        }
    }

    /**
     * Pairs a displaced candidate with its match score against the seed so the list can be sorted
     * by that score.
     */
    protected static class ScoredCandidate implements Comparable {
		private double distance;
		public BarcodeCandidate element;
		public int compareScore(ScoredCandidate other) {
			// A null neighbour ranks below any scored candidate.
			if (other == null)
				return 1;
			return DoubleUtils.compare(this.distance, other.distance);
        }
		
		@Override
		public int compareTo(Object o) {
			return this.compareScore((ScoredCandidate)o);
		}
		
		public ScoredCandidate(BarcodeCandidate target, BarcodeCandidate displaced) {
			this.element = displaced;
			this.distance = BarcodeLocator.scoreMatch(target, displaced);
        }
    }

    /**
     * Builds one ScoredCandidate per barcode, then sorts them by score.
     */
    protected static List<BarcodeCandidate> sortByDistance(BarcodeCandidate seedSymbol, List<BarcodeCandidate> barcodes) {

        List scored = new ArrayList();
        for (int i = 0; i < barcodes.size(); i++) {
            scored.add(new ScoredCandidate(seedSymbol, barcodes.get(i)));
        }
        Collections.sort(scored);
        // Ascending sort then reverse gives highest score first; equal scores end up in reverse
        // input order, because the sort keeps ties in input order.
        Collections.reverse(scored);
        List sortedBarcodes = new ArrayList();
        for (int i = 0; i < scored.size(); i++) {
            sortedBarcodes.add(((ScoredCandidate) (scored.get(i))).element);
        }
        return sortedBarcodes;
    }
    /**
     * 在原始条码旁边的区域内查找并解码相邻的条码
     * @param seedSymbol - 原始的条码
     * @param method - 解码器
     * @param fromLeft - 向左边找了，还是向右边找了
     */
    protected static List<BarcodeCandidate> buildCandidates(BarcodeCandidate seedSymbol, ByteBitmap image, BarcodeDecoder method, boolean fromLeft, float propSafe, BoolCheck cancellationCheck) {

        final float hThreadshold = 10f;
        // Strip width is 1.5 times endX clamped to 3..15: endX 4 gives 6, endX 12 gives 18 and
        // then 15.
        float proposalWidth = QuadGeometry.clamp(seedSymbol.endX * 1.5f, 3.0f, 15.0f);//1.5f加宽,3.0==>小于15
        // With startX 2, endX 4 and propSafe 0.5: offset 4, startX plus propSafe 2.5, so the far
        // bound is 4 and the bound behind is max(6, 2.5) = 6.
        float spanOffset = (seedSymbol.endX * propSafe) + seedSymbol.startX;
        float spanLengthBehind = MathHelper.max(seedSymbol.endX * 1.5f, 2.5f);
        float leftStart = 0.0f;
        float leftEnd = 0.0f;
        float spanStartPos;
        float spanEndPos;
        // The two cases mirror each other, swapping which bound lies behind the seed at
        // -spanLengthBehind.
        if (fromLeft) {
            spanStartPos = -spanLengthBehind;
            spanEndPos = MathHelper.max(spanOffset, seedSymbol.startX + propSafe);
        } else {
            spanEndPos = -spanLengthBehind;
            spanStartPos = MathHelper.max(spanOffset, seedSymbol.startX + propSafe);
        }
        cancellationCheck.test(true);
        // The segment built from the seed and these bounds is sampled with step 1 into regions
        // that the decoder scans.
        List regions = QuadGeometry.samplePairs(BarcodeLocator.createSegment(seedSymbol, fromLeft, proposalWidth, spanStartPos, spanEndPos, hThreadshold), 1);
        //leftStart和leftEnd后面没有用到了。
        List barcodes = new TripleVariant().encodeWithFilter(image, regions, method, true, false, false, cancellationCheck);
        final float minLengthFactor = 0.8f;
        final float maxLengthFactor = 1.2f;
        final float maxWidthFactor = 3.0f;
        // Width cap is three times endX but never below 15: endX 4 gives 15, endX 8 gives 24.
        final float maxWidthSafe = MathHelper.max(seedSymbol.endX * maxWidthFactor, 15.0f);
        // Ratio of startX to endX passed as the reference level; endX must be nonzero for a finite
        // value.
        float hLevel = seedSymbol.startX / seedSymbol.endX;
        barcodes = BarcodeFilter.filterByIntervals(barcodes, hLevel, seedSymbol.startX, minLengthFactor, maxLengthFactor, maxWidthFactor, maxWidthSafe);
        cancellationCheck.test(true);
        // For endX 4 the spacing is 1.0 and the extension limit 6.0; small seeds fall back to 0.5
        // and 3.0.
        final float safeDistanceBetweenBarcodes = MathHelper.max(seedSymbol.endX * 0.25f, 0.5f);
        final float extendLimit = MathHelper.max(seedSymbol.endX * 1.5f, 3.0f);
        barcodes = BarcodeLocator.filterCandidates(seedSymbol, barcodes, fromLeft, safeDistanceBetweenBarcodes, extendLimit, hThreadshold);
        cancellationCheck.test(true);
        final BarcodeGrouper.CompactSettings groupSettings = new BarcodeGrouper.CompactSettings();
        // Clusters the remaining hits and keeps only groups that pass the default filter settings
        // before refinement at level 0.
        List barcodeGroups = BarcodeGrouper.growClusters(barcodes, groupSettings, cancellationCheck);
        BarcodeFilter.FilterSettings filterSettings = new BarcodeFilter.FilterSettings();
        barcodeGroups = BarcodeFilter.filterAcceptable(barcodeGroups, filterSettings);
        int decodeLevel = 0;
        BarcodeGrouper.refineGroups(barcodeGroups, image, decodeLevel, cancellationCheck);
        cancellationCheck.test(true);
        // Both the raw hits and the refined groups go in, with fromLeft given for both direction
        // arguments.
        List filteredBarcodes = BarcodeLocator.collectChildren(seedSymbol, image, barcodes, barcodeGroups, fromLeft, fromLeft, safeDistanceBetweenBarcodes, hThreadshold);
        cancellationCheck.test(true);
        return filteredBarcodes;
    }
    // 选出位于边缘外侧、尚未被占用的模块，数量或比例不足时返回空列表
    protected static List<ScanResult2> selectEdgeItems(BarcodeCandidate barcode, List<ScanResult2> barcodeBaseModules, boolean isUpwardSearch, double innerLimitForMerging, double outerLimitForMerging, int moduleCountThreshold, HashDictionary<ScanResult2, ScanResult2> seenOrals) {

        // Every early return hands back this still-empty list, so the caller tests for size 0.
        List accountedModules = new ArrayList();
        IntPoint edgePosExterior = new IntPoint();
        IntPoint edgePosInterior = new IntPoint();
        boolean isDownwardSearch = !isUpwardSearch;
        // An upward search measures against the candidate's left edge, a downward one against its
        // right; start is the outer point and end the inner.
        if (isUpwardSearch) {
            edgePosExterior = barcode.leftEdge.start.copy();
            edgePosInterior = barcode.leftEdge.end.copy();
        } else {
            edgePosExterior = barcode.rightEdge.start.copy();
            edgePosInterior = barcode.rightEdge.end.copy();
        }
        Direction edgeDir = new Direction(edgePosExterior, edgePosInterior);
        // innerLimitForMerging acts as the projection margin, while outerLimitForMerging is used
        // below as a ratio.
        List<ScanResult2> proposedModules = filterByProjection(barcodeBaseModules, GeometryUtil.perpendicular(edgeDir.getAngle(), edgePosExterior), edgePosExterior, GeometryUtil.perpendicular(edgeDir.getAngle(), edgePosInterior), edgePosInterior, isDownwardSearch, innerLimitForMerging);
        List<ScanResult2> moduleDiff = new ArrayList();
        // Modules already claimed through seenOrals are skipped, so with a shared dictionary each
        // module goes to at most one candidate.
        for (int i = 0; i < proposedModules.size(); i++) {
            ScanResult2 m = proposedModules.get(i);
            if (!seenOrals.containsKey(m)) {
                moduleDiff.add(m);
            }
        }
        if (moduleDiff.size() <= 0) {
            return accountedModules;
        }
        // Ratio of free seed modules to the candidate's own modules: 6 free against 10 gives 0.6,
        // passing a 0.5 limit.
        double moduleRatio = ((double) moduleDiff.size() / ((double) barcode.results.size()));
        if (moduleRatio < outerLimitForMerging) {
            return accountedModules;
        }
        // Even with a good ratio, fewer than moduleCountThreshold modules (3 against 4) are
        // rejected.
        if (moduleDiff.size() < moduleCountThreshold) {
            return accountedModules;
        }
        // Only accepted modules are recorded in seenOrals, so rejected candidates leave the
        // dictionary untouched.
        for (int i = 0; i < moduleDiff.size(); i++) {
            ScanResult2 m1 = moduleDiff.get(i);
            accountedModules.add(m1);
            if (!seenOrals.containsKey(m1)) {
                seenOrals.add(m1, m1);
            }
        }
        return accountedModules;
    }
    /**
     * Keeps the modules whose chosen end point has both sign-corrected projections at or above the
     * limit.
     */
    protected static List<ScanResult2> filterByProjection(List<ScanResult2> proposedModules, Direction edgeDir, IntPoint edgePosExterior, Direction edgeDirOrtho, IntPoint edgePosInterior, boolean orientation, double outerLimitForMerging) {

        List accountedModules = new ArrayList();
        List locations = new ArrayList(proposedModules.size());
        // The true case, passed by callers as a downward search, measures from each module's start
        // point; otherwise from its end point.
        if (orientation) {
            for (int i = 0; i < proposedModules.size(); i++) {
                locations.add(proposedModules.get(i).startPoint.copy());
            }
        } else {
            for (int i = 0; i < proposedModules.size(); i++) {
                locations.add(proposedModules.get(i).endPoint.copy());
            }
        }
        // Each sign is picked so that the projection of the matching edge point comes out
        // non-negative, giving the comparisons a fixed side.
        double orthoOrientation1 = 1.0;
        if (GeometryUtil.project(edgePosExterior, edgeDirOrtho) < 0) {
            orthoOrientation1 = -1.0;
        }
        double orthoOrientation2 = 1.0;
        if (GeometryUtil.project(edgePosInterior, edgeDir) < 0) {
            orthoOrientation2 = -1.0;
        }
        // Positions in locations, distances and distancesOrtho share one index, so index i always
        // refers to the same module.
        List distances = GeometryUtil.projectAll(locations, edgeDirOrtho);
        if (orthoOrientation1 < 0) {
            for (int j = 0; j < distances.size(); j++) {
                distances.set(j, ((Double)distances.get(j) * orthoOrientation1));
            }
        }
        List distancesOrtho = GeometryUtil.projectAll(locations, edgeDir);
        if (orthoOrientation2 < 0) {
            for (int j = 0; j < distancesOrtho.size(); j++) {
                distancesOrtho.set(j, ((Double)distancesOrtho.get(j) * orthoOrientation2));
            }
        }
        for (int i = 0; i < locations.size(); i++) {
            double distance = (Double)distances.get(i);
            double edgeOrtho = (Double)distancesOrtho.get(i);
            // With limit -0.5, projections of -0.3 and 2.0 keep a module, while -0.7 on either
            // axis drops it.
            if ((outerLimitForMerging <= distance) && (outerLimitForMerging <= edgeOrtho)) {
                accountedModules.add(proposedModules.get(i));
            }
        }
        return accountedModules;
    }
}
