/*
 * Receives pixel tiles as interleaved bytes and stores them, one channel per buffer, in the
 * encoder's sample buffers, then encodes once the final tile arrives. Each tile row goes into a
 * buffer row of fixed stride, samples narrower than 8 bits are reduced by the decoder's rounding
 * mode, and row ends are padded. The tile that ends at the source's bottom edge also fills the
 * remaining buffer rows. The tile at the bottom-right corner triggers finishTile, which writes the
 * frame header when the output mode calls for it and runs the encoder, so encoding sees only tiles
 * stored before that one.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.PredictiveImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.buffer.IShortSequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ShortPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.png.PngOptions;

public class PixelRowDecoder implements RawPixelProcessor {
    private final IccStreamReader tileTarget;
    private final PixelFormat tileRegion;
    private final PredictiveImageEncoder tileLayout;

    public PixelRowDecoder(IccStreamReader tileTarget, PixelFormat tileRegion, PredictiveImageEncoder tileLayout) {
        this.tileTarget = tileTarget;
        this.tileRegion = tileRegion;
        this.tileLayout = tileLayout;
    }

    @Override
    public void process(Rectangle2 region, byte[] data, Point2 origin, Point2 size, ImageLoadOptions options) {
        // The variant that takes load options is not supported and always throws.
        throw new NotImplementedException();
    }

    @Override
    public void process(Rectangle2 tile, byte[] source, Point2 targetPoint, Point2 region) {
        int channelsCount = this.tileRegion.getChannelsCount();
        boolean multiChannel = channelsCount > 1;
        int stride = multiChannel ? IntMath.roundUpToMultiple(this.tileLayout.getContext().getHeader().getWidth() & '\uffff', this.tileLayout.getContext().getHeader().getMaxHorizontalSampling()) : this.tileLayout.getContext().getHeader().getWidth() & '\uffff';
        int bufHeight = multiChannel ? IntMath.roundUpToMultiple(this.tileLayout.getContext().getHeader().getHeight() & '\uffff', this.tileLayout.getContext().getHeader().getMaxVerticalSampling()) : this.tileLayout.getContext().getHeader().getHeight() & '\uffff';
        // Buffer index of the tile's top-left sample, measured from the source rectangle's
        // top-left corner.
        int pos = (tile.getTop() - this.tileLayout.getSourceInfo().getTop()) * stride + tile.getLeft() - this.tileLayout.getSourceInfo().getLeft();
        int srcPtr = 0;
        int mode = this.tileLayout.getContext().getDecoder().getSampleRoundingMode();
        int width = tile.getWidth();
        int height = tile.getHeight();
        IShortSequence[] buffers = this.tileLayout.getBuffers();

        int i;
        int j;
        int offset;
        int color;
        for(i = 0; i < height; ++i) {
            for(j = 0; j < width; ++j) {
                // Source bytes are pixel-interleaved, one byte per channel. srcPtr advances once
                // per sample and is never reset between rows, so the tile's rows are read as
                // packed, with no row padding.
                for(offset = 0; offset < channelsCount; ++srcPtr) {
                    int bits = this.tileRegion.getChannelBits()[offset];
                    IShortSequence sequence = buffers[offset];
                    byte data = source[srcPtr];
                    // A sample narrower than 8 bits still occupies a byte. Mode 0 keeps its top
                    // bits by shifting and mode 1 keeps its low bits by masking; e.g. with 4 bits,
                    // byte 183 gives 11 in mode 0 and 7 in mode 1. Any other mode throws.
                    if (bits < 8) {
                        switch(mode) {
                            case 0:
                                data = (byte)((data & 255) >> 8 - bits);
                                break;
                            case 1:
                                data = (byte)(data & 255 & (1 << bits) - 1);
                                break;
                            default:
                                throw new ArgumentOutOfRangeException();
                        }
                    }

                    // Stored as an unsigned value 0..255 in the channel's buffer.
                    sequence.set(pos + j, (short)(data & 255));
                    ++offset;
                }
            }

            // Pad the rest of the row by repeating its last sample
            offset = pos + (width - 1);

            for(color = width; color < stride; ++color) {
                for(j = 0; j < channelsCount; ++j) {
                    IShortSequence sequence = buffers[j];
                    sequence.set(pos + color, sequence.get(offset));
                }
            }

            // Moves to the same column in the next buffer row.
            pos += stride;
        }

        // On the bottom tile, fill the remaining rows by copying the last row
        if (tile.getBottom() == this.tileLayout.getSourceInfo().getBottom()) {
            // i points at the row given by the tile's bottom edge minus one, measured from the
            // source top, and j at the row after it. Each copy moves one full stride forward.
            i = (tile.getBottom() - 1 - this.tileLayout.getSourceInfo().getTop()) * stride;
            j = (tile.getBottom() - this.tileLayout.getSourceInfo().getTop()) * stride;

            // offset starts at the first buffer row below the tile and runs up to the rounded-up
            // height. Because i never advances, every padding row is a copy of the tile's last
            // row.
            for(offset = height + tile.getTop() - this.tileLayout.getSourceInfo().getTop(); offset < bufHeight; ++offset) {
                for(color = 0; color < channelsCount; ++color) {
                    IShortSequence sequence = buffers[color];
                    ShortPixelBuffer.copy(sequence, i, sequence, j, stride);
                }

                j += stride;
            }
        }

        // Encoding starts only when the tile touching both the right and the bottom edge of the
        // source has been stored.
        boolean lastTile = tile.getRight() == this.tileLayout.getSourceInfo().getRight() && tile.getBottom() == this.tileLayout.getSourceInfo().getBottom();
        if (lastTile) {
            this.finishTile();
        }

    }

    private void finishTile() {
        PngOptions options = this.tileLayout.getContext().getDecoder();
        // Output modes 0 and 1 write the frame header; the layout is encoded in every mode (its
        // tables in modes 0 and 2, its scan in modes 0 and 1).
        if (options.getMode() == 0 || options.getMode() == 1) {
            FrameHeader.write(this.tileTarget, this.tileLayout.getContext().getHeader());
        }

        this.tileLayout.encode();
    }
}
