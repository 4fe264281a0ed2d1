/*
 * Packs three-byte-per-pixel samples into subsampled blocks with no extra channels, in the layout
 * the chroma-averaging decoder reads. For each tile of horizontalSubsampling by
 * verticalSubsampling pixels it writes every luma byte in row-major order, then one Cb and one Cr
 * byte holding the truncated mean of the tile's chroma. Blocks go left to right, top to bottom.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class ChromaAveragingEncoder extends SubsamplingBase implements SubsampleEncoder {
    public ChromaAveragingEncoder(TiffOptions options) {
        super(options);
    }

    public ChromaAveragingEncoder(TiffOptions options, int imageWidth, int imageHeight) {
        super(options, imageWidth, imageHeight);
    }

    @Override
    public byte[] encode(byte[] data) {
        long sourceLength = (long) width * height * 3;
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        // The input must cover width*height*3 bytes; a longer array is accepted and its tail is
        // ignored.
        if (data.length < sourceLength) {
            throw new ImageException(StringHelper.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[] { data.length, sourceLength }));
        }
        int outputIndex = 0;
        byte[] encoded = new byte[getBlockSize() * blocksAcross * blocksDown];
        for (int blockY = 0; blockY < blocksDown; ++blockY) {
            for (int blockX = 0; blockX < blocksAcross; ++blockX) {
                int chromaB = 0;
                int chromaR = 0;
                int sampleCount = 0;
                for (int subsampleY = 0; subsampleY < verticalSubsampling; ++subsampleY) {
                    int y = verticalSubsampling * blockY + subsampleY;
                    // Rows and columns past the image edge are skipped and left out of
                    // sampleCount, so only pixels inside the image feed the average.
                    if (y >= height) {
                        break;
                    }
                    for (int subsampleX = 0; subsampleX < horizontalSubsampling; ++subsampleX) {
                        int x = horizontalSubsampling * blockX + subsampleX;
                        if (x >= width) {
                            break;
                        }
                        int sourceIndex = 3 * (x + (width * y));
                        encoded[outputIndex++] = data[sourceIndex];
                        // Masking reads chroma as unsigned 0..255 before summing; without it a
                        // byte such as 0xF0 would add -16.
                        chromaB += (int) data[sourceIndex + 1] & 0xFF;
                        chromaR += (int) data[sourceIndex + 2] & 0xFF;
                        ++sampleCount;
                    }
                }
                if (sampleCount != 0) {
                    // Integer division truncates: Cb values 10, 11, 12 and 13 sum to 46, and 46 /
                    // 4 gives 11.
                    encoded[outputIndex++] = (byte) (chromaB / sampleCount);
                    encoded[outputIndex++] = (byte) (chromaR / sampleCount);
                } else {
                    encoded[outputIndex++] = (byte) chromaB;
                    encoded[outputIndex++] = (byte) chromaR;
                }
            }
        }
        return encoded;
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
