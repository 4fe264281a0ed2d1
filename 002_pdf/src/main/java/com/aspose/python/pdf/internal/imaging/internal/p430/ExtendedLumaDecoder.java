/*
 * Decodes subsampled blocks that carry extra channels into pixels of 3 + extraChannels bytes:
 * luma, Cb, Cr, then each extra channel. An input block is the tile's luma bytes, its Cb and Cr,
 * then one group per extra channel with one byte per tile pixel in luma order. Chroma is shared
 * across the tile; luma and extra values are per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

class ExtendedLumaDecoder extends SubsamplingBase implements SubsampleDecoder {
    public ExtendedLumaDecoder(TiffOptions options) {
        super(options);
    }

    public ExtendedLumaDecoder(TiffOptions options, int imageWidth, int imageHeight) {
        super(options, imageWidth, imageHeight);
    }

    @Override
    public final PixelBuffer decode(byte[] data) {
        return decode(new ByteArrayBuffer(data));
    }

    @Override
    public final PixelBuffer decode(PixelBuffer data) {
        int sourceChannels = 3 + extraChannels;
        int lumaChannelStride = horizontalSubsampling * verticalSubsampling;
        int sourceIndex = 0;
        long requiredLength = (long) sourceChannels * width * height;
        if (requiredLength > Integer.MAX_VALUE) {
            throw new ImageException(StringHelper.format("Invalid image size {0}x{1}.", new Object[] { width, height }));
        }
        int targetLength = (int) requiredLength;
        PixelBuffer decoded = getMemoryScope().allocateBytes(targetLength);
        for (int blockY = 0; blockY < blocksDown; ++blockY) {
            for (int blockX = 0; blockX < blocksAcross; ++blockX) {
                // Chroma follows the luma group; with 2x1 tiles and one extra channel a block
                // reads Y0 Y1 Cb Cr E0 E1, so Cb is at +2 and Cr at +3.
                byte chromaB = data.getByte(sourceIndex + lumaChannelStride);
                byte chromaR = data.getByte(sourceIndex + lumaChannelStride + 1);
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        int y = verticalSubsampling * blockY + subsampleY;
                        int targetIndex = sourceChannels * (x + (width * y));
                        decoded.setByte(targetIndex, data.getByte(sourceIndex));
                        decoded.setByte(targetIndex + 1, chromaB);
                        decoded.setByte(targetIndex + 2, chromaR);
                        for (int channelIndex = 0; channelIndex < extraChannels; ++channelIndex) {
                            // sourceIndex points at this pixel's luma, so skipping (channelIndex +
                            // 1) luma-sized groups plus the 2 chroma bytes reaches the same
                            // pixel's extra value; in the 2x1 example pixel 1 reads 1 + 2 + 2 = 5,
                            // which is E1.
                            decoded.setByte(targetIndex + 3 + channelIndex,
                                data.getByte(sourceIndex + ((channelIndex + 1) * lumaChannelStride) + 2));
                        }
                        ++sourceIndex;
                    }
                }
                // After the tile, sourceIndex has moved past the luma group only; adding the extra
                // groups and two chroma bytes jumps to the next block, 6 bytes on in the example.
                sourceIndex += (extraChannels * lumaChannelStride) + 2;
            }
        }
        return decoded;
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
