/*
 * Estimates the skew angle of a raster area with a Hough transform. applyToPixels allocates a vote
 * accumulator, and accumulateVotes scans the pixel regions for dark pixels lying directly above a
 * non-dark pixel. For each one, voteLine adds a vote for every candidate angle from -45 to 45
 * degrees in 0.2-degree steps. findPeaks then picks the cells with the most votes, and
 * robustMeanAngle averages their angles after dropping outliers, storing the result for
 * getSkewAngle. The sine and cosine tables and the bin count are built once in the static block
 * and are shared by all instances.
 */
package com.aspose.python.pdf.internal.imaging.internal.skew;

import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelRegion;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.raster.RasterFilter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class SkewDetector extends RasterFilter {

    private static final double MIN_ANGLE = -45;
    private static final double MAX_ANGLE = 45;
    private static final double ANGLE_STEP = 0.2D;

    private static final int PEAK_COUNT = 20;

    /**
     * Field initializers run after the superclass constructor, so this reads the area width set
     * there; subtracting it in voteLine shifts rho up by the width.
     */
    private final double rhoOffset = -getArea().getWidth();

    private static final double[] SIN_TABLE;
    private static final double[] COS_TABLE;

    /**
     * Number of angles stepped through in the static block; it is the length of both trig tables
     * and the row stride of the accumulator.
     */
    private static final int ANGLE_BINS;

    /**
     * Carries dark-pixel positions from the last row of one region to the first row of the region
     * below. The outer key is an absolute y passed to selectColumn, and the inner keys are
     * absolute x values passed to markRow with null values, so each inner map acts as a set.
     */
    private static class ScanlineIndex {
        private final DictionaryObject<DictionaryObject<Object>> rowsByColumn = new DictionaryObject<DictionaryObject<Object>>();
        private DictionaryObject<Object> currentRow;

        final void selectColumn(int column) {
            if (rowsByColumn.containsKey(column)) {
                currentRow = rowsByColumn.get(column);
                return;
            }

            currentRow = new DictionaryObject<Object>();
            rowsByColumn.put(column, currentRow);
        }

        final void markRow(int row) {
            currentRow.put(row, null);
        }

        final boolean containsRow(int row) {
            // No scanline has been selected yet, so nothing can match.
            if (currentRow == null) {
                return false;
            }

            return currentRow.containsKey(row);
        }
    }

    /**
     * index is an accumulator cell, rho * ANGLE_BINS + angle index; angle is filled in from it by
     * findPeaks.
     */
    private static class AnglePeak {
        private int votes;
        private int index;
        private double angle;
    }

    private double skewAngle;

    public SkewDetector(RasterImage image) {
        this(image, image.getBounds());
    }

    public SkewDetector(RasterImage image, Rectangle2 bounds) {
        super(image, bounds);
        // The detector only reads the pixels, so they are not written back.
        setDeferred(true);
    }

    /**
     * Stays 0 until applyToPixels has run.
     */
    public final double getSkewAngle() {
        return skewAngle;
    }

    protected boolean isTileable() {
        return true;
    }

    protected boolean isMultiPass() {
        return true;
    }

    /**
     * The angle is found from the pixels even when the image has a palette.
     */
    @Override
    protected boolean canApplyToPalette() {
        return false;
    }

    /**
     * Not called: canApplyToPalette is false.
     */
    @Override
    protected void applyToPalette() {
    }

    @Override
    protected void applyToPixels(Functions.Func0<IEnumerable<PixelRegion>> regionsProvider) {
        Size2 size = getArea().getSize();
        // rho = y*cos - x*sin + width lies between about 0.29*width and height + 1.71*width for
        // angles within 45 degrees, so it is never negative and fits in 2 * (width + height) rows.
        int perimeter = 2 * (size.getWidth() + size.getHeight());

        // The long cast keeps the product from overflowing int, and the collection is closed in
        // finally even if voting throws.
        BlockUtil seq = getRasterImage().getBufferSettings().allocateIntCollection(perimeter * (long) ANGLE_BINS);

        try {
            accumulateVotes(regionsProvider.get(), seq);
            skewAngle = robustMeanAngle(findPeaks(PEAK_COUNT, seq));
        } finally {
            seq.close();
        }
    }

    // Luminance below the threshold counts as a dark pixel.
    private static boolean isDarkPixel(int argb) {
        // The weights are the Rec. 601 luma coefficients, and alpha is ignored; gray 128,128,128
        // gives 128 and counts as dark, while 150,150,150 does not.
        return (argb >> 16 & 0xff) * 0.299 + (argb >> 8 & 0xff) * 0.587 + (argb & 0xff) * 0.114 < 140.0;
    }

    private static double robustMeanAngle(AnglePeak[] peaks) {
        DoubleList values = new DoubleList(peaks.length);
        for (AnglePeak peak : peaks) {
            values.add(peak.angle);
        }

        values.sort();

        double median;

        // With 20 peaks the even branch applies, averaging the sorted values at indices 9 and 10.
        if (peaks.length % 2 != 0) {
            median = values.get(peaks.length / 2);
        } else {
            median = (values.get(peaks.length / 2) + values.get(peaks.length / 2 - 1)) / 2;
        }

        double variance = 0;
        for (AnglePeak peak : peaks) {
            variance += (peak.angle - median) * (peak.angle - median);
        }

        // Divides by PEAK_COUNT, which equals peaks.length because applyToPixels passes PEAK_COUNT
        // to findPeaks.
        double deviation = MathUtils.sqrt(variance / PEAK_COUNT);

        int kept = 0;
        double sum = 0;

        for (AnglePeak peak : peaks) {
            // Peaks more than three deviations from the median are dropped; if all angles are
            // equal, the deviation is 0 and every peak is still kept, because the test uses <=.
            if (MathUtils.abs(peak.angle - median) <= 3.0 * deviation) {
                sum += peak.angle;
                kept++;
            }
        }

        // If no peak is kept, the result is 0.
        if (kept != 0) {
            sum /= kept;
        }

        return sum;
    }

    private AnglePeak[] findPeaks(int peakCount, ISequence seq) {
        // peaks stays sorted by votes, highest first, so the last entry is always the weakest one
        // kept.
        AnglePeak[] peaks = new AnglePeak[peakCount];
        for (int k = 0; k < peakCount; k++) {
            peaks[k] = new AnglePeak();
        }

        int length = seq.getLength();

        for (int k = 0; k < length; k++) {
            AnglePeak last = peaks[peakCount - 1];
            // Only a strictly larger count replaces it, so the earliest of equal cells wins and a
            // cell with zero votes is never taken.
            if (seq.get(k) > last.votes) {
                last.votes = seq.get(k);
                last.index = k;

                // Bubbles the new entry toward the front until the order is restored.
                for (int j = peakCount - 1; j > 0; j--) {
                    if (peaks[j].votes <= peaks[j - 1].votes) {
                        break;
                    }

                    AnglePeak tmp = peaks[j];
                    peaks[j] = peaks[j - 1];
                    peaks[j - 1] = tmp;
                }
            }
        }

        for (int k = 0; k < peakCount; k++) {
            AnglePeak peak = peaks[k];
            // Takes index modulo ANGLE_BINS; for example, index 3 * ANGLE_BINS + 10 gives -45 +
            // 0.2 * 10 = -43 degrees. Entries that never received a cell keep index 0 and report
            // MIN_ANGLE.
            int angleIndex = peak.index / ANGLE_BINS;
            peak.angle = MIN_ANGLE + ANGLE_STEP * (peak.index - angleIndex * ANGLE_BINS);
        }

        return peaks;
    }

    /**
     * A dark pixel whose pixel directly below is not dark votes at its own position, taken
     * relative to the area's top-left corner.
     */
    private void accumulateVotes(IEnumerable<PixelRegion> regions, ISequence seq) {
        ScanlineIndex scanlines = new ScanlineIndex();
        Point2 location = getArea().getLocation();
        Point2 point = new Point2();

        Iterator iterator = regions.iterator();
        try {
            while (iterator.hasNext()) {
                PixelRegion region = (PixelRegion) iterator.next();
                region.getBounds().getLocation().CloneTo(point);

                int width = region.getBounds().getWidth();
                int height = region.getBounds().getHeight();

                boolean topEdge = region.getBounds().getTop() == location.getY();
                boolean bottomEdge = region.getBounds().getBottom() == getArea().getBottom();

                // The area's last row has no row below it inside the area, so it is never tested
                // as the upper pixel.
                if (bottomEdge) {
                    height--;
                }

                int[] pixels = region.getPixels();
                for (int row = 0; row < height; row++) {
                    // The row above this region was marked by another region, so a vote is cast
                    // only if that region was iterated before this one.
                    if (!topEdge && row == 0) {
                        scanlines.selectColumn(point.getY() - 1);

                        for (int col = 0; col < width; col++) {
                            if (scanlines.containsRow(col + point.getX())) {
                                if (!isDarkPixel(pixels[row * width + col])) {
                                    // Votes at the marked upper pixel, one row above this region's
                                    // first row.
                                    voteLine(col + point.getX() - location.getX(), row - 1 + point.getY() - location.getY(), seq);
                                }
                            }
                        }
                    }

                    // The next row lies in another region, so dark pixels here are only recorded
                    // and are tested when that region is reached.
                    if (!bottomEdge && row == height - 1) {
                        scanlines.selectColumn(point.getY() + row);

                        for (int col = 0; col < width; col++) {
                            if (isDarkPixel(pixels[row * width + col])) {
                                scanlines.markRow(col + point.getX());
                            }
                        }
                    } else {
                        // row + 1 stays inside the region, because the last row either takes the
                        // branch above or was cut off by height--.
                        for (int col = 0; col < width; col++) {
                            if (isDarkPixel(pixels[row * width + col])
                                    && !isDarkPixel(pixels[(row + 1) * width + col])) {
                                voteLine(col + point.getX() - location.getX(), row + point.getY() - location.getY(), seq);
                            }
                        }
                    }
                }
            }
        } finally {
            // Disposes the iterator when it supports it, even after an exception.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    // Adds one vote for every candidate angle of a line through (x, y).
    private void voteLine(int x, int y, ISequence seq) {
        int rho;
        int angleIndex = 0;
        // Repeats the static block's floating-point accumulation of theta, so it runs exactly
        // ANGLE_BINS times and angleIndex stays within the tables.
        for (double theta = MIN_ANGLE; theta <= MAX_ANGLE; theta += ANGLE_STEP, angleIndex++) {
            rho = ValueConverter.ToInt32(y * COS_TABLE[angleIndex] - x * SIN_TABLE[angleIndex] - rhoOffset);
            // The cell layout rho * ANGLE_BINS + angleIndex matches the decoding in findPeaks.
            seq.set((rho * ANGLE_BINS) + angleIndex, (seq.get(rho * ANGLE_BINS + angleIndex)) + 1);
        }
    }

    static {
        int count = 0;
        DoubleList sinList = new DoubleList();
        DoubleList cosList = new DoubleList();

        // Repeated addition of 0.2 sets the number of steps, and so ANGLE_BINS follows this
        // floating-point sequence rather than an exact formula.
        for (double angleDeg = MIN_ANGLE; angleDeg <= MAX_ANGLE; angleDeg += ANGLE_STEP) {
            count++;
            double rad = angleDeg * Math.PI / 180;
            sinList.add(MathUtils.sin(rad));
            cosList.add(MathUtils.cos(rad));
        }

        SIN_TABLE = sinList.toDoubleArray();
        COS_TABLE = cosList.toDoubleArray();
        ANGLE_BINS = count;
    }
}
