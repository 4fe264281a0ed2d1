/*
 * Encodes a 13 x 7, three-channel, 8-bit image as JPEG-LS with the region processor, between start
 * and end markers. It decodes the result through the channel splitter and measures the largest
 * difference per sample. Parameters fix the interleave mode and the allowed error, NEAR, so each
 * call tests one combination.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.jpegcodec.ChannelSplitter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * JPEG-LS scans written by the region processor read back through the channel splitter (both over
 * part 001's JPEG-LS codec): lossless in every interleave mode, and within NEAR when lossy.
 */
class JpegLsRoundTripTest {
    /**
     * The result is the largest absolute difference between any original sample and the decoded
     * one, across all channels.
     */
    private static int maxError(int interleaveMode, int near) {
        int width = 13, height = 7, channels = 3;
        JpegLsParams params = new JpegLsParams();
        params.setWidth(width);
        params.setHeight(height);
        params.setBitsPerSample(8);
        params.setComponentsCount(channels);
        params.setInterleaveMode(interleaveMode);
        // NEAR 0 makes the coding lossless. A positive NEAR lets each sample differ by at most
        // that much.
        params.setAllowedLossyError(near);
        params.setHorizontalSampling(new byte[]{1, 1, 1});
        params.setVerticalSampling(new byte[]{1, 1, 1});
        // initialize runs before the per-component column and row counts are read to size the
        // sample arrays.
        params.initialize();
        PixelBuffer[] buffers = new PixelBuffer[channels];
        byte[][] samples = new byte[channels][];
        for (int c = 0; c < channels; c++) {
            samples[c] = new byte[params.getColumnCounts()[c] * params.getRowCounts()[c]];
            for (int i = 0; i < samples[c].length; i++) {
                // The byte cast wraps the pattern modulo 256. Example: i = 1, c = 0 gives 7 + 13 =
                // 20.
                samples[c][i] = (byte) (i * 7 + c * 50 + (i % 5) * 13);
            }
            buffers[c] = new ByteArrayBuffer(samples[c]);
        }
        IccStreamReader out = new IccStreamReader(new ImageStream());
        // FF D8 is the JPEG start-of-image marker; FF D9 is written after the scans as end of
        // image.
        out.writeByte((byte) 0xFF);
        out.writeByte((byte) 0xD8);
        RegionBufferProcessor.composeChannels(buffers, new int[channels], out, params);
        out.writeByte((byte) 0xFF);
        out.writeByte((byte) 0xD9);

        ChannelSplitter splitter = new ChannelSplitter();
        splitter.setRectangle(new Rectangle2());
        splitter.setMemoryScope(MemoryScope.root);
        // The splitter must recover the width and height from the stream it is given.
        ByteBuffer2[] planes = splitter.split(new OffsetStream(new ImageStream(out.toBytes())));
        assertEquals(width, splitter.getLayout().getWidth());
        assertEquals(height, splitter.getLayout().getHeight());
        int max = 0;
        for (int c = 0; c < channels; c++) {
            for (int i = 0; i < samples[c].length; i++) {
                // Masking with 0xFF compares the samples as unsigned 0 to 255.
                max = Math.max(max, Math.abs((samples[c][i] & 0xFF) - (planes[c].getByte(i) & 0xFF)));
            }
        }
        return max;
    }

    @Test
    void everyInterleaveModeRoundTrips() {
        // JPEG-LS modes 0, 1 and 2 are non-interleaved, line-interleaved and sample-interleaved.
        // With NEAR 0, each must be exact.
        for (int mode = 0; mode <= 2; mode++) {
            assertEquals(0, maxError(mode, 0), "interleave mode " + mode);
        }
        // Lossy coding in line-interleaved mode with NEAR 2 must keep every sample within 2 of its
        // original.
        assertEquals(true, maxError(1, 2) <= 2);
    }
}
