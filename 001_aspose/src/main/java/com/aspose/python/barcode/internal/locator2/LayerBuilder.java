package com.aspose.python.barcode.internal.locator2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.threshold.DirectionalGrid;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * Replaces trained data that is not in these sources: the features of the 1D locator's trained
 * classifier. Hand-made instead: the image is cut into windowSize square cells, and each cell gets
 * the mean gradient energy (mean absolute projection of the pixel gradient) across bars running
 * horizontally, vertically, at 45 and at 135 degrees, as one feature vector of the layers (cell
 * order x + y * scale, values over 255) and as the planes of the gradient grid (0 to 255).
 */
class LayerBuilder
{
    private static final double SQRT_HALF = Math.sqrt(0.5);

    private final GenericList2<double[]> layers = new GenericList2<double[]>();
    private final DirectionalGrid grid;
    private final int scale;

    public GenericList2<double[]> getLayers()
    {
        return this.layers;
    }

    public DirectionalGrid getGrid()
    {
        return this.grid;
    }

    /** Number of cells per grid row. */
    public int getScale()
    {
        return this.scale;
    }

    public LayerBuilder(ByteBitmap input, int windowSize, int depth, BoolCheck throwOnTimeout)
    {
        int cols = BitmapUtils.divideRoundUp(input.width, windowSize);
        int rows = BitmapUtils.divideRoundUp(input.height, windowSize);
        this.scale = cols;
        this.grid = new DirectionalGrid(cols, rows, windowSize);
        FloatBitmap horizontal = this.grid.getHorizontal();
        FloatBitmap vertical = this.grid.getVertical();
        FloatBitmap angle45 = this.grid.getAngle45();
        FloatBitmap angle135 = this.grid.getAngle135();
        for (int cy = 0; cy < rows; cy++)
        {
            throwOnTimeout.test(true);
            for (int cx = 0; cx < cols; cx++)
            {
                double h = 0;
                double v = 0;
                double d45 = 0;
                double d135 = 0;
                int count = 0;
                // The energy is taken over the cell and half a cell around it, so a cell lying
                // inside a bar or space wider than itself still sees the bar's edges.
                int xEnd = Math.min((cx + 1) * windowSize + windowSize / 2, input.width - 1);
                int yEnd = Math.min((cy + 1) * windowSize + windowSize / 2, input.height - 1);
                for (int y = Math.max(0, cy * windowSize - windowSize / 2); y < yEnd; y++)
                {
                    for (int x = Math.max(0, cx * windowSize - windowSize / 2); x < xEnd; x++)
                    {
                        int p = input.data[(y * input.width) + x] & 0xFF;
                        int gx = (input.data[(y * input.width) + x + 1] & 0xFF) - p;
                        int gy = (input.data[((y + 1) * input.width) + x] & 0xFF) - p;
                        // Each plane is named by the bars' direction, so it holds the gradient
                        // across it: horizontal bars vary along y, vertical ones along x; y grows
                        // downwards, so 45 degree bars run along (1, 1) and vary along (1, -1).
                        h += Math.abs(gy);
                        v += Math.abs(gx);
                        d45 += Math.abs(gx - gy) * SQRT_HALF;
                        d135 += Math.abs(gx + gy) * SQRT_HALF;
                        count++;
                    }
                }
                if (count > 0)
                {
                    h /= count;
                    v /= count;
                    d45 /= count;
                    d135 /= count;
                }
                horizontal.setValue(cx, cy, (float) h);
                vertical.setValue(cx, cy, (float) v);
                angle45.setValue(cx, cy, (float) d45);
                angle135.setValue(cx, cy, (float) d135);
                double[] features = new double[depth];
                features[0] = h / 255;
                features[1] = v / 255;
                features[2] = d45 / 255;
                features[3] = d135 / 255;
                this.layers.add3(features);
            }
        }
    }
}
