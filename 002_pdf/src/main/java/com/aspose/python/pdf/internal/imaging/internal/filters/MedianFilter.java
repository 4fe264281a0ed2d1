/*
 * Applies a square median filter to the packed ARGB pixels of the region. For each output pixel it
 * collects the red, green and blue values of the in-bounds neighbours and picks each channel's
 * median with quickSelect. Alpha is copied from the source pixel. Input and output are both laid
 * out row by row, with the region width as stride.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.filteroptions.MedianFilterOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

/**
 * Median filter.
 */
public class MedianFilter extends RegionFilter {

    public MedianFilter(ImageFilter options) {
        super(options);

        if (!(options instanceof MedianFilterOptions)) {
            throw new ArgumentException("Error filter options");
        }
    }

    @Override
    protected void filterRows(ISequence input, ISequence output) {
        int pixel;
        int left, top, right, bottom;

        MedianFilterOptions options = (MedianFilterOptions) this.options;
        Rectangle2 region = getRegion().Clone();
        int width = region.getWidth();
        int height = region.getHeight();
        int stride = region.getWidth();
        int inputLength = input.getLength();
        int inputStride = stride;
        // This is the number of input rows; neighbour rows at or beyond it are skipped.
        int radialBound = inputLength / inputStride;
        int outputOffset = 0;
        int inputOffset;
        int w = options.getSize();
        int h = options.getSize();

        // For size 3 the window spans offsets -1 to 1 in each direction, since right and bottom
        // are exclusive. For size 4 it spans -2 to 1, reaching one step further toward negative
        // offsets.
        left = -(w / 2);
        top = -(h / 2);
        right = left + w;
        bottom = top + h;

        int length = w * h;
        short[] rp = new short[length];
        short[] gp = new short[length];
        short[] bp = new short[length];

        // This is the index of the window's top-left cell for pixel (0,0). It can be negative, but
        // it is only read after the bounds checks below.
        inputOffset = top * inputStride + left;

        for (int ky = 0; ky < height; ky++, outputOffset += stride, inputOffset += inputStride) {
            for (int kx = 0, delta = 0; kx < width; kx++, delta++) {
                int filterIndex = 0;
                int position = inputOffset + delta;

                // load neighbour pixels to filter window
                for (int wy = top; wy < bottom; wy++, position += inputStride) {
                    int y = ky + wy;
                    // A skipped row still advances position through the loop update, so the rows
                    // after it keep the right address.
                    if (y < 0 || y >= radialBound) {
                        continue;
                    }

                    for (int wx = left; wx < right; wx++) {
                        int x = kx + wx;
                        if (x < 0 || x >= inputStride) {
                            continue;
                        }

                        pixel = input.get(position + (wx - left));
                        rp[filterIndex] = (short) (pixel >> 16 & 0xFF);
                        gp[filterIndex] = (short) (pixel >> 8 & 0xFF);
                        bp[filterIndex] = (short) (pixel >> 0 & 0xFF);

                        filterIndex++;
                    }
                }

                // Edge windows hold fewer samples. A 3 by 3 window at a corner gathers 4, so mid
                // is 2 and the upper of the two middle values is taken.
                int mid = filterIndex >> 1;
                short r = quickSelect(rp, 0, filterIndex - 1, mid);
                short g = quickSelect(gp, 0, filterIndex - 1, mid);
                short b = quickSelect(bp, 0, filterIndex - 1, mid);

                // keep the alpha of the source pixel
                pixel = input.get(outputOffset + kx);
                pixel = (pixel & 0xFF000000) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | ((b & 0xFF) << 0);

                output.set(outputOffset + kx, pixel);
            }
        }
    }

    /**
     * Returns the k-th smallest value from array.
     */
    private static short quickSelect(short[] array, int left, int right, int index) {
        // Partitions around the middle element into three parts: values below the pivot end up
        // before nLeft, equal ones in nLeft..nRight, and greater ones after nRight. The search
        // then narrows to the side that holds index, or stops once index falls in the equal band.
        // The array is reordered in place. For {3,1,2} and index 1, the first pass narrows to
        // positions 1..2, and the second finds 2 in the equal band and returns it.
        while (true) {
            short pivot = array[(left + right) >> 1];

            int nLeft = left;
            int nIndex = left;
            int nRight = right;

            // separate array
            while (nIndex <= nRight) {
                if (array[nIndex] < pivot) {
                    short temp = array[nIndex];

                    array[nIndex] = array[nLeft];
                    array[nLeft] = temp;

                    nIndex++;
                    nLeft++;
                } else if (array[nIndex] == pivot) {
                    nIndex++;
                } else {
                    short temp = array[nIndex];

                    array[nIndex] = array[nRight];
                    array[nRight] = temp;

                    nRight--;
                }
            }

            // go to next separated part of array
            if (index < nLeft) {
                // left part
                right = nLeft - 1;
            } else if (index > nRight) {
                // right part
                left = nRight + 1;
            } else {
                break;
            }
        }

        return array[index];
    }
}
