/*
 * An Estimator that finds finder patterns in a row of run lengths. Every run index is tried as a
 * pattern start against settings.finderPattern, and matches are filtered by the length of their
 * span. Each kept match then has its center x moved to the middle of the run halfway into the
 * pattern. strictMode, taken from largeXDimension, turns off the shortcut that accepts confident,
 * long-enough matches without the minScore test.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.List;

class PatternScanner implements Estimator {

    private final boolean strictMode;
    private ScanSettings settings;
    private float minScore;
    private ColorMode color = ColorMode.Black;


    public PatternScanner(DecodeOptions options, float minScore, ColorMode color, ScanSettings settings) {
        this.strictMode = options.largeXDimension;
        this.settings = settings;
        // minScore is scaled by the finder matrix width, so 2 with a width of 7 becomes 14.
        this.minScore = minScore * this.settings.finderPattern.matrix.width;
        this.color = color;
    }

    /**
     * Copies share the same ScanSettings object.
     */
    public PatternScanner(PatternScanner estimator) {
        this.settings = estimator.settings;
        this.minScore = estimator.minScore;
        this.strictMode = estimator.strictMode;
        this.color = estimator.color;
    }

    @Override
    public List<ScanResult> estimate(List<RunLengthUtils.Run> list) {
        GenericList2<ScanResult> result = new GenericList2<>();
        for (int i = 0; i < list.size(); ++i) {
            List<ScanResult> match = ScanUtils.scanGroupAt(list, i, settings.finderPattern, color, settings.upperThreshold, settings.lowerThreshold, 0.0f);
            if (null != match) {

                GenericList<ScanResult> r2 = filterResults(match);
                for (int k = 0; k < r2.size(); ++k) {
                    // Adjust location
                    int offset = i + settings.finderPattern.sum / 2;
                    // The center x becomes the midpoint of the run at i + finderPattern.sum / 2; a
                    // run starting at 40 with length 6 gives 43.
                    r2.getAt(k).center.setX(list.get(offset).start + list.get(offset).length / 2);
                }
                result.addRange(r2);

            }
        }
        return result;
    }

    private GenericList<ScanResult> filterResults(List<ScanResult> r) {
        GenericList2<ScanResult> result = new GenericList2<>();

        for (int i = 0; i < r.size(); ++i) {
            double score = GeometryUtil.distance(r.get(i).startPoint, r.get(i).endPoint);
            // Outside strict mode, a match with confidence of at least 0.85 and a span of 13 or
            // more passes; every other match needs a span of at least the scaled minScore.
            if (!strictMode && r.get(i).confidence >= 0.85 && score >= 13) {
                // always accept good matches
                result.add3(r.get(i));
            }
            else if (GeometryUtil.distance(r.get(i).startPoint, r.get(i).endPoint) >= minScore) {
                result.add3(r.get(i));
            }
        }
        return result;
    }

    @Override
    public double getScore() {
        return 4;
    }

    @Override
    public Estimator copy() {
        return new PatternScanner(this);
    }
}
