/*
 * Estimates pattern matches in a list of runs. Each run index is tried as the start of the default
 * pattern, and matches are filtered by length and confidence. Each surviving match is wrapped as a
 * ScanCandidate, with its center set from the middle run and six offsets recorded along the line.
 * copy() shares the same config object with the source.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

class RowPatternFinder implements Estimator {
    private boolean lenient;
    private QualityConfig config;
    private float minLength;
    private ColorMode color = ColorMode.Black;
    public RowPatternFinder(float scale, boolean lenient, ColorMode color, QualityConfig config) {
        this.lenient = lenient;
        this.config = config;
        // The minimum span scales with the pattern's sum, e.g. a sum of 7 at scale 2 requires 14
        // pixels.
        minLength = scale * QualityConfig.defaultPattern.sum;
        this.color = color;
    }
    public RowPatternFinder(RowPatternFinder source) {
        lenient = source.lenient; config = source.config; minLength = source.minLength; color = source.color;
    }
    @Override
    public List<ScanResult> estimate(List<RunLengthUtils.Run> runs) {
        List<ScanResult> results = new ArrayList<ScanResult>();
        for (int n = 0; n < runs.size(); n++) {
            List<ScanResult> r = ScanUtils.scanGroupAt(runs, n, QualityConfig.defaultPattern, color, config.ratioLow, config.ratioHigh, 0.0f);
            if (null != r) {
                r = filterCandidates(r);
                for (int i = 0; i < r.size(); i++) {
                    ScanCandidate c = new ScanCandidate(r.get(i));
                    // If width is 5, width/2 is 2, which selects the third run; a run starting at
                    // 40 with length 9 gives center x 44.
                    int iCenter = n + QualityConfig.defaultPattern.width / 2;
                    c.center.setX(runs.get(iCenter).start + runs.get(iCenter).length / 2);
                    // The points are the start, the starts of the next four runs and the end, each
                    // with y 0; InvertingDetector later maps their x offsets onto the image line.
                    c.points.add3(c.startPoint.copy());                    
                    c.points.add3(new IntPoint((runs.get(n + 1).start), 0));
                    c.points.add3(new IntPoint((runs.get(n + 2).start), 0));
                    c.points.add3(new IntPoint((runs.get(n + 3).start), 0));
                    c.points.add3(new IntPoint((runs.get(n + 4).start), 0));

                    c.points.add3(c.endPoint.copy());
                    results.add(c);
                }
            }
        }
        return results;
    }
    /**
     * Strict mode accepts a hit with confidence of at least 0.85 that spans 13 pixels, even when
     * minLength is larger. Any other hit, and every hit in lenient mode, must reach minLength.
     */
    private List<ScanResult> filterCandidates(List<ScanResult> l) {
        List<ScanResult> res = new ArrayList<ScanResult>();
        for (int n = 0; n < l.size(); n++) {
            double len = GeometryUtil.distance(l.get(n).startPoint, l.get(n).endPoint);
            if (!lenient && l.get(n).confidence >= 0.85 && len >= 13) res.add(l.get(n));
            else if (GeometryUtil.distance(l.get(n).startPoint, l.get(n).endPoint) >= minLength) res.add(l.get(n));
        }
        return res;
    }
    @Override
    public double getScore() { return 4; }
    @Override
    public Estimator copy() { return new RowPatternFinder(this); }
}
