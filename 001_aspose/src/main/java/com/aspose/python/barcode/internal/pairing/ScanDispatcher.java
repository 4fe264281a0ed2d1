/*
 * Entry points for finding and decoding patterns in a bitmap. detectResults locates blocks, gives
 * each one a size class and adds two whole-image regions. It then scans all regions in parallel
 * and filters the raw results by ratio and confidence. Those scan results feed either
 * decodeSimple, a single merge pass followed by strong-union filtering, or decodeGrouped, a
 * two-pass candidate build followed by refinement and plausibility checks. selectTypeOne and
 * selectTypeTen split decoded results by symbol index.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decode4.ReadOptions;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.grouping.ClusterItem;
import com.aspose.python.barcode.internal.grouping.Clusters;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.threshold.PatternDetector;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class ScanDispatcher {
    static final int TYPE_ONE = 1;
    public static final int TYPE_TEN = 10;

    /**
     * Keeps input order, and an empty list gives an empty list; a result whose symbolIndex is
     * neither 1 nor 10 appears in neither selection.
     */
    public static GenericList2<DecodeResult> selectTypeOne(final List<DecodeResult> list) {
        final GenericList2<DecodeResult> selected = new GenericList2<DecodeResult>();
        for (int i = 0; i < list.size(); ++i) {
            if (TYPE_ONE == list.get(i).symbolIndex) {
                selected.add(list.get(i));
            }
        }
        return selected;
    }

    public static GenericList2<DecodeResult> selectTypeTen(final List<DecodeResult> list) {
        final GenericList2<DecodeResult> selected = new GenericList2<DecodeResult>();
        for (int i = 0; i < list.size(); ++i) {
            if (TYPE_TEN == list.get(i).symbolIndex) {
                selected.add(list.get(i));
            }
        }
        return selected;
    }

    public static List<DecodeResult> decodeSimple(final ByteBitmap byteBitmap, final List<ScanResult> list, final BoolCheck boolCheck) {
        return UnionFilter.keepStrongUnions(ScanStrategies.scanPatterns(byteBitmap, list, boolCheck));
    }

    /**
     * Order matters here: weak unions are removed from the two-pass candidates before
     * refineResults lays them out again, and selectPlausible sees only the refined results.
     */
    public static List<DecodeResult> decodeGrouped(final ByteBitmap byteBitmap, final List<ScanResult> list, final BoolCheck boolCheck) {
        return UnionFilter.selectPlausible(ScanStrategies.refineResults(byteBitmap, UnionFilter.keepWeakUnions(ScanStrategies.scanTwoPass(byteBitmap, list, boolCheck)), boolCheck), boolCheck);
    }

    public static List<ScanResult> detectResults(final ByteBitmap byteBitmap, final ReadOptions readOptions) {
        Object o = null;
        readOptions.bitmapFactory.test(true);
        final List<ClusterItem> clusterItems = Clusters.toClusterItems(new PatternDetector(byteBitmap, 1, readOptions.bitmapFactory).getBlocks());
        // Each detected block's index is overwritten with a size class, 1 or 3, before the
        // duplicate check below compares indexes.
        assignAll(clusterItems);
        // Regions covering the whole image, one per category 0 and 1.
        final ClusterItem clusterItem = new ClusterItem(new IntRect(0, 0, byteBitmap.width, byteBitmap.height), 0, 1);
        // assignCategory replaces the index given to the constructor, so each whole-image item
        // ends up with class 1 or 3 depending on the image size.
        assignCategory(clusterItem);
        final ClusterItem clusterItem2 = new ClusterItem(new IntRect(0, 0, byteBitmap.width, byteBitmap.height), 1, 1);
        assignCategory(clusterItem2);
        final List<ClusterItem> list = new ArrayList<ClusterItem>();
        for (int i = 0; i < clusterItems.size(); ++i) {
            final ClusterItem clusterItem3 = clusterItems.get(i);
            // Drops a detected block that matches a whole-image item in both category and size
            // class, because that item already covers it. For a 640x480 image both whole-image
            // items get class 3, so a category-0 block 300 px high (class 3) is dropped while one
            // 150 px high (class 1) is kept. Blocks of categories 2 and 3 are always kept.
            if (((clusterItem3.category != 0 || clusterItem3.index != clusterItem.index) && (clusterItem3.category != 1 || clusterItem3.index != clusterItem2.index)) ) {
                list.add(clusterItem3);
            }
        }
        list.add(clusterItem);
        list.add(clusterItem2);
        final ScanPipeline.ScanTask scanTask = new ScanPipeline.ListScan(byteBitmap, list, readOptions, readOptions.bitmapFactory);
        // Runs the ListScan handlers on the shared runner; scanTask.results is read only after
        // runHandlers returns.
        ParallelRunner.defaultRunner.runHandlers(scanTask);
        readOptions.bitmapFactory.test(true);
        float n;
        // With scanAllRows set, the confidence bar rises to 1.0, so a result survives only if its
        // ratio reaches xDimension or its confidence is at least 1.0.
        if (readOptions.scanAllRows) {
            n = 1.0f;
        }
        else {
            n = 0.83f;
        }
        return filterByRatio(scanTask.results, readOptions.xDimension, n);
    }

    /**
     * A result is dropped only when both its angle/columnIndex ratio is below minRatio and its confidence
     * is below minConfidence. If either test fails, the result is kept.
     */
    public static List<ScanResult> filterByRatio(final List<ScanResult> list, final float minRatio, final float minConfidence) {
        final List<ScanResult> kept = new ArrayList<ScanResult>();
        boolean dropped;
        for (int i = 0; i < list.size(); ++i, dropped = false) {
            final ScanResult scanResult = list.get(i);
            // Example with minRatio 3 and minConfidence 0.83: angle 6 over columnIndex 3 gives 2,
            // which is below 3, so a confidence of 0.8 drops the result while 0.9 keeps it.
            dropped = (scanResult.angle / scanResult.columnIndex < minRatio && scanResult.confidence < minConfidence);
            if (!dropped) {
                kept.add(scanResult);
            }
        }
        return kept;
    }

    protected static void assignAll(final List<ClusterItem> list) {
        for (int i = 0; i < list.size(); ++i) {
            assignCategory(list.get(i));
        }
    }

    /**
     * Sets the index to a size class taken from the region side that the category selects: width
     * for category 1, the shorter side for categories 2 and 3, and height for all others,
     * including 0. A side under 200 px gives 1, otherwise 3; for example, a 250x150 region of
     * category 2 has a shorter side of 150 and gets 1.
     */
    protected static void assignCategory(final ClusterItem clusterItem) {
        int index = 0;
        final int index2 = clusterItem.index;
        switch (clusterItem.category) {
            case 1: {
                if (clusterItem.region.getWidth() < 200) {
                    index = 1;
                    break;
                }
                index = 3;
                break;
            }
            case 2:
            case 3: {
                if (MathHelper.min(clusterItem.region.getWidth(), clusterItem.region.getHeight()) < 200) {
                    index = 1;
                    break;
                }
                index = 3;
                break;
            }
            default: {
                if (clusterItem.region.getHeight() < 200) {
                    index = 1;
                    break;
                }
                index = 3;
                break;
            }
        }
        clusterItem.index = index;
    }
}
