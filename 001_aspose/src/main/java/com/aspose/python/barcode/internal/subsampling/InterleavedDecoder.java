/*
 * Reverses ExtraSamplesEncoder: it reads blocks of luma bytes, one Cb, one Cr and one plane per
 * extra sample, and writes a row-major image of 3 + extraSamples bytes per pixel (Y, Cb, Cr,
 * extras). Each pixel of a block gets the block's shared chroma plus its own luma and extra
 * values. createDecoder picks this class for photometric 6 data that has extra samples and
 * compression other than 6 or 7.
 */
package com.aspose.python.barcode.internal.subsampling;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;

class InterleavedDecoder extends SubsamplingBase implements Decoder 
{
    public InterleavedDecoder(TiffOptions options) {
    	super(options);
	}
    
    public InterleavedDecoder(TiffOptions options, int width, int height) {
    	super(options, width, height);
	}

    @Override
    public final byte[] decode(byte[] d)
    {
        int bytesPerPixel = 3 + extraSamples;
        if (d == null)
            throw new ArgumentNullException("data");
        // Long arithmetic keeps the block count times scanlineSize from wrapping before the length
        // check.
        long bytesRequired = (long)columnBlocks * rowBlocks * scanlineSize();
        if (d.length < bytesRequired)
            throw new CodedDecodeException(StringHelper.format("Invalid data buffer length {0}. Must be at least {1}", d.length, bytesRequired));
        // The whole output lives in one int-indexed array, so its length must fit in an int.
        if ((long)bytesPerPixel * width * height > Integer.MAX_VALUE)
            throw new CodedDecodeException(StringHelper.format("Invalid image size {0}x{1}.", width, height));

        int planarConfigurationOffset = subsampleHoriz * subsampleVert;
        int block = 0;
        byte[] outdata = new byte[width * height * bytesPerPixel];

        // These offsets won't change
        int cbOffset = planarConfigurationOffset;
        // With 2x2 factors a block starts Y0 Y1 Y2 Y3 Cb Cr, so Cr always sits one byte after Cb.
        int crOffset = planarConfigurationOffset + 1;

        for (int i = 0; i < rowBlocks; i++) {
            for (int j = 0; j < columnBlocks; j++) {
                // Pull final chroma elements out for the current block
                byte cb = d[block + cbOffset];
                byte cr = d[block + crOffset];

                for (int k = 0; k < subsampleVert; k++) {
                    for (int l = 0; l < subsampleHoriz; l++) {
                        int x = j * subsampleHoriz + l;
                        int y = i * subsampleVert + k;
                        int p = bytesPerPixel * (x + width * y);
                        outdata[p] = d[block]; // Luminance or whatever
                        outdata[p + 1] = cb; // Cb
                        outdata[p + 2] = cr; // Cr

                        for (int extraIndex = 0; extraIndex < extraSamples; extraIndex++) {
                            // Reads blockStart + t + 2 + (e+1)*n: past n luma bytes, two chroma
                            // bytes and e earlier planes; n = 2, e = 0 and t = 1 read offset 5.
                            outdata[p + 3 + extraIndex] = d[block + 2
                                    + (extraIndex + 1) * planarConfigurationOffset];
                        }

                        block++;
                    }
                }

                // Skips the chroma pair and the extra planes, leaving block at the next block's
                // first luma byte.
                block += CHROMA_CHANNELS + extraSamples * planarConfigurationOffset;
            }
        }

        return outdata;
    }

	@Override
	public final int scanlineSize() {
		// Per block: luma plus each extra sample for every pixel, then two chroma bytes; 2x1
		// factors with one extra give 2*2 + 2 = 6.
		return subsampleHoriz * subsampleVert * ( 1 + extraSamples) + CHROMA_CHANNELS ;
	}

	@Override
	public final long totalBytes() {
		return (columnBlocks * rowBlocks) * scanlineSize();
	}

    
}
