/*
 * Holds the validated subsampling geometry that the encoders and decoders in this package share,
 * and chooses which one to build. The constructor reads the two subsampling factors and the
 * extra-channel count from TiffOptions, checks them against the image size, and derives how many
 * tiles span the image; subclasses index through these final fields. expandChroma and
 * downsampleChroma move one plane between a byte per pixel and a byte per tile. Decoders built by
 * the factories also receive the memory scope their output is allocated from.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class SubsamplingBase extends ImageCodecBase {
    /**
     * Tile width and height in pixels, read as unsigned 16-bit values from the YCbCr subsampling
     * option; the constructor rejects zero.
     */
    protected final int horizontalSubsampling;
    protected final int verticalSubsampling;
    protected final int width;
    protected final int height;
    /**
     * Tiles across and down; because the size must be a multiple of the factors, these equal width
     * / horizontalSubsampling and height / verticalSubsampling.
     */
    protected final int blocksAcross;
    protected final int blocksDown;
    protected final int extraChannels;
    protected static final int SUBSAMPLING_HEADER_SIZE = 2;

    public SubsamplingBase(TiffOptions options) {
        this(options, (int) options.getImageWidth(), (int) options.getImageLength());
    }

    public SubsamplingBase(TiffOptions options, int imageWidth, int imageHeight) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        if (options.getPhotometric() != 6 && options.getPhotometric() != 8) {
            throw new ImageException("Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces.");
        }
        width = imageWidth;
        height = imageHeight;
        horizontalSubsampling = options.getYCbCrSubsampling()[0] & 0xFFFF;
        verticalSubsampling = options.getYCbCrSubsampling()[1] & 0xFFFF;
        if (horizontalSubsampling == 0 || verticalSubsampling == 0) {
            throw new ImageException(StringHelper.format("Invalid YCbCrSubsampling={0},{1}. The subsampling factors must be positive.", new Object[] { horizontalSubsampling, verticalSubsampling }));
        }
        if (width < 0 || height < 0) {
            throw new ImageException(StringHelper.format("Invalid image size {0}x{1}.", new Object[] { width, height }));
        }
        // A width of 7 with a horizontal factor of 2 fails here, so no tile reaches past the right
        // or bottom edge; zero width or height passes and yields no blocks.
        if (width % horizontalSubsampling != 0) {
            throw new ImageException(StringHelper.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1} factor.", new Object[] { width, horizontalSubsampling }));
        }
        if (height % verticalSubsampling != 0) {
            throw new ImageException(StringHelper.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1} factor.", new Object[] { height, verticalSubsampling }));
        }
        extraChannels = getExtraChannelCount(options);
        // Ceiling division; with the checks above, width 6 and factor 2 gives (6 + 1) / 2 = 3.
        blocksAcross = (width + horizontalSubsampling - 1) / horizontalSubsampling;
        blocksDown = (height + verticalSubsampling - 1) / verticalSubsampling;
    }

    /**
     * Repeats one chroma byte per tile over that tile's pixels, building a width*height plane;
     * with 2x2 tiles on a 4-pixel-wide image, data[1] fills (2,0), (3,0), (2,1) and (3,1). data
     * must hold getBlockCount bytes in block order.
     */
    public byte[] expandChroma(byte[] data) {
        int sourceIndex = 0;
        long expandedLength = (long) width * height;
        if (expandedLength > Integer.MAX_VALUE) {
            throw new ImageException(StringHelper.format("Invalid image size {0}x{1}.", new Object[] { width, height }));
        }
        byte[] expanded = new byte[(int) expandedLength];
        for (int blockY = 0; blockY < blocksDown; ++blockY) {
            for (int blockX = 0; blockX < blocksAcross; ++blockX) {
                byte chromaValue = data[sourceIndex];
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        int y = verticalSubsampling * blockY + subsampleY;
                        expanded[x + (width * y)] = chromaValue;
                    }
                }
                ++sourceIndex;
            }
        }
        return expanded;
    }

    /**
     * Averages each tile of a width*height plane into one byte, in block order; input must be
     * non-null and hold at least width*height bytes.
     */
    public byte[] downsampleChroma(byte[] input) {
        long sourceLength = (long) width * height;
        if (input == null) {
            throw new ArgumentNullException("data");
        }
        if (input.length < sourceLength) {
            throw new ImageException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[] { input.length, sourceLength }));
        }
        int outputIndex = 0;
        byte[] downsampled = new byte[blocksAcross * blocksDown];
        for (int blockY = 0; blockY < blocksDown; ++blockY) {
            for (int blockX = 0; blockX < blocksAcross; ++blockX) {
                short sum = 0;
                short sampleCount = 0;
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        int y = verticalSubsampling * blockY + subsampleY;
                        // Samples are added as unsigned values; a 2x2 tile of 200, 201, 202 and
                        // 203 sums to 806 and stores 806 / 4 = 201.
                        sum = (short) (sum + ((int) input[x + (width * y)] & 0xFF));
                        ++sampleCount;
                    }
                }
                downsampled[outputIndex++] = (byte) (sum / (sampleCount == 0 ? (short) 1 : sampleCount));
            }
        }
        return downsampled;
    }

    public int getBlockCount() {
        return blocksAcross * blocksDown;
    }

    public static SubsampleEncoder createEncoder(TiffOptions options) {
        return createEncoder(options, (int) options.getImageWidth(), (int) options.getImageLength());
    }

    /**
     * Picks the pass-through encoder when photometric is not 6 or compression is 6 or 7, ignoring
     * imageWidth and imageHeight then; otherwise extended-luma if the extra-samples tag has
     * values, else chroma-averaging. Each choice runs the base constructor, so photometric must be
     * 6 or 8 and the factors must divide the size used, or ImageException is thrown.
     */
    public static SubsampleEncoder createEncoder(TiffOptions options, int imageWidth, int imageHeight) {
        if (options.getPhotometric() != 6
            || options.getCompression() == 7
            || options.getCompression() == 6) {
            return new PassthroughEncoder(options);
        }
        return getExtraChannelCount(options) > 0
            ? new ExtendedLumaEncoder(options, imageWidth, imageHeight)
            : new ChromaAveragingEncoder(options, imageWidth, imageHeight);
    }

    public static SubsampleDecoder createDecoder(TiffOptions options, MemoryScope memoryScope) {
        return createDecoder(options, (int) options.getImageWidth(), (int) options.getImageLength(), memoryScope);
    }

    /**
     * Uses the same choice as createEncoder, then sets the memory scope that the chroma-averaging
     * and extended-luma decoders allocate their output from.
     */
    public static SubsampleDecoder createDecoder(TiffOptions options, int imageWidth, int imageHeight,
                                                 MemoryScope memoryScope) {
        SubsampleDecoder decoder;
        if (options.getPhotometric() != 6
            || options.getCompression() == 7
            || options.getCompression() == 6) {
            decoder = new PassthroughDecoder(options);
        } else {
            decoder = getExtraChannelCount(options) > 0
                ? new ExtendedLumaDecoder(options, imageWidth, imageHeight)
                : new ChromaAveragingDecoder(options, imageWidth, imageHeight);
        }
        ((ImageLoadOptionsHolder) decoder).setMemoryScope(memoryScope);
        return decoder;
    }

    /**
     * Counts the values in the extra-samples tag; returns 0 when the lookup gives null or the
     * tag's values array is null.
     */
    public static int getExtraChannelCount(TiffOptions options) {
        // Tag 338 holds the extra samples description.
        TiffShortValue extraChannelsTag = TypeChecks
            .asInstance(options.getTag(338), TiffShortValue.class);
        if (extraChannelsTag == null) {
            return 0;
        }
        int[] channelValues = extraChannelsTag.getValues();
        return channelValues != null ? channelValues.length : 0;
    }
}
