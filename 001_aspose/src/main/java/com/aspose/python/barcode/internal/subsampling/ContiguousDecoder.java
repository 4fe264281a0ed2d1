/*
 * Expands subsampled blocks, each holding subsampleHoriz*subsampleVert luma bytes followed by one
 * Cb and one Cr byte, into a row-major image of three bytes per pixel (Y, Cb, Cr). Every pixel of
 * a block receives that block's shared chroma pair. The block grid and factors come from
 * SubsamplingBase, which has already required the image size to divide evenly by the factors;
 * SubsamplingBase.createDecoder picks this class for photometric 6 data with no extra samples and
 * no compression 6 or 7.
 */
package com.aspose.python.barcode.internal.subsampling;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

class ContiguousDecoder extends SubsamplingBase implements Decoder 
{
    public ContiguousDecoder(TiffOptions options) {
		super(options);
	}

	public ContiguousDecoder(TiffOptions options, int width, int height) {
		super(options, width, height);
	}

	@Override
	public final byte[] decode(byte[] d)
    {
		int bytesPerPixel = 3;
        if (d == null)
            throw new ArgumentNullException("data");
        // Blocks times bytes per block, computed in long so a large grid cannot wrap before the
        // length comparison.
        long bytesRequired = (long)columnBlocks * rowBlocks * scanlineSize();
        if (d.length < bytesRequired)
            throw new CodedDecodeException(StringHelper.format("Invalid data buffer length {0}. Must be at least {1}", d.length, bytesRequired));
        // The output is a single int-indexed array, so 3*width*height has to fit before it is
        // allocated.
        if ((long)bytesPerPixel * width * height > Integer.MAX_VALUE)
            throw new CodedDecodeException(StringHelper.format("Invalid image size {0}x{1}.", width, height));

        int planarConfiguration = subsampleHoriz * subsampleVert;
        int block = 0;
        byte[] outdata = new byte[bytesPerPixel * width * height];

        // These offsets won't change
        int cbOffset = planarConfiguration;
        // With 2x2 factors a block is Y0 Y1 Y2 Y3 Cb Cr, so Cb sits 4 bytes and Cr 5 bytes past
        // the block start.
        int crOffset = planarConfiguration + 1;

        for (int i = 0; i < rowBlocks; i++)
        {
            for (int j = 0; j < columnBlocks; j++)
            {
                // Pull final chroma elements out for the current block
                byte cb = d[block + cbOffset];
                byte cr = d[block + crOffset];

                for (int k = 0; k < subsampleVert; k++)
                {
                    for (int l = 0; l < subsampleHoriz; l++)
                    {
                        int x = j * subsampleHoriz + l;
                        int y = i * subsampleVert + k;
                        // Output is row-major at 3 bytes per pixel; for example x=3, y=1 and
                        // width=4 give p = 3*(3+4*1) = 21.
                        int p = bytesPerPixel * (x + width * y);
                        outdata[p]      = d[block++];     // Luminance or whatever
                        outdata[p + 1]  = cb;             // Cb
                        outdata[p + 2]  = cr;             // Cr
                    }
                }
                // block has already moved past this block's luma bytes; skipping the two chroma
                // bytes lands it on the next block's first luma byte.
                block += CHROMA_CHANNELS;
            }
        }

        return outdata;
    }

    ///
    /// Computes the scanline size in bytes.
    ///
	@Override
	public final int scanlineSize() {
		// Bytes per block: 2x2 factors give 4 + 2 = 6, and 1x1 factors give 1 + 2 = 3.
		return (subsampleHoriz * subsampleVert) + CHROMA_CHANNELS;
	}

    ///
    /// Gets the total number of bytes of encoded data.
    ///
	@Override
	public final long totalBytes() {
		 return (columnBlocks * rowBlocks) * scanlineSize();
	}
}
