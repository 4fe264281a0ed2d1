/*
 * Writes a raster image as a complete JPEG-family stream: a start marker, density metadata, JFIF,
 * EXIF and XMP segments, an optional comment, and color-profile and image-header data chosen by
 * the settings' step, followed by one encoded frame and the end marker. render picks the frame
 * coder from getPageStart: a single PngEncoder and SymbolWriter pass, a multi-pass JpegEncoder and
 * ScanCoder loop, or a FrameParameters-driven PixelSinkAdapter. When the area is non-empty, each
 * coder receives pixels by one of two routes. The first is a raw byte copy through
 * InterlacedRenderer, used when the canvas has a source image of matching bit total. The second is
 * a per-pixel path through a ColorConverter from selectFilter, wrapped in optional replacement and
 * background layouters.
 */
package com.aspose.python.barcode.internal.imaging2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.imaging.BackgroundCompositor;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.InterlacedRenderer;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.InterlacedLayouter;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.imaging.ValueReplacer;
import com.aspose.python.barcode.internal.jpeg3.FrameParameters;
import com.aspose.python.barcode.internal.jpeg3.IccProfile;
import com.aspose.python.barcode.internal.jpeg3.ImageHeader;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.jpeg3.PixelSinkAdapter;
import com.aspose.python.barcode.internal.jpeg3.ScanCoder;
import com.aspose.python.barcode.internal.jpeg3.SymbolWriter;
import com.aspose.python.barcode.internal.codec3.JpegEncoder;
import com.aspose.python.barcode.internal.codec3.PngEncoder;
import com.aspose.python.barcode.internal.quantization.QuantizationState;
import com.aspose.python.barcode.internal.colorconvert3.Argb32Converter;
import com.aspose.python.barcode.internal.colorconvert3.ColorConverter;
import com.aspose.python.barcode.internal.exif2.ExifIfd;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.tiff4.LongRational;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmpvalue.NodeValue;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.imageutil.ResourceReleaser;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * The Class PageRenderer.
 */
public class PageRenderer
{

    /**
     * Renders contents of the image using compression.
     *
     * @param image       the image
     * @param stream      the stream
     * @param header      the jfif header
     * @param exifData    the exif data
     * @param xmpDocument the xmp document
     * @param expand      the settings
     * @param rect        the rect
     */
    public static void render(RasterImage2 image, ByteStream stream, JfifHeader header, ExifIfd exifData, XmpDocument xmpDocument, RenderSettings expand, IntRect rect)
    {
        // The wrapper is released in the finally block even when a segment or frame write throws,
        // but the EOI marker is written only when everything before it succeeds.
        JpegOutputStream stream2 = new JpegOutputStream(stream);
        try
        {
            JpegImage.writeSoiMarker(stream2);
            // Density from the settings goes into EXIF when EXIF data is present, and otherwise
            // into a JFIF header created on demand, so a caller passing neither still gets a JFIF
            // segment carrying the density.
            if (expand.getSettings() != null)
            {
                if (exifData != null)
                {
                    exifData.setXResolution(new LongRational(NumberUtil.scaleToLong(expand.getSettings().getX(), 14), 1L));
                    exifData.setYResolution(new LongRational(NumberUtil.scaleToLong(expand.getSettings().getY(), 14), 1L));
                    // In EXIF, resolution unit 2 means inches.
                    exifData.setResolutionUnit(2);
                }
                else
                {
                    if (header == null)
                    {
                        header = new JfifHeader();
                    }
                    header.setXDensity(NumberUtil.scaleToShort(expand.getSettings().getX(), 14));
                    header.setYDensity(NumberUtil.scaleToShort(expand.getSettings().getY(), 14));
                }
            }
            if (header != null)
            {
                JfifHeader.writeJfif(header, stream2);
            }

            JpegImage.writeExifSegment(stream2, exifData);
            JpegImage.writeXmpSegment(stream2, xmpDocument);
            // The title, when set, is written as a comment segment after the JFIF, EXIF and XMP
            // segments.
            if (expand != null && !StringHelper.isNullOrEmpty(expand.getTitle()))
            {
                JpegImage.writeComment(stream2, expand.getTitle());
            }
            if (expand.getStep() == 2)
            {
            }
            // Step 3 adds ICC profile chunks and an image header with flags 2. Step 4 writes only
            // the image header, with flags 0. Other steps add neither.
            if (expand.getStep() == 3)
            {

                SharedStream shared;
                // This stream is used only as the lookup key for the shared registry entry; the
                // profile actually written is chosen separately inside the lock.
                ByteStream data = expand.getRangeEnd() != null ? expand.getRangeEnd().getNode() : IccProfiles.createSwopProfile().getNode();
                shared = StreamRegistry.getInstance().resolveDefault(data);

                try
                {
                    // Locking the shared value serialises the profile write and the settings
                    // updates below for threads that resolve the same shared entry.
                    synchronized (shared.getValue())
                    {

                        ByteStream profileStream;
                        if (expand.getRangeEnd() != null)
                        {
                            profileStream = expand.getRangeEnd().getNode();
                        }
                        else
                        {
                            JpegImage tmp = NumberUtil.as(image, JpegImage.class);
                            // Without an explicit range end, the profile is the canvas's fallback
                            // stream when the canvas is a JpegImage that has one, and otherwise a
                            // newly created SWOP profile.
                            profileStream = tmp != null && tmp.getFallbackStream() != null ? tmp.getFallbackStream().getNode() : IccProfiles.createSwopProfile().getNode();
                        }

                        IccProfile.writeIccChunks(profileStream, stream);

                        ImageHeader adb = new ImageHeader();
                        adb.setVersion(100);

                        adb.setWidth(0);
                        adb.setHeight(0);
                        adb.setFlags((byte)2);
                        ImageHeader.writeHeader(stream, adb);

                        // Side effect on the caller's settings: the range end becomes the profile
                        // just written, and a missing range start becomes the sRGB profile.
                        expand.setRangeEnd(new NodeValue(profileStream));
                        if (expand.getRangeStart() == null)
                        {
                            expand.setRangeStart(IccProfiles.createSrgbProfile());
                        }
                    }
                }
                finally
                {
                    // The shared entry is handed back to the registry even when writing the
                    // profile or header throws.
                    StreamRegistry.getInstance().store(shared);
                }
            }
            else if (expand.getStep() == 4)
            {

                ImageHeader adb = new ImageHeader();
                adb.setVersion(100);
                adb.setWidth(0);
                adb.setHeight(0);
                adb.setFlags((byte)0);
                ImageHeader.writeHeader(stream, adb);
            }

            // Each frame routine gets its own copy of rect. Values other than 0 to 3 throw
            // ArgumentException after the header segments have already been written.
            switch (expand.getPageStart())
            {
                default:
                    throw new ArgumentException();
                case 2:
                    renderSingle(image, expand, stream2, rect.copy());
                    break;
                case 0:
                case 1:
                    renderSequence(image, expand, stream2, rect.copy());
                    break;
                case 3:
                    renderBlock(image, expand, stream2, rect.copy());
                    break;
            }
            JpegImage.writeEoiMarker(stream2);
        }
        finally
        {
            ResourceReleaser.release(stream2);
        }
    }

    /**
     * Renders sequential JPEG frames.
     *
     * @param canvas   the canvas
     * @param settings the settings
     * @param stream   the stream
     * @param rect     the rect
     */
    private static void renderSequence(RasterImage2 canvas, RenderSettings settings, JpegOutputStream stream, IntRect rect)
    {
        RawDataSettings raw = new RawDataSettings();

        // Masking with 255 keeps only the low eight bits of the bit depth, so the value passed
        // lies in 0 to 255.
        ColorModel2 kind = JpegImage.getDctColorType(settings.getStep(), settings.getBitDepth() & 255);

        // code is the pass mode. Starting at 2, each pass re-renders the whole area, and the mode
        // reported by the backend picks the next pass. Mode 2 keeps the table and moves to 0 for a
        // progressive source or 1 otherwise; mode 0 gathers the encoder's Huffman tables and moves
        // to 1; mode 1 ends the loop. If each pass reports the mode it was built with, a baseline
        // source takes two passes (2, 1) and a progressive one three (2, 0, 1).
        int code = 2;
        // qem and table stay null for the first pass and carry data gathered by earlier passes
        // into the next encoder and scan coder.
        GenericList2 qem = null;
        QuantizationState table = null;

        // The converter is built on the first per-pixel pass and reused afterwards, only
        // redirected to each new backend. Its cache is cleared once, after all passes.
        ColorConverter merger = null;
        boolean again = true;
        try
        {
            while (again)
            {
                // The encoder and scan coder work in coordinates starting at 0,0 with rect's size,
                // while the canvas is read at rect's own position.
                IntRect area = new IntRect(0, 0, rect.getWidth(), rect.getHeight());

                JpegEncoder frame = new JpegEncoder(area.copy(), settings, stream, kind, code, qem);
                try
                {
                    ScanCoder backend;

                    backend = new ScanCoder(stream, settings, area.copy(), kind, frame, code, table);

                    raw.setSettings(kind);
                    // Only the part of rect inside the canvas context is read. If they do not
                    // overlap, nothing is drawn, but the backend still processes its blocks and
                    // the mode transition below still runs.
                    IntRect srcRect = IntRect.intersect(canvas.getContext().copy(), rect.copy()).copy();

                    if (srcRect.getWidth() > 0 && srcRect.getHeight() > 0)
                    {
                        // The raw path copies stored bytes straight to the scan coder without
                        // color conversion. It applies only when the canvas has a source image
                        // whose bit total equals that of the output color type.
                        if (canvas.hasSourceImage() && raw.getSettings().getTotalBits() == canvas.getColorModel().getTotalBits())
                        {

                            raw.setPalette((Buffer)null);
                            raw.setFilter(canvas.getPalette2());
                            raw.setOffset(canvas.getBitDepth());
                            raw.setFormat(canvas.getColorMap());
                            // Each output line holds rect width times channel count bytes, e.g.
                            // 100 pixels of a 3-channel type give 300 bytes.
                            raw.setLineSize(rect.getWidth() * raw.getSettings().getChannelCount());

                            InterlacedRenderer painter = new InterlacedRenderer(canvas, raw, rect.copy(), backend);
                            try
                            {
                                canvas.processCommonArea(srcRect.copy(), srcRect.copy(), raw, painter);
                            }
                            finally
                            {
                                if (painter != null)
                                {
                                    painter.dispose();
                                }
                            }
                        }

                        else
                        {
                            if (merger == null)
                            {
                                merger = selectFilter(backend, canvas, settings);
                            }
                            else
                            {
                                merger.setOutput(backend);
                            }

                            InterlacedLayouter sink = new InterlacedLayouter(canvas, rect.copy(), merger, canvas.getPalette());
                            try
                            {
                                Layouter target = sink;
                                // In this routine, the replacement layouter is added for any
                                // interlaced canvas, whether or not it has a palette.
                                if (canvas.isInterlaced())
                                {
                                    target = new ValueReplacer(canvas.getPixelFormat().getNative(), canvas.getReplacementColor().getNative(), target);
                                }

                                // When both wrappers apply, the compositor wraps the replacer,
                                // which wraps the base layouter, so renderRegion hands pixels to
                                // the compositor first.
                                if (canvas.isDithered() && settings.isEnabled())
                                {

                                    target = new BackgroundCompositor(Color2.empty().getNative(), target);
                                }

                                canvas.renderRegion(srcRect.copy(), target);
                            }
                            finally
                            {
                                if (sink != null)
                                {
                                    sink.dispose();
                                }
                            }
                        }
                    }
                    if (backend != null)
                    {
                        // processBlocks(true) runs after the region has been drawn, and the
                        // backend's reported mode then replaces code before the transition below.
                        backend.processBlocks(true);
                        code = backend.getMode();
                    }
                    if (code == 2)
                    {
                        // The table built during this pass is handed to the next ScanCoder.
                        table = backend.getTable();

                        code = JpegEncoder.isProgressiveSource(settings) ? 0 : 1;
                    }
                    else if (code == 0)
                    {
                        // Huffman tables collected from this pass's encoder are passed into the
                        // next JpegEncoder.
                        qem = frame.collectHuffmanTables();
                        code = 1;
                    }
                    else if (code == 1)
                    {
                        again = false;
                    }
                }
                finally
                {
                    if (frame != null)
                    {
                        // Each pass disposes its encoder before the next one is created.
                        frame.dispose();
                    }
                }
            }
        }
        finally
        {
            if (merger != null)
            {
                merger.clearCache();
            }
        }
    }

    /**
     * Renders a single frame.
     *
     * @param canvas   the canvas
     * @param settings the settings
     * @param stream   the stream
     * @param rect     the rect
     */
    private static void renderSingle(RasterImage2 canvas, RenderSettings settings, JpegOutputStream stream, IntRect rect)
    {
        RawDataSettings raw = new RawDataSettings();

        // Uses the lossless color type and a single pass: a PngEncoder frame fed through a
        // SymbolWriter, with nothing carried between passes.
        ColorModel2 kind = JpegImage.getLosslessColorType(settings.getStep(), settings.getBitDepth());

        IntRect area = new IntRect(0, 0, rect.getWidth(), rect.getHeight());

        PngEncoder frame = new PngEncoder(area.copy(), settings, stream);
        try
        {
            SymbolWriter backend = new SymbolWriter(stream, kind, frame);

            raw.setSettings(kind);
            IntRect srcRect = IntRect.intersect(canvas.getContext().copy(), rect.copy()).copy();

            // When rect misses the canvas context, nothing is sent through the backend and only
            // the encoder is disposed.
            if (srcRect.getWidth() > 0 && srcRect.getHeight() > 0)
            {
                if (canvas.hasSourceImage() && raw.getSettings().getTotalBits() == canvas.getColorModel().getTotalBits())
                {

                    raw.setPalette((Buffer)null);
                    raw.setFilter(canvas.getPalette2());
                    raw.setOffset(canvas.getBitDepth());
                    raw.setFormat(canvas.getColorMap());
                    raw.setLineSize(rect.getWidth() * raw.getSettings().getChannelCount());

                    InterlacedRenderer painter = new InterlacedRenderer(canvas, raw, rect.copy(), backend);
                    try
                    {
                        canvas.processCommonArea(srcRect.copy(), srcRect.copy(), raw, painter);
                    }
                    finally
                    {
                        if (painter != null)
                        {
                            painter.dispose();
                        }
                    }
                }

                else
                {
                    // Unlike the multi-pass routine, a fresh converter is made here and its cache
                    // is cleared within this one render.
                    ColorConverter merger = selectFilter(backend, canvas, settings);

                    InterlacedLayouter sink = new InterlacedLayouter(canvas, rect.copy(), merger, canvas.getPalette());
                    try
                    {
                        Layouter target = sink;
                        // Here value replacement requires a palette as well as interlacing.
                        if (canvas.isInterlaced() && canvas.getPalette() != null)
                        {
                            target = new ValueReplacer(canvas.getPixelFormat().getNative(), canvas.getReplacementColor().getNative(), target);
                        }

                        if (canvas.isDithered() && settings.isEnabled())
                        {
                            target = new BackgroundCompositor(Color2.empty().getNative(), target);
                        }

                        canvas.renderRegion(srcRect.copy(), target);
                    }
                    finally
                    {
                        if (sink != null)
                        {
                            sink.dispose();
                        }
                        if (merger != null)
                        {
                            merger.clearCache();
                        }
                    }
                }
            }
        }
        finally
        {
            if (frame != null)
            {
                frame.dispose();
            }
        }
    }

    /**
     * Renders JPEG frame through JPEG-LS.
     *
     * @param canvas   the canvas
     * @param settings the settings
     * @param stream   the stream
     * @param rect     the rect
     */
    private static void renderBlock(RasterImage2 canvas, RenderSettings settings, JpegOutputStream stream, IntRect rect)
    {
        // determine color space
        ColorModel2 kind = JpegImage.getJpegLsColorType(settings.getStep(), settings.getBitDepth());

        // Unlike the other two routines, the frame size here is the intersection of rect with the
        // canvas context, not rect's full size.
        IntRect area = IntRect.intersect(canvas.getContext().copy(), rect.copy()).copy();

        FrameParameters head = new FrameParameters();
        head.setScaleX(area.getWidth());
        head.setScaleY(area.getHeight());
        // Page width, page height and layout are taken as max bits, interleave mode and table. The
        // tolerance is the low byte of the bit depth.
        head.setMaxBits(settings.getPageWidth());
        head.setInterleaveMode(settings.getPageHeight());
        head.setTable(settings.getLayout2());
        head.setTolerance(settings.getBitDepth() & 255);
        head.setComponentCount(kind.getChannelCount());

        // Image and mask data supply one byte per component. When present, each array must hold at
        // least as many bytes as the color type has channels, or the copy loop throws; when
        // absent, every component gets 1.
        byte[] dataA = settings.getImageData();
        byte[] dataB = settings.getMaskData();

        // one value per component, 1 when no data is given
        byte[] rowA = new byte[head.getComponentCount()];
        byte[] rowB = new byte[head.getComponentCount()];
        for (int i = 0; i < head.getComponentCount(); i++)
        {
            rowA[i] = dataA == null ? (byte)1 : dataA[i];
            rowB[i] = dataB == null ? (byte)1 : dataB[i];
        }
        head.setRowA(rowA);
        head.setRowB(rowB);
        head.computeIndices();

        // The backend is built from the completed parameters. A zero-area intersection still
        // creates it, but no pixels are sent to it.
        PixelSinkAdapter backend = new PixelSinkAdapter(stream, head);

        RawDataSettings raw = new RawDataSettings();
        raw.setSettings(kind);

        if (area.getWidth() > 0 && area.getHeight() > 0)
        {
            if (canvas.hasSourceImage() && raw.getSettings().getTotalBits() == canvas.getColorModel().getTotalBits())
            {

                raw.setPalette((Buffer)null);
                raw.setFilter(canvas.getPalette2());
                raw.setOffset(canvas.getBitDepth());
                raw.setFormat(canvas.getColorMap());
                raw.setLineSize(rect.getWidth() * raw.getSettings().getChannelCount());

                InterlacedRenderer painter = new InterlacedRenderer(canvas, raw, rect.copy(), backend);
                try
                {
                    canvas.processCommonArea(area.copy(), area.copy(), raw, painter);
                }
                finally
                {
                    if (painter != null)
                    {
                        painter.dispose();
                    }
                }
            }

            else
            {
                ColorConverter merger = selectFilter(backend, canvas, settings);

                InterlacedLayouter sink = new InterlacedLayouter(canvas, rect.copy(), merger, canvas.getPalette());
                try
                {
                    Layouter target = sink;
                    if (canvas.isInterlaced() && canvas.getPalette() != null)
                    {
                        target = new ValueReplacer(canvas.getPixelFormat().getNative(), canvas.getReplacementColor().getNative(), target);
                    }

                    if (canvas.isDithered() && settings.isEnabled())
                    {
                        target = new BackgroundCompositor(Color2.empty().getNative(), target);
                    }

                    canvas.renderRegion(area.copy(), target);
                }
                finally
                {
                    if (sink != null)
                    {
                        sink.dispose();
                    }
                    if (merger != null)
                    {
                        merger.clearCache();
                    }
                }
            }
        }
    }

    /**
     * Helper function: selects pixel conversion filter.
     *
     * @param renderer the renderer
     * @param canvas   the canvas
     * @param settings the settings
     * @return color converter filter.
     */
    private static ColorConverter selectFilter(Renderer renderer, RasterImage2 canvas, RenderSettings settings)
    {
        // CMYK and YCCK are checked only for a JpegImage canvas, CMYK before YCCK. Other canvases
        // and settings fall back to ColorConverter.create.
        JpegImage jpeg = NumberUtil.as(canvas, JpegImage.class);
        // The CMYK and YCCK tests use the canvas's own render settings, while the fallback uses
        // the output settings passed in.
        if (jpeg != null && isCmyk(jpeg.getRenderSettings()))
        {
            return new Argb32Converter(renderer, ColorModel2.getCMYK32());
        }
        if (jpeg != null && isYcck(jpeg.getRenderSettings()))
        {
            return new Argb32Converter(renderer, ColorModel2.getYCCK());
        }
        return ColorConverter.create(renderer, settings);
    }

    /**
     * Indicates whether info corresponds to CMYK data.
     *
     * @param info the info
     * @return if set to <c>true</c> then this is CMYK 32bpp image.
     */
    public static boolean isCmyk(RenderSettings info)
    {
        // True only when the environment supports pure CMYK and the step is 2. With the same
        // support, step 3 counts as YCCK in isYcck instead.
        return JavaImageHelper.isEnvSupportPureCmyk() && info.getStep() == 2;
    }

    /**
     * Indicates whether info corresponds to YCCK data.
     *
     * @param info the info
     * @return if set to <c>true</c> then this is YCCK 32bpp image.
     */
    public static boolean isYcck(RenderSettings info)
    {
        // Shares the environment check with isCmyk, so without pure CMYK support neither test
        // passes and selectFilter falls back to ColorConverter.create.
        return JavaImageHelper.isEnvSupportPureCmyk() && info.getStep() == 3;
    }
}
