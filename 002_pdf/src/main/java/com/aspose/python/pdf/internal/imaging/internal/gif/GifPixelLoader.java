/*
 * Decodes the palette-indexed pixel data of one GIF frame from a shared stream and delivers it as
 * ARGB pixels for a requested rectangle. Each loadPartialArgb32Pixels call seeks back to the
 * frame's stored offset and builds a row decoder while holding the stream's lock. It then feeds
 * rows from the top of the frame down to the bottom of the request, in parts, through three
 * stages. IndexedRegionSource decodes the indices and clips them to the request,
 * TransparentIndexSink builds the colour table with any transparent index cleared, and
 * PaletteMappingSource turns indices into ARGB values for the caller's handler. Raw data loading
 * is not offered, and a graphic control frame set beforehand supplies transparency and the memory
 * scope.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.gif2.GifFrame;
import com.aspose.python.pdf.internal.gif2.GraphicControlExtension;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.gif.pixels.InterlacedRowDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging5.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.decoders.SvgRenderer;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;

/**
 * The loader of image pixels and the source of frame metadata.
 */
public class GifPixelLoader implements ArgbPartialLoader {
    private final OffsetStream stream;
    private final ColorPalette3 palette;
    private final int width;
    private final int height;
    private final boolean transparencyEnabled;
    /**
     * Position of the frame data in the stream; every decode seeks here first, so repeated or
     * overlapping loads each start from the beginning of the frame.
     */
    private final long streamOffset;
    /**
     * Holds the frame block with the graphic control extension, may be null.
     */
    private GifFrame graphicControl;
    private final ProgressHandlerProvider settings;
    /**
     * When set, rows are passed on in stream order, without de-interlacing (see decodePixels and
     * the frame writer, which sets it while it re-encodes the frame).
     */
    private boolean interlaced;

    /**
     * Byte count of the frame data, handed to the reader built in decodePixels.
     */
    private int frameDataSize;

    public GifPixelLoader(OffsetStream stream,
                          long streamOffset,
                          boolean transparencyEnabled,
                          ColorPalette3 palette,
                          int width,
                          int height,
                          int frameDataSize,
                          ProgressHandlerProvider settings) {
        // The names reported in these exceptions are kept exactly as written.
        if (stream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (palette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.streamOffset = streamOffset;
        this.stream = stream;
        this.palette = palette;

        this.width = width;
        this.height = height;
        this.transparencyEnabled = transparencyEnabled;
        this.settings = settings;

        this.setFrameDataSize(frameDataSize);
    }

    @Override
    public boolean isRawDataAvailable() {
        // Only ARGB loading is supported, and the two raw-data members below throw
        // NotImplementedException.
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    public ColorPalette3 getPalette() {
        return palette;
    }

    public final GifFrame getGraphicControl() {
        return graphicControl;
    }

    public final boolean isInterlaced() {
        return interlaced;
    }

    public final void setInterlaced(boolean interlaced) {
        this.interlaced = interlaced;
    }

    private ProgressHandlerProvider getSettings() {
        return settings;
    }

    @Override
    public void loadRawData(Rectangle2 region, RawDataSettings rawSettings, RawPixelProcessor rawPixelsLoadHandler) {
        throw new NotImplementedException();
    }

    public void setGraphicControl(GifFrame value) {
        this.graphicControl = value;
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor pixelsLoadHandler) {
        this.decodePixels(rectangle, pixelsLoadHandler);
    }

    private void setFrameDataSize(int size) {
        frameDataSize = size;
    }

    /**
     * The decoder holds its own position, so every call starts a fresh decode from the frame
     * start, even for a rectangle that was loaded before.
     */
    private void decodePixels(Rectangle2 rectangle, ArgbPixelProcessor pixelsLoadHandler) {
        InterlacedRowDecoder decoder;
        // Seeking and reader setup run under the stream's sync root, so another user of the same
        // stream cannot move its position between the seek and the reader's initialize call.
        synchronized (this.stream.getSyncRoot()) {
            this.stream.seek(streamOffset, 0);

            SvgRenderer reader = new SvgRenderer(this.stream, this.frameDataSize);
            reader.initialize();
            // Masking keeps the dimensions to 16 bits, the range of GIF sizes. transparencyEnabled
            // holds the frame's interlace bit (see GifImageDescriptorLoader); an interlaced frame is
            // de-interlaced unless the interlaced flag asks for stream order.
            decoder = new InterlacedRowDecoder(reader, this.width & 0xFFFF, this.height & 0xFFFF,
                    transparencyEnabled && !isInterlaced());
        }

        // The chain is built inside out: the caller's handler sits behind the transparency sink,
        // and that sink sits behind the indexed source.
        TransparentIndexSink transparentIndexSink = new TransparentIndexSink(rectangle, this, pixelsLoadHandler);

        IndexedRegionSource indexedRegionSource = new IndexedRegionSource(decoder, transparentIndexSink, rectangle,
                this.graphicControl == null ? null : this.graphicControl.getBufferSettings());

        // Decoding cannot skip rows, so the parts cover the full frame width from row 0 down to
        // the request's bottom; rows below the bottom are never decoded. Example: for a request of
        // 30x5 at (10,20) in a 100-wide frame, the region loaded is (0,0)-(100,25).
        Rectangle2 upToRect = Rectangle2.fromLeftTopRightBottom(0, 0, this.width & 0xFFFF, rectangle.getBottom());
        FrameEncoder.loadByParts(upToRect, indexedRegionSource, settings);
    }

    /**
	 * Decodes the palette indices of a requested region and passes the part
	 * that lies inside the clip bounds to the sink.
	 */
    private static class IndexedRegionSource implements PixelLoader2, com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder {
        private final InterlacedRowDecoder decoder;
        private final RawPixelProcessor sink;
        /**
         * The requested rectangle is copied in, so any later change to the caller's instance does
         * not affect clipping.
         */
        private final Rectangle2 clipBounds = new Rectangle2();
        private final MemoryScope pixelFormat;

        public IndexedRegionSource(InterlacedRowDecoder decoder, RawPixelProcessor transparentIndexSink,
                                   Rectangle2 rectangle, MemoryScope graphicControlFormat) {
            rectangle.CloneTo(clipBounds);
            this.decoder = decoder;
            sink = transparentIndexSink;
            this.pixelFormat = graphicControlFormat;
        }

        @Override
        public final MemoryScope getMemoryScope() {
            return pixelFormat;
        }

        @Override
        public final void setMemoryScope(MemoryScope value) {
            throw new NotSupportedException();
        }

        @Override
        public final long getRegionSize(Rectangle2 rect) {
            // The size uses 2 bytes per pixel and is widened to long before multiplying; a 100x10
            // region reports 2000.
            return (long) rect.getWidth() * rect.getHeight() * this.getBytesPerPixel();
        }

        @Override
        public final long getRowSize(Rectangle2 rect) {
            return rect.getWidth() * this.getBytesPerPixel();
        }

        @Override
        public final long getBytesPerPixel() {
            return 2;
        }

        @Override
        public void process(Rectangle2 rect) {
            // Each call consumes the next width*height indices from the decoder whatever rect's
            // position is, so the parts must arrive in top-to-bottom order and cover whole rows.
            int width = rect.getWidth();
            int height = rect.getHeight();
            final int len = width * height;

            // A positive getMaxBytes sets a cap on the index buffer, and a part over that cap
            // fails with OutOfMemoryError before allocation; a cap of 0 or less disables the
            // check.
            if (BufferUtils.getMaxBytes() > 0 && (long) width * height > BufferUtils.getMaxBytes()) {
                throw new OutOfMemoryError();
            }

            // Intersect rect with clip bounds
            Rectangle2 actualRect = Rectangle2.intersect(rect, clipBounds);
            byte[] buf = new byte[len];
            byte[] bufCopy = null;

            // Actual rect's width or height is less than requested rect
            if (actualRect.getWidth() > 0 && actualRect.getHeight() > 0 && !actualRect.equals(rect)) {
                bufCopy = new byte[actualRect.getWidth() * actualRect.getHeight()];
            }

            DecodeResult decodeResult = decoder.decode(new ByteArrayBuffer(buf), buf.length);
            int decodedBufLen = decodeResult.getCount();
            // The decoded count must fill the buffer exactly and the decode must report
            // completion; short or truncated frame data fails here instead of yielding partial
            // rows.
            if (buf.length != decodedBufLen || !decodeResult.isCompleted()) {
                throw new ImageProcessingException(
                        "Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }

            // Copy data from 'buf' to 'bufCopy' for clip
            if (actualRect.getWidth() > 0 && actualRect.getHeight() > 0) {
                // The overlap is first expressed relative to the part for the copy and then
                // shifted back to frame coordinates. Example: part (0,20,100x5) with request
                // (10,20,30x5) gives (10,0,30x5), then (10,20,30x5) after offsetting.
                Rectangle2 rectCopy = new Rectangle2(actualRect.getLeft() - rect.getLeft(),
                        actualRect.getTop() - rect.getTop(), actualRect.getWidth(), actualRect.getHeight());
                buf = ArrayAllocator.copyRegion(buf, width, height, bufCopy, rectCopy, false);

                // Send rectCopy to sink
                rectCopy.offset(rect.getLocation());
                sink.process(rectCopy, buf, rectCopy.getLocation(),
                        new Point2(rectCopy.getRight(), rectCopy.getBottom()));
            }
        }
    }

    /**
	 * This class is a wrapper for another pixel sink instance.
	 * It's used to map transparent color for indexed pixels.
	 */
    private static class TransparentIndexSink implements RawPixelProcessor {

        private ArgbPixelProcessor sink;
        private GifPixelLoader owner;
        /**
         * Holds the whole requested rectangle; each strip is mapped against it so that only pixels
         * inside both reach the handler.
         */
        private Rectangle2 /* structure */ clipBounds = new Rectangle2();

        TransparentIndexSink(Rectangle2 rectangle, GifPixelLoader loader, ArgbPixelProcessor pixelsLoadHandler) {
            rectangle.CloneTo(clipBounds);
            owner = loader;
            sink = pixelsLoadHandler;
        }

        @Override
        public void process(Rectangle2 rectangle, byte[] buffer, Point2 point, Point2 point1) {
            GifPixelLoader ownerBase = owner;
            // Taken fresh on each strip, so the transparent entry is applied to the current
            // palette entries every time.
            int[] workPaletteArgb32Entries = ownerBase.palette.getArgb32Entries();
            if (owner.graphicControl != null) {
                GifFrame blockControl = owner.graphicControl;
                GifFrame blockControlBase = blockControl;
                GraphicControlExtension control = blockControlBase.getGraphicControl();
                if (control != null) {
                    if (control.hasTransparentColor()) {
                        // Masking reads the byte as unsigned 0-255; an index at or beyond the
                        // palette length is ignored, and no entry is made transparent.
                        int transparencyIndex = control.getTransparentColorIndex() & 0xFF;
                        if (transparencyIndex < workPaletteArgb32Entries.length) {
                            // An entry of 0 is fully transparent with zero colour, so every pixel
                            // with that index comes out transparent.
                            workPaletteArgb32Entries[transparencyIndex] = 0;
                        }
                    }
                }
            }

            PixelLoader2 pixelSource = new PaletteMappingSource(buffer, rectangle, workPaletteArgb32Entries, sink,
                    owner.getGraphicControl() == null ? null : owner.getGraphicControl().getBufferSettings());
            FrameEncoder.loadByParts(clipBounds, pixelSource, owner.getSettings());
        }

        @Override
        public void process(Rectangle2 rectangle, byte[] buffer, Point2 point, Point2 point1, ImageLoadOptions loadOptions) {
            // Only the overload without load options is supported on this sink.
            throw new NotImplementedException();
        }
    }

    /**
	 * Converts the palette indices provided in the constructor into colors
	 * of the palette, and passes the requested pixels to the sink.
	 */
    private static class PaletteMappingSource implements PixelLoader2, com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder {

        private byte[] indices;
        private ArgbPixelProcessor sink;
        private int[] paletteArgb;
        private final MemoryScope pixelFormat;
        /**
         * Frame coordinates of the index strip held in indices, one byte per pixel and
         * bounds.getWidth() bytes per row.
         */
        private Rectangle2 /* structure */ bounds = new Rectangle2();

        public PaletteMappingSource(byte[] buffer, Rectangle2 rectangle, int[] argb32Entries,
                                    ArgbPixelProcessor pixelsLoadHandler, MemoryScope graphicControlFormat) {

            this.paletteArgb = argb32Entries;
            indices = buffer;
            rectangle.CloneTo(bounds);
            sink = pixelsLoadHandler;
            this.pixelFormat = graphicControlFormat;
        }

        @Override
        public final MemoryScope getMemoryScope() {
            return pixelFormat;
        }

        @Override
        public final void setMemoryScope(MemoryScope value) {
            throw new NotSupportedException();
        }

        @Override
        public final long getRegionSize(Rectangle2 rect) {
            // Reports 4 bytes per pixel for ARGB output; a 30x5 part gives 600.
            return rect.getHeight() * this.getRowSize(rect);
        }

        @Override
        public final long getRowSize(Rectangle2 rect) {
            return rect.getWidth() * this.getBytesPerPixel();
        }

        @Override
        public final long getBytesPerPixel() {
            return 4;
        }

        @Override
        public void process(Rectangle2 rect) {
            Rectangle2 intersectedRect = Rectangle2.intersect(bounds, rect);
            // A part outside this strip produces no call to the handler.
            if (!intersectedRect.isEmpty() && intersectedRect.getHeight() > 0 && intersectedRect.getWidth() > 0) {
                int[] argb = new int[intersectedRect.getWidth() * intersectedRect.getHeight()];

                for (int y = intersectedRect.getTop(); y < intersectedRect.getBottom(); y++) {
                    // Source rows are measured from the strip's top and destination rows from the
                    // overlap's top, so the output array holds only the overlapping pixels, packed
                    // row by row.
                    int srcRowOffset = (y - bounds.getTop()) * bounds.getWidth();
                    int dstRowOffset = (y - intersectedRect.getTop()) * intersectedRect.getWidth();
                    for (int x = 0; x < intersectedRect.getWidth(); x++) {
                        // The 0xFF mask makes index bytes 128-255 pick entries 128-255 instead of
                        // negative positions; byte 0x85, for example, becomes index 133.
                        argb[x + dstRowOffset] = paletteArgb[indices[x + srcRowOffset] & 0xFF];
                    }
                }

                // The handler receives the overlap's rectangle together with its top-left and
                // bottom-right corners in frame coordinates.
                sink.process(intersectedRect, argb, intersectedRect.getLocation(),
                        new Point2(intersectedRect.getRight(), intersectedRect.getBottom()));
            }
        }
    }
}
