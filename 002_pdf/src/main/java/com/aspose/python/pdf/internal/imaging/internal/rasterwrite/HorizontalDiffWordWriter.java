/*
 * Undoes horizontal differencing for 16-bit samples. Each sample of a pixel is added modulo 65536
 * to the running value of the same sample index, and the sum replaces it in the buffer. Samples
 * are read and written in the byte order chosen at construction. The running sums live between
 * calls: resetRowState zeroes them at each row start, and filterRow only updates them for pixels
 * that are read but not output.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterwrite;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

import java.util.Arrays;

public class HorizontalDiffWordWriter extends RegionRasterWriter
{
    private final int bytesPerRow;
    private final int samplesPerRow;
    private final int[] runningSums;
    private final boolean littleEndian;

    public HorizontalDiffWordWriter(
        int bitsPerPixel, int width, int height, Rectangle2 clipRegion,
        int byteOrder)
    {
        super(bitsPerPixel, width, height, clipRegion.Clone());
        // Despite the name, this is bytes per pixel; samplesPerRow is half of it, so a 48-bit
        // pixel gives three 16-bit samples.
        this.bytesPerRow = bitsPerPixel / 8;
        // 18761 == 0x4949 ("II"), the little-endian byte order marker
        this.littleEndian = byteOrder == 18761;
        this.samplesPerRow = this.bytesPerRow / 2;
        this.runningSums = new int[this.samplesPerRow];
    }

    @Override
    protected void convertRow(int[] position, PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        int[] runningSums = new int[this.samplesPerRow];
        System.arraycopy(this.runningSums, 0, runningSums, 0, this.samplesPerRow);

        if (this.littleEndian)
        {
            for (int i = 0; i < pixels; i++)
            {
                for (int s = 0; s < this.samplesPerRow; s++)
                {
                    // Little-endian data stores the low byte of each sample first.
                    short sample = (short) ((data.getByte(pixel + (2 * s) + 1) & 0xFF) << 8 |
                                            ((data.getByte(pixel + (2 * s))) & 0xFF & 0xFFFF & 0xFFFF));

                    // Adding the sample as a signed short and then masking gives the same result
                    // as unsigned addition modulo 65536. For example, 0xFFFF plus 0x0002 yields
                    // 0x0001, and 0xFFFF read as -1 added to 5 yields 4.
                    runningSums[s] = runningSums[s] + sample & 0xFFFF;

                    data.setByte(pixel + (2 * s) + 1, (byte) (runningSums[s] >> 8));
                    data.setByte(pixel + (2 * s), (byte) (runningSums[s] & 0xFF));
                }

                pixel += this.bytesPerRow;
            }
        }
        else
        {
            for (int i = 0; i < pixels; i++)
            {
                for (int s = 0; s < this.samplesPerRow; s++)
                {
                    // Big-endian data stores the high byte first, and the sum is written back in
                    // the same order.
                    short sample = (short) ((((data.getByte(pixel + (2 * s))) & 0xFF) << 8) |
                                            ((data.getByte(pixel + (2 * s) + 1) & 0xFF) & 0xFFFF & 0xFFFF));

                    runningSums[s] = runningSums[s] + sample & 0xFFFF;

                    data.setByte(pixel + (2 * s), (byte) (runningSums[s] >> 8));
                    data.setByte(pixel + (2 * s) + 1, (byte) (runningSums[s] & 0xFF));
                }

                pixel += this.bytesPerRow;
            }
        }

        // Only the convert path advances the output count; afterwards the sums are carried forward
        // so the next call continues the same row.
        position[0] += pixels;
        System.arraycopy(runningSums, 0, this.runningSums, 0, this.samplesPerRow);
    }

    @Override
    protected void resetRowState()
    {
        Arrays.fill(this.runningSums, 0);
    }

    @Override
    protected void filterRow(PixelBuffer data, int pixel, int skipBits, int pixels)
    {
        int[] runningSums = new int[this.samplesPerRow];
        System.arraycopy(this.runningSums, 0, runningSums, 0, this.samplesPerRow);

        if (this.littleEndian)
        {
            for (int i = 0; i < pixels; i++)
            {
                for (int s = 0; s < this.samplesPerRow; s++)
                {
                    short sample = (short) ((data.getByte(pixel + (2 * s) + 1) & 0xFF) << 8 |
                                            ((data.getByte(pixel + (2 * s))) & 0xFF & 0xFFFF & 0xFFFF));

                    // Same accumulation as convertRow, but the buffer is left unchanged, which
                    // keeps the sums right for pixels before the clip's left edge.
                    runningSums[s] = runningSums[s] + sample &
                                     0xFFFF;
                }

                pixel += this.bytesPerRow;
            }
        }
        else
        {
            for (int i = 0; i < pixels; i++)
            {
                for (int s = 0; s < this.samplesPerRow; s++)
                {
                    short sample = (short) ((((data.getByte(pixel + (2 * s))) & 0xFF) << 8) |
                                            ((data.getByte(pixel + (2 * s) + 1) & 0xFF) & 0xFFFF & 0xFFFF));

                    runningSums[s] = runningSums[s] + sample & 0xFFFF;
                }

                pixel += this.bytesPerRow;
            }
        }

        System.arraycopy(runningSums, 0, this.runningSums, 0, this.samplesPerRow);
    }
}
