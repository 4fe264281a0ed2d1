/*
 * Turns horizontally differenced bytes back into absolute values. Each byte of a pixel is added
 * modulo 256 to the matching byte of the previous pixel, and the sum is written back in place. The
 * running totals persist between calls. resetRowState zeroes them when the base writer starts a
 * row, and filterRow advances them without writing for pixels that are skipped before the clip's
 * left edge.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterwrite;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

import java.util.Arrays;

public class HorizontalDiffByteWriter extends RegionRasterWriter
{
    private final int bytesPerRow;
    private final byte[] runningBytes;

    public HorizontalDiffByteWriter(int bitsPerPixel, int width, int height, Rectangle2 clipRegion)
    {
        super(bitsPerPixel, width, height, clipRegion.Clone());
        // Despite the name, this is bytes per pixel; bit depths below 8 give zero, and then no
        // bytes are touched.
        this.bytesPerRow = bitsPerPixel / 8;
        this.runningBytes = new byte[this.bytesPerRow];
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        // Working copy of the running sums, stored back after the loop so the next call continues
        // from the last pixel. For example, bytes 10, 5, 3 at one byte per pixel become 10, 15,
        // 18.
        int[] runningBytes = new int[this.bytesPerRow];
        for (int bbb = 0; bbb < this.bytesPerRow; bbb++)
        {
            runningBytes[bbb] = this.runningBytes[bbb] & 0xFF;
        }

        for (int i = 0; i < pixels; i++)
        {
            for (int b = 0; b < this.bytesPerRow; b++)
            {
                runningBytes[b] =
                    (byte) ((data.getByte(pixel + b) & 0xFF) + runningBytes[b]) & 0xFF;
                data.setByte(pixel + b, (byte) runningBytes[b]);
            }

            pixel += this.bytesPerRow;
        }

        // Tells the base writer how many pixels were produced; filterRow deliberately leaves the
        // count alone.
        position[0] += pixels;

        for (int bbb = 0; bbb < this.bytesPerRow; bbb++)
        {
            this.runningBytes[bbb] = (byte) runningBytes[bbb];
        }
    }

    @Override
    protected void resetRowState()
    {
        Arrays.fill(this.runningBytes, (byte) 0);
    }

    @Override
    protected void filterRow(PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        int[] runningBytes = new int[this.bytesPerRow];
        for (int bbb = 0; bbb < this.bytesPerRow; bbb++)
        {
            runningBytes[bbb] = this.runningBytes[bbb] & 0xFF;
        }

        for (int i = 0; i < pixels; i++)
        {
            for (int b = 0; b < this.bytesPerRow; b++)
            {
                runningBytes[b] =
                    (byte) ((data.getByte(pixel + b) & 0xFF) + runningBytes[b]) & 0xFF;
            }

            pixel += this.bytesPerRow;
        }

        for (int bbb = 0; bbb < this.bytesPerRow; bbb++)
        {
            this.runningBytes[bbb] = (byte) runningBytes[bbb];
        }
    }
}
