/*
 * Resizes a single-channel ByteBitmap to a given size in one of three ways: bilinear interpolation
 * of four neighbours, nearest-neighbour sampling, or box averaging through an IntegralImage2 built
 * from the source. Each method allocates and returns a new bitmap of the target size and only
 * reads the source. Pixels are addressed row-major as y * width + x in both source and target.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntSize;

public class Resampler
{
    public static ByteBitmap resizeBilinear(ByteBitmap buffer, IntSize size)
    {
        int w = size.getWidth(), h = size.getHeight();
        int w0 = buffer.width, h0 = buffer.height;

        ByteBitmap b = new ByteBitmap(size.getWidth(), size.getHeight());
        byte[] t = b.data;
        byte[] _buffer = buffer.data;
        // The scale divides width minus one by the target width, so source coordinates stay below
        // the last column and row; a source 11 wide scaled to 5 gives xr = 2, and x=4 maps to 8.0.
        double xr = (double) (buffer.width - 1) / w;
        double yr = (double) (buffer.height - 1) / h;

        for (int y = 0; y < h; ++y)
        {
            for (int x = 0; x < w; ++x)
            {
                double srcX = xr * x;
                double srcY = yr * y;

                int srcXi = (int) srcX;
                int srcYi = (int) srcY;

                double dx = srcX - srcXi;
                double dy = srcY - srcYi;

                // The four neighbours read are offset and offset+1, plus the same pair one source
                // row down.
                int offset = srcYi * w0 + srcXi;

                double v00, v01, v10, v11;
                v00 = _buffer[offset] & 0xFF;
                v01 = _buffer[offset + 1] & 0xFF;
                v10 = _buffer[offset + w0] & 0xFF;
                v11 = _buffer[offset + w0 + 1] & 0xFF;

                double c1 = 1.0f - dx;
                double r1 = 1.0f - dy;

                // Each corner is weighted by the fractional distances; with dx=0.25 and dy=0, the
                // result is 0.75 of v00 plus 0.25 of v01.
                double newValue = v00 * c1 * r1 + v01 * dx * r1 + v10 * dy * c1 + v11 * dx * dy;

                int i = y * w + x;
                // The cast truncates the fraction rather than rounding it.
                t[i] = (byte)newValue;
            }
        }

        return b;
    }

    public static ByteBitmap resizeNearest(ByteBitmap b, IntSize size)
    {
        int w = size.getWidth(), h = size.getHeight();
        ByteBitmap dst = new ByteBitmap(size.getWidth(), size.getHeight());
        // Source-to-target ratio: scaling 100 to 40 gives 2.5, so target x=3 reads source column
        // 7.
        float xr = (float) b.width / w;
        float yr = (float) b.height / h;
        byte[] _b = b.data;
        byte[] _dst = dst.data;
        int _bw = b.width;
        int _dstw = dst.width;
        int bwf = b.width - 1;
        int bhf = b.height - 1;

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int _x = (int) (x * xr);
                int _y = (int) (y * yr);
                // Clamps to the last column and row in case float rounding pushes the index past
                // the edge.
                _x = bwf < _x ? bwf : _x;
                _y = bhf < _y ? bhf : _y;
                _dst[y * _dstw + x] = _b[_y * _bw + _x];
            }
        }

        return dst;
    }

    public static ByteBitmap resizeAveraged(ByteBitmap b, IntSize size)
    {
        ByteBitmap dst = new ByteBitmap(size.getWidth(), size.getHeight());
        IntegralImage2 ii = new IntegralImage2(b);
        float xr = (float) b.width / dst.width;
        float yr = (float) b.height / dst.height;
        // Box extent beyond the start pixel, rounded from the scale ratio minus one; a ratio of
        // 2.5 gives 1 extra pixel, so the box is 2 wide, while upscaling gives 0.
        int left = MathHelper.max((int)(xr - 1 + 0.51), 0);
        int top = MathHelper.max((int)(yr - 1 + 0.51), 0);
        int bwf = b.width - 1;
        int bhf = b.height - 1;
        byte[] _b = b.data;
        byte[] _dst = dst.data;

        for (int y = 0; y < dst.height; y++) {
            for (int x = 0; x < dst.width; x++) {
                int _x = (int) (x * xr);
                int _y = (int) (y * yr);
                _x = bwf < _x ? bwf : _x;
                _y = bhf < _y ? bhf : _y;
                int bot = _y + top;
                int rite = _x + left;
                bot = bhf < bot ? bhf : bot;
                rite = bwf < rite ? bwf : rite;
                // The boxSum result over the rectangle from (_x, _y) to (rite, bot) is rounded by
                // adding 0.5 before truncation, then clamped to 255 so it fits the byte.
                int value = (int)(ii.boxSum(_x, _y, rite, bot) + .5f);
                value = 255 < value ? 255 : value;
                _dst[y * dst.width + x] = (byte)value;
            }
        }

        return dst;
    }
}
