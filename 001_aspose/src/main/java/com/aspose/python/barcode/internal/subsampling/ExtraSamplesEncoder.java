/*
 * Packs a row-major image of 3 + extraSamples bytes per pixel (Y, Cb, Cr, then the extra samples)
 * into blocks that hold every covered pixel's luma, the averaged Cb and Cr, and then one plane per
 * extra sample with each pixel's value. InterleavedDecoder reads exactly this layout back, so
 * offsets changed here must change there too. SubsamplingBase.createEncoder picks this class for
 * photometric 6 data whose extra sample count is above zero and whose compression is neither 6 nor
 * 7.
 */
package com.aspose.python.barcode.internal.subsampling;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

class ExtraSamplesEncoder extends SubsamplingBase implements Encoder 
{
	public ExtraSamplesEncoder(TiffOptions options) {	
		super(options);
	}

	public ExtraSamplesEncoder(TiffOptions options, int width, int height) {
		super(options, width, height);
	}
	
	@Override
	public final byte[] encode(byte[] d) {		

        int bytesPerPixel = 3 + extraSamples;
        int bytesRequired = width * height * bytesPerPixel;
        // Pixels per block, which is also the length of the luma run and of each extra-sample
        // plane inside a block.
        int planarConfigurationOffset = subsampleHoriz * subsampleVert;
    
        if (d == null) 
        	throw new ArgumentNullException("data");
        
        if (d.length < bytesRequired)
            throw new CodedDecodeException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", d.length, bytesRequired));
    
        int block = 0;
        byte[] outdata = new byte[scanlineSize() * columnBlocks * rowBlocks];
        for (int i = 0; i < rowBlocks; i++)
        {
            for (int j = 0; j < columnBlocks; j++)
            {
                // Average the cb and cr channels over the current block
                short cb = 0;
                short cr = 0;
                short cnt = 0;
                for (int k = 0; k < subsampleVert; k++)
                {
                    for (int l = 0; l < subsampleHoriz; l++)
                    {
                        int x = j * subsampleHoriz + l;
                        int y = i * subsampleVert + k;
    
                        // Only pixels inside the image add to the sums, and cnt records how many
                        // did, so the average divides by the pixels actually read.
                        if (y < height && x < width)
                        {
                            cnt++;
                            int p = bytesPerPixel * (x + width * y);
                            cb       += d[p + 1] & 0xFF;
                            cr       += d[p + 2] & 0xFF;
                        }
                    }
                }
                // Integer division truncates: Cb values 100 and 101 average to 201 / 2 = 100.
                byte chCb       = (byte)(cb / cnt);
                byte chCr       = (byte)(cr / cnt);
    
                // Write luminance and extra sample values to the out buffer
                for (int k = 0; k < subsampleVert; k++)
                {
                    for (int l = 0; l < subsampleHoriz; l++)
                    {
                        int x = j * subsampleHoriz + l;
                        int y = i * subsampleVert + k;
    
                        int p = bytesPerPixel * (x + width * y);
                        outdata[block] = d[p];

                        for (int extraIndex = 0; extraIndex < extraSamples; extraIndex++)
                        {
                            // For the pixel t bytes into the block, extra sample e lands at
                            // blockStart + n + 2 + e*n + t, where n is the pixel count; with 2x1
                            // factors and one extra the block reads Y0 Y1 Cb Cr A0 A1.
                            outdata[block + 2 + (extraIndex + 1) * planarConfigurationOffset] =
                                    d[p + 3 + extraIndex];
                        }
                        block++;
                    }
                }
    
                // Write chroma elements for the current block
                outdata[block++] = chCb;
                outdata[block++] = chCr;
                // Skips over the extra-sample planes already filled above, so block reaches the
                // start of the next block, one scanlineSize after this one.
                block += extraSamples * planarConfigurationOffset;
            }
        }
    
        return outdata;
	}

	@Override
	public final int scanlineSize() {
		// Per block: luma plus each extra sample for every pixel, then the two chroma bytes; 2x2
		// factors with one extra give 4*2 + 2 = 10.
		return subsampleHoriz * subsampleVert * (1 + extraSamples) + CHROMA_CHANNELS;
	}

	@Override
	public final long totalBytes() {
		return columnBlocks * rowBlocks * scanlineSize();
	}
}
