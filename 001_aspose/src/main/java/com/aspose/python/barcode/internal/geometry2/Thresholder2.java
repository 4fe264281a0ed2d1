package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

/**
 * Methods to create binary images, i.e. images with each pixel set to white or black.
 *
 * The binarization is done by setting the pixels in a ByteBitmap to 0 (black) and 255 (white) values.
 */
public class Thresholder2
{

    //----------------------------------------------------------------------------
    // Histogram tools

    /**
     * Compute the histogram of a byte image.
     *
     * @param src Image to process.
     * @return Array giving number of pixels for each value in src (from 0 to 255).
     */
    public static int [] histogram(ByteBitmap src)
    {
        // One bin per unsigned pixel value. An empty image gives all-zero counts.
        int[] hist = new int[256];
        byte[] data = src.data;
        // The mask maps the signed byte to 0..255, so a pixel stored as -56 is counted in bin 200.
        for (int i=0; i<data.length; i++) { hist[data[i]&0xff]++; }
        return hist;
    }

    //----------------------------------------------------------------------------

    /**
     * Compute the threshold according to Otsu's method to minimize within-class variance.
     * Otsu's method determines a threshold for binarization by maximizing inter-class
     * variance, one value on either side of the threshold.
     * This assumes only one threshold is to be applied (e.g. thresholding between two similar brightness tones).
     *
     * @param src Image to evaluate.
     * @return Threshold to use for binarization.  Pixels <= Threshold should be one value; > Threshold the other.
     */
    public static byte otsuThreshold(ByteBitmap src)
    {
        return otsuThreshold(histogram(src));
    }

    //----------------------------------------------------------------------------

    /**
     * Compute the threshold according to Otsu's method to minimize within-class variance.
     * Otsu's method determines a threshold for binarization by maximizing inter-class
     * variance, one value on either side of the threshold.
     * This assumes only one threshold is to be applied (e.g. thresholding between two similar brightness tones).
     * The histogram is a counts of pixels for each value from 0 to 255.
     *
     * @param valCount Array counting pixels for each value (from 0 to 255).
     * @return Threshold to use for binarization.  Pixels <= Threshold should be one value; > Threshold the other.
     */
    public static byte otsuThreshold(int[] valCount)
    {
        // The index 0..255 is narrowed to a byte, so values above 127 become negative. Callers
        // read them back with &0xff.
        return (byte)otsuIndex(valCount);
    }

    //----------------------------------------------------------------------------
    // Thresholding Methods

    /**
     * Index of the histogram bin that maximizes the between-class variance.
     */
    public static int otsuIndex(int[] valCount)
    {
        int valCountLen = valCount.length;
        float sum = 0.0f; // float to set accuracy, reaches to 255*w*h
        int total = 0;
        for (int t=0; t<valCountLen; ++t) {
            int val = valCount[t];
            // Each product is formed in float before it is added. The float keeps the total
            // from overflowing, at the cost of low-order precision on large images.
            sum += (float) t * val;
            total += val;
        }

        float sumB = 0.0f;
        int wB = 0;
        int wF = 0;

        float varMax = 0.0f; // varBetween - sigma_b squared
        int threshold = 0;

        for (int t=0; t<valCountLen; ++t) {
            wB += valCount[t];    // Weight Background
            // Leading empty bins are skipped so that the mean below never divides by a zero
            // weight.
            if (wB == 0) { continue; }
            wF = total - wB;      // Weight Foreground
            // Once every pixel is in the background there is no foreground left, so the scan
            // stops. A histogram with a single occupied bin, or an empty one, never sets a maximum
            // and returns 0.
            if (wF == 0) { break; }

            // sumB is the running sum of value*count for bins 0..t. It is updated only after the
            // empty-bin skip, which is fine because an empty bin adds nothing.
            sumB += (float) t * valCount[t];

            float mB = sumB / wB;            // Mean Background
            float mF = (sum - sumB) / wF;    // Mean Foreground

            // Calculate Between Class Variance
            float varBetween = (mB - mF) * (mB - mF) * wB * wF;

            // Check if new maximum found
            if (varBetween > varMax) {
                varMax = varBetween;
                threshold = t;
            }
        }

        return threshold;
    }

    //----------------------------------------------------------------------------

    /**
     * Compute the threshold as the foreground mean at the split that maximizes
     * the between-class variance.
     *
     * @param src Image to evaluate.
     * @return Threshold to use for binarization.  Pixels <= Threshold should be one value; > Threshold the other.
     */
    public static byte triangleThreshold(ByteBitmap src)
    {
        return triangleThreshold(histogram(src));
    }

    //----------------------------------------------------------------------------

    /**
     * Compute the threshold as the foreground mean at the split that maximizes
     * the between-class variance.
     * The histogram is a counts of pixels for each value from 0 to 255.
     *
     * @see triangleThreshold(ByteBitmap src)
     *
     * @param valCount Array counting pixels for each value (from 0 to 255).
     * @return Threshold to use for binarization.  Pixels <= Threshold should be one value; > Threshold the other.
     */
    public static byte triangleThreshold(int[] valCount)
    {
        int valCountLen = valCount.length;
        float sum = 0.0f; // float to set accuracy, reaches to 255*w*h
        int total = 0;
        for (int t=0; t<valCountLen; ++t) {
            int val = valCount[t];
            sum += (float) t * val;
            total += val;
        }

        float sumB = 0.0f;
        float varMax = 0.0f;
        int wB = 0;
        int wF = 0;
        float threshold = 0.0f;

        for (int t=0; t<valCountLen; ++t) {
            wB += valCount[t]; // Weight Background
            if (wB == 0) { continue; }
            wF = total - wB;      // Weight Foreground
            if (wF == 0) { break; }

            sumB += (float) t * valCount[t];

            float mB = sumB / wB;            // Mean Background
            float mF = (sum - sumB) / wF;    // Mean Foreground

            // Calculate Between Class Variance
            float varBetween = (mB - mF) * (mB - mF) * wB * wF;

            // Check if new maximum found
            if (varBetween > varMax) {
                varMax = varBetween;
                // This records the foreground mean rather than t. With 10 pixels at 0 and 10 at
                // 100, the best split is t=0 and mF=100, so 100 is returned.
                threshold = mF;
            }
        }

        // The rounded mean, 0..255 for a 256-bin histogram, is narrowed to a byte. Values above
        // 127 wrap negative and are read back with &0xff.
        return (byte)MathHelper.roundHalfEven(threshold);
    }

    //----------------------------------------------------------------------------

    //----------------------------------------------------------------------------
    // Binarize

    /**
     * Binarize a byte image at a specified threshold value.
     * If a pixel has a larger value than the specified threshold, then it becomes 255,
     * else it becomes 0 in the bArray result.
     *
     * @param src         Image to process.
     * @param threshold   Value to binarize to bit: pixels > threshold become 255, pixels <= threshold become 0.
     * @return  New byte image with pixels (> threshold = 255) and (<= threshold = 0).
     */
    public static ByteBitmap thresholdByValue(ByteBitmap src,
                                                 byte threshold)
    {
        int width = src.width;
        int height = src.height;
        ByteBitmap bArray = new ByteBitmap(width, height);
        byte[] srcData = src.data;
        byte[] bArrayData = bArray.data;
        for (int i=0, len=srcData.length; i<len; i++) {
            // Each output pixel starts white and is cleared only when it is at or below the
            // threshold.
            bArrayData[i] = (byte)255; // white
            // Both sides are compared unsigned. Without the masks a pixel of 200 would be -56 and
            // would fall below a threshold of 100.
            if((srcData[i]&0xff) > (threshold&0xff)) { } // > threshold => white
            else { bArrayData[i] = 0; } // <= threshold => black
        }
        return bArray;
    }

    //----------------------------------------------------------------------------

    /**
     * Binarize a byte image using Otsu's threshold to minimize internal variance.
     *
     * @param src         Image to process.
     * @return  New byte image with thresholded binary results.
     */
    public static ByteBitmap otsuBinarize(ByteBitmap src)
    {
        int width = src.width;
        int height = src.height;
        ByteBitmap bArray = new ByteBitmap(width, height);
        // One global threshold comes from the whole-image histogram. The loop below applies the
        // same rule as thresholdByValue.
        byte threshold = otsuThreshold(src);
        byte[] srcData = src.data;
        byte[] bArrayData = bArray.data;
        for (int i=0, len=srcData.length; i<len; i++) {
            bArrayData[i] = (byte)255; // white
            if((srcData[i]&0xff) > (threshold&0xff)) { } // > threshold => white
            else { bArrayData[i] = 0; } // <= threshold => black
        }
        return bArray;
    }

    //----------------------------------------------------------------------------

    /**
     * Compute the threshold for the nth percentile in an image: n % of pixels will be lower than this threshold.
     * Pixels are assumed to be integers from 0-255.
     * Pixels are reviewed for their value and a threshold determined.
     *
     * @param src Image to evaluate.
     * @param percent Percentage of the image to be less than the returned threshold.
     * @return Threshold to use for binarization.  Pixels <= Threshold should be one value; > Threshold the other.
     */
    public static byte percentileThreshold(ByteBitmap src, double percent) {
        // Passing the pixel count spares the second overload from summing the histogram again.
        return percentileThreshold(histogram(src), percent, src.data.length);
    }

    //----------------------------------------------------------------------------

    /**
     * Compute the threshold for the nth percentile in an image: n % of pixels will be lower than this threshold.
     * Pixels are assumed to be integers from 0-255.
     *
     * @param valPointCount Histogram count of pixels for each value from 0 to len-1.
     * @param percent Percentage of the image to be less than the returned threshold.
     * @param totalPixelCount Total count of pixels in the image.  If 0 is passed in, the histogram is added to compute the value.
     * @return Threshold to use for binarization.  Pixels <= Threshold should be one value; > Threshold the other.
     */
    public static byte percentileThreshold(int[] valPointCount, double percent, int totalPixelCount) {
        int valPointCountLen = valPointCount.length;
        int totalP = totalPixelCount;
        // A zero or negative count means the total is rebuilt from the histogram itself.
        if (totalP <= 0) {
            for (int i=0; i<valPointCountLen; i++) { totalP += valPointCount[i]; }
        }
        // percent is applied as a fraction and truncated. For example, 0.25 of 1000 pixels gives
        // 250.
        int accum = (int) ( ((double)totalP) * percent );
        int sum = 0;
        int t = 0;
        // t ends as the last bin whose cumulative count is still <= accum. With counts 100, 200,
        // ... and accum 250, bin 1 reaches 300 and the result is 0. If the first bin alone exceeds
        // accum, the result is also 0. If accum covers every pixel, the result is the last bin.
        for (int i=0; i<valPointCountLen; i++) {
            sum += valPointCount[i];
            if (accum < sum) { break; }
            t = i;
        }
        return (byte)t;
    }

    //----------------------------------------------------------------------------

    //----------------------------------------------------------------------------
    // Adaptive Thresholding


    /**
     * Binarize a byte image using a local histogram and moving deviation mean to threshold the image.
     * Given a source image, the low & high values of the local box of pixels
     * (as specified by 'radius') are used to determine the threshold of the pixel.
     *
     * Step 1) Compute local histogram for each pixel: mean and difference
     * Step 2) Use Otsu to threshold each histogram set
     * Step 3) Threshold the image
     *
     * Adaptive Thresholding use information about the surrounding area of each pixel to
     * choose a local threshold appropriate for that pixel.
     *
     * Locations with large difference values are assumed to be close to dark anomalies.
     *
     * @param src         Image to process.
     * @return  New byte image with thresholded binary results.
     */
    public static ByteBitmap adaptiveThreshold(ByteBitmap src) {
        // A radius of 5 gives an 11x11 window.
        return adaptiveThreshold(src, 5);
    }

    //----------------------------------------------------------------------------

    /**
     * Binarize a byte image using a local histogram and moving deviation mean to threshold the image.
     * @see adaptiveThreshold(ByteBitmap src)
     *
     */
    public static ByteBitmap adaptiveThreshold(ByteBitmap src,
                                                  int radius) {
        int width = src.width;
        int height = src.height;
        ByteBitmap bArray = new ByteBitmap(width, height);

        // The window side is radius*2+1, so the box is centred on the pixel.
        ExtremaMap localHistMinMax = new ExtremaMap(src, radius*2+1);

        int[] histMinMax = localHistMinMax.getData();

        int[] histMed = new int[256];
        int[] histDiff = new int[256];

        int[] medDiff = new int[histMinMax.length];

        // Compose the median and difference values into one value for a single threshold on the local histogram values.
        for (int i=0; i<histMinMax.length; ++i) {
            // Each entry is read as the minimum in bits 0-7 and the maximum in bits 8-15. Higher
            // bits are ignored.
            int histTile = histMinMax[i] & 0xffff;
            int imin = histTile & 0xff;
            int imax = (histTile & 0xff00)>>8;
            // Example: min 40 and max 200 give med 120 and diff 160, stored as (160<<8)+120.
            int med = (imax+imin)/2;
            int diff = imax - imin;
            int value = (diff<<8) + med;

            histMed[med]++;
            histDiff[diff]++;

            // The low byte holds med and the high byte holds diff. The decoding loop below relies
            // on this layout.
            medDiff[i] = value & 0xffff;
        }

        // Two global thresholds are computed, one over the local midpoints and one over the local
        // ranges.
        byte tMed = otsuThreshold(histMed);
        byte tDiff = otsuThreshold(histDiff);

        byte[] srcData = src.data;
        byte[] bArrayData = bArray.data;

        // This assumes one ExtremaMap entry per source pixel, in the same order as src.data.
        for (int i=0; i<histMinMax.length; i++)
        {
            int value = medDiff[i] & 0xffff;
            // imin is the low byte, which holds the midpoint med stored above, not the local
            // minimum.
            int imin = value & 0xff;
            int diff = (value & 0xff00)>>8;
            byte val = srcData[i];
            // modified Adaptive Thresholding using mean and difference:
            bArrayData[i] = (byte)255;
            // Rules, in order. A pixel of 0 is always black. In a high-range area (diff > tDiff) a
            // pixel at or below the local midpoint is black. In a low-range area a pixel is black
            // only when both the midpoint and the pixel are below tMed. Everything else is white.
            if ((val&0xff) == 0) { bArrayData[i] = 0; } // if black orig pixel then leave it black, no matter the local value
            else if ( (((val&0xff) <= (imin)) && ((diff&0xff) > (tDiff&0xff))) ) { bArrayData[i] = 0; }
            else if ( ((imin&0xff) < (tMed&0xff)) &&
                        ((val&0xff) < (tMed&0xff)) &&
                        ((diff&0xff) <= (tDiff&0xff))
                    ) { bArrayData[i] = 0; }
        }

        return bArray;
    }

    /**
     * The same, with the time limit tested before and after the pass.
     */
    public static ByteBitmap adaptiveThreshold(ByteBitmap src, int radius, BoolCheck check) {
        check.test(true);
        ByteBitmap result = adaptiveThreshold(src, radius);
        check.test(true);
        return result;
    }

    //----------------------------------------------------------------------------

    /**
     * Binarize a byte image using the local box mean and the difference of each pixel from it.
     * Given a source image, the mean of the local box of pixels
     * (as specified by 'radius') is used to determine the threshold of the pixel.
     *
     * Step 1) Compute local mean and difference for each pixel
     * Step 2) Use Otsu to threshold each histogram set
     * Step 3) Threshold the image
     *
     * @param src         Image to process.
     * @param radius      Radius of the local box.
     * @return  New byte image with thresholded binary results.
     */
    public static ByteBitmap integralThreshold(ByteBitmap src, int radius) {

        int width = src.width;
        int height = src.height;
        ByteBitmap bArray = new ByteBitmap(width, height);

        IntegralImage2 integ = new IntegralImage2(src);

        // count walks in row-major order, the same index y*width+x used for src.data.
        int count = 0;
        byte[] srcData = src.data;
        int[] hist = new int[256];
        int[] histMedDiff = new int[256];
        int[] medDiff = new int[srcData.length];

        // Compose the mean and difference values into one value for a single threshold on the local histogram values.
        for (int y=0; y<height; ++y) {
            for (int x=0; x<width; ++x) {

                // Adding .5 before truncation rounds the non-negative mean to the nearest integer.
                // The clamp keeps it a valid byte value.
                int mean = (int)(integ.boxMean(x, y, radius)+.5f);
                if (mean > 255) { mean = 255; }
                if (mean < 0) { mean = 0; }
                byte med = (byte)mean;
                // The absolute difference of two 0..255 values stays within 0..255, so it fits the
                // byte after masking.
                byte diff = (byte) MathHelper.abs((srcData[count]&0xff)- (med&0xff));

                hist[med&0xff]++;
                histMedDiff[diff&0xff]++;

                // This uses the same packing as adaptiveThreshold, so the same decision rules
                // apply. Here the high byte is the pixel's distance from the box mean, not the
                // local range.
                medDiff[count] = ((diff&0xff)<<8) + (med&0xff);
                medDiff[count] &= 0xffff;

                count += 1;
            }
        }

        byte tMed = otsuThreshold(hist);
        byte tDiff = otsuThreshold(histMedDiff);

        byte[] bArrayData = bArray.data;

        for (int i=0; i<srcData.length; ++i) {
            int value = medDiff[i] & 0xffff;
            int imin = value & 0xff;
            int diff = (value & 0xff00)>>8;
            byte val = srcData[i];
            // modified Adaptive Thresholding using mean and difference:
            bArrayData[i] = (byte)255;
            if ((val&0xff) == 0) { bArrayData[i] = 0; } // if black orig pixel then leave it black, no matter the local value
            else if ( (((val&0xff) <= (imin)) && ((diff&0xff) > (tDiff&0xff))) ) { bArrayData[i] = 0; }
            else if ( ((imin&0xff) < (tMed&0xff)) &&
                    ((val&0xff) < (tMed&0xff)) &&
                    ((diff&0xff) <= (tDiff&0xff))
            ) { bArrayData[i] = 0; }
        }

        return bArray;
    }

    //----------------------------------------------------------------------------

    /**
     * Sauvola Binarization method.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap img)
    {
        // The defaults are k 0.05 and a half window of 22. FalseCheck is passed when the caller
        // supplies no check.
        return sauvolaBinarize(img, 0.05f, 22, new FalseCheck());
    }

    //----------------------------------------------------------------------------

    /**
     * Sauvola Binarization method.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap img, BoolCheck check)
    {
        return sauvolaBinarize(img, 0.05f, 22, check);
    }

    //----------------------------------------------------------------------------

    /**
     * Sauvola Binarization method.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap img, float k, int halfWindowSize)
    {
        return sauvolaBinarize(img, k, halfWindowSize, new FalseCheck());
    }

    //----------------------------------------------------------------------------

    /**
     * Sauvola Binarization method.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap img, float k, int halfWindowSize, BoolCheck check)
    {
        // This overload never inverts the image.
        return new AdaptiveThresholder(img, k, halfWindowSize, false, check).compute();
    }

    //----------------------------------------------------------------------------

    /**
     * Sauvola Binarization method.
     */
    public static ByteBitmap sauvolaBinarize(ByteBitmap img, float k, int halfWindowSize, boolean inverseImage, BoolCheck check)
    {
        return new AdaptiveThresholder(img, k, halfWindowSize, inverseImage, check).compute();
    }

    //----------------------------------------------------------------------------

    /**
     * Local Average Binarization method.
     * Pixels with intensities at or below the local average of the local means
     * (scaled by the low key of 0.9) are set to 0, other pixels are set to 255.
     */
    public static ByteBitmap localMeanBinarize(ByteBitmap img, int windowSize) {
        // With the default lowKey of 0.9, a pixel must be at least 10% darker than the smoothed
        // mean to turn black.
        return localMeanBinarize(img, windowSize, 0.9f);
    }

    //----------------------------------------------------------------------------

    /**
     * Local Average Binarization method.
     * Pixels with intensities at or below the local average of the local means
     * (scaled by lowKey) are set to 0, other pixels are set to 255.
     */
    public static ByteBitmap localMeanBinarize(ByteBitmap src, int windowSize, float lowKey) {

        int height = src.height;
        int width = src.width;

        FloatBitmap mImg = new FloatBitmap(src.width, src.height);
        float[] mData = mImg.values;
        byte[] srcData = src.data;

        IntegralImage2 dbl = new IntegralImage2(src);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // First pass: the box mean of the source at each pixel.
                mData[y*width+x] = dbl.boxMean(x, y, windowSize);
            }
        }

        // The output starts all white, and only pixels at or below their threshold are cleared.
        ByteBitmap mat = new ByteBitmap(src.width, src.height, (byte)255);
        byte[] matData = mat.data;

        // Second pass: the box mean of the mean image, so the source is smoothed twice.
        dbl = new IntegralImage2(mImg);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: a mean of means of 200 with lowKey 0.9 gives a threshold of 180. A
                // pixel of 180 turns black and 181 stays white.
                float threshold = dbl.boxMean(x, y, windowSize) * lowKey;
                if ((srcData[y*width+x]&0xff) <= threshold)
                    matData[y*width+x] = 0;
            }
        }

        return mat;
    }

    //----------------------------------------------------------------------------

    /**
     *   Local deviation method
     *   1) Local mean based on window for each pixel.
     *   2) Local standard deviation based on window for each pixel.
     *   3) Threshold T = mean * |1 + k * (std / 128 - 1)|.
     *      Binarize, 255 if > T, 0 if <= T (T is different for each pixel).
     */
    public static ByteBitmap localDeviationBinarize(ByteBitmap img, BoolCheck check) {
        // default k value of 0.5f
        // default window size of 7
        return localDeviationBinarize(img, 7, 0.5f, check);
    }

    //----------------------------------------------------------------------------

    /**
     *   Local deviation method
     *   1) Local mean based on window for each pixel.
     *   2) Local standard deviation based on window for each pixel.
     *   3) Threshold T = mean * |1 + k * (std / 128 - 1)|.
     *      Binarize, 255 if > T, 0 if <= T (T is different for each pixel).
     */
    public static ByteBitmap localDeviationBinarize(ByteBitmap img, int windowSize, BoolCheck check) {
        // default k value of 0.5f
        return localDeviationBinarize(img, windowSize, 0.5f, check);
    }

    //----------------------------------------------------------------------------

    /**
     *   Local deviation method
     *   1) Local mean based on window for each pixel.
     *   2) Local standard deviation based on window for each pixel.
     *   3) Threshold T = mean * |1 + k * (std / 128 - 1)|.
     *      Binarize, 255 if > T, 0 if <= T (T is different for each pixel).
     */
    public static ByteBitmap localDeviationBinarize(ByteBitmap img, int windowSize) {
        // default k value of 0.5f
        return localDeviationBinarize(img, windowSize, 0.5f, new FalseCheck());
    }

    //----------------------------------------------------------------------------

    /**
     *   Local deviation method
     *   1) Local mean based on window for each pixel.
     *   2) Local standard deviation based on window for each pixel.
     *   3) Threshold T = mean * |1 + k * (std / 128 - 1)|.
     *      Binarize, 255 if > T, 0 if <= T (T is different for each pixel).
     */
    public static ByteBitmap localDeviationBinarize(ByteBitmap img, int windowSize, float k) {
        return localDeviationBinarize(img, windowSize, k, new FalseCheck());
    }

    //----------------------------------------------------------------------------

    /**
     *   Local deviation method
     *   1) Local mean based on window for each pixel.
     *   2) Local standard deviation based on window for each pixel.
     *   3) Threshold T = mean * |1 + k * (std / 128 - 1)|.
     *      Binarize, 255 if > T, 0 if <= T (T is different for each pixel).
     */
    public static ByteBitmap localDeviationBinarize(ByteBitmap img) {
        // default k value of 0.5f
        // default window size of 7
        return localDeviationBinarize(img, 7, 0.5f, new FalseCheck());
    }

    //----------------------------------------------------------------------------

    public static ByteBitmap localDeviationBinarize(ByteBitmap img, int windowSize, float k, BoolCheck check) {

        // check.test(true) is called once before each stage and once per row, so the check is
        // consulted throughout the run, not just at the start.
        int height = img.height;
        int width = img.width;
        byte[] srcData = img.data;

        // Step 1: integral image of the source
        check.test(true);
        IntegralImage2 dbl = new IntegralImage2(img);

        // Step 2: create local means image using mask window size
        check.test(true);
        float[] mData = new FloatBitmap(img.width, img.height).values;
        for (int y=0; y<height; y++) {
            check.test(true);
            for (int x=0; x<width; x++) {
                mData[y*width+x] = dbl.boxMean(x, y, windowSize);
            }
        }

        // Step 3: create deviation from the local mean
        //	sq_dev(x) = |i(x)^2 - M(x)^2|
        check.test(true);
        FloatBitmap sImg = new FloatBitmap(img.width, img.height);
        float[] sData = sImg.values;
        for (int y=0; y<height; y++) {
            check.test(true);
            for (int x=0; x<width; x++) {
                int idx = y*width+x;
                float pdata = srcData[idx] & 0xff;
                float mDataVal = mData[idx];
                // Example: a pixel of 100 with a local mean of 80 gives |10000 - 6400| = 3600.
                sData[idx] = MathHelper.abs((pdata * pdata) - (mDataVal * mDataVal));
            }
        }

        // Step 4: create the Standard Deviation Image
        //     σ = sqrt(local mean of sq_dev)

        check.test(true);
        dbl = new IntegralImage2(sImg);

        for(int y=0; y<height; y++) {
            check.test(true);
            for (int x=0; x<width; x++) {
                // The square root of the local mean of those values is the per-pixel σ. This
                // overwrites sData in place, because the integral image was already built from it.
                sData[y*width+x] = (float) MathHelper.sqrt(dbl.boxMean(x, y, windowSize));
            }
        }

        // Step 5: create the adaptive (per-pixel) threshold
        //T(x) = M(x) * |1 + k * (σ(x)/R - 1)|

        // for Binarize
        ByteBitmap mat = new ByteBitmap(img.width, img.height, (byte)255);
        byte[] matData = mat.data;

        // Example: with m=100, σ=64 and k=0.5, the factor is 1+0.5*(0.5-1) = 0.75, so T=75. When σ
        // equals 128, T equals m.
        float r = 128f;
        for (int y=0; y<height; y++) {
            check.test(true);
            for (int x=0; x<width; x++) {
                int idx = y*width+x;
                float s = sData[idx];
                float m = mData[idx];
                // Because σ is non-negative, the inner term is at least 1-k. The abs only changes
                // the result when k > 1.
                float thresh = m * MathHelper.abs(1.0f+k*((s/r)-1.0f));

                if ((srcData[idx]&0xff) <= thresh) { matData[y*width+x] = 0; }
            }
        }

        return mat;
    }

    //----------------------------------------------------------------------------

    /**
     * Combined Binarization of the grayscale image to a black-white image.
     * First computes the image at normal contrast, based on Otsu sum of variance method.
     * Then computes the image at the high-contrast value, based on local variance.
     * A pixel below 250 becomes black if it is black in either of the two, and the result is returned.
     *
     * Note: binarized images will have a larger representation of dark pixels.
     *
     * @param src Grayscale image to binarize.
     * @return Byte image with binarized contents. Black values = 0, White values = 255.
     */
    public static ByteBitmap combinedBinarize(ByteBitmap src) {
        // otsu variance
        ByteBitmap otsuBitmap = otsuBinarize(src);

        // local variance
        ByteBitmap localVar = localDeviationBinarize(src);

        ByteBitmap out = new ByteBitmap(src.width, src.height);

        for (int x=0; x<out.width; x++) {
            for (int y=0; y<out.height; y++) {
                // Near-white source pixels (250 and up) always stay white. Below that, a pixel is
                // black if either method marked it black.
                if ((src.getValue(x, y)&0xff) < 250) {
                    if (((otsuBitmap.getValue(x, y)&0xff) == 0) || ((localVar.getValue(x, y)&0xff) == 0)) {
                        out.setValue(x, y, (byte)0);
                    }
                    else {
                        out.setValue(x, y, (byte)255);
                    }
                }
                else {
                    out.setValue(x, y, (byte)255);
                }
            }
        }

        return out;
    }

    //----------------------------------------------------------------------------

}
