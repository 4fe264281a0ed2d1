package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.IntBitmap2;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * Binarizes an image by comparing each pixel with the contrast-adjusted mean of its
 * (2*radius+1)-square neighbourhood, which is clipped at the image edges.
 */
public class AdaptiveThresholder implements ItemTask
{
    /**
     * Implements an adaptive thresholding algorithm.
     * Based on the particular input parameters, the algorithm computes
     * an adaptive threshold(per pixel) and reconstructs a silhoutte image containing a representation of the
     * original image. Typically used as a binarization algorithm.
     * 
     * @param input the image to process
     * @param contrast increase or decrease the contrast value of the neighborhood pixels in the adaptive thresholding algorithm, [-1.0, 1.0] 
     * @param radius a box filter kernel area width, used in the adaptive thresholding algorithm and for probability estimation calculations
     */
	

	 final private static class IntegralBuilder implements ItemTask
    {
        
        public IntegralBuilder(ByteBitmap source, int radius, BoolCheck cancelToken)
        {
            this.source = source;
            this.radius = radius;
            this.cancelToken = cancelToken;
        }

        public IntBitmap2 buildIntegral()
        {
            if (cancelToken.test(false))
                return null;
            // Integral row y holds, per column, the sum of source rows max(0, y-2r) to min(y,
            // height-1). Row y+radius is therefore the vertical window sum centred on source row
            // y, and the extra radius rows make that row exist for the last source rows.
            integral = new IntBitmap2(source.width, source.height + radius);
            ParallelRunner.defaultRunner.runWithLimit(source.height, this);
            if (cancelToken.test(false))
                return null;
            return integral;
        }

        @Override
		public void execute(WorkItem item)
        {
            if (source.data.length == 0)
                return;

            // Columns are split by ceiling division, and columns do not depend on each other. For
            // example, width 10 split into 3 items gives ranges 0-3, 4-7 and 8-9.
            int colCount = source.width / item.count;
            colCount += colCount * item.count < source.width ? 1 : 0;

            int startRow = item.index * colCount;
            int end = MathHelper.min(startRow + colCount, source.width);

            // Each work item processes its own range of columns.
            // The top rows of the integral are computed as a cumulative
            // column sum: the value of the row above plus the source pixel
            // at the same position.

            for (int x = startRow; x < end; ++x)
                integral.getData()[x] = source.data[x] & 0xff;

            if (cancelToken.test(false))
                return;
            // The integral height minus radius equals the source height, so this cumulative phase
            // never reads past the last source row.
            for (int y = 1; y < MathHelper.min(radius * 2 + 1, integral.getHeight() - radius); ++y)
            {
                if (cancelToken.test(false))
                    return;
                int cur_row = y * integral.getWidth();
                int prev_row = cur_row - integral.getWidth();

                for (int x = startRow; x < end; ++x)
                    integral.getData()[cur_row + x] = integral.getData()[prev_row + x] + (source.data[cur_row + x] & 0xff);
            }


            // When the window covers the whole height, no row both adds and removes a source row.
            // The middle rows copy the row above, and the tail rows only subtract.
            if (radius * 2 + 1 >= source.height)
            {
                for (int y = integral.getHeight() - radius; y < MathHelper.min(radius * 2 + 1, integral.getHeight()); ++y)
                {
                    if (cancelToken.test(false))
                        return;

                    int cur_row = y * integral.getWidth();
                    int prev_row = cur_row - integral.getWidth();

                    for (int x = startRow; x < end; ++x)
                        integral.getData()[cur_row + x] = integral.getData()[prev_row + x];
                }

                for (int y = MathHelper.max(radius * 2 + 1, integral.getHeight() - radius); y < integral.getHeight(); ++y)
                {
                    if (cancelToken.test(false))
                        return;

                    int cur_row = y * integral.getWidth();
                    int prev_row = cur_row - integral.getWidth();
                    // Row y-(2r+1) is the one that just left the window.
                    int del_row = cur_row - (radius * 2 + 1) * integral.getWidth();

                    for (int x = startRow; x < end; ++x)
                        integral.getData()[cur_row + x] = integral.getData()[prev_row + x] - (source.data[del_row + x] & 0xff);
                }
            }
            else
            {
                for (int y = radius * 2 + 1; y < integral.getHeight() - radius; ++y)
                {
                    if (cancelToken.test(false))
                        return;

                    int cur_row = y * integral.getWidth();
                    int prev_row = cur_row - integral.getWidth();
                    int del_row = cur_row - (radius * 2 + 1) * integral.getWidth();

                    for (int x = startRow; x < end; ++x)
                        integral.getData()[cur_row + x] = integral.getData()[prev_row + x] + (source.data[cur_row + x] & 0xff) - (source.data[del_row + x] & 0xff);
                }

                // The lower rows are computed as a sliding sum: the value of
                // the row above plus the new source pixel minus the source
                // pixel that leaves the window.

                for (int y = MathHelper.max(radius * 2 + 1, integral.getHeight() - radius); y < integral.getHeight(); ++y)
                {
                    if (cancelToken.test(false))
                        return;

                    int cur_row = y * integral.getWidth();
                    int prev_row = cur_row - integral.getWidth();
                    int del_row = cur_row - (radius * 2 + 1) * integral.getWidth();

                    for (int x = startRow; x < end; ++x)
                        integral.getData()[cur_row + x] = integral.getData()[prev_row + x] - (source.data[del_row + x] & 0xff);
                }
            }
        }
        
  
      final private ByteBitmap source;
      private  int radius;
      private  BoolCheck cancelToken;
      private  IntBitmap2 integral;
    }

    /**
     * t is both the source image and the size of the result.
     */
    public AdaptiveThresholder(ByteBitmap t, float contrast, int radius, boolean toInvert, BoolCheck cancelToken)
    {
        this.threshold = t;
        this.contrast = contrast;
        this.radius = radius;
        this.invert = toInvert;
        this.cancelToken = cancelToken;
    }
    

    public ByteBitmap compute()
    {
        if (cancelToken.test(false))
            return null;

        result = new ByteBitmap(threshold.width, threshold.height);
        IntegralBuilder integralBuilder = new IntegralBuilder(threshold, radius, cancelToken);
        // On cancellation this returns null. processRange tests the token before it first touches
        // integral.
        integral = integralBuilder.buildIntegral();

        // This uses about one work item per 50000 pixels, with at least one. For example, a
        // 1000x1000 image gives 20 items.
        int parts = MathHelper.max(threshold.data.length / 50000, 1);        // Linear processing if image is small

        ParallelRunner.defaultRunner.runWithLimit(parts, this);

        if (cancelToken.test(false))
            return null;

        return result;
    }

    @Override
	public void execute(WorkItem range)
    {
    	// With invert set, pixels at or below 20 are never set. Otherwise only 0 is skipped.
    	int inputThreshold = 0;
        if (invert)
        	inputThreshold = 20;
        /*Threshold adaptor that is computed using a mask of WxW(where W is
       specified as the radius),
       integral is generated (see above) to perform fast local area averaging.
         */
        if (cancelToken.test(false))
            return;

        int segment = threshold.data.length / range.count;
        // Pixel ranges use the same ceiling split as the columns, so a range can start in the
        // middle of a row.
        segment += segment * range.count < threshold.data.length ? 1 : 0;

        int startPixel = range.index * segment;
        int endPixel = MathHelper.min(startPixel + segment, threshold.data.length);

        // This offset reaches integral row y+r at column x+r, which is valid only because the
        // integral width equals the source width.
        final int sizeData = (radius * threshold.width) + radius;            // integral index offset of the right pixel
        // This offset reaches integral row y+r at column x-r-1, the column that leaves the window.
        final int sizeDataNeg = (radius * threshold.width) - radius - 1;            // integral index offset of the left pixel

        final int window = radius * 2 + 1;            // Full radius-neighborhood
        final int windowSqr = window * window;        // Pixel count of the full neighborhood

        // The first x is startPixel % width, so the sum is rebuilt for a range that starts
        // mid-row.
        int sum = windowSum(startPixel - ((startPixel / threshold.width) * threshold.width), startPixel / threshold.width); //Optimized excluded % operation
        for (int i = startPixel; i < endPixel; ++i)
        {
            int y = i / threshold.width;
            int x = i - (y * threshold.width); // Save a modulo operation.

            if (x == 0)
            {
                if (cancelToken.test(false))
                    return;

                sum = windowSum(x, y); // Recompute the window sum at the beginning of each line
            }
            else
            {
                // Slide the window one pixel to the right
                if (x + radius < integral.getWidth())
                    sum += integral.getData()[i + sizeData];    // Add right pixel

                // Column x-r-1 exists only when x > radius.
                if (x > radius)
                    sum -= integral.getData()[i + sizeDataNeg]; // Remove left pixel
            }

            int color = (threshold.data[i] & 0xff);

            // The pixel is set if the neighborhood average, stretched by
            // the contrast factor, stays below the pixel value.

            if (color > (inputThreshold & 0xff))
            {
                // A value of 255 is set directly without computing the local mean.
                if (color == 255) // Quick reject
                {
                    result.data[i] = (byte)(255);
                    continue;
                }

                int count = windowSqr;      // a.k.a window width*height
                int wi = window;            // window width
                int he = window;            // window height

                // The window height is clipped at the top edge. For example, with radius 2 and y
                // 0, rows 0 to 2 give a height of 3.
                if (y < radius)
                {
                    he = y + MathHelper.min(threshold.height - y, radius) + 1;

                    count = wi * he;
                }

                if (y + radius >= threshold.height)
                {
                    // The window height is clipped at the bottom edge. For example, with height
                    // 10, y 9 and radius 2, rows 7 to 9 give a height of 3.
                    he = threshold.height - y + MathHelper.min(radius, y);

                    count = wi * he;
                }

                // count is recomputed from the latest width and height, so both clipped dimensions
                // are reflected.
                if (x < radius)
                {
                    wi = x + MathHelper.min(threshold.width - x, radius) + 1;

                    count = wi * he;
                }

                if (x + radius >= threshold.width)
                {
                    wi = threshold.width - x + MathHelper.min(radius, x);

                    count = wi * he;
                }

                float average = (float)sum / count;

                // For example, color 200 and mean 100 give 100/155, about 0.645. With contrast 0.5
                // the factor becomes 1+0.5*(0.645-1), about 0.823.
                float average_value_division = (color - average) / (255.0f - (color - average));

                float average_contrast_factor = 1 + contrast * (average_value_division - 1);

                // abs keeps the threshold non-negative, and +0.5 rounds. Continuing the example
                // gives about 82.8, which is below 200, so the pixel is set.
                float average_stretch = average * MathHelper.abs(average_contrast_factor) + 0.5f;

                if (average_stretch < color)
                    result.data[i] = (byte)(255);
            }
        }
    }
    

    private int windowSum(final int x, final int y)
    {
    	/*
         Sum of the integral row values in the window around x
        */

        int result = 0;

        // Integral row y+radius holds vertical sums centred on y, so adding columns x-r to x+r,
        // clipped to the row, gives the box sum.
        int offset = (y + radius) * integral.getWidth();

        int startWindow = offset + MathHelper.max(0, x - radius);
        int endWindow = offset + MathHelper.min(integral.getWidth() - 1, x + radius);


        // A window outside the integral data, such as a row beyond its height, throws here instead
        // of reading out of range.
        if (startWindow < 0 || startWindow >= integral.getData().length || endWindow < 0 || endWindow >= integral.getData().length)
            throw new IllegalArgumentException();

        for (int i = startWindow; i <= endWindow; ++i)
            result += integral.getData()[i];


        return result;
    }
    
   private ByteBitmap threshold;
   private ByteBitmap result;
   private IntBitmap2 integral;
   private BoolCheck cancelToken;
   private boolean invert;
   private float contrast;
   private int radius;
}
