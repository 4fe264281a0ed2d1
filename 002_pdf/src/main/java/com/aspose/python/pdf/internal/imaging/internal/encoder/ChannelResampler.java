/*
 * Splits an interleaved pixel region into one plane per channel. Each plane is padded out to whole
 * sampling blocks by repeating the last column and row, sub-8-bit components are reduced, and the
 * plane is then copied or downsampled by block averaging. mergeChannels goes the other way: it
 * interleaves planes back into pixels, repeating subsampled values by dividing output coordinates
 * by each channel's scaling. splitChannels reuses one scratch plane for every channel and disposes
 * it in finally, so each returned plane is a separate allocation. Both methods allocate through
 * getMemoryScope(), so a scope must be set before either is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public final class ChannelResampler extends ImageCodecBase {
    public final ByteBuffer2[] splitChannels(PixelBuffer buffer, int offset, ChannelInfo descriptor,
                                            Rectangle2 rect) {
        ByteBuffer2[] result;
        int index;
        int k;
        int channelCount;
        int channel;
        int lum;
        channelCount = descriptor.getChannelCount();

        ByteBuffer2 tempBuf;
        int ix, count, start, rowSkip;
        // Padded plane sizes are rounded up to the sampling factors so the plane splits into whole
        // blocks; for example a width of 13 with horizontal sampling 2 gives 14.
        int
            channelRectWidth = IntMath.roundUpToMultiple(rect.getWidth(), descriptor.getHorizontalSampling() & 0xff),
            channelRectHeight = IntMath.roundUpToMultiple(rect.getHeight(), descriptor.getVerticalSampling() & 0xff);
        // The long multiply keeps the scratch size from overflowing int for large regions.
        ByteBuffer2 tmpBufs = this.getMemoryScope().allocateByteCollection(channelRectWidth * (long) channelRectHeight);
        try {
            count = tmpBufs.getLength();
            result = new ByteBuffer2[channelCount];
            tempBuf = tmpBufs;
            // Byte index of the rect's top-left pixel, counted in rows that are
            // descriptor.getWidth() pixels wide; for width 100, 3 channels and a rect at (10,2)
            // this is (2*100+10)*3 = 630 past offset.
            start = offset + (rect.getTop() * descriptor.getWidth() + rect.getLeft()) * channelCount;
            // Bytes to skip from the end of one rect row to the start of the next; for width 100,
            // rect width 40 and 3 channels this is 180.
            rowSkip = (descriptor.getWidth() - rect.getWidth()) * channelCount;
            //split channels into separate planes
            for (channel = 0; channel < channelCount; ++channel) {
                // Starting at this channel's byte and stepping by channelCount visits only this
                // channel's samples.
                index = start + channel;
                ix = 0;
                for (int y = 0; y < rect.getHeight(); ++y) {
                    for (int x = 0; x < rect.getWidth(); ++x) {
                        tempBuf.setByte(ix++, buffer.getByte(index));
                        index += channelCount;
                    }
                    // add padding
                    lum = 0xff & tempBuf.getByte(ix - 1);
                    for (int x = rect.getWidth(); x < channelRectWidth; ++x) {
                        tempBuf.setByte(ix++, (byte) lum);
                    }
                    index += rowSkip;
                }
                //duplicate rows
                int lastRow = (rect.getHeight() - 1) * channelRectWidth;
                int dst = lastRow + channelRectWidth;
                for (int y = rect.getHeight(); y < channelRectHeight; y++) {
                    ByteBuffer2.copyRange(tempBuf, lastRow, tempBuf, dst, channelRectWidth);
                    dst += channelRectWidth;
                }
                //Smaller than 8 bits per pixel, do some bit manipulation
                if (descriptor.getBitsPerComponent() < 8) {
                    switch (descriptor.getShiftMode()) {
                        // Mode 0 keeps the high bits; with 4 bits per component shiftBy is 4 and
                        // 0xAB becomes 0x0A.
                        case 0:
                            {
                                int shiftBy = 8 - descriptor.getBitsPerComponent();

                                for (k = 0; k < count; ++k) {
                                    lum = tempBuf.getByte(k) & 0xff;
                                    tempBuf.setByte(k, (byte) (lum >> shiftBy));
                                }
                                break;
                            }
                        // Mode 1 keeps the low bits; with 4 bits the mask is 0x0F and 0xAB becomes
                        // 0x0B.
                        case 1:
                            {
                                int bitMask = (1 << descriptor.getBitsPerComponent()) - 1;

                                for (k = 0; k < count; ++k) {
                                    lum = tempBuf.getByte(k) & 0xff;
                                    tempBuf.setByte(k, (byte) (lum & bitMask));
                                }
                                break;
                            }
                        default:
                            // throw an exception for an unknown shift mode
                            throw new ArgumentOutOfRangeException();
                    }
                }
                // The plane is copied out here because the scratch buffer is overwritten for the
                // next channel and disposed at the end.
                result[channel] = extractChannel(tempBuf, channelRectWidth, channelRectHeight, channel, descriptor);
            }
        } finally {
            if (tmpBufs != null) {
                tmpBufs.dispose();
            }
        }
        return result;
    }

    /**
     * The output holds rectWidth*numChannels bytes per row. Each channel c at (x,y) reads its
     * plane at row y/scalingY[c] and column x/scalingX[c], with rows scaledXOffset[c] samples
     * long.
     */
    public final ByteBuffer2 mergeChannels(ByteBuffer2[] channels, ChannelInfo descr, Rectangle2 rect) {
        int[] scalingX;
        int[] scalingY;
        int[] scaledXOffset;
        int numChannels = descr.getChannelCount();
        int rectHeight = rect.getHeight();
        int rectWidth = rect.getWidth();

        //Create dest buffer
        ByteBuffer2 dst = this.getMemoryScope().allocateByteCollection(
                new Rectangle2(Point2.getEmpty(),
                        new Size2(rectWidth * numChannels, rectHeight)));

        //calculate variables for channel scaling
        scalingX = new int[numChannels];
        scalingY = new int[numChannels];
        scaledXOffset = new int[numChannels];

        byte[] hFactor = descr.getHorizontalFactors();
        for (int c = 0; c < numChannels; ++c) {
            // The scaling is the largest sampling factor divided by the channel's own; 2/1 = 2
            // means one sample covers two pixels.
            scalingX[c] = (descr.getHorizontalSampling() & 0xff) / (hFactor[c] & 0xff);
            scalingY[c] = (descr.getVerticalSampling() & 0xff) / (descr.getVerticalFactors()[c] & 0xff);
            // Plane row length rounded up; rectWidth 13, factor 1 and sampling 2 give ceil(13/2) =
            // 7.
            scaledXOffset[c] = IntMath.ceilDivide(rectWidth * (hFactor[c] & 0xff), descr.getHorizontalSampling() & 0xff);
        }

        //Merge the channels
        for (int y = 0; y < rectHeight; ++y) {
            int lineY = y * rectWidth;
            for (int x = 0; x < rectWidth; ++x) {
                int i = (lineY + x) * numChannels;
                for (int c = 0; c < numChannels; c++) {
                    // Example: y=5, scalingY 2 and row length 7 give r = 14; x=9 with scalingX 2
                    // then reads index 18.
                    int r = (y / scalingY[c]) * scaledXOffset[c];
                    dst.setByte(
                            i + c,
                            channels[c].getByte(r + x / scalingX[c]));
                }
            }
        }
        return dst;
    }

    /**
     * A full-resolution channel is copied whole. Otherwise each output sample is the truncated
     * average of a ratioX by ratioY block of the padded plane of width w; for a 2x2 block of 10,
     * 11, 12 and 13 the sum is 46 and 46/4 = 11.
     */
    private ByteBuffer2 extractChannel(PixelBuffer buffer, int w, int h, int i,
                                       ChannelInfo descriptor) {
        ByteBuffer2 result;
        if (descriptor.getHorizontalFactors()[i] == descriptor.getHorizontalSampling() &&
                descriptor.getVerticalFactors()[i] == descriptor.getVerticalSampling()) {
            result = this.getMemoryScope().allocateByteCollection(buffer.getLength());
            ByteBuffer2.copy(buffer, result, buffer.getLongLength());
        } else {
            int destW = w * (descriptor.getHorizontalFactors()[i] & 0xff) / (descriptor.getHorizontalSampling() & 0xff);
            int destH = h * (descriptor.getVerticalFactors()[i] & 0xff) / (descriptor.getVerticalSampling() & 0xff);

            result = this.getMemoryScope().allocateByteCollection(destW * (long) destH);

            int ratioX = (descriptor.getHorizontalSampling() & 0xff) / (descriptor.getHorizontalFactors()[i] & 0xff);
            int ratioY = (descriptor.getVerticalSampling() & 0xff) / (descriptor.getVerticalFactors()[i] & 0xff);
            int t = 0;
            int v;
            int zoom = ratioX * ratioY;

            // Output is written sequentially through t, rowCounts[i] rows of columnCounts[i]
            // samples each.
            int[] rowCounts = descriptor.getRowCounts();
            int[] columnCounts = descriptor.getColumnCounts();
            for (int y = 0; y < rowCounts[i]; ++y) {
                // v is the index of the block's top-left sample within the w-wide plane.
                v = y * ratioY * w;
                for (int x = 0; x < columnCounts[i]; ++x) {
                    int rValue = 0;
                    int subxIx = v + x * ratioX;

                    for (int r = 0; r < ratioY; r++) {
                        for (int k = 0; k < ratioX; k++) {
                            rValue += buffer.getByte(subxIx + k) & 0xff;
                        }
                        // Moves to the same columns in the next source row of the block.
                        subxIx += w;
                    }
                    rValue = rValue / zoom;
                    byte b = (byte) rValue;
                    result.setByte(t++, b);
                }
            }
        }
        return result;
    }
}
