/*
 * Smooths a 32-bit image with a separable weighted average, where each output channel is a
 * weighted mean of the pixels within radius of it, first along its row and then along its column.
 * buildWindowWeights returns results through one-element array holders: a symmetric weight window,
 * its total, and per-position tables of value times weight, so the inner loops add table entries
 * instead of multiplying. applyHistogramFilter copies the source channels into int arrays and runs
 * the horizontal pass into temporary arrays. It then runs the vertical pass over those arrays and
 * writes bytes straight into a new bitmap. Samples past an edge repeat the nearest edge pixel.
 */
package com.aspose.python.barcode.internal.imagefilter;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.buffer.MemoryAccessor;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

/** Separable weighted averaging filter.
 */
public class HistogramFilter
{
    /** Builds the window weights, their total and the lookup tables of weighted channel values.
    */
    static void buildWindowWeights(int radius, int[][] weights, int[] totalweight, int[][][] indexes)
    {
        // Slot 0 of each holder array is replaced; radius must be zero or more, since a negative
        // radius makes this size negative and the allocation throws.
        int matrixSize = 2 * radius + 1;
        weights[0] = new int[matrixSize];
        totalweight[0] = 0;
        indexes[0] = new int[matrixSize][256];
        // Weights fall off quadratically from the centre and mirror around it; for radius 2 the
        // window is 1,4,9,4,1 and the total is 19.
        for (int i = 1; i <= radius; i++)
        {
            weights[0][radius - i] = (radius - i + 1) * (radius - i + 1);
            weights[0][radius + i] = (radius - i + 1) * (radius - i + 1);
            totalweight[0] += weights[0][radius + i] + weights[0][radius - i];
            for (int k = 0; k < 256; k++)
            {
                // Both mirrored slots use weights[radius + i], which equals the left weight, so
                // entry k of a position's table is k times that position's weight; radius 2,
                // position 1, value 10 gives 40.
                indexes[0][radius - i][k] = k * weights[0][radius + i];
                indexes[0][radius + i][k] = k * weights[0][radius + i];
            }
        }
        // The centre weight (radius+1)^2 is added after the loop; with radius 0 the loop is
        // skipped, the window is the single weight 1, and every channel comes out unchanged.
        weights[0][radius] = (radius + 1) * (radius + 1);
        totalweight[0] += weights[0][radius];
        for (int k = 0; k < 256; k++)
            indexes[0][radius][k] = k * weights[0][radius];
    }

    /** Gets the channels values from the locked bitmap, four bytes per pixel (Считывает текущие каналы из изображения)
    */
    static void readChannels_32bpp(int[] _B, int[] _G, int[] _R, int[] _A, BitmapData data)
    {
        // Bytes are read in blue, green, red, alpha order with one running offset k across all
        // rows, so each row is read as exactly width*4 bytes with nothing skipped between rows.
        int addr = 0;
        int k = 0;
        for (int i = 0; i < data.getHeight(); i++)
            for (int j = 0; j < data.getWidth(); j++)
            {
                _B[addr] = MemoryAccessor.readByteAt(data.getBuffer(), k++) & 0xff;
                _G[addr] = MemoryAccessor.readByteAt(data.getBuffer(), k++) & 0xff;
                _R[addr] = MemoryAccessor.readByteAt(data.getBuffer(), k++) & 0xff;
                _A[addr] = MemoryAccessor.readByteAt(data.getBuffer(), k++) & 0xff;
                addr++;
            }
    }

    /** Applies the filter horizontally, then vertically.
    */
    public static RasterBitmap applyHistogramFilter(RasterBitmap sourceImage, int radius)
    {
        RasterBitmap resultBitmap = new RasterBitmap(sourceImage.getWidth(), sourceImage.getHeight(), 2498570);
        // Calculating prepared indexes(Формируем массив подготовленных индексов)
        int[] weights = null;
        int totalweight = 0;
        int[][] preparedIndex = (int[][])null;
        // Creating the match table (Формируем таблицу соответсвий)
        int[][] weightsWrapper = { weights };
        int[] totalweightWrapper = { totalweight };
        int[][][] preparedIndexWrapper = { preparedIndex };
        buildWindowWeights(radius, weightsWrapper, totalweightWrapper, preparedIndexWrapper);
        weights = weightsWrapper[0];
        totalweight = totalweightWrapper[0];
        preparedIndex = preparedIndexWrapper[0];
        IntRect bounds = new IntRect(0, 0, sourceImage.getWidth(), sourceImage.getHeight());
        BitmapData data = sourceImage.lockRegion(bounds.copy(), 1, sourceImage.getPixelFormat());
        int[] _AS = new int[data.getWidth() * data.getHeight()];
        int[] _RS = new int[data.getWidth() * data.getHeight()];
        int[] _GS = new int[data.getWidth() * data.getHeight()];
        int[] _BS = new int[data.getWidth() * data.getHeight()];
        int[] _ATemp = new int[data.getWidth() * data.getHeight()];
        int[] _RTemp = new int[data.getWidth() * data.getHeight()];
        int[] _GTemp = new int[data.getWidth() * data.getHeight()];
        int[] _BTemp = new int[data.getWidth() * data.getHeight()];
        readChannels_32bpp(_BS, _GS, _RS, _AS, data);
        // The source is unlocked as soon as its channels are copied; later loops use only the int
        // arrays and the width and height held by data.
        sourceImage.unlockRegion(data); int line = 0;
        int addr1 = 0;
        for (int i = 0; i < data.getHeight(); i++)
        {
            for (int j = 0; j < data.getWidth(); j++)
            {
                // H filter pass (Фильтр по горизонатали)
                int sumb = 0;
                int sumg = 0;
                int sumr = 0;
                int suma = 0;
                // line is the index of the current row's first pixel and addr1 the current pixel,
                // so the window starts radius pixels to the left and moves one pixel per weight.
                int areaAddr = addr1 - radius;
                for (int k = 0; k < weights.length; k++)
                {
                    // Positions left of the row start reuse the row's first pixel and those past
                    // its end reuse its last pixel, so the edge pixel gains weight instead of the
                    // window wrapping into a neighbouring row.
                    if (areaAddr < line)
                    {
                        {
                            suma += preparedIndex[k][_AS[line]];
                            sumr += preparedIndex[k][_RS[line]];
                            sumg += preparedIndex[k][_GS[line]];
                            sumb += preparedIndex[k][_BS[line]];
                        }
                    }
                    else if (areaAddr > line + data.getWidth() - 1)
                    {
                        int tt = line + data.getWidth() - 1;
                        {
                            suma += preparedIndex[k][_AS[tt]];
                            sumr += preparedIndex[k][_RS[tt]];
                            sumg += preparedIndex[k][_GS[tt]];
                            sumb += preparedIndex[k][_BS[tt]];
                        }
                    }
                    else
                    {
                        {
                            suma += preparedIndex[k][_AS[areaAddr]];
                            sumr += preparedIndex[k][_RS[areaAddr]];
                            sumg += preparedIndex[k][_GS[areaAddr]];
                            sumb += preparedIndex[k][_BS[areaAddr]];
                        }
                    }
                    areaAddr++;
                }
                 {
                    // Integer division truncates; since every sample is 0..255 and the weights sum
                    // to totalweight, the mean stays in 0..255. For radius 1 (weights 1,4,1, total
                    // 6) at a row start with value 10 and right neighbour 40, the sum is
                    // 10+40+40=90 and the result is 15.
                    _RTemp[addr1] = sumr / totalweight;
                    _GTemp[addr1] = sumg / totalweight;
                    _BTemp[addr1] = sumb / totalweight;
                    _ATemp[addr1] = suma / totalweight;
                }
                addr1++;
            }
            // addr1 has already advanced by width in the inner loop, so line and addr1 are equal
            // again at the start of each row.
            line += data.getWidth();
        }
        data = resultBitmap.lockRegion(bounds.copy(), 2, sourceImage.getPixelFormat());
        Int64Wrapper data2 = data.getBuffer();
        int k2 = 0;
        for (int i = 0; i < data.getHeight(); i++)
        {
            // The vertical pass reads only the horizontally filtered arrays; areaLine is negative
            // for the first radius rows, but areaAddr is only used once its row lies inside the
            // image, where it equals row*width + j.
            int areaAddr2 = i - radius;
            int areaLine = areaAddr2 * data.getWidth();
            for (int j = 0; j < data.getWidth(); j++)
            {
                // V filter pass (Фильтр по верикали)
                int sumb = 0;
                int sumg = 0;
                int sumr = 0;
                int suma = 0;
                int areaAddr = areaLine + j;
                // areaAddr2 tracks the row of the current sample and is reset for each pixel
                // because the k loop advances it; it decides which edge rule applies.
                areaAddr2 = i - radius;
                for (int k = 0; k < weights.length; k++)
                {
                    // Rows above the image use column j of row 0, and rows below use column j of
                    // the last row, since _AS.length - (width - j) equals (height-1)*width + j.
                    if (areaAddr2 < 0)
                    {
                        {
                            suma += preparedIndex[k][_ATemp[j]];
                            sumr += preparedIndex[k][_RTemp[j]];
                            sumg += preparedIndex[k][_GTemp[j]];
                            sumb += preparedIndex[k][_BTemp[j]];
                        }
                    }
                    else if (areaAddr2 > data.getHeight() - 1)
                    {
                        int tt = _AS.length - (data.getWidth() - j);
                        {
                            suma += preparedIndex[k][_ATemp[tt]];
                            sumr += preparedIndex[k][_RTemp[tt]];
                            sumg += preparedIndex[k][_GTemp[tt]];
                            sumb += preparedIndex[k][_BTemp[tt]];
                        }
                    }
                    else
                    {
                        {
                            suma += preparedIndex[k][_ATemp[areaAddr]];
                            sumr += preparedIndex[k][_RTemp[areaAddr]];
                            sumg += preparedIndex[k][_GTemp[areaAddr]];
                            sumb += preparedIndex[k][_BTemp[areaAddr]];
                        }
                    }
                    areaAddr += data.getWidth();
                    areaAddr2++;
                }
                 {
                    // Output goes in the same blue, green, red, alpha order with one running
                    // offset, four bytes per pixel and no row padding; each mean fits 0..255, so
                    // the byte cast keeps its unsigned value.
                    MemoryAccessor.writeByteAt(data2, k2++, (byte) ((sumb / totalweight)));
                    MemoryAccessor.writeByteAt(data2, k2++, (byte) ((sumg / totalweight)));
                    MemoryAccessor.writeByteAt(data2, k2++, (byte) ((sumr / totalweight)));
                    MemoryAccessor.writeByteAt(data2, k2++, (byte) ((suma / totalweight)));
                }
            }
        }
        resultBitmap.unlockRegion(data);
        return resultBitmap;
    }
}
