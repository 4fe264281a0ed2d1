/*
 * Encodes pixels of 3 + extraChannels interleaved bytes into the block layout the extended-luma
 * decoder reads: per tile, every luma byte, then averaged Cb and Cr, then each extra channel's
 * bytes grouped in the same pixel order. Blocks are written left to right, top to bottom, into an
 * array sized from getBlockSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

class ExtendedLumaEncoder extends SubsamplingBase implements SubsampleEncoder {
    public ExtendedLumaEncoder(TiffOptions options) {
        super(options);
    }

    public ExtendedLumaEncoder(TiffOptions options, int imageWidth, int imageHeight) {
        super(options, imageWidth, imageHeight);
    }

    @Override
    public byte[] encode(byte[] data) {
        int sourceChannels = 3 + extraChannels;
        long sourceLength = (long) width * height * sourceChannels;
        int lumaChannelStride = horizontalSubsampling * verticalSubsampling;
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        // Input must hold at least width*height*(3 + extraChannels) bytes; bytes beyond that are
        // ignored.
        if (data.length < sourceLength) {
            throw new ImageException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[] { data.length, sourceLength }));
        }
        int outputIndex = 0;
        byte[] encoded = new byte[getBlockSize() * blocksAcross * blocksDown];
        for (int blockY = 0; blockY < blocksDown; ++blockY) {
            for (int blockX = 0; blockX < blocksAcross; ++blockX) {
                short chromaBSum = 0;
                short chromaRSum = 0;
                short chromaSampleCount = 0;
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        int y = verticalSubsampling * blockY + subsampleY;
                        // Only pixels inside the image count toward the chroma sums and the sample
                        // count.
                        if (y < height && x < width) {
                            ++chromaSampleCount;
                            int sourceIndex = sourceChannels * (x + (width * y));
                            // Chroma is summed as unsigned 0..255; the mean truncates, so 10, 11,
                            // 12 and 13 over 4 samples give 11.
                            chromaBSum += (int) data[sourceIndex + 1] & 0xFF;
                            chromaRSum += (int) data[sourceIndex + 2] & 0xFF;
                        }
                    }
                }
                // A divisor of 1 keeps a tile with no counted pixels from dividing by zero; its
                // chroma then comes out as 0.
                short divisor = chromaSampleCount == 0 ? (short) 1 : chromaSampleCount;
                byte chromaB = (byte) (chromaBSum / divisor);
                byte chromaR = (byte) (chromaRSum / divisor);
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        int y = verticalSubsampling * blockY + subsampleY;
                        int sourceIndex = sourceChannels * (x + (width * y));
                        encoded[outputIndex] = data[sourceIndex];
                        for (int channelIndex = 0; channelIndex < extraChannels; ++channelIndex) {
                            // Extra values are written ahead of the cursor into their group: with
                            // 2x1 tiles and one extra channel, pixel 0 writes E0 at 0 + 1*2 + 2 =
                            // 4, giving Y0 Y1 Cb Cr E0 E1.
                            encoded[outputIndex + ((channelIndex + 1) * lumaChannelStride) + 2] =
                                data[sourceIndex + 3 + channelIndex];
                        }
                        ++outputIndex;
                    }
                }
                // outputIndex has moved past the luma group only, so chroma lands right after it
                // and before the extra groups already filled.
                encoded[outputIndex++] = chromaB;
                encoded[outputIndex++] = chromaR;
                // Skipping the extra groups puts outputIndex at the start of the next block.
                outputIndex += extraChannels * lumaChannelStride;
            }
        }
        return encoded;
    }

    @Override
    public int getBlockSize() {
        return 2 + ((horizontalSubsampling * verticalSubsampling) * (1 + extraChannels));
    }

    @Override
    public long getEncodedSize() {
        return ((long) blocksAcross) * ((long) blocksDown) * ((long) getBlockSize());
    }
}
