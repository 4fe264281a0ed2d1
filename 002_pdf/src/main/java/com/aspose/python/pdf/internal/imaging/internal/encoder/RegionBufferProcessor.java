/*
 * Gathers decoded pixel regions into one interleaved buffer covering the clip region. A region
 * equal to the clip is used directly; smaller pieces are copied in until the piece ending at the
 * clip's bottom-right corner arrives. The collected pixels are then split into channel planes by
 * ChannelResampler and passed to ChannelComposer through composeChannels. The accumulation buffer
 * is allocated on the first partial piece and released in releaseManagedResources.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.barcode.internal.jpeg3.JpegMarkerSegment;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

public class RegionBufferProcessor extends DisposableBase implements RawPixelProcessor {
    private final IccStreamReader sourceProvider;
    private final ChannelInfo descriptor;
    /**
     * Holds a copy of the constructor's region, so later changes to the caller's rectangle do not
     * affect it.
     */
    private final Rectangle2 clipRegion = new Rectangle2();
    private ByteBuffer2 buffer;
    private final MemoryScope bufferFactory;

    public RegionBufferProcessor(IccStreamReader sourceProvider,
                                 ChannelInfo directory,
                                 Rectangle2 region,
                                 MemoryScope bufferFactory)
    {
        this.sourceProvider = sourceProvider;
        this.descriptor = directory;
        region.CloneTo(this.clipRegion);
        this.bufferFactory = bufferFactory;
    }

    /**
     * Runs the composer in the order begin, channel data, end, with the frame header built from
     * the descriptor's size, bit depth, channel count and sampling factors.
     */
    public static void composeChannels(PixelBuffer[] buffers,
                                       int[] offsets,
                                       IccStreamReader sourceProvider,
                                       ChannelInfo descriptor)
    {
        ChannelComposer composer = new ChannelComposer(sourceProvider);
        int channelCount = descriptor.getChannelCount();
        composer.begin(JpegMarkerSegment.createFrameHeader(
            descriptor.getWidth(),
            descriptor.getHeight(),
            descriptor.getBitsPerComponent(),
            channelCount,
            descriptor.getHorizontalFactors(),
            descriptor.getVerticalFactors()));
        // Layout 0 composes each channel separately from its own buffer and offset; any other
        // layout hands all buffers over in one call.
        if (descriptor.getLayout() == 0) {
            for (int j = 0; j < channelCount; j++) {
                composer.composeChannel(j, buffers[j], offsets[j], descriptor);
            }
        } else {
            composer.composeAll(buffers, offsets, descriptor);
        }
        composer.end();
    }

    @Override
    public void process(Rectangle2 rectangle,
                        byte[] buffer,
                        Point2 palottePosition,
                        Point2 paletteBaseAddress,
                        ImageLoadOptions options)
    {
        throw new NotImplementedException();
    }

    @Override
    public void process(Rectangle2 rectangle,
                        byte[] buffer,
                        Point2 paletteBaseAddress,
                        Point2 pixelIncrement)
    {
        // A piece covering exactly the clip region is resampled straight from the caller's array
        // without copying.
        if (Rectangle2.op_Equality(rectangle, clipRegion)) {
            resampleAndCompose(new ByteArrayBuffer(buffer));
        }
        else {
            copyRegion(buffer, rectangle);
            // Completion is detected only by the piece whose right and bottom edges match the
            // clip, so the other pieces must have arrived before it for the buffer to be complete.
            if (rectangle.getRight() == clipRegion.getRight() && rectangle.getBottom() == clipRegion.getBottom()) {
                resampleAndCompose(this.buffer);
            }
        }
    }

    @Override
    protected void releaseManagedResources() {
        if (buffer != null) {
            buffer.dispose();
            buffer = null;
        }
        super.releaseManagedResources();
    }

    /**
     * The accumulation buffer is clip width times channel count bytes wide and clip height rows
     * tall.
     */
    private void copyRegion(byte[] inBuffer, Rectangle2 rect) {
        if (buffer == null) {
            buffer = bufferFactory.allocateByteCollection(new Rectangle2(
                Point2.getEmpty(),
                new Size2(clipRegion.getWidth() * descriptor.getChannelCount(), clipRegion.getHeight())));
        }

        int rHeight = rect.getHeight();

        // A full-width piece is contiguous in both buffers, so one copy suffices; with width 100,
        // 3 channels and the piece starting 20 rows below the clip top, the destination offset is
        // 20*100*3 = 6000.
        if (rect.getLeft() == clipRegion.getLeft() && rect.getWidth() == clipRegion.getWidth()) {
            ByteBuffer2.copyRange(
                new ByteArrayBuffer(inBuffer),
                0,
                buffer,
                (long)(rect.getTop() - clipRegion.getTop()) * rect.getWidth()*descriptor.getChannelCount(),
                (long)rect.getWidth() * rHeight * descriptor.getChannelCount());

        } else {
            // Narrower pieces are copied row by row; each destination row starts at ((row -
            // clipTop)*clipWidth + left - clipLeft)*channelCount.
            for (int i = 0; i < rHeight; ++i) {
                ByteBuffer2.copyRange(
                    new ByteArrayBuffer(inBuffer),
                    (long)i * rect.getWidth()* descriptor.getChannelCount(),
                    buffer,
                    ((long)(rect.getTop() + i - clipRegion.getTop())* clipRegion.getWidth() +
                        rect.getLeft() - clipRegion.getLeft()) * descriptor.getChannelCount(),
                    (long)rect.getWidth() * descriptor.getChannelCount());
            }
        }
    }

    /**
     * The resampler shares this processor's memory scope, so its planes come from the same
     * factory.
     */
    private void resampleAndCompose(PixelBuffer inBuffer) {
        ChannelResampler resampler = new ChannelResampler();
        resampler.setMemoryScope(bufferFactory);

        ByteBuffer2[] pixels = resampler.splitChannels(
                inBuffer,
                0,
                descriptor,
                clipRegion.Clone());

        // The planes are copied into a PixelBuffer array because that is the type composeChannels
        // takes.
        PixelBuffer[] pixelBuffers = new PixelBuffer[pixels.length];
        System.arraycopy(pixels, 0, pixelBuffers, 0, pixels.length);

        // Offsets are all zero because each plane starts at its own index 0.
        int[] emptyOffset = new int[descriptor.getChannelCount()];
        composeChannels(
                pixelBuffers,
                emptyOffset,
                sourceProvider,
                descriptor);

        // The planes are disposed only after composing has returned.
        for (ByteBuffer2 b : pixels) {
            b.dispose();
        }
    }
}
