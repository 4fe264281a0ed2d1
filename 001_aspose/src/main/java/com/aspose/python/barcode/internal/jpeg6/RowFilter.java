/*
 * Halves a row-major sample buffer in place in both directions. First each row's horizontal pairs
 * are summed into that row's left half. Then vertical pairs of those sums are combined into the
 * top rows.
 */
package com.aspose.python.barcode.internal.jpeg6;

class RowFilter implements LineFilter
{
    @Override
    public final void apply(short[] input, int len)
    {
        int rows = input.length / len;
        int cols = len >> 1;
        int rowSe = rows >> 1;
        int src = 0;
        for (int r = 0; r < rows; r++)
        {
            int dst = 0;
            for (int c = 0; dst < cols; c++)
            {
                input[src + dst] = (short)(input[src + c] + input[src + c + 1]);
                dst++;
                c++;
            }
            src += len;
        }

        int rowIn = 0;
        src = 0;
        for (int r = 0; r < rowSe; r++)
        {
            for (int c = 0; c < cols; c++)
            {
                // Each result adds four original samples, so >>2 gives their mean rounded down.
                input[rowIn + c] = (short)((input[src + c] + input[src + len + c]) >> 2);
            }
            rowIn += len;
            src += len << 1;
        }
    }
}
