/*
 * Holds the block geometry shared by the subsampling encoders and decoders and chooses which of
 * them to build. The constructor validates the options, reads the horizontal and vertical factors,
 * requires the image size to be a whole number of blocks, and derives the block grid and extra
 * sample count that subclasses read in their encode, decode and size methods. The static factories
 * send non-YCbCr or compression 6 or 7 data to the identity classes and otherwise pick by whether
 * extra samples are present. upsample and subsample convert one channel between a byte per block
 * and a byte per pixel.
 */
package com.aspose.python.barcode.internal.subsampling;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.tifftag.UnsignedShortArrayTagValue;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class SubsamplingBase 
{
    /**
     * Block width and height in pixels, taken from the low 16 bits of the subsampling values and
     * forced to 1 for the identity classes.
     */
    protected final int subsampleHoriz;
    protected final int subsampleVert;
    protected final int width;
    protected final int height;
    /**
     * Blocks across and down; for example width 10 with factor 2 gives 5 column blocks.
     */
    protected final int columnBlocks;
    protected final int rowBlocks;
    /**
     * Count of values in tag 338, or 0 when it has none.
     */
    protected final int extraSamples;
    protected static final int CHROMA_CHANNELS = 2;
    
    public SubsamplingBase(TiffOptions options)
    {
        // The image width and length from the options are narrowed to int by these casts before
        // any range check.
        this(options, (int)options.getImageWidth(), (int)options.getImageLength());
    }
    
    public SubsamplingBase(TiffOptions options, int w, int h)
    { 
        if (options == null)
            throw new ArgumentNullException("options");

        // The identity encoder and decoder pass any data through unchanged, so they skip the
        // photometric check and take 1x1 blocks, which fit any image size.
        boolean passThrough = this instanceof IdentityEncoder || this instanceof IdentityDecoder;
        // 6 = YCbCr, 8 = CIE L*a*b* photometric interpretation
        if (!passThrough && options.getPhotometric() != 6 &&
                options.getPhotometric() != 8)
            throw new CodedDecodeException(
                    "Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces." );
        
        // Negative sizes fail here; a zero size passes and gives an empty block grid.
        if (w < 0 || h < 0)
            throw new CodedDecodeException( StringHelper.format(
                    "Invalid image size {0}x{1}.", w, h));

        this.width = w;
        this.height = h;        
        // The mask keeps the low 16 bits, so each factor lies in 0 to 65535.
        this.subsampleHoriz = passThrough ? 1 : options.getYCbCrSubsampling() [0] & 0xFFFF;  
        this.subsampleVert = passThrough ? 1 : options.getYCbCrSubsampling() [1] & 0xFFFF;

        // Zero factors are rejected before the modulo and division below use them.
        if (subsampleHoriz == 0 || subsampleVert == 0)
            throw new CodedDecodeException( StringHelper.format(
                    "Invalid YCbCrSubsampling factors {0}x{1}.", subsampleHoriz, subsampleVert));
        
        // Width and height must be whole multiples of the factors so every block lies fully inside
        // the image; width 10 with factor 4 fails.
        if (width % subsampleHoriz != 0)
            throw new CodedDecodeException( StringHelper.format(
                    "Invalid image width={0}. "+ "The image width must be integer multiples of YCbCrSubsampleHoriz={1} factor.", width, subsampleHoriz));

        if (height % subsampleVert != 0)
            throw new CodedDecodeException( StringHelper.format(
                    "Invalid image height={0}. "+ "The image height must be integer multiples of YCbCrSubsampleVert={1} factor.", height, subsampleVert));

        this.extraSamples = extraSampleCount(options);
        // Ceiling division; after the multiple checks above it equals width / subsampleHoriz
        // exactly.
        this.columnBlocks = (width + subsampleHoriz - 1) / subsampleHoriz;
        this.rowBlocks = (height + subsampleVert - 1) / subsampleVert;        
    }
    
    /**
     * Spreads one byte per block over every pixel of that block, giving a width*height
     * single-channel image; width 4, height 2, 2x2 factors and d = [a, b] give rows a a b b and a
     * a b b.
     */
    public final byte[] upsample(byte[] d)
    {
        if (d == null)
            throw new ArgumentNullException("data");
        // One input byte is read per block in row-major block order, so shorter data is rejected
        // and bytes past the last block are ignored.
        long blocksRequired = (long)columnBlocks * rowBlocks;
        if (d.length < blocksRequired)
            throw new CodedDecodeException(StringHelper.format( "Invalid data buffer length {0}. Must be at least {1}", d.length, blocksRequired));
        if ((long)width * height > Integer.MAX_VALUE)
            throw new CodedDecodeException(StringHelper.format( "Invalid image size {0}x{1}.", width, height));

        byte[] outdata = new byte[width * height];

        int i = 0;
        for (int r = 0; r < rowBlocks; r++)
        {
            for (int c = 0; c < columnBlocks; c++)
            {
                // Value for the current block
                byte val = d[i];
                for (int k = 0; k < subsampleVert; k++)
                {
                    for (int l = 0; l < subsampleHoriz; l++)
                    {
                        int x = c * subsampleHoriz + l;
                        int y = r * subsampleVert + k;
                        outdata[x + (width * y)] = val;
                    }
                }
                i++;
            }
        }

        return outdata;
    }
    
    /**
     * Reverses upsample: averages each block's bytes of a width*height single-channel image into
     * one byte per block, in row-major block order.
     */
    public final byte[] subsample(byte[] d)
    {
        int bytesRequired = width * height;
        if (d == null)
            throw new ArgumentNullException("data");
        if (d.length < bytesRequired)
            throw new CodedDecodeException(StringHelper.format( "Invalid data buffer lenght {0}. Must be at least {1}", d.length, bytesRequired));

        int block = 0;
        byte[] outdata = new byte[columnBlocks * rowBlocks];
        for (int i = 0; i < rowBlocks; i++)
        {
            for (int j = 0; j < columnBlocks; j++)
            {
                // Average the samples of the current block
                short chit = 0;
                short cnt = 0;
                for (int k = 0; k < subsampleVert; k++)
                {
                    for (int l = 0; l < subsampleHoriz; l++)
                    {
                        int x = j * subsampleHoriz + l;
                        int y = i * subsampleVert + k;
                        int p = (x + (width * y)); 
                        chit += d[p] & 0xFF;
                        cnt++;
                    }
                }
                // Truncating average over all the block's samples; for example 200, 201, 202 and
                // 203 give 806 / 4 = 201.
                byte ch = (byte)(chit / cnt);

                // Write chroma elements for the current block
                outdata[block++] = ch;
            }
        }

        return outdata;
    }  
 
    ///
    /// Computes the total number of blocks in the image.
    ///
    public final int blockCount()
    {
        return columnBlocks * rowBlocks;
    }
          
    ///
    /// Creates the encoder.
    ///
    /// <param name="options">The options.</param>
    public static Encoder createEncoder(TiffOptions options)
    {
        return createEncoder(options, (int)options.getImageWidth(), (int)options.getImageLength());
    }

    ///
    /// Creates the encoder.
    ///
    /// <param name="options">The options.</param>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    public static Encoder createEncoder(TiffOptions options, int width, int height)
    {
        // 6 = YCbCr photometric; compression 7 = JPEG, 6 = old-style JPEG
        if (options.getPhotometric() != 6 ||
            options.getCompression() == 7 ||
            options.getCompression() == 6)
        {
            // Built from the options alone, so its size comes from the image width and length
            // there rather than the width and height arguments.
            return new IdentityEncoder(options);
        }
        else if (SubsamplingBase.extraSampleCount(options) > 0)
        {
            return new ExtraSamplesEncoder(options, width, height);
        }

        // Reached only for photometric 6 with compression other than 6 or 7 and no extra samples.
        return new SubsampledEncoder(options, width, height);
    }

    ///
    /// Creates the decoder.
    ///
    /// <param name="options">The options.</param>
    public static Decoder createDecoder(TiffOptions options)
    {
        return createDecoder(options, (int)options.getImageWidth(), (int)options.getImageLength());
    }

    ///
    /// Creates the decoder.
    ///
    /// <param name="options">The options.</param>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    public static Decoder createDecoder(TiffOptions options, int width, int height)
    {
        // 6 = YCbCr photometric; compression 7 = JPEG, 6 = old-style JPEG
        if (options.getPhotometric() != 6 ||
            options.getCompression() == 7 ||
            options.getCompression() == 6)
        {
            // Built from the options alone, so its size comes from the image width and length
            // there rather than the width and height arguments.
            return new IdentityDecoder(options);
        }
        else if (SubsamplingBase.extraSampleCount(options) > 0)
        {
            return new InterleavedDecoder(options, width, height);
        }

        // Reads the layout SubsampledEncoder writes: luma bytes, then Cb and Cr per block.
        return new ContiguousDecoder(options, width, height);
    }

    ///
    /// Gets the extra sample count.
    ///
    /// <param name="options">The options.</param>
     public static int extraSampleCount(TiffOptions options)
     {
        // 338 = ExtraSamples tag
        UnsignedShortArrayTagValue at = NumberUtil.asType(options.getTag(338), UnsignedShortArrayTagValue.class);
        // The count is 0 when at is null or holds no values; otherwise it is the number of values,
        // e.g. 1 for one extra sample.
        return (at != null && at.getUnsignedShorts() != null && at.getUnsignedShorts().length > 0) ? at.getUnsignedShorts().length : 0;
     }
}
