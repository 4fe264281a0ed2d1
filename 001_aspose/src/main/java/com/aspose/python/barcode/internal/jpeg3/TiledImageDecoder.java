/*
 * Decodes a requested region of a JPEG frame in horizontal strips of block rows and hands the
 * converted pixels to a Renderer. reset clips the region, sizes each strip from a memory estimate,
 * builds the colour pipeline and the component buffers, and keeps this object registered as a
 * listener on the JpegDecoder while the decode runs. releaseTile takes a JpegDecoder token,
 * resamples its component planes, converts them through the pipeline and crops the result into the
 * sink, then frees the planes. If allocation runs out of memory, the strip height is halved and
 * the strip is retried.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.Console;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.colorconv.CmykToRgb;
import com.aspose.python.barcode.internal.colorconv.CmykToRgbSampled;
import com.aspose.python.barcode.internal.colorconv.ColorConverter;
import com.aspose.python.barcode.internal.colorconv.ConverterRegistry;
import com.aspose.python.barcode.internal.colorconv.MultiPlaneConverter;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ArrayAllocator;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TiledImageDecoder implements Resettable {
    /**
     * Block-aligned area covered by the current strip's component buffers. The requested strip is
     * measured against its origin.
     */
    private IntRect inputRect = new IntRect();
    private IntRect scratchRect = new IntRect();
    /**
     * True only when a destination spec was passed and its colour model id differs from the
     * frame's; it selects a colour-converting pipeline and extra memory in the estimate.
     */
    private final boolean customTables;
    private final JpegDecoder context;
    private final Renderer outputSink;
    private final ColorManagedSettings markerSettings;
    /**
     * Destination settings: the caller's spec, or the frame's own settings when none was given.
     */
    private final RawDataSettings quantTables;
    private Object userState;
    private ScanlineConverter pipeline;

    /**
     * When state is non-null, only its tag is kept, and that tag is passed to every converter as
     * user state.
     */
    public TiledImageDecoder(JpegDecoder codec, Renderer sink, RawDataSettings dstSpec,
                             ColorManagedSettings colorOpts, ItemState state) {
        this.context = codec;
        this.outputSink = sink;
        this.markerSettings = colorOpts;
        RawDataSettings dst = dstSpec;
        if (dst == null) {
             dst = context.getFrame();
        }
        this.quantTables = dst;
        this.customTables = ((dstSpec != null)
                && (context.getFrame().getSettings().getModelId() != dstSpec.getSettings().getModelId()));
        if (state != null) bindState(state);
    }

    @Override
    public final void reset(IntRect rect) {
        try {
            DecoderState ctx = context.getImageInfo();
            // The whole decode holds the decoder's lock, so the stream reset, the scan decode and
            // the strip loop do not interleave with other users of that decoder.
            synchronized (ctx.getDecoder().getValue()) {
                ctx.getDecoder().reset();
                // Registered only while the decode runs; the finally block removes the listener
                // even on failure.
                context.addListener(this);
                context.decodeScan(ctx.getDecoder(), rect.copy(), -1, -1, -1, false);
                context.prepareScanPosition();

                IntRect limit = new IntRect(0, 0, ctx.getFrame().getTileHeight() & 0xFFFF, ctx.getFrame().getPitch() & 0xFFFF);
                // Clips the request to a frame rectangle whose width is getTileHeight and whose
                // height is getPitch, each read as unsigned 16 bits.
                IntRect.intersect(limit, rect.copy()).copyTo(rect);

                // gridWidth is the frame width rounded up to whole groups of 8*getOriginX pixels.
                // step is the pixel height of one block row, and gridHeight is the index of the
                // last block row.
                int gridWidth = IntMath.roundUpToMultiple(ctx.getFrame().getTileHeight() & 0xFFFF, 8 * ctx.getFrame().getOriginX());
                int step = 8 * ctx.getFrame().getTileWidth();
                int gridHeight = IntMath.ceilDivide(ctx.getFrame().getPitch() & 0xFFFF, step) - 1;
                int yStart = rect.getTop();
                int yEnd = rect.getBottom();
                // With step 16 and rows 20 to 70: blockStart = 1 and blockEnd = ceil(70/16)-1 = 4,
                // so rowCount = 4 and the first attempt covers the whole range.
                int blockStart = rect.getTop() / step;
                int blockEnd = IntMath.ceilDivide(rect.getBottom(), step) - 1;
                int lastBlock = blockEnd;

                int rowCount = blockEnd - blockStart + 1;

                IntRect tileRect = new IntRect();
                while (yStart < rect.getBottom()) {
                    try {
                        tileRect.setX(rect.getLeft());
                        tileRect.setY(yStart);
                        tileRect.setWidth(rect.getWidth());
                        tileRect.setHeight(yEnd - yStart);

                        // When the allocation limit is positive and the estimate exceeds it, a
                        // strip of more than one block row throws. A single row cannot shrink
                        // further, so it only logs a warning and continues.
                        if (ArrayAllocator.getLimit() > 0) {
                            long estimated = estimateMemory(blockStart, blockEnd, gridHeight, gridWidth, step, tileRect.copy());
                            if (estimated > ArrayAllocator.getLimit()) {
                                if (blockStart != blockEnd) {
                                    throw new OutOfMemoryException();
                                } else {
                                    Console.writeLine("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.", ArrayAllocator.getLimit(), gridWidth, step, estimated);
                                }
                            }
                        }

                        // inputRect and scratchRect are set first because buildPipeline reads
                        // both.
                        inputRect = new IntRect(0, blockStart * step, gridWidth, rowCount * step);
                        tileRect.copyTo(scratchRect);
                        buildPipeline();
                        allocateBuffers(rowCount, gridWidth, step);
                        context.resetScanState(blockStart, blockEnd, gridHeight, tileRect.copy());
                    } catch (OutOfMemoryError oom) {
                        if (context.getComponentData() != null) {
                            for (int ci = 0; ci < ctx.getFrame().getSymbols().length; ci++) {
                                if (context.getComponentData()[ci] != null) {
                                    context.getComponentData()[ci] = null;
                                }
                            }
                        }

                        if (rowCount > 1) {
                            rowCount >>= 1;
                            blockEnd = blockStart + rowCount - 1;
                            Diagnostics.assertTrue(blockEnd <= lastBlock);
                            yEnd = MathHelper.min((blockEnd + 1) * step, rect.getBottom());
                            continue;
                        }
                        throw oom;
                    }

                    // The next strip starts where this one ended and keeps the current rowCount,
                    // clamped at the last block row. From yStart 48 it covers blocks 3 to 4, with
                    // yEnd = min(80, 70) = 70.
                    yStart = yEnd;
                    if (yStart < rect.getBottom()) {
                        blockStart = yStart / step;
                        blockEnd = blockStart + rowCount - 1;
                        if (blockEnd > lastBlock) {
                            blockEnd = lastBlock;
                            rowCount = lastBlock - blockStart + 1;
                        }

                        yEnd = MathHelper.min((blockEnd + 1) * step, rect.getBottom());
                    }
                }
            }
        } finally {
            context.removeListener(this);
        }
    }

    /**
     * Adds up four byte estimates for one strip: the output planes, the DCT buffers, the pixel
     * pipeline and, with customTables, the extra sample buffers.
     */
    private long estimateMemory(int startBlock, int endBlock, int blockCount, int width, int step, IntRect totalRect) {
        DecoderState ctx = context.getImageInfo();

        long coefficientBytes = 0;
        int rowCount = endBlock - startBlock + 1;
        int planeCount = ctx.getFrame().getSymbols().length;

        // 2 block rows, width 640, step 16 and 3 planes give 2*640*16*3 = 61440 bytes.
        long outputBytes = (long) rowCount * width * step * planeCount;

        long dctBufferBytes = 0;
        int dctElementSize = 8 * NumberUtil.sizeOf(7);
        for (int j = 0; j < ctx.getFrame().getSymbols().length; j++) {
            ComponentInfo comp = ctx.getFrame().getSymbols()[j];
            // For each component: getAcTableId times the rows times getDcTableId times
            // getMcuColumn times the element size, with both ids read as unsigned.
            dctBufferBytes += (long) (comp.getAcTableId() & 0xFF) * rowCount
                    * ((comp.getDcTableId() & 0xFF) * ctx.getMcuColumn()) * dctElementSize;
        }

        // The span runs from the start row's tile to the end row's tile as RegionSplitter splits
        // them, using the end tile's width.
        IntRect startTile = RegionSplitter.splitRegion(startBlock, blockCount, ctx.getFrame().getTileWidth(), totalRect.copy()).copy();
        IntRect endTile = RegionSplitter.splitRegion(endBlock, blockCount, ctx.getFrame().getTileWidth(), totalRect.copy()).copy();
        IntRect allTilesRect = new IntRect(startTile.getX(), startTile.getY(), endTile.getWidth(), endTile.getBottom() - startTile.getTop());

        long pixelPipelineBytes = (long) allTilesRect.getWidth() * allTilesRect.getHeight() * planeCount * NumberUtil.sizeOf(6);

        long sampleBuffersBytes = 0;
        // Destination buffers scale the pipeline estimate by the ratio of destination channels to
        // source channels.
        if (customTables) {
            ColorModel2 src = context.getFrame().getSettings();
            sampleBuffersBytes = (long) quantTables.getSettings().getChannelCount()
                    * pixelPipelineBytes / src.getChannelCount();
        }

        return outputBytes + dctBufferBytes + pixelPipelineBytes + sampleBuffersBytes;
    }

    public final void beginTile(Object token, int frameIndex, IntRect tileRect) {
    }

    /**
     * Tokens that are not a JpegDecoder are ignored. The finally block nulls each component plane,
     * so the strip's memory is released even when conversion or rendering throws.
     */
    public final void releaseTile(Object token, int frameIndex) {
        JpegDecoder ctx = com.aspose.python.barcode.internal.util3.NumberUtil.castAs(token, JpegDecoder.class);
        if (ctx == null) return;
        try {
            postProcess(ctx.getComponentData());
            dispatchTile(ctx.getComponentData());
        } finally {
            for (int i = 0; i < ctx.getImageInfo().getFrame().getSymbols().length; i++) {
                ctx.getComponentData()[i] = null;
            }
        }
    }

    private void bindState(ItemState b) {
        userState = b.getTag();
    }

    /**
     * Replaces each plane with the output of its component's getQuantTable().resample, sized to
     * the block-aligned inputRect.
     */
    private void postProcess(byte[][] components) {
        DecoderState ctx = context.getImageInfo();
        for (int i = 0; i < ctx.getFrame().getSymbols().length; i++) {
            components[i] = ctx.getFrame().getSymbols()[i].getQuantTable().resample(components[i],
                    inputRect.getWidth(), inputRect.getHeight());
        }
    }

    /**
     * Converts using scratchRect shifted relative to inputRect's origin, then passes scratchRect
     * and a CroppingSink over the result to AreaProcessor.processWhole.
     */
    private void dispatchTile(byte[][] components) {
        IntRect offsetRect = scratchRect.copy();
        offsetRect.offset(-inputRect.getX(), -inputRect.getY());

        byte[] converted = pipeline.convert(components, offsetRect.copy());

        CroppingSink sink = new CroppingSink(converted, scratchRect.copy(),
                quantTables.getSettings().getChannelCount(), outputSink);
        AreaProcessor.processWhole(scratchRect.copy(), sink);
    }

    /**
     * Picks the converter. Without customTables it uses a MultiPlaneConverter. With customTables,
     * model id 5 uses CmykToRgb, model id 4 uses CmykToRgbSampled, and any other model uses a
     * ConverterRegistry converter that also receives the destination palette. Each converter is
     * wrapped in a ScanlineConverter with the destination channel count and the inputRect width.
     */
    public final void buildPipeline() {
        IntRect offsetRect = scratchRect.copy();
        offsetRect.offset(-inputRect.getX(), -inputRect.getY());

        ColorModel2 src = context.getFrame().getSettings();
        ColorModel2 dst1 = quantTables.getSettings();

        if (customTables) {
            if (src.getModelId() == 5) {
                // The target profile serves as the source and the source profile as the
                // destination, each only when it is set and isEnabled is false; otherwise a
                // built-in SWOP profile and an sRGB profile are used.
                ByteStream srcEm1 = (markerSettings.getTargetProfile() != null && !markerSettings.isEnabled())
                        ? markerSettings.getTargetProfile().getNode() : IccProfiles.createSwopProfile().getNode();
                ByteStream dstEm1 = (markerSettings.getSourceProfile() != null && !markerSettings.isEnabled())
                        ? markerSettings.getSourceProfile().getNode() : IccProfiles.createSrgbProfile().getNode();

                StreamContainer in = new StreamContainer(srcEm1);
                StreamContainer out = new StreamContainer(dstEm1);

                try {
                    CmykToRgb cmykConv = new CmykToRgb();
                    // Input stride is width*channels*bitDepth/8 bytes, for example 640*4*8/8 =
                    // 2560; output stride is the cropped width times the destination channel
                    // count.
                    cmykConv.initialize(inputRect.getWidth(), inputRect.getHeight(),
                            inputRect.getWidth() *
                                    src.getChannelCount() * (context.getImageInfo().getFrame().getBitDepth() & 0xFF) / 8, null, src,
                            offsetRect.copy(), null, dst1, offsetRect.getWidth()
                                    * dst1.getChannelCount(), 0, null, null, 0, userState);

                    cmykConv.configure(in, out, true, true);

                    pipeline = new ScanlineConverter(cmykConv, dst1.getChannelCount(), inputRect.getWidth());
                } finally {
                    StreamRegistry reg = (StreamRegistry) StreamRegistry.getInstance();
                    reg.releaseStream(in);
                    reg.releaseStream(out);
                }
            } else if (src.getModelId() == 4) {
                ByteStream srcEm = (markerSettings.getTargetProfile() != null && !markerSettings.isEnabled())
                        ? markerSettings.getTargetProfile().getNode() : IccProfiles.createSwopProfile().getNode();
                ByteStream dstEm = (markerSettings.getSourceProfile() != null && !markerSettings.isEnabled())
                        ? markerSettings.getSourceProfile().getNode() : IccProfiles.createSrgbProfile().getNode();

                StreamContainer in = new StreamContainer(srcEm);
                StreamContainer out = new StreamContainer(dstEm);

                try {
                    CmykToRgbSampled sampledConv = new CmykToRgbSampled();
                    sampledConv.initialize(inputRect.getWidth(), inputRect.getHeight(),
                            inputRect.getWidth() *
                                    src.getChannelCount() * (context.getImageInfo().getFrame().getBitDepth() & 0xFF) / 8, null, src,
                            offsetRect.copy(), null, dst1, offsetRect.getWidth()
                                    * dst1.getChannelCount(), 0, null, null, 0, userState);

                    sampledConv.configure(in, out, true, true);

                    pipeline = new ScanlineConverter(sampledConv, dst1.getChannelCount(), inputRect.getWidth());
                } finally {
                    StreamRegistry reg = (StreamRegistry) StreamRegistry.getInstance();
                    reg.releaseStream(in);
                    reg.releaseStream(out);
                }
            } else {
                ColorConverter converter = ConverterRegistry.convert(inputRect.getWidth(), inputRect.getHeight(),
                        inputRect.getWidth() * src.getChannelCount()
                                * (context.getImageInfo().getFrame().getBitDepth() & 0xFF) / 8, null, src,
                        offsetRect.copy(), quantTables.getPalette(), dst1, offsetRect.getWidth()
                                * dst1.getChannelCount(), 0, null, null, 0, userState);
                pipeline = new ScanlineConverter(converter, dst1.getChannelCount(), inputRect.getWidth());
            }
        } else {
            ColorConverter converter = new MultiPlaneConverter();
            converter.initialize(inputRect.getWidth(), inputRect.getHeight(),
                    inputRect.getWidth() * src.getChannelCount()
                            * (context.getImageInfo().getFrame().getBitDepth() & 0xFF) / 8, null, src,
                    offsetRect.copy(), null, dst1, offsetRect.getWidth()
                            * dst1.getChannelCount(), 0, null, null, 0, userState);
            pipeline = new ScanlineConverter(converter, dst1.getChannelCount(), inputRect.getWidth());
        }
    }

    /**
     * Each plane holds blockRows*blockGridWidth*blockSize bytes, for example 2*640*16 = 20480. The
     * slot array has a fixed length of 10, and only the frame's components are filled, each with
     * successive approximation reset to 0.
     */
    private void allocateBuffers(int blockRows, int blockGridWidth, int blockSize) {
        DecoderState ctx = context.getImageInfo();
        int strideSpan = (blockRows * blockGridWidth) * blockSize;
        context.setComponentData(new byte[10][]);
        for (int i = 0; i < ctx.getFrame().getSymbols().length; i++) {
            context.getComponentData()[i] = new byte[strideSpan];
            ctx.getFrame().getSymbols()[i].setSuccessiveApprox(0);
        }
    }

    /**
     * Holds one converted strip covering bounds, at stride bytes per pixel, and forwards a
     * requested sub-rectangle of it to the Renderer.
     */
    static class CroppingSink implements Resettable {
        private final byte[] pixels;
        private final IntRect bounds = new IntRect();
        private final int stride;
        private final Renderer sink;

        public CroppingSink(byte[] data, IntRect outerRect, int numChannels, Renderer sink) {
            pixels = data;
            outerRect.copyTo(bounds);
            stride = numChannels;
            this.sink = sink;
        }

        @Override
        public final void reset(IntRect t) {
            // An exact match with bounds passes the buffer on without copying. Otherwise the rows
            // are copied into a new array, so t must lie inside bounds.
            if ((t.getX() == bounds.getX()) && (t.getY() == bounds.getY())
                    && (t.getWidth() == bounds.getWidth())
                    && (t.getHeight() == bounds.getHeight())) {
                sink.render(t.copy(), pixels, new IntPoint(t.getX(), t.getY()),
                        new IntPoint(t.getRight(), t.getBottom()));
                return;
            }

            int dy = t.getY() - bounds.getY();
            int dx = t.getX() - bounds.getX();
            // Start byte of t inside the strip: bounds width 100, stride 3 and t at dx 10, dy 2
            // give (2*100+10)*3 = 630. Each row then advances 300 bytes in the source and
            // t.width*3 bytes in the copy.
            int srcPixel = ((dy * bounds.getWidth()) + dx) * stride;
            int dstPixel = 0;
            int ss = bounds.getWidth() * stride;
            int ts = t.getWidth() * stride;
            byte[] all = new byte[((t.getWidth() * t.getHeight()) * stride)];
            for (int y = 0; y < t.getHeight(); y++) {
                System.arraycopy(pixels, srcPixel, all, dstPixel, ts);
                srcPixel += ss;
                dstPixel += ts;
            }
            sink.render(t.copy(), all, new IntPoint(t.getX(), t.getY()),
                    new IntPoint(t.getRight(), t.getBottom()));
        }
    }
}
