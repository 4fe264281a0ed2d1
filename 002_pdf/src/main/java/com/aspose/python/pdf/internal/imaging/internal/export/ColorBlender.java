/*
 * Flattens a stack of image layers into one picture, as ARGB pixels or as raw channel data.
 * RawDataSource is the entry point. For each request it builds a BufferedTileRenderer over all
 * layers, and that renderer clips the rectangle and hands it to a TileRenderer. TileRenderer walks
 * the layers by index, drawing plain layers, clip bases with their clipped runs, adjustment layers
 * and nested groups onto one internal RenderTarget. It then either feeds that target through an
 * ARGB pipeline or converts a composited CMYKA buffer for a raw processor. LayerPixelProcessor
 * supplies a single layer's pixels, with its enabled layer effects, to these pipelines, and
 * blendColors is a separate alpha-weighted mix of two ARGB values.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.CanvasSource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelMapper;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.layers2.EffectSettings;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerGroup;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMask;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRenderer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PixelCompositor;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResourceBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageProcessor;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ArgbProcessorChain;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SourceAdapter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdLayerReader;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.rendering.RenderTarget;
import com.aspose.python.pdf.internal.imaging.internal.fill.FillBrush;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.AdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.LayerPixelSource;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ImageEffect;
import com.aspose.python.pdf.internal.imaging.internal.records.BooleanRecord;
import com.aspose.python.pdf.internal.imaging.internal.layersources.LayerRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.operation.ImageOperation;
import com.aspose.python.pdf.internal.imaging.internal.operation.RasterOperation;
import com.aspose.python.pdf.internal.imaging.internal.operation.TextOperation;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressTracker;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * Holds one static blend helper plus the nested renderer, source and processor types; the private
 * constructor at the end keeps it from being instantiated.
 */
public final class ColorBlender {
     /**
      * Mixes an overlay ARGB colour over a base one. The overlay alpha is scaled by opacity and
      * becomes the linear weight t for each of R, G and B, and the result alpha comes from
      * MathUtils.combineAlpha. For example, base 0xFFFF0000 and overlay 0xFF0000FF at opacity 1
      * give t = 1, so the RGB is the overlay's. With an overlay alpha of 0x80, t is 128/255, and
      * red and blue each land near the middle of 0 and 255.
      */
     public static int blendColors(int baseColor, int overlayColor, float opacity) {
        final byte baseAlpha = (byte) ((baseColor >> 24) & 0xFF);
        // A fully transparent base adds nothing, so the overlay is returned exactly as given,
        // without opacity applied to it.
        if ((baseAlpha & 0xFF) == 0)
            return overlayColor;

        // The product can be fractional, so it is clamped into a byte; opacity 0 gives alpha 0,
        // and the next check then returns the base untouched.
        byte overlayAlpha = TypeChecks.clampToByte(((overlayColor >> 24) & 0xFF) * opacity);
        if ((overlayAlpha & 0xFF) == 0)
            return baseColor;

        byte combinedAlpha = MathUtils.combineAlpha(baseAlpha, overlayAlpha);
        byte r1 = (byte) ((baseColor >> 16) & 0xFF);
        byte g1 = (byte) ((baseColor >> 8) & 0xFF);
        byte b1 = (byte) (baseColor & 0xFF);
        byte r2 = (byte) ((overlayColor >> 16) & 0xFF);
        byte g2 = (byte) ((overlayColor >> 8) & 0xFF);
        byte b2 = (byte) (overlayColor & 0xFF);

        // t runs from 0 to 1: at 1 each channel equals the overlay's, at 0 the base's.
        float t = (overlayAlpha & 0xFF) / 255.0f;
        byte blendedR = TypeChecks.clampToByte((r1 & 0xFF) * (1 - t) + (r2 & 0xFF) * t);
        byte blendedG = TypeChecks.clampToByte((g1 & 0xFF) * (1 - t) + (g2 & 0xFF) * t);
        byte blendedB = TypeChecks.clampToByte((b1 & 0xFF) * (1 - t) + (b2 & 0xFF) * t);
        // Each byte is masked with 0xFF before shifting so sign extension of Java's signed byte
        // cannot spill into the higher channels.
        return (combinedAlpha & 0xFF) << 24 | (blendedR & 0xFF) << 16 | (blendedG & 0xFF) << 8 | (blendedB & 0xFF);
    }


     /**
      * Composites an array of layers onto an internal RenderTarget, one rectangle per process
      * call. The ARGB constructor builds an ImageProcessor that feeds the target to a caller's
      * processor. The raw constructor leaves pipeline null and instead uses a shared
      * PixelCompositor plus colour conversion to feed a RawPixelProcessor. Whether process ends in
      * the ARGB or the raw branch depends only on pipeline being null.
      */
     public static class TileRenderer  extends DisposableBase implements ArgbPixelProcessor {
        private final PsdLayer[] tiles;
        /**
         * Width and height of the constructor's rectangle; convertColors and mask rebuilding size
         * their buffers from this, not from the rectangle passed to process.
         */
        private final Size2 size = new Size2();

        private ArgbPixelProcessor source;
        private ImageProcessor pipeline;
        private ColorMap colorMap;
        private ColorMap colorMapTarget;
        private RawDataSettings rawSettings;
        /**
         * Both constructors point canvas and buffer at the same RenderTarget, so drawing through
         * either name changes the same surface.
         */
        private final RenderTarget canvas;
        private final RenderTarget buffer;
        private final ProgressInfoProvider progress;
        /**
         * Created on the first raw-mode process call and reused afterwards; createTileRenderer
         * rebinds it to each layer in turn.
         */
        private PixelCompositor rawLayerLoader;
        private RawPixelProcessor rawLoader;
        private final PsdHeader context;
        /**
         * Object set through setState and passed to the colour conversion calls in convertColors.
         */
        private Object state;

        /**
         * ARGB mode. The target spans from the origin to the rectangle's right and bottom edges,
         * so layer coordinates measured from the image origin fall inside it. A rect at (10,20)
         * sized 100x50 gives a 0,0,110,70 target.
         */
        public TileRenderer(PsdLayer[] layers, Rectangle2 rect, PsdHeader header, ArgbPixelProcessor processor, ProgressInfoProvider progressInfo) {
            tiles = layers;
            rect.getSize().CloneTo(size);
            Rectangle2 area = new Rectangle2(0, 0, rect.getWidth() + rect.getLeft(), rect.getHeight() + rect.getTop());
            context = header;
            buffer = new RenderTarget(area);
            canvas = buffer;
            source = processor;
            progress = progressInfo;
            pipeline = new ImageProcessor(canvas, source);
        }

        /**
         * Raw mode: the target covers exactly rect, pipeline stays null, and both colour maps are
         * kept for convertColors; rawSettings may be null, and then no pixel format is known.
         */
        public TileRenderer(PsdLayer[] layers, Rectangle2 rect, PsdHeader header, RawPixelProcessor rawProcessor, RawDataSettings rawConfig, ColorMap colorMapA, ColorMap colorMapB, ProgressInfoProvider progressInfo) {
            tiles = layers;
            context = header;
            rect.getSize().CloneTo(size);
            rawSettings = rawConfig;
            rawLoader = rawProcessor;
            colorMap = colorMapA;
            colorMapTarget = colorMapB;
            progress = progressInfo;
            buffer = new RenderTarget(rect);
            canvas = buffer;
        }

        /**
         * Keeps the state for colour conversion and forwards it to the target; buffer and canvas
         * are one object, so it receives the value twice.
         */
        public final void setState(Object stateObj) {
            state = stateObj;
            buffer.setState(stateObj);
            canvas.setState(stateObj);
        }

        @Override
        public final void process(Rectangle2 rect, int[] pixelBuffer, Point2 topLeft, Point2 bottomRight) {
            Rectangle2 clipRect = rect.Clone();
            // Seeding the canvas with the incoming pixels makes layers blend over them rather than
            // over an empty surface.
            buffer.saveArgb32Pixels(clipRect, pixelBuffer);
            PixelFormat fmt = null;
            if (rawSettings != null)
                fmt = rawSettings.getPixelDataFormat();

            // Raw mode only: the compositor is made once and first bound to tiles[0], so tiles
            // must hold at least one layer here.
            if (rawLoader != null && rawLayerLoader == null) {
                rawLayerLoader = new PixelCompositor(clipRect);
                rawLayerLoader.setGroup(tiles[0]);
                rawLayerLoader.setLayers(tiles[0].getChannels());
            }

            // Raw mode reserves two extra progress steps, matching the two reports made around
            // colour conversion at the end.
            if (pipeline == null)
                ProgressHelper.addProgress(progress, 2);

            for (int i = 0; i < tiles.length; i++) {
                PsdLayer currentLayer = tiles[i];
                // Built before the type checks because, in raw mode, creating the operation also
                // rebinds the shared compositor to this layer.
                ImageOperation operation = createTileRenderer(currentLayer, clipRect);
                LayerGroup grp = TypeChecks.tryCast(currentLayer, LayerGroup.class);
                if (grp != null) {
                    // Drawing happens only when the root info differs from the group itself;
                    // otherwise only progress is reported for this entry.
                    LayerGroup rootGroup = grp.findLayerIdInfo();
                    if (!ObjectHelper.areEqual(rootGroup, grp)) {
                        ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                        // updatePosition gives how many entries the group spans, so next is the
                        // entry after it; a group at 3 spanning 4 entries gives 8.
                        int next = i + grp.updatePosition() + 1;
                        boolean hasNext = hasBlendNextTile(next);
                        // 1885434739 is the four-character key 'pass'
                        boolean clip = rootGroup.getRevision() == 1885434739L;
                        // Such a group without a following clipped layer is skipped, and since i
                        // is not advanced its own entries are then visited one by one.
                        if (clip && !hasNext)
                            continue;
                        // With clipped layers after the group, the group and its run are drawn
                        // together and i jumps past both; removeCount returns the run length.
                        if (hasNext) {
                            int[] removeCount = new int[] {0};
                            renderTileGroup(i, canvas, removeCount);
                            i = next + removeCount[0];
                        } else {
                            // Otherwise the group alone is drawn onto the canvas and i skips its
                            // entries.
                            renderGroup(grp, canvas, clipRect);
                            i = next;
                        }
                    }
                } else if (needsProcessing(currentLayer)) {
                    // When the layer's path resource has changed, its mask is rebuilt at the full
                    // rendered size and the resource is captured, so the rebuild runs once per
                    // change.
                    if (currentLayer.getMask() != null) {
                        PathResourceBase maskBlock = (PathResourceBase) currentLayer.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class));
                        if (maskBlock != null && maskBlock.isChanged()) {
                            PsdLayerReader.applyMaskData(currentLayer, maskBlock, size.getWidth(), size.getHeight());
                            maskBlock.captureData();
                        }
                    }
                    // A layer whose next entry has clipping 1 is a clip base; it is drawn with its
                    // whole clipped run, and i moves past the extra entries consumed.
                    if (hasBlendNextTile(i)) {
                        int[] removeCount = new int[] {0};
                        renderTileGroup(i, canvas, removeCount);
                        i += removeCount[0];
                    } else
                        renderTile(i, operation, canvas, clipRect, topLeft, bottomRight);
                }
                ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
            }

            if (fmt == null && rawSettings != null)
                fmt = rawSettings.getPixelDataFormat();

            // ARGB mode pushes the composed canvas through the pipeline to the caller's processor.
            if (pipeline != null)
                pipeline.process(clipRect);
            else {
                // Raw mode needs both the compositor and the raw processor; if either is missing,
                // an ArgumentNullException is thrown.
                if (rawLayerLoader == null)
                    throw new ArgumentNullException("The Rawlayerloader is null");
                if (rawLoader == null)
                    throw new ArgumentNullException("The Rawloader is null");
                byte[] pixelData = rawLayerLoader.getBuffer();
                // Line size is channels per pixel times rect width; 4 channels over 100 pixels
                // give 400 bytes.
                if (rawSettings != null)
                    rawSettings.setLineSize(rawSettings.getPixelDataFormat().getChannelsCount() * clipRect.getWidth());
                ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                // A one-element array lets convertColors swap in a newly allocated buffer and hand
                // it back.
                byte[][] bufHolder = new byte[][] {pixelData};
                // The compositor's buffer is treated as CMYKA and converted to fmt before
                // delivery.
                convertColors(clipRect, PixelFormat.getCmyka(), fmt, bufHolder);
                byte[] convertedData = bufHolder[0];
                ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                rawLoader.process(clipRect, convertedData, topLeft, bottomRight);
            }
        }

        @Override
        protected void releaseManagedResources() {
            if (canvas != null && !canvas.getDisposed())
                canvas.dispose();
            if (buffer != null && !buffer.getDisposed())
                buffer.dispose();
            super.releaseManagedResources();
        }

        /**
         * Builds a chain that reads from source, passes the pixels through one ChannelMapper per
         * mask, in array order and positioned on surface, then writes them into render through a
         * SourceAdapter. The returned ImageProcessor drives that chain over render. With no masks
         * the chain holds only the source and the adapter.
         */
        public static PixelSource createPipeline(ArgbPixelProcessor source, RenderTarget render, Rectangle2 surface, LayerMask ... maskArray) {
            ObjectList content = new ObjectList();
            content.addItem(source);
            for (LayerMask mask : maskArray) {
                content.addItem(new ChannelMapper(mask, surface));
            }
            content.addItem(new SourceAdapter(render));
            ArgbProcessorChain wrap = new ArgbProcessorChain((ArgbPixelProcessor[]) content.toArray(new ArgbPixelProcessor[0]));
            return new ImageProcessor(render, wrap);
        }

        /**
         * Collects the masks of group members that have a mask and whose revision equals the key
         * that process treats as the clip case. Each is inserted at the front, so the result is in
         * reverse member order; an empty array means no extra masks.
         */
        public static LayerMask[] getEffects(PsdLayer tile) {
            ObjectList list = new ObjectList();
            ObjectList children = tile.getGroupMembers();
            for (int i = 0; i < children.size(); i++) {
                if (((PsdLayer) children.get_Item(i)).getMask() != null && ((PsdLayer) children.get_Item(i)).getRevision() == 1885434739L)
                    list.insertItem(0, ((PsdLayer) children.get_Item(i)).getMask());
            }
            return (LayerMask[]) list.toArray(new LayerMask[0]);
        }

        /**
         * Walks back from position - 1 to the nearest layer with positive width and height. If
         * none qualifies, the loop stops at index 0 and that layer is returned anyway; position 0
         * or less gives null.
         */
        private static PsdLayer findPreviousVisibleTile(int position, PsdLayer[] layers) {
            if (position <= 0)
                return null;
            PsdLayer target = null;
            for (int i = position - 1; i >= 0; i--) {
                target = layers[i];
                if (target.getWidth() > 0 && target.getHeight() > 0)
                    break;
            }
            return target;
        }

        /**
         * True only for a LayerGroup whose refreshInfo reports true; countHiddenTiles steps over
         * such entries as it does over clipped ones.
         */
        private static boolean isPassThrough(PsdLayer tile) {
            LayerGroup group = TypeChecks.tryCast(tile, LayerGroup.class);
            return group != null && group.refreshInfo();
        }

        /**
         * Groups are never drawn here. Other layers must be visible and inside a visible group,
         * and must either have area or be adjustment or fill layers, which can change the canvas
         * even with zero size.
         */
        private static boolean needsProcessing(PsdLayer layer) {
            return layer.isVisible() && layer.isGroupVisible() && !TypeChecks.isInstance(layer, LayerGroup.class) && ((layer.getWidth() > 0 && layer.getHeight() > 0) || TypeChecks.isInstance(layer, AdjustmentLayer.class) || TypeChecks.isInstance(layer, FillBrush.class));
        }

        /**
         * Renders a group's children into an offscreen target with a nested TileRenderer and
         * applies the group's mask. It then blends the result onto buffer using the group's
         * revision, effective alpha and an offset. The nested renderer is disposed before the
         * blend, and the offscreen target is closed even on failure.
         */
        private void renderGroup(LayerGroup tile, RasterImage buffer, Rectangle2 rect) {
            LayerGroup information = tile.findLayerIdInfo();
            RenderTarget maskSurface = new RenderTarget(tile, rect.getWidth(), rect.getHeight());
            try {
                SourceAdapter grabber = new SourceAdapter(maskSurface);
                // Scratch backdrop for the nested renderer, one int per pixel of rect; Java fills
                // it with zeros.
                int[] canvas = new int[rect.getWidth() * rect.getHeight()];
                PsdLayer[] deferredTiles = tile.resizeChannelData();
                TileRenderer localRenderer = new TileRenderer(deferredTiles, rect, tile.getHeader(), grabber, progress);
                try {
                    localRenderer.process(rect, canvas, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
                } finally {
                    localRenderer.dispose();
                }
                // An empty rect skips the mask and the blend, although the children were still
                // rendered.
                if (rect.hasArea()) {
                    applyEffect(information.getMask(), maskSurface, rect);
                    // The offset cancels a positive rect origin, so (30,40) gives (-30,-40); a
                    // negative origin is clamped to 0 and gives no shift.
                    ArgbPixelProcessor[] processors = new ArgbPixelProcessor[] {new LayerRenderer((ArgbPartialLoader) maskSurface, rect, information.getRevision(), information.getEffectiveAlpha(), new Point2(-MathUtils.max(0, rect.getLeft()), -MathUtils.max(0, rect.getTop()))), new SourceAdapter(buffer)};
                    ArgbProcessorChain chain = new ArgbProcessorChain(processors);
                    FrameEncoder.renderFrame(rect, new ImageProcessor(buffer, chain));
                }
            } finally {
                maskSurface.close();
            }
        }

        /**
         * Applies the mask in place, with the target as both source and destination of the
         * pipeline; a null mask leaves it unchanged.
         */
        private static void applyEffect(LayerMask tileMask, RenderTarget layerTile, Rectangle2 rect) {
            if (tileMask != null) {
                PixelSource pipeline = createPipeline(layerTile, layerTile, rect, tileMask);
                FrameEncoder.renderFrame(rect, pipeline);
            }
        }

        /**
         * Counts the entries after startIndex that form its clipped run, stepping over entries
         * with non-zero clipping or pass-through groups until another entry stops the scan. With
         * clipped entries at 3 and 4 and a plain one at 5, startIndex 2 gives 5 - 2 - 1 = 2. If
         * the scan runs off the end, the result is every remaining entry.
         */
        private int countHiddenTiles(int startIndex) {
            int offset = 0;
            boolean returnTile = false;
            int j = startIndex + 1;
            while (j < tiles.length) {
                PsdLayer unit = tiles[j];
                boolean buffer = isPassThrough(unit);
                if ((unit.getClipping() & 0xFF) != 0 || buffer) {
                    // Remembers whether the last entry stepped over was a pass-through group; if
                    // so, the count below drops it.
                    returnTile = buffer;
                    ++j;
                    continue;
                }
                offset = j - startIndex - 1;
                if (returnTile) {
                    offset--;
                }
                break;
            }
            if (offset == 0)
                offset = tiles.length - startIndex - 1;
            return offset;
        }

        /**
         * Converts tilesBuffer[0] from source to target format, replacing the array. For targets
         * other than CMYK and CMYKA, a colour map, when present, first turns the data into RGBA,
         * and then a generic converter produces the target layout. CMYK and CMYKA targets keep the
         * array and only invert its colour bytes in place.
         */
        private void convertColors(Rectangle2 rect, PixelFormat source, PixelFormat target, byte[][] tilesBuffer) {
            boolean sourceIsCmyka = PixelFormat.op_Equality(source, PixelFormat.getCmyka());
            if (PixelFormat.op_Inequality(target, PixelFormat.getCmyk()) && PixelFormat.op_Inequality(target, PixelFormat.getCmyka())) {
                if (colorMap != null) {
                    // RGBA needs four bytes per pixel over the full renderer size.
                    byte[] buffer = new byte[4 * size.getWidth() * size.getHeight()];
                    GroupCode.convert(rect, tilesBuffer[0], buffer, colorMap, colorMapTarget, PixelFormat.getCmyka(), PixelFormat.getRgba32Bpp(), state, context);
                    source = PixelFormat.getRgba32Bpp();
                    if (sourceIsCmyka) {
                        // Source alpha is byte 4 of each 5-byte pixel and destination alpha byte 3
                        // of each 4-byte pixel, so pixel p reads 5p+4 and writes 4p+3; pixel 2
                        // reads 14 and writes 11.
                        int src = 4;
                        for (int dst = 3; dst < buffer.length; dst += 4) {
                            buffer[dst] = tilesBuffer[0][src];
                            src += 5;
                        }
                    }
                    tilesBuffer[0] = buffer;
                }
                // Both strides are channels times width; RGBA at width 100 gives 400.
                ColorConverter converter = PixelConverterRegistry.convert(size.getWidth(), size.getHeight(), source.getChannelsCount() * size.getWidth(), null, source, rect, null, target, target.getChannelsCount() * size.getWidth(), 0, null, null, 0, state);
                byte[] converted = new byte[target.getChannelsCount() * size.getWidth() * size.getHeight()];
                converter.convert(rect, tilesBuffer[0], 0, converted, 0);
                tilesBuffer[0] = converted;
            } else {
                // invert the four colour bytes of every five-byte CMYKA pixel
                for (int offset = 0; offset < tilesBuffer[0].length; offset += 5) {
                    // Stepping by 5 leaves the alpha byte at offset + 4 unchanged.
                    tilesBuffer[0][offset] = (byte) (~(tilesBuffer[0][offset] & 0xFF));
                    tilesBuffer[0][offset + 1] = (byte) (~(tilesBuffer[0][offset + 1] & 0xFF));
                    tilesBuffer[0][offset + 2] = (byte) (~(tilesBuffer[0][offset + 2] & 0xFF));
                    tilesBuffer[0][offset + 3] = (byte) (~(tilesBuffer[0][offset + 3] & 0xFF));
                }
            }
        }

        /**
         * Draws one layer onto output. Text layers, and adjustment layers at index 0, go straight
         * through the operation. Other adjustment layers run a chain that reads the current
         * output, applies the adjustment, then the layer mask and any masks from getEffects. All
         * of it is placed on the bounds of the nearest earlier layer with area and blended back
         * using the layer's revision and effective alpha.
         */
        private void renderTile(int index, ImageOperation delegate, RasterImage output, Rectangle2 rect, Point2 topLeft, Point2 bottomRight) {
            PsdLayer tileInfo = tiles[index];
            if (TypeChecks.tryCast(tileInfo, Annotated.class) != null) {
                delegate.apply(rect, output, topLeft, bottomRight);
                return;
            }
            if (TypeChecks.isInstance(tileInfo, AdjustmentLayer.class)) {
                if (index >= 1) {
                    // Because index is at least 1, this returns a layer, falling back to tiles[0]
                    // when no earlier one has area.
                    PsdLayer bufferTile = findPreviousVisibleTile(index, tiles);
                    ChannelMapper mapperA = new ChannelMapper(tileInfo.getMask(), bufferTile.getBounds());
                    ObjectList pipeline = new ObjectList();
                    pipeline.addItem(new CanvasSource(output));
                    pipeline.addItem(((AdjustmentLayer) tileInfo).getPixelSource());
                    pipeline.addItem(mapperA);
                    for (LayerMask mask : getEffects(tileInfo)) {
                        ChannelMapper effectMapper = new ChannelMapper(mask, bufferTile.getBounds());
                        pipeline.addItem(effectMapper);
                    }
                    ArgbProcessorChain adjustmentPipeline = new ArgbProcessorChain((ArgbPixelProcessor[]) pipeline.toArray(new ArgbPixelProcessor[0]));
                    ArgbPixelProcessor[] source = new ArgbPixelProcessor[] {new LayerRenderer(adjustmentPipeline, bufferTile.getRectangle(), tileInfo.getRevision(), tileInfo.getEffectiveAlpha(), new Point2(), false), new SourceAdapter(output)};
                    ArgbProcessorChain finalPipeline = new ArgbProcessorChain(source);
                    FrameEncoder.renderFrame(rect, new ImageProcessor(output, finalPipeline));
                } else
                    delegate.apply(rect, output, topLeft, bottomRight);
            } else
                delegate.apply(rect, output, topLeft, bottomRight);
        }

        /**
         * In raw mode, rebinds the shared compositor to this layer's channels, so every operation
         * built works on the same compositor. Text layers get a TextOperation and all others a
         * RasterOperation; in ARGB mode the compositor passed is null.
         */
        private ImageOperation createTileRenderer(PsdLayer layer, Rectangle2 bounds) {
            if (rawLoader != null) {
                PixelCompositor compositor = rawLayerLoader;
                compositor.setLayers(layer.getChannels());
                compositor.setGroup(layer);
            }
            if (TypeChecks.isInstance(layer, Annotated.class))
                return new TextOperation(layer, size, rawSettings, rawLayerLoader);
            return new RasterOperation(layer, size, rawSettings, rawLayerLoader);
        }

        /**
         * Draws a clip base, either a plain layer or a group, into a temporary target and then
         * draws the extra[0] clipped layers after it into the same target. The whole result is
         * blended onto outputCanvas using the base's revision and colour mode, with the backdrop
         * first passed through any masks from getEffects. extra[0] tells the caller how many
         * entries were consumed.
         */
        private void renderTileGroup(int index, RasterImage outputCanvas, int[] extra) {
            PsdLayer tileRef = this.tiles[index];
            Rectangle2 placement = tileRef.getRectangle();
            RenderTarget tempBuffer = null;
            try {
                if (TypeChecks.isInstance(tileRef, LayerGroup.class)) {
                    LayerGroup groupTile = (LayerGroup) tileRef;
                    // For a group the placement becomes the group's own rectangle widened to start
                    // at the origin; one ending at right 200, bottom 150 gives 0,0,200,150.
                    groupTile.findDateInfo().CloneTo(placement);
                    placement = new Rectangle2(0, 0, placement.getRight(), placement.getBottom());
                    tempBuffer = new RenderTarget(tileRef, placement);
                    renderGroup(groupTile, tempBuffer, outputCanvas.getBounds());
                    // Moves to the first entry after the group so the clipped run is counted from
                    // there; index is a parameter, so the caller's value is unchanged.
                    index = index + groupTile.updatePosition() + 1;
                    extra[0] = countHiddenTiles(index);
                } else {
                    tempBuffer = new RenderTarget(tileRef, tileRef.getBounds());
                    // displayArea is the visible part of the layer in its own coordinates: a layer
                    // at (50,60) visible from (50,60) to (150,110) gives 0,0,100,50.
                    Rectangle2 visibleArea = Rectangle2.intersect(outputCanvas.getBounds(), placement);
                    Rectangle2 displayArea = new Rectangle2(visibleArea.getLeft() - placement.getLeft(), visibleArea.getTop() - placement.getTop(), visibleArea.getWidth(), visibleArea.getHeight());
                    // Counted before the emptiness check so the caller still skips the run when
                    // nothing is drawn.
                    extra[0] = countHiddenTiles(index);
                    if (!displayArea.hasArea()) {
                        // None of the run is drawn, so its progress steps are taken back.
                        ProgressHelper.addProgress(progress, -extra[0]);
                        return;
                    }
                    ArgbPixelProcessor sourceProcessor = new LayerPixelProcessor(tileRef);
                    PixelSource builtPipeline = createPipeline(sourceProcessor, tempBuffer, placement, tileRef.getMask());
                    FrameEncoder.renderFrame(displayArea, builtPipeline);
                }
                ChannelMapper targetMapper = new ChannelMapper(tempBuffer, tempBuffer.getBounds());
                // The run is tiles[index + 1] through tiles[index + extra[0]]; hidden entries and
                // groups are skipped here but still reported.
                for (int k = index; k < index + extra[0]; k++) {
                    PsdLayer buffered = this.tiles[k + 1];
                    ProgressHelper.reportProgress(progress, ProgressEvent.RelativeProgress);
                    if (!buffered.isVisible() || TypeChecks.isInstance(buffered, LayerGroup.class))
                        continue;
                    Rectangle2 overlayRect = buffered.getRectangle();
                    AdjustmentLayer adj = TypeChecks.tryCast(buffered, AdjustmentLayer.class);
                    if (adj != null) {
                        // An adjustment layer in the run changes the temporary target in place,
                        // passed through the base's mask.
                        ArgbPixelProcessor[] pipelineParts = new ArgbPixelProcessor[] {new LayerPixelSource(adj), new ChannelMapper(tileRef.getMask(), tempBuffer.getBounds(), true), new SourceAdapter(tempBuffer)};
                        ArgbProcessorChain compositePipeline = new ArgbProcessorChain(pipelineParts);
                        PixelSource compositeSource = new ImageProcessor(tempBuffer, compositePipeline);
                        FrameEncoder.renderFrame(tempBuffer.getBounds(), compositeSource);
                        continue;
                    }
                    // Offset from this layer's origin to the base's: base at (10,10) and layer at
                    // (30,20) give (-20,-10).
                    Point2 _offset = new Point2(placement.getLeft() - overlayRect.getLeft(), placement.getTop() - overlayRect.getTop());
                    ArgbPixelProcessor[] steps = new ArgbPixelProcessor[] {new LayerRenderer(new LayerPixelProcessor(buffered), buffered.getBounds(), buffered.getRevision(), buffered.getEffectiveAlpha(), _offset), targetMapper, new ChannelMapper(buffered.getMask(), overlayRect), new SourceAdapter(tempBuffer)};
                    ArgbProcessorChain fullChain = new ArgbProcessorChain(steps);
                    PixelSource fullPipeline = new ImageProcessor(tempBuffer, fullChain);
                    FrameEncoder.renderFrame(tempBuffer.getBounds(), fullPipeline);
                }
                LayerRenderer renderer = new LayerRenderer((ArgbPartialLoader) tempBuffer, placement, tileRef.getRevision(), tileRef.getColorMode());
                ArgbPixelProcessor sourceProvider = new LayerRasterSource(tileRef, outputCanvas.getBounds());
                LayerMask[] effects = getEffects(tileRef);
                RenderTarget temp = null;
                try {
                    // When effect masks exist, the backdrop is first masked into a full-canvas
                    // temporary target, which then replaces sourceProvider in the final chain.
                    if (effects.length > 0) {
                        temp = new RenderTarget(outputCanvas, outputCanvas.getBounds());
                        PixelSource source = createPipeline(sourceProvider, temp, outputCanvas.getBounds(), effects);
                        FrameEncoder.renderFrame(outputCanvas.getBounds(), source);
                        sourceProvider = temp;
                    }
                    SourceAdapter finalAdapter = new SourceAdapter(outputCanvas);
                    ArgbPixelProcessor[] processors = new ArgbPixelProcessor[] {renderer, sourceProvider, finalAdapter};
                    ArgbProcessorChain processorChain = new ArgbProcessorChain(processors);
                    ImageProcessor finalProcessor = new ImageProcessor(outputCanvas, processorChain);
                    FrameEncoder.renderFrame(outputCanvas.getBounds(), finalProcessor);
                } finally {
                    if (temp != null && !temp.getDisposed())
                        temp.dispose();
                }
            } finally {
                if (tempBuffer != null && !tempBuffer.getDisposed())
                    tempBuffer.dispose();
            }
        }

        /**
         * True only when a next entry exists and its clipping byte is exactly 1; at the last entry
         * it is false.
         */
        private boolean hasBlendNextTile(int currentTileIndex) {
            return currentTileIndex + 1 < tiles.length ? (tiles[currentTileIndex + 1].getClipping() & 0xFF) == 1 : false;
        }
    }

     /**
      * PixelSource that owns one TileRenderer, built at construction in the matching mode. It
      * clips each requested rectangle to its bounds and supplies a scratch ARGB array for the
      * render; disposing it disposes the renderer.
      */
     public static class BufferedTileRenderer extends DisposableBase implements PixelSource {

         private ArgbPixelProcessor source;

         private RawPixelProcessor rawLoader;

         private final PsdLayer[] tiles;

         /**
          * Copy of the constructor rectangle, used both to build the renderer and to clip
          * requests.
          */
         private final Rectangle2 bounds = new Rectangle2();

         private RawDataSettings rawSettings;

         private ColorMap colorMap;

         private ColorMap colorMapTarget;

         private final ProgressInfoProvider progress;
         private TileRenderer renderer;
         private final PsdHeader context;

        public  BufferedTileRenderer(PsdLayer[] layers, Rectangle2 rect, PsdHeader header, ArgbPixelProcessor processor, ProgressInfoProvider progressInfo) {
            rect.CloneTo(bounds);
            source = processor;
            progress = progressInfo;
            tiles = layers;
            context = header;
            createRenderer();
        }

        public  BufferedTileRenderer(PsdLayer[] layers, Rectangle2 rect, PsdHeader header, RawPixelProcessor rawProcessor, RawDataSettings rawConfig, ColorMap colorMapA, ColorMap colorMapB, ProgressInfoProvider progressInfo) {
            rect.CloneTo(bounds);
            rawLoader = rawProcessor;
            rawSettings = rawConfig;
            tiles = layers;
            colorMap = colorMapA;
            colorMapTarget = colorMapB;
            progress = progressInfo;
            context = header;
            createRenderer();
        }

        @Override
        public final void process(Rectangle2 rect) {
            // An empty intersection or a null layer array skips rendering.
            Rectangle2 clipped = Rectangle2.intersect(bounds, rect);
            if (!clipped.isEmpty() && tiles != null) {
                // Sized by the requested rect, which covers the clipped one; the long cast makes
                // width times height be computed as a long.
                int[] storage = (int[]) ArrayAllocator.getAllocator(2).newArray(int.class, (long) rect.getWidth() * rect.getHeight());
                renderer.process(clipped, storage, clipped.getLocation(), new Point2(clipped.getRight(), clipped.getBottom()));
            }
        }

        /**
         * ARGB mode is chosen when a processor was given, raw mode otherwise.
         */
        private void createRenderer() {
            if (source != null)
                renderer = new TileRenderer(tiles, bounds, context, source, progress);
            else
                renderer = new TileRenderer(tiles, bounds, context, rawLoader, rawSettings, colorMap, colorMapTarget, progress);
        }

        @Override
        protected void releaseManagedResources() {
            if (renderer != null && !renderer.getDisposed())
                renderer.dispose();
            super.releaseManagedResources();
        }

         /**
          * Both constructors create the renderer, so it is set by the time this forwards the
          * state.
          */
         public final void setState(Object state) {
             renderer.setState(state);
         }
    }

     /**
      * Flattens an image's layers on demand, to ARGB through loadPartialArgb32Pixels or to raw
      * data through loadRawData. Each call builds a short-lived BufferedTileRenderer over all
      * layers.
      */
     public static class RawDataSource implements ArgbPartialLoader {
        private final PsdImage source;
         private RawDataSettings rawDataSettings = new RawDataSettings();

        public RawDataSource(PsdImage image) {
            source = image;
        }

        @Override
        public final boolean isRawDataAvailable() {
            // Raw data is offered only when the header colour mode is 4.
            return source.getHeader().getColorMode() == 4;
        }

        @Override
        public final RawDataSettings getRawDataSettings() {
            return rawDataSettings;
        }

        @Override
        public final void loadPartialArgb32Pixels(Rectangle2 rect, ArgbPixelProcessor processor) {
            // Rendering runs under the image's lock object, so callers that use the same lock
            // render one at a time.
            synchronized (source.getLockObject()) {
                try {
                    // Progress is sized by the number of layers.
                    ProgressTracker enhancer = ProgressTracker.create(source.getLayers().length, source.getLayerAndMaskInfo().getLoadOptions());
                    PsdHeader header = source.getHeader();
                    BufferedTileRenderer localRenderer = new BufferedTileRenderer(source.getLayers(), rect, header, processor, enhancer);
                    try {
                        // The image's tag becomes the state that reaches colour conversion.
                        localRenderer.setState(getOwner());
                        FrameEncoder.renderFrame(rect, localRenderer);
                    } finally {
                        localRenderer.dispose();
                    }
                } finally {
                    // After every ARGB render, even a failed one, cached images of text layers are
                    // disposed and cleared so they are rebuilt next time.
                    PsdLayer[] thisLayers = source.getLayers();
                    for (PsdLayer thisLayer : thisLayers) {
                        Annotated thisLayerText = TypeChecks.tryCast(thisLayer, Annotated.class);
                        if (thisLayerText != null) {
                            if (thisLayerText.getCachedImage() != null) {
                                thisLayerText.getCachedImage().dispose();
                                thisLayerText.setCachedImage((RasterImage) null);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public final void loadRawData(Rectangle2 rect, RawDataSettings rawDataSettings, RawPixelProcessor processor) {
            // Kept so getRawDataSettings returns the settings of the last raw load.
            this.rawDataSettings = rawDataSettings;
            PsdLayer[] thisLayers = source.getLayers();
            PsdHeader header = source.getHeader();
            ImageLoadOptions loadOptions = source.getLayerAndMaskInfo().getLoadOptions();
            ProgressTracker enhancer = ProgressTracker.create(source.getLayers().length, loadOptions);
            // The image's colour mask B becomes the renderer's first map and mask A its second.
            BufferedTileRenderer localRenderer = new BufferedTileRenderer(thisLayers, rect, header, processor, this.rawDataSettings, source.getColorMaskB(), source.getColorMaskA(), enhancer);
            try {
                localRenderer.setState(getOwner());
                FrameEncoder.renderFrame(rect, localRenderer);
            } finally {
                localRenderer.dispose();
            }
        }

        /**
         * Gives null when no image is held.
         */
        private Object getOwner() {
            if (source != null)
                return source.getTag();
            return null;
        }
    }

     /**
      * Supplies or stores one layer's pixels in a pipeline, and process chooses its path by
      * whether a target image was given. Without one, it reads the layer's pixels for the
      * requested area, applies enabled layer effects and writes them into the caller's buffer.
      * With one, it either copies the target's pixels through the layer mask and effects, or, when
      * channel buffers exist, writes the incoming pixels back into the layer's channels.
      */
     public static class LayerPixelProcessor implements ArgbPixelProcessor {

         private RasterImage target;

         private final PsdLayer tile;

         private int[] sourcePixels;

         /**
          * Set only by the constructors that take bounds; limits effect processing when a target
          * is used.
          */
         private final Rectangle2 clipBounds = new Rectangle2();

         private ChannelBuffer[] channels;

         private final Point2 offset = new Point2();

         /**
          * Layer position used to shift requested rectangles into image coordinates.
          */
         private final Rectangle2 tileBounds = new Rectangle2();

        public  LayerPixelProcessor(PsdLayer tile) {
            this.tile = tile;
            tile.getRectangle().CloneTo(tileBounds);
        }

        public  LayerPixelProcessor(RasterImage dataBlock, PsdLayer tile, int[] source, Rectangle2 bounds) {
            target = dataBlock;
            this.tile = tile;
            sourcePixels = source;
            bounds.CloneTo(clipBounds);
            tile.getRectangle().CloneTo(tileBounds);
        }

        public  LayerPixelProcessor(PsdLayer tile, Rectangle2 bounds, Point2 origin, Rectangle2 blockRect, int[] pixels) {
            this.tile = tile;
            bounds.CloneTo(clipBounds);
            sourcePixels = pixels;
            origin.CloneTo(offset);
            blockRect.CloneTo(tileBounds);
        }

        /**
         * Allocates four full-size channel buffers: alpha first, then red, green and blue, with
         * ids -1, 0, 1 and 2. Because a target is set and channels exist, process takes the
         * channel-writing branch.
         */
        public  LayerPixelProcessor(RasterImage dataBlock, PsdLayer tile) {
            target = dataBlock;
            this.tile = tile;
            ChannelBuffer[] channelBuffers = new ChannelBuffer[] {new ChannelBuffer(), new ChannelBuffer(), new ChannelBuffer(), new ChannelBuffer()};
            byte[] alphaBytes = new byte[this.tile.getWidth() * this.tile.getHeight()];
            byte[] redBytes = new byte[this.tile.getWidth() * this.tile.getHeight()];
            byte[] greenBytes = new byte[this.tile.getWidth() * this.tile.getHeight()];
            byte[] blueBytes = new byte[this.tile.getWidth() * this.tile.getHeight()];
            channelBuffers[0].setData(alphaBytes);
            channelBuffers[1].setData(redBytes);
            channelBuffers[2].setData(greenBytes);
            channelBuffers[3].setData(blueBytes);
            for (int i = 0; i < channelBuffers.length; i++) {
                channelBuffers[i].setId((short) (i - 1));
            }
            channels = channelBuffers;
        }

         public final ChannelBuffer[] getChannels() {
             return channels;
         }

        public final void setChannels(ChannelBuffer[] value) {
            channels = value;
        }

         public final int[] getPixels() {
             return sourcePixels;
         }

        public final void setPixels(int[] value) {
            sourcePixels = value;
        }

        @Override
        public final void process(Rectangle2 rect, int[] pixelBuffer, Point2 topLeft, Point2 bottomRight) {
            if (target != null)
                processTile(rect, pixelBuffer, topLeft, bottomRight);
            else
                processTarget(pixelBuffer, topLeft, bottomRight);
        }

        private void processTarget(int[] pixelBuffer, Point2 topLeft, Point2 bottomRight) {
            // Nothing is drawn when effective alpha or colour mode is zero.
            if ((tile.getEffectiveAlpha() & 0xFF) > 0 && (tile.getColorMode() & 0xFF) > 0) {
                // Rectangle between the two corners; (10,20) to (60,45) gives 50x25.
                Rectangle2 rect = new Rectangle2(topLeft.getX(), topLeft.getY(), bottomRight.getX() - topLeft.getX(), bottomRight.getY() - topLeft.getY());
                compositeTile(pixelBuffer, rect, topLeft, bottomRight, tile);
            }
        }

        private void processTile(Rectangle2 rect, int[] pixels, Point2 topLeft, Point2 bottomRight) {
            Rectangle2 clipRect = Rectangle2.intersect(new Rectangle2(topLeft, new Size2(bottomRight.getX() - topLeft.getX(), bottomRight.getY() - topLeft.getY())), rect);
            if (getChannels() == null && (tile.getEffectiveAlpha() & 0xFF) > 0) {
                clipRect.setX(clipRect.getX() + tile.getLeft());
                clipRect.setY(clipRect.getY() + tile.getTop());
                clipRect.intersectWith(new Rectangle2(tile.getLeft(), tile.getTop(), tile.getWidth(), tile.getHeight()));
                clipRect.intersectWith(clipBounds);
                // Negative layer origins shift topLeft by the same amount, changing the caller's
                // Point2 in place.
                if (tile.getLeft() < 0)
                    topLeft.setX(topLeft.getX() + tile.getLeft());
                if (tile.getTop() < 0)
                    topLeft.setY(topLeft.getY() + tile.getTop());
                int[] source = target.loadArgb32Pixels(target.getBounds());
                // The mask is applied to the whole loaded target image before copying.
                if (tile.getMask() != null)
                    new ChannelMapper(tile.getMask(), tile.getRectangle()).process(new Rectangle2(0, 0, tile.getRectangle().getWidth(), tile.getRectangle().getHeight()), source, null, null);
                PixelCopier.copy(pixels, rect, source, tile.getRectangle());
                Pair effect = applyMasks(pixels, clipBounds, topLeft, bottomRight, tile);
                if (effect != null)
                    PixelCopier.blend(pixels, rect, (int[]) effect.getFirst(), (Rectangle2) effect.getSecond(), tile.getRevision(), tile.getColorMode());
            } else if (getChannels() != null) {
                ChannelBuffer[] ch = getChannels();
                byte[] cbA = ch[0].getData();
                byte[] cgA = ch[1].getData();
                byte[] cbB = ch[2].getData();
                byte[] cbC = ch[3].getData();
                // Row-major indexes into the channels, running from the clip's top-left to the
                // same column on its bottom row and capped at the layer's pixel count. Width 100,
                // left 5, top 2 and bottom 4 give 205 to 405. Incoming pixels are read in order
                // from 0.
                int idx1 = clipRect.getLeft() + clipRect.getTop() * tile.getWidth();
                int idx2 = clipRect.getLeft() + clipRect.getBottom() * tile.getWidth();
                if (idx2 > tile.getWidth() * tile.getHeight())
                    idx2 = tile.getWidth() * tile.getHeight();
                int idx3 = 0;
                for (int i = idx1; i < idx2; i++) {
                    // Each incoming ARGB value is split: channel 0 gets alpha, and channels 1 to 3
                    // get red, green and blue.
                    cgA[i] = (byte) ((pixels[idx3] >> 16) & 0xFF);
                    cbB[i] = (byte) ((pixels[idx3] >> 8) & 0xFF);
                    cbC[i] = (byte) (pixels[idx3] & 0xFF);
                    cbA[i] = (byte) ((pixels[idx3++] >> 24) & 0xFF);
                }
                // After the channels are stored, the layer is refreshed and its ARGB pixels are
                // saved for the clip area.
                tile.setChannels(ch);
                tile.refreshChannels();
                tile.saveArgb32Pixels(clipRect, pixels);
            }
        }

        private void compositeTile(int[] pixels, Rectangle2 rect, Point2 topLeft, Point2 bottomRight, PsdLayer tile) {
            // Moves the requested rect by the layer's position; a rect at (0,0) on a layer at
            // (40,30) reads from (40,30).
            Rectangle2 clipRect = new Rectangle2(rect.getLeft() + tileBounds.getLeft(), rect.getTop() + tileBounds.getTop(), rect.getWidth(), rect.getHeight());
            int[] patch = tile.loadArgb32Pixels(clipRect);
            Pair effect = applyMasks(patch, clipRect, topLeft, bottomRight, tile);
            // Without effects the layer pixels are copied over; otherwise the effect result,
            // cropped to its overlap with the area, is blended using the layer's revision and
            // colour mode.
            if (effect == null)
                PixelCopier.copy(pixels, clipRect, patch, clipRect);
            else {
                Rectangle2 innerRect = Rectangle2.intersect((Rectangle2) effect.getSecond(), clipRect);
                PixelCopier.blend(pixels, clipRect, PixelCopier.crop((int[]) effect.getFirst(), (Rectangle2) effect.getSecond(), innerRect), innerRect, tile.getRevision(), tile.getColorMode());
            }
        }

        /**
         * Scans the processor's own layer for LayerEffects resources, and the last one found
         * supplies the enabled flag and the effect list. Effects run only when that resource is
         * enabled and a master switch record read true; otherwise null tells the caller that no
         * effects apply.
         */
        private Pair<int[], Rectangle2> applyMasks(int[] pixels, Rectangle2 rect, Point2 topLeft, Point2 bottomRight, PsdLayer tile) {
            PsdBlock[] blocks = this.tile.getResources();
            boolean enabled = false;
            LayerEffects effectInfo = null;
            boolean effectSwitch = false;
            if (blocks != null) {
                for (PsdBlock block : blocks) {
                    LayerEffects layer = TypeChecks.tryCast(block, LayerEffects.class);
                    if (layer != null) {
                        enabled = layer.isEnabled();
                        effectInfo = layer;
                        DataItem item = layer.getEffect("masterFXSwitch");
                        // A missing switch record leaves effectSwitch as it was, false unless an
                        // earlier resource set it.
                        if (item != null) {
                            effectSwitch = ((BooleanRecord) item).getValue();
                        }
                    }
                }
            }
            if (enabled && effectSwitch) {
                effectInfo.attachCanvas(tile);
                return applyEffectChain(pixels, effectInfo, rect, topLeft, bottomRight, tile);
            }
            return null;
        }

        /**
         * Applies enabled effects from the last index down to the first, each taking the previous
         * result's pixels and bounds; an effect returning null keeps the current pair. Copies of
         * the bounds and points are passed, so an effect's changes to them do not reach the
         * caller's objects.
         */
        private static Pair<int[], Rectangle2> applyEffectChain(int[] patch, LayerEffects effectGroup, Rectangle2 bounds, Point2 topLeft, Point2 bottomRight, PsdLayer tile) {
            int count = effectGroup.getLayers().size();
            Pair current = new Pair(patch, bounds.Clone());
            for (int i = count - 1; i >= 0; i--) {
                ImageEffect worker = effectGroup.getLayers().get_Item(i);
                if (worker.isEnabled()) {
                    Pair enhanced = worker.apply((int[]) current.getFirst(), effectGroup, ((Rectangle2) current.getSecond()).Clone(), topLeft.Clone(), bottomRight.Clone(), tile);
                    if (enhanced != null)
                        current = enhanced;
                }
            }
            return current;
        }

        private static void addEffectLayer(PsdLayer layer, LayerEffects group, int index) {
            if ((group.getChannelTypes()[index] & 0xFF) == 0)
                return;
            EffectSettings settings = new EffectSettings();
            settings.setLeft(group.getChannelBitDepths()[index] + layer.getLeft());
            settings.setRight(group.getChannelRowSizes()[index] + layer.getRight());
            settings.setTop(group.getChannelPitches()[index] + layer.getTop());
            settings.setBottom(group.getChannelFlags()[index] + layer.getBottom());
            settings.setChannelKind(group.getChannelKinds()[index]);
            settings.setChannelCount(group.getChannelCounts()[index]);
            settings.setChannelType(group.getChannelTypes()[index]);
            settings.setChannelOffset(group.getChannelOffsets()[index]);
            settings.setChannelPalette(group.getChannelPalettes()[index]);
            group.addEffect(settings);
        }
    }

    /**
     * Blocks instantiation; only the static member and nested types are used.
     */
    private ColorBlender() {

    }
}
