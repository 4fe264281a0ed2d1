/*
 * Packs a row-major image of 3 bytes per pixel (Y, Cb, Cr) into blocks holding each covered
 * pixel's luma followed by the block's averaged Cb and Cr. ContiguousDecoder reads this layout
 * back. createEncoder picks this class for photometric 6 data with no extra samples and
 * compression other than 6 or 7.
 */
package com.aspose.python.barcode.internal.subsampling;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

class SubsampledEncoder extends SubsamplingBase implements Encoder 
{
    public SubsampledEncoder(TiffOptions options)
    {
        super(options);
    }

    public SubsampledEncoder(TiffOptions options, int width, int height)
    {
    	super(options, width, height);
    }

    @Override
    public final byte[] encode(byte[] d)
    {
    	int bytesPerPixel = 3;
        int bytesRequired = width * height * bytesPerPixel;
        if (d == null) throw new ArgumentNullException("data");
        if (d.length < bytesRequired)
            throw new CodedDecodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", d.length, bytesRequired));

        int block = 0;
        byte[] outdata = new byte[scanlineSize() * columnBlocks * rowBlocks];
        for (int i = 0; i < rowBlocks; i++)
        {
            for (int j = 0; j < columnBlocks; j++)
            {
                // Sums are int and each byte is masked to 0..255, so chroma adds as unsigned
                // values.
                int cb = 0, cr = 0, cnt = 0;
                for (int k = 0; k < subsampleVert; k++)
                {
                    int y = i * subsampleVert + k;
                    // Rows and columns past the image edge are skipped, and cnt counts only the
                    // pixels actually read.
                    if (y >= height) break;

                    for (int l = 0; l < subsampleHoriz; l++)
                    {
                        int x = j * subsampleHoriz + l;
                        if (x >= width) break;

                        int p = bytesPerPixel * (x + (width * y));

                        outdata[block++] = d[p];
                        cb += d[p + 1] & 0xFF;
                        cr += d[p + 2] & 0xFF;
                        cnt++;
                    }
                }

                // Truncating average; for example Cb values 10, 20, 30 and 41 give 101 / 4 = 25.
                byte chCb = (byte)(cb / cnt);
                byte chCr = (byte)(cr / cnt);

                // Write chroma elements for the current block
                outdata[block++] = chCb;
                // block now points at the next block; each block takes scanlineSize bytes, e.g.
                // 2x1 factors give 2 + 2 = 4.
                outdata[block++] = chCr;
            }
        }

        return outdata;
    }

    @Override
    public final int scanlineSize()
    {
        return (subsampleHoriz * subsampleVert) + CHROMA_CHANNELS;
    }

    @Override
    public final long totalBytes()
    {
        return (columnBlocks * rowBlocks) * scanlineSize();
    }
}
