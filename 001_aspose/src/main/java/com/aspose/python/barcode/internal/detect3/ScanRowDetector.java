/*
 * Turns a group of row hits into a DecodeResult and decides whether to keep it. createResult
 * builds the result, scores it from the best half of the hits and places it at the mean hit
 * center. It then applies acceptance limits set per quality mode: the hit count is checked against
 * the result height, and the width and score against either fixed fallback limits or the mode's
 * minimums. measureSpread separately estimates how far the hit centers extend.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.DefaultGroupingStrategy;
import com.aspose.python.barcode.internal.scan.ElementGrouper;
import com.aspose.python.barcode.internal.scan.GroupingStrategy;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.Comparator;
import java.util.List;

class ScanRowDetector extends DefaultGroupingStrategy {
    public ScanRowDetector(BoolCheck qt, BarcodeQualityMode mode, float regionDpi, boolean dataBar,
                          ElementGrouper.GroupingOptions options) {
        super(qt, options);
        float piece;
        switch (mode) {
            case LOW: piece = 0.25f; MIN_RATIO = piece; MAX_RATIO = 7.5f; MIN_SCORE = 0.6f; break;
            case HIGH: piece = 0.4f; MIN_RATIO = piece; MAX_RATIO = 6.1f; MIN_SCORE = 0.75f; break;
            default: piece = 0.32f; MIN_RATIO = piece; MAX_RATIO = 6.5f; MIN_SCORE = 0.74f; break;
        }
        // The minimum width is 90% of seven region units, e.g. regionDpi 3 gives 18.9.
        MIN_WIDTH = regionDpi * 7 * 0.9f;
        this.dataBar = dataBar;
        this.highQuality = mode == BarcodeQualityMode.HIGH;
    }
    public ScanRowDetector(ScanRowDetector source) {
        super(source);
        MIN_RATIO = source.MIN_RATIO; MAX_RATIO = source.MAX_RATIO; MIN_WIDTH = source.MIN_WIDTH;
        MIN_SCORE = source.MIN_SCORE; highQuality = source.highQuality; dataBar = source.dataBar;
    }
    private float MIN_RATIO;
    private float MAX_RATIO;
    private float MIN_WIDTH;
    private float MIN_SCORE;
    private final static float FALLBACK_SCORE = 0.83f;
    private final static float FALLBACK_SIZE = 14;
    private boolean highQuality;
    private boolean dataBar;
    @Override
    public DecodeResult createResult(List<ScanResult> results, ByteBitmap image) {
        DecodeResult result = ResultBuilder.buildResult(results);
        // computeScore sorts result.results by confidence before acceptance; computeCenter does
        // not depend on that order.
        computeScore(result);
        computeCenter(result);
        return acceptResult(results, result);
    }
    private DecodeResult acceptResult(List<ScanResult> results, DecodeResult result) {
        // The hit count must lie between height*MIN_RATIO and height*MAX_RATIO; in default mode
        // with height 40 that is 12.8 to 260 hits.
        if (results.size() < result.height * MIN_RATIO) return null;
        if (results.size() > result.height * MAX_RATIO) return null;
        // Wide, confident results pass with fixed limits unless strict checks are requested
        if (!highQuality && !dataBar && result.score >= FALLBACK_SCORE && result.width >= FALLBACK_SIZE) return result;
        // Otherwise both the mode's width minimum (MIN_WIDTH) and score minimum (MIN_SCORE) must
        // be met.
        if (result.width >= MIN_WIDTH && result.score >= MIN_SCORE) return result;

        return null;
    }
    private void computeScore(DecodeResult result) {
        result.results.sort(new Comparator<ScanResult>() {
            public int compare(ScanResult o1, ScanResult o2) {
                // Sorts by descending confidence, so the strongest hits come first.
                return -MathHelper.signum(o1.confidence - o2.confidence);
            }
        });
        double total = 0.0;
        // Averages the top half, with at least one: 5 hits average the best 2, and 1 hit uses
        // itself.
        int last = MathHelper.max(result.results.size() / 2, 1);
        for (int n = 0; n < last; n++) total += result.results.get(n).confidence;
        result.score = (float)(total / last);
    }
    private static void computeCenter(DecodeResult result) {
        int x = 0, y = 0;
        for (int n = 0; n < result.results.size(); n++) {
            x += result.results.get(n).center.getX();
            y += result.results.get(n).center.getY();
        }
        // Integer division truncates the mean coordinates.
        result.location = new IntPoint(x / result.results.size(), y / result.results.size());
    }
    /**
     * Rotates each hit center around location by the angle of the first hit's direction. It then
     * finds the point farthest from the first center and the largest distance from that point. The
     * spread is that distance plus one, or 0 with no hits. For example, rotated centers at 0, 4
     * and 10 along a line give 11.
     */
    public static double measureSpread(DecodeResult result) {
        if (result.results.size() == 0) return 0;
        double angle = GeometryUtil.normalizeAngle(new Direction(result.results.get(0).startPoint, result.results.get(0).endPoint).getAngle());
        GenericList2<FloatPoint> depth = new GenericList2<FloatPoint>();
        for (int n = 0; n < result.results.size(); n++) {
            FloatPoint ll = GeometryUtil.toFloatPoint(result.results.get(n).center);
            ll = GeometryUtil.transform(ll, GeometryUtil.rotationAround(angle, result.location));

            depth.add3(ll);
        }
        double distance = 0, iPos = 0;
        for (int n = 0; n < depth.size(); n++) {
            double dist = GeometryUtil.distance(depth.getAt(n), depth.getAt(0));
            if (dist > distance) { distance = dist; iPos = n; }
        }
        distance = 0;
        for (int n = 0; n < depth.size(); n++) {
            double dist = GeometryUtil.distance(depth.getAt(n), depth.getAt((int)iPos));
            if (dist > distance) distance = dist;
        }
        return distance + 1;
    }
    @Override
    public GroupingStrategy copy() {
        return new ScanRowDetector(this);
    }
}
