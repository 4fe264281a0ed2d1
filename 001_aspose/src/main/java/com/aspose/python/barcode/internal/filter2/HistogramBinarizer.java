/*
 * Samples a line of grayscale pixels between a start and an end point and turns it into run
 * lengths of pixels below and at-or-above a threshold. getLuminanceSource builds the pixel
 * sequence once: a direct accessor when the line is vertical or horizontal, otherwise a byte array
 * gathered by walking pixelCursor along a LineIterator. getPage splits that sequence at a given
 * threshold into alternating run counts and caches the last result. computeOtsuThreshold picks a
 * threshold from the sequence's histogram, and getCount exposes it.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.graphics.IntPoint;

// implements simple binarization - by comparing image pixels with some adaptive threshold
class HistogramBinarizer implements PageSource {
    public HistogramBinarizer(IntPoint imgStart, IntPoint imgEnd, ByteBitmap bitmap) {
        this(imgStart.getX(), imgStart.getY(), imgEnd.getX(), imgEnd.getY(), bitmap);
    }

    public HistogramBinarizer(int imgStartX, int imgStartY, int imgEndX, int imgEndY, ByteBitmap bitmap) {
        this.bitmap = bitmap;
        this.startX = imgStartX;
        this.startY = imgStartY;
        this.endX = imgEndX;
        this.endY = imgEndY;
        pixelCursor = new PixelCursor(new LineIterator(imgStartX, imgStartY, imgEndX, imgEndY), this.bitmap);
    }

    public ByteSource getLuminanceSource() {
        if (luminanceSource != null) {
            return luminanceSource;
        }

        // For a vertical line, the accessor covers bitmap.height pixels at startX, and getPage
        // later restricts the walk to startY..endY; the horizontal case does the same along startY
        // with bitmap.width pixels.
        if (startX == endX) {
            luminanceSource = new RowAccessor(bitmap, startX, bitmap.height);
        } else if (startY == endY) {
            luminanceSource = new ColumnAccessor(bitmap, startY, bitmap.width);
        } else {
            GenericList2<Byte> buffer = new GenericList2<>();
            pixelCursor.reset();

            while (pixelCursor.hasNext()) {
                IntPoint point = pixelCursor.nextItem().copy();
                byte pixel = bitmap.getValueSafe(point.getX(), point.getY());
                buffer.add(pixel);
            }

            luminanceSource = new ByteArrayView(buffer.toArray(new Byte[] {}));
        }
        return luminanceSource;
    }

    public final int getRow() {
        return row;
    }

    public final void setRow(int value) {
        row = value;
    }

    // return the list of  colored runs sequence for specific row
    @Override
    public CodewordList getPage(int threshold) {
        // row doubles as the key of the cached runs: a repeat call with the same threshold returns
        // runLengthCache, and setRow writes that same key.
        if (runLengthCache != null && row == threshold) {
            return runLengthCache;
        }

        row = threshold;
        CodewordList result = new CodewordList();
        // The first entry counts the run that matches the starting pixel's class, so the result is
        // never empty.
        result.add(0);
        int label = 0;
        boolean isColored = true;
        ByteSource source = this.getLuminanceSource();
        int start = 0;
        int end = source.length();
        int max_range = source.length();
        // Only axis-aligned lines are limited to start..end; for any other line the walk covers
        // the whole gathered sequence, from 0 to its length.
        if (startX == endX) {
            // vertical Line
            start = startY;
            end = endY;
            max_range = MathHelper.abs(startY - endY);
        } else if (startY == endY) {
            // horizontal Line
            start = startX;
            end = endX;
            max_range = MathHelper.abs(startX - endX);
        }

        // If start lies beyond the sequence, the first run is taken as at-or-above the threshold,
        // because isColored stays true.
        if (source.length() > start) {
            //starting pixel is colored
            isColored = (source.byteAt(start) & 0xff) >= threshold;
        }

        int index = start;
        int step = 0;
        //process entire row until the end
        while (index < source.length() && step <= max_range) {
            if (start < end) {
                index = start + step;
            } else {
                index = start - step;
            }

            // Indexes outside the sequence are skipped without being counted.
            if (index >= 0 && index < source.length()) {
                boolean bitValue = (source.byteAt(index) & 0xff) >= threshold;
                if (bitValue != isColored) {
                    isColored = !isColored;
                    result.add(0);
                    label++;
                }

                result.setAt(label, result.getAt(label) + 1);
            }

            step++;
        }

        runLengthCache = result;
        return runLengthCache;
    }

    protected final int getCachedThreshold() {
        // Integer.MIN_VALUE marks a threshold that has not been computed yet, so Otsu runs at most
        // once per instance.
        if (cachedThreshold == Integer.MIN_VALUE) {
            cachedThreshold = this.computeOtsuThreshold(this.getLuminanceSource());
        }
        return cachedThreshold;
    }

    /**
     * Otsu's method: for every split t from 0 to 254, it multiplies the pixel counts at or below t
     * and above t by the squared difference of their means, and keeps the first t with the largest
     * value. Example: with half the pixels at 50 and half at 200, every t from 50 to 199 scores
     * the same, so t = 50 wins and 51 is returned.
     */
    public int computeOtsuThreshold(ByteSource accessor) {
        int length = accessor.length();
        int range = 256;
        int threshold = range - 1;
        // Initialize histogram
        int[] histogram = new int[range];
        // Populate histogram
        for (int ind = 0; ind < length; ind++) {
            int value = accessor.byteAt(ind) & 0xff;
            histogram[value]++;
        }

        // Calculate total sum for mean
        double intensitySum = 0;
        double totalSum = 0;
        int sum = 0;
        for (int t = 0; t < range; t++) {
            totalSum += (double) t * histogram[t];
            sum += histogram[t];
        }

        double maxThreshold = -1;
        int currentSum = 0;
        int bestThreshold = 1;
        for (int t = 0; t < threshold; t++) {
            currentSum += histogram[t];
            // Splits with no pixels at or below t are skipped, and the loop stops once no pixels
            // lie above t. An empty sequence or a single gray level therefore leaves bestThreshold
            // at 1, and 2 is returned.
            if (currentSum == 0) {
                continue;
            }

            int currentCount = sum - currentSum;
            if (currentCount == 0) {
                break;
            }

            intensitySum += (double) t * histogram[t];
            double mean1 = intensitySum / currentSum;
            double mean2 = (totalSum - intensitySum) / currentCount;
            double currentThreshold = (double) currentSum * currentCount * (mean1 - mean2) * (mean1 - mean2);
            if (currentThreshold > maxThreshold) {
                maxThreshold = currentThreshold;
                bestThreshold = t;
            }
        }

        // mask value should be greater than threshold to white bits (colored pixels)
        return bestThreshold + 1;
    }

    @Override
    public int getCount() {
        return this.getCachedThreshold();
    }

    @Override
    public IntPoint getEnd() {
        return new IntPoint(endX, endY);
    }

    @Override
    public IntPoint getStart() {
        return new IntPoint(startX, startY);
    }

    protected ByteBitmap bitmap;

    /**
     * Starts at Integer.MIN_VALUE and afterwards holds the threshold that runLengthCache was built
     * with.
     */
    private int row = Integer.MIN_VALUE;

    protected int startX;

    protected int startY;

    protected int endX;

    protected int endY;

    protected CodewordList runLengthCache;

    protected ByteSource luminanceSource;

    protected PixelCursor pixelCursor;

    protected int cachedThreshold = Integer.MIN_VALUE;

}
