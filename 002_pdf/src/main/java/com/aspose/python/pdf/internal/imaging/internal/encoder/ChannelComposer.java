/*
 * Encodes JPEG-LS scans into an in-memory stream and copies the result to a target stream. Each
 * compose call copies its pixel buffers into fresh arrays and queues them on the scan sequence,
 * along with frame parameters built from a ChannelInfo. end() flushes the queue into the memory
 * stream and writes the whole content to the target. The order begin, compose calls, then end
 * matters, because tasks are encoded in the order they were added and the target gets nothing
 * before end().
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.jpeg3.FrameParameters;
import com.aspose.python.barcode.internal.jpeg3.JpegCodec;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.jpeg3.LseParameters;
import com.aspose.python.barcode.internal.jpeg3.ScanSequence;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.jpeg.FrameHeaderParams;

/**
 * Writes the channels of a JPEG-LS frame as scans through part 001's scan writer
 * (jpeg3.ScanSequence): begin takes the frame header segment, composeChannel adds the scan of one
 * channel (interleave mode 0), composeAll one scan of all channels, and end encodes them in that
 * order into the target stream.
 */
public final class ChannelComposer {
    private final IccStreamReader target;
    private final MemoryStream output = new MemoryStream();
    /**
     * The sequence writes into output, not into target, so the scans stay in memory until end()
     * copies them.
     */
    private final ScanSequence sequence = new ScanSequence(new JpegOutputStream(output));

    public ChannelComposer(IccStreamReader target) {
        this.target = target;
    }

    public void begin(JpegCodec frameHeader) {
        sequence.addTask(frameHeader);
    }

    public void composeChannel(int index, PixelBuffer buffer, int offset, ChannelInfo descriptor) {
        sequence.addSingleScan(index, toArray(buffer), offset, createFrame(descriptor));
    }

    public void composeAll(PixelBuffer[] buffers, int[] offsets, ChannelInfo descriptor) {
        byte[][] planes = new byte[buffers.length][];
        for (int i = 0; i < buffers.length; i++) {
            // Each buffer gets its own array, and the matching entry of offsets goes to the scan
            // unchanged.
            planes[i] = toArray(buffers[i]);
        }
        sequence.addMultiScan(planes, offsets, createFrame(descriptor));
    }

    public void end() {
        // Flushing first makes sure every queued task is encoded into output before its length is
        // taken.
        sequence.flush();
        byte[] bytes = new byte[(int) output.length()];
        // Rewinds so that the read covers the encoded bytes from the first one.
        output.setPosition(0);
        output.read(bytes, 0, bytes.length);
        target.write(bytes, 0, bytes.length);
    }

    private static byte[] toArray(PixelBuffer buffer) {
        // The array holds the buffer's full length, from index 0.
        byte[] data = new byte[buffer.getLength()];
        ByteBuffer2.copyToArray(buffer, 0, data, 0, data.length);
        return data;
    }

    private static FrameParameters createFrame(ChannelInfo descriptor) {
        FrameParameters frame = new FrameParameters();
        frame.setScaleX(descriptor.getWidth());
        frame.setScaleY(descriptor.getHeight());
        frame.setTolerance(descriptor.getBitsPerComponent());
        frame.setComponentCount(descriptor.getChannelCount());
        frame.setMaxBits(descriptor.getAllowedLossyError());
        frame.setInterleaveMode(descriptor.getLayout());
        FrameHeaderParams preset = descriptor.getPreset();
        // Without a preset no table is set, and the frame keeps the defaults.
        if (preset != null) {
            LseParameters table = new LseParameters();
            table.setMaxValue(preset.getMaxValue());
            table.setThreshold1(preset.getThreshold1());
            table.setThreshold2(preset.getThreshold2());
            table.setThreshold3(preset.getThreshold3());
            table.setResetInterval(preset.getMode());
            frame.setTable(table);
        }
        frame.setRowA(descriptor.getHorizontalFactors());
        frame.setRowB(descriptor.getVerticalFactors());
        frame.computeIndices();
        return frame;
    }
}
