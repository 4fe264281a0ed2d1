package com.aspose.python.pdf.internal.imaging.internal.jpegcodec;

import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpeg3.FrameParameters;
import com.aspose.python.barcode.internal.jpeg3.JpegDecoder;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ChannelInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder.JpegLsParams;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Decodes the rectangle of a JPEG-LS stream into one buffer per component through part 001's
 * JPEG-LS decoder (jpeg3.JpegDecoder). Each buffer holds the component's subsampled rows, one byte
 * a sample, rows as long as the rectangle's width times the component's factor over the largest
 * factor (rounded up); the layout is the frame's. An empty rectangle decodes the whole frame.
 */
public final class ChannelSplitter {
    private Rectangle2 rectangle = new Rectangle2();
    private MemoryScope memoryScope;
    private JpegLsParams layout;

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        rectangle = value;
    }

    public MemoryScope getMemoryScope() {
        return memoryScope;
    }

    public void setMemoryScope(MemoryScope value) {
        memoryScope = value;
    }

    /**
     * The frame's size, depth, component count, sampling factors and interleave mode, known once
     * split has read the frame header.
     */
    public ChannelInfo getLayout() {
        return layout;
    }

    public ByteBuffer2[] split(OffsetStream source) {
        JpegDecoder decoder = new JpegDecoder();
        decoder.copyRegionTo(new IntRect(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()));
        StreamContainer stream = new StreamContainer(new MemoryStream(source.toBytes()), true);
        byte[][] planes;
        try {
            planes = decoder.decode(stream);
        } finally {
            stream.dispose();
        }

        FrameParameters frame = decoder.getFrame();
        IntRect region = decoder.getRegion();
        rectangle = new Rectangle2(region.getX(), region.getY(), region.getWidth(), region.getHeight());
        layout = new JpegLsParams();
        layout.setWidth(frame.getScaleX());
        layout.setHeight(frame.getScaleY());
        layout.setBitsPerSample(frame.getTolerance());
        layout.setComponentsCount(frame.getComponentCount());
        layout.setAllowedLossyError(frame.getMaxBits());
        layout.setInterleaveMode(frame.getInterleaveMode());
        layout.setHorizontalSampling(frame.getRowA());
        layout.setVerticalSampling(frame.getRowB());
        layout.initialize();

        int maxH = frame.getMaxSampleA() & 0xFF;
        int maxV = frame.getMaxSampleB() & 0xFF;
        ByteBuffer2[] result = new ByteBuffer2[planes.length];
        for (int c = 0; c < planes.length; c++) {
            int scaledWidth = region.getWidth() * (frame.getRowA()[c] & 0xFF);
            int width = IntMath.ceilDivide(scaledWidth, maxH);
            int height = IntMath.ceilDivide(region.getHeight() * (frame.getRowB()[c] & 0xFF), maxV);
            // The decoder lays a component's rows out at its own stride (the scaled width rounded up
            // to the largest factor); the rows are packed here at the component's width.
            int stride = IntMath.roundUpToMultiple(scaledWidth, maxH);
            result[c] = memoryScope.allocateByteCollection((long) width * height);
            for (int y = 0; y < height; y++) {
                ByteBuffer2.copyFromArray(planes[c], (long) y * stride, result[c], (long) y * width, width);
            }
        }
        return result;
    }
}
