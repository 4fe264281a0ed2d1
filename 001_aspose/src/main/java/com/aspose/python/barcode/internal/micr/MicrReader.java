/*
 * Decodes E-13B MICR text from a grayscale bitmap. readMicr finds bands of dark rows from the
 * bottom up and passes each band at least 8 rows tall to decodeRegion. decodeRegion binarizes the
 * band, splits it into character cells from darkness extrema, matches each cell against
 * single-cell and guard patterns, and scores the outcome. Matched cells are merged into one
 * rectangle mapped back to source coordinates, and a band yields a result only when its score
 * exceeds 70.
 */
package com.aspose.python.barcode.internal.micr;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.HistogramBin;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Resampler;
import com.aspose.python.barcode.internal.geometry2.ScanState;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.tuples.Pair;

class MicrReader {
    public static GenericList2<DecodeResult> readMicr(ByteBitmap mode, BoolCheck check) {
        GenericList2<DecodeResult> result = new GenericList2<DecodeResult>();
        // Scanning from the last row to row 0 yields pairs whose first row is the larger index:
        // (120, 100) becomes a box at y 100 that is 20 rows tall.
        GenericList<Pair<Integer, Integer>> stripes = LineScanner.findStripes(mode, mode.height - 1, 0, check);
        int i;
        for (i = 0; i < stripes.size(); i++) {
            check.test(true);

            IntRect rc = new IntRect();
            rc.setX(0);
            rc.setY(stripes.getAt(i).second);
            rc.setHeight(stripes.getAt(i).first - stripes.getAt(i).second);
            rc.setWidth(mode.width);

            if (rc.getHeight() < 8) continue;
            ByteBitmap img = BitmapUtils.crop(mode, rc);
            check.test(true);

            // The band's top row is passed so that the returned quad lands in full-image
            // coordinates.
            final RegionResult decodeResult = decodeRegion(img, rc.getY(), check);
            if (null != decodeResult) {
                RegionResult val = decodeResult;
                DecodeResult res;
                res = new DecodeResult(DecodeType.MICR_E_13_B, val.text);
                res.quality = val.confidence;
                res.location = new Quad(val.bounds);
                res.score = GeometryUtils.computeAngle(val.bounds);
                if (res != null)
                    result.addItem(res);
            }
        }
        return result;
    }


    private static RegionResult decodeRegion(ByteBitmap mode, int top, BoolCheck check) {
        check.test(true);

        ByteBitmap bin = null;
        // Bands under 14 rows are doubled in both directions before Otsu binarization. The same
        // test later picks the factor 2 that scales coordinates back.
        if (mode.height < 14) {
            check.test(true);
            ByteBitmap big = Resampler.resizeBilinear(mode, new IntSize(2 * mode.width, 2 * mode.height));
            check.test(true);
            bin = Thresholder2.otsuBinarize(big);
        } else
            bin = Thresholder2.otsuBinarize(mode);
        check.test(true);

        int[] sums = Sampler.darknessSums(bin);
        HistogramBin[] bins;
        GenericList<ScanState> scans;
        // Single-element arrays act as out parameters for the bins and runs returned by
        // collectExtrema.
        HistogramBin[][] tmp_bins = {null};
        GenericList2[] tmp_scans = {null};
        Sampler.collectExtrema(sums, tmp_bins, tmp_scans);
        bins = tmp_bins[0];
        scans = tmp_scans[0];
        GenericList<ScanState> src = mergeRuns(scans);
        check.test(true);
        GenericList<IntRect> rects = LineScanner.buildRegions(bins, src, bin, check);

        GenericList2<IntRect> bar_rect = new GenericList2<IntRect>();
        String text = ("");
        String buf = ("");
        int counter = 0;
        boolean useBuf;

        int lw = 0;
        for (int i = 0; i < rects.size(); i++) {
            check.test(true);
            useBuf = false;
            boolean match = false;
            int j;
            // Single-cell patterns are tried first, and the first match appends its code and
            // counts the cell once.
            for (j = 0; j < MicroPdfTables.upperPatterns.length; j++) {
                match = matchesPattern(bin, rects.getAt(i), MicroPdfTables.upperPatterns[j]);
                if (match) {
                    bar_rect.addItem(rects.getAt(i).copy());
                    text = StringHelper.appendChar(text, MicroPdfTables.upperPatterns[j].code);
                    counter++;
                    lw += rects.getAt(i).getWidth();
                    break;
                }
            }
            check.test(true);
            if (!match) {
                // characters built from several bars are collected until the buffer forms a known key
                for (j = 0; j < MicroPdfTables.guardPatterns.length; j++) {
                    match = matchesPattern(bin, rects.getAt(i), MicroPdfTables.guardPatterns[j]);
                    if (match) {
                        buf = StringHelper.appendChar(buf, MicroPdfTables.guardPatterns[j].code);
                        // buf carries across cells, including cells that match nothing, until it
                        // forms a key. The character is then emitted, counter grows by the buffer
                        // length, and only the completing cell's rectangle joins bar_rect.
                        if (MicroPdfTables.charByKey.containsKey(buf)) {
                            bar_rect.addItem(rects.getAt(i).copy());
                            text = StringHelper.appendChar(text, MicroPdfTables.charByKey.get(buf));
                            counter += buf.length();
                            buf = "";
                        }
                        // Width is counted for every guard match, including matches whose buffer
                        // is not yet complete.
                        lw += rects.getAt(i).getWidth();
                        break;
                    }
                }
            }
        }


        float mark = 0;
        if (rects.size() > 0) {
            int all = 0;
            for (int i = 0; i < rects.size(); i++) {
                all += rects.getAt(i).getWidth();
            }
            // The score is the smaller of two percentages: the matched share of cell width and the
            // matched share of cell count. For 10 cells 200 wide, with 180 matched and counter 8,
            // it gives min(90, 80) = 80.
            mark = MathHelper.min(100.0f * lw / all, 100.0f * counter / rects.size());
        }

        // No matched cell means no result, whatever the score.
        if (bar_rect.size() <= 0) return null;
        IntRect res_rc = bar_rect.getAt(0).copy();
        for (int i = 0; i < bar_rect.size(); i++) {
            res_rc = IntRect.union(res_rc, bar_rect.getAt(i));
        }


        if (mark > 70f) {
            // Divides by 2 to undo the earlier upscaling, then shifts by top, so a doubled left
            // edge of 40 maps to x 20.
            final int sc = mode.height < 14 ? 2 : 1;
            final Quad quad = new Quad(new IntPoint(res_rc.getLeft() / sc, res_rc.getTop() / sc + top),
                    new IntPoint(res_rc.getRight() / sc, res_rc.getTop() / sc + top),
                    new IntPoint(res_rc.getRight() / sc, res_rc.getBottom() / sc + top),
                    new IntPoint(res_rc.getLeft() / sc, res_rc.getBottom() / sc + top));

            return new RegionResult(text, mark, quad);
        }
        return null;
    }

    /**
     * Collapses each group of consecutive runs with the same state into a copy of the group's last
     * run, with its end replaced by the first run's end. For example, (state 1, end 5), (state 1,
     * end 9), (state 0, end 12) become the second run ending at 5, followed by the third run
     * unchanged. An empty input gives an empty list.
     */
    protected static GenericList<ScanState> mergeRuns(GenericList<ScanState> runs) {
        int lft = -1, i;
        GenericList2<ScanState> src = new GenericList2<ScanState>(runs.size());
        for (i = 0; i < runs.size(); i++) {
            if (i != runs.size() - 1 && runs.getAt(i).state == runs.getAt(i + 1).state) {
                if (lft == -1) lft = runs.getAt(i).end;
            } else {
                ScanState itm = runs.getAt(i).copy();
                if (lft != -1) {
                    itm.end = lft;
                }
                lft = -1;
                src.addItem(itm.copy());
            }
        }
        return src;
    }

    /**
     * A cell matches only with zero misses, since max_errors is 1. The width-to-height ratio must
     * be within 0.175 of the pattern's scale, and every point must agree.
     */
    public static boolean matchesPattern(ByteBitmap mode, IntRect rc, BarPattern pattern) {
        int x = rc.getX();
        int y = rc.getY();
        int wdt = rc.getWidth();
        int hgh = rc.getHeight();
        final int max_errors = 1;
        int total_hits = 0;
        int misses = 0;

        if ((0.175) > (MathHelper.abs((rc.getWidth() / (float) rc.getHeight()) - pattern.scale))) {
            ++total_hits;
        } else {
            ++misses;
        }
        if (misses >= max_errors) return false;

        for (int i = 0; i < pattern.points.length; i++) {
            // Points are fractions of the cell, rounded half up: x 0.5 in a cell at 10 that is 7
            // wide lands on 10 + 3.5 + 0.5 = 14.
            int x_i = (int) (x + 1.0f * pattern.points[i].x * wdt + 0.5f);
            int y_i = (int) (y + 1.0f * pattern.points[i].y * hgh + 0.5f);
            byte meanValue = BitmapUtils.crossMean(mode, x_i, y_i);
            // A set flag expects a light neighborhood mean above 153 (60% of 255), and a clear
            // flag expects 153 or below.
            if ((pattern.points[i]).flag && (0xff & meanValue) > 0xff * 0.6f) {
                ++total_hits;
            } else if (!(pattern.points[i]).flag && (0xff & meanValue) <= 0xff * 0.6f) {
                ++total_hits;
            } else {
                ++misses;
            }
            if (misses >= max_errors) return false;
        }

        if (misses >= max_errors) return false;
        return true;
    }

    protected static class RegionResult {
        public RegionResult() {}

        /**
         * confidence holds the percentage score, and bounds is wrapped in a new Quad built from
         * the given one.
         */
        public RegionResult(String text, float mark, Quad bounds) {
            this.text = text;
            this.confidence = mark;
            this.bounds = new Quad(bounds);
        }

        public Quad bounds;

        public String text;

        public float confidence;
    }
}
