/*
 * Measures local contrast in one horizontal band of a byte image and adds it into per-block
 * totals. The caller fills the shared fields, including five float arrays indexed by block row
 * times columns plus block column, and then runs one task per work item. Each item picks its band
 * from its index and count. For every interior pixel, the differences to its eight neighbours are
 * paired into four sums of opposite neighbours. The largest sum becomes the contrast peak, and
 * each pair of crossing sums adds its excess into the spread arrays.
 */
package com.aspose.python.barcode.internal.threshold;

class BlockTask implements com.aspose.python.barcode.internal.parallel.ItemTask
{
    public com.aspose.python.barcode.internal.bitmap.ByteBitmap image;
    public float threshold;
    public int blockSize;
    public int columns;
    public int blockCount;
    public float[] maxima;
    public float[] spreadX;
    public float[] spreadY;
    public float[] spreadD;
    public float[] spreadE;
	public com.aspose.python.barcode.internal.timing.BoolCheck cancellation;

	@Override
	public void execute(com.aspose.python.barcode.internal.parallel.WorkItem item)
    {
		byte input[] = image.data;
        int lastColumn = image.width - 1;

        // Bands are cut on block-row boundaries, so tasks write to disjoint array cells. With
        // blockCount 10 and count 4 the ratio is 2.5, so item 1 covers rows from 2 times blockSize
        // up to 5 times blockSize.
        double blockRatio = (double)blockCount / item.count;
        int startRow = (int)(blockRatio * (item.index)) * blockSize;
        int endRow = (int)(blockRatio * (item.index + 1)) * blockSize;

        // The last item runs to the final row, so rounding down never leaves rows unprocessed.
        if (item.index == item.count - 1) {
            endRow = image.height - 1;
        }

        // Rows 0 and height-1 are excluded because the 3x3 window reads one row above and one row
        // below.
        startRow = com.aspose.python.barcode.internal.arrays.MathHelper.max(startRow, 1);
        endRow = com.aspose.python.barcode.internal.arrays.MathHelper.min(endRow, image.height - 1);

        int index;
        int n0, n1, n2, n3, n4, n5, n6, n7, n8;
        int d0, d1, d2, d3;
        int peak;

        for (int y = startRow; y < endRow; y++)
        {
			// Checked once per row; on cancellation, the totals already added stay in the arrays.
			if (cancellation.test(true))
			{
				return;
			}

            for (int x = 1; x < lastColumn; x++)
            {
                // walk the 3x3 neighbourhood row by row; n4 is the centre pixel
                index = (y - 1) * image.width + x - 1;

                n0 = input[index] & 0xFF;
				index++;
                n1 = input[index] & 0xFF;
                index++;
                n2 = input[index] & 0xFF;
				index += (image.width - 2);
                n3 = input[index] & 0xFF;
				index++;
                n4 = input[index] & 0xFF;

                // d0 pairs the pixels above and below, d1 the upper-right and lower-left, d2 left
                // and right, and d3 upper-left and lower-right. Once both halves are added, each
                // sum lies in 0..510.
                d0 = n1 > n4 ? (n1 - n4) : (n4 - n1);
                d1 = n2 > n4 ? (n2 - n4) : (n4 - n2);
                d2 = n3 > n4 ? (n3 - n4) : (n4 - n3);
                d3 = n0 > n4 ? (n0 - n4) : (n4 - n0);

				index++;
                n5 = input[index] & 0xFF;
                d2 += n5 > n4 ? (n5 - n4) : (n4 - n5);
				index += (image.width - 2);
                n6 = input[index] & 0xFF;
                d1 += n6 > n4 ? (n6 - n4) : (n4 - n6);
				index++;
                n7 = input[index] & 0xFF;
                d0 += n7 > n4 ? (n7 - n4) : (n4 - n7);
				index++;
                n8 = input[index] & 0xFF;
                d3 += n8 > n4 ? (n8 - n4) : (n4 - n8);

                peak = d0;
                if (peak < d1)
                {
                    peak = d1;
                }

                if (peak < d2)
                {
                    peak = d2;
                }

                if (peak < d3)
                {
                    peak = d3;
                }

                // A peak above the threshold saturates to 255: with threshold 40, a peak of 52
                // counts as 255 while a peak of 30 stays 30.
                if (threshold < peak)
                {
                    peak = 255;
                }

                // Only the excess of the stronger sum in each crossing pair survives. d0 of 30 and
                // d2 of 12 put 18 into spreadX and 0 into spreadD.
                n0 = com.aspose.python.barcode.internal.arrays.MathHelper.min(d0, d2);
                n1 = d0 - n0;
                n2 = d2 - n0;

                n0 = com.aspose.python.barcode.internal.arrays.MathHelper.min(d1, d3);
                n3 = d1 - n0;
                n4 = d3 - n0;

                // Integer division maps the pixel to its block cell, and the same cell index is
                // used for all five arrays.
                n5 = (y / blockSize) * columns + (x / blockSize);
                maxima[n5] += (float)peak;
                spreadX[n5] += (float)n1;
                spreadY[n5] += (float)n3;
                spreadD[n5] += (float)n2;
                spreadE[n5] += (float)n4;
            }
        }
    }
}
