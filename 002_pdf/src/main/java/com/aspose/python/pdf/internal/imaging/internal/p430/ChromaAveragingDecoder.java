/*
 * Expands subsampled blocks with no extra channels into three interleaved bytes per pixel. Each
 * input block holds one luma byte per pixel of a horizontalSubsampling by verticalSubsampling
 * tile, in row-major order, then one shared Cb and one Cr byte. decode copies each luma byte to
 * its pixel and repeats the block's two chroma bytes beside it. Output comes from the instance's
 * memory scope, so the scope must be set before decoding.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

class ChromaAveragingDecoder extends SubsamplingBase implements SubsampleDecoder {
    public ChromaAveragingDecoder(TiffOptions options) {
        super(options);
    }

    public ChromaAveragingDecoder(TiffOptions options, int imageWidth, int imageHeight) {
        super(options, imageWidth, imageHeight);
    }

    @Override
    public final PixelBuffer decode(byte[] data) {
        return decode(new ByteArrayBuffer(data));
    }

    @Override
    public final PixelBuffer decode(PixelBuffer data) {
        // Offset of the chroma pair within a block; with 2x2 tiles a block is Y0 Y1 Y2 Y3 Cb Cr,
        // so Cb sits at +4 and Cr at +5.
        int lumaChannelStride = horizontalSubsampling * verticalSubsampling;
        int sourceIndex = 0;
        long requiredLength = 3L * width * height;
        // The size is computed in long so an output larger than Integer.MAX_VALUE raises
        // ImageException instead of wrapping to a wrong length.
        if (requiredLength > Integer.MAX_VALUE) {
            throw new ImageException(StringHelper.format("Invalid image size {0}x{1}.", new Object[] { width, height }));
        }
        int targetLength = (int) requiredLength;
        PixelBuffer decoded = getMemoryScope().allocateBytes(targetLength);
        for (int blockY = 0; blockY < blocksDown; ++blockY) {
            for (int blockX = 0; blockX < blocksAcross; ++blockX) {
                byte chromaB = data.getByte(sourceIndex + lumaChannelStride);
                byte chromaR = data.getByte(sourceIndex + lumaChannelStride + 1);
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        int y = verticalSubsampling * blockY + subsampleY;
                        int targetIndex = 3 * (x + (width * y));
                        decoded.setByte(targetIndex, data.getByte(sourceIndex++));
                        decoded.setByte(targetIndex + 1, chromaB);
                        decoded.setByte(targetIndex + 2, chromaR);
                    }
                }
                // The luma loop has already moved sourceIndex past the luma bytes; skipping the
                // two chroma bytes reaches the next block, 6 bytes on for 2x2.
                sourceIndex += 2;
            }
        }
        return decoded;
    }

    @Override
    public int getBlockSize() {
        return 2 + (horizontalSubsampling * verticalSubsampling);
    }

    @Override
    public long getEncodedSize() {
        return ((long) blocksAcross) * ((long) blocksDown) * ((long) getBlockSize());
    }
}
