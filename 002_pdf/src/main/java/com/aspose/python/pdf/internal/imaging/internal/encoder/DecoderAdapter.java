package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.JpegDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegDecoderBase;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.ScaledImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * The pixel loader JpegLoader gives a loaded JPEG image: it holds the frame decoder the loader set
 * up (a JpegScanDecoder for DCT frames, a jpeg2.JpegDecoder for lossless frames, a
 * ScaledImageEncoder for JPEG-LS frames) and decodes a requested region through the matching
 * region source (JpegRegionProcessor, ImageRenderer, RegionRenderer). ARGB pixels are the region
 * decoded to 24-bit B, G, R samples and made opaque.
 */
public class DecoderAdapter implements JpegDecoder, JpegLsDataInfo {
    private final JpegDecoderBase decoder;
    private final TransformContext loadOptions;
    private DecodeOptions decodeOptions;
    private MemoryScope memoryScope;

    /**
     * @param decoder     The frame decoder.
     * @param loadOptions The load options of the frame (their user data goes to the colour
     *                    converters); may be null.
     */
    public DecoderAdapter(JpegDecoderBase decoder, TransformContext loadOptions) {
        this.decoder = decoder;
        this.loadOptions = loadOptions;
    }

    /**
     * 3 for a JPEG-LS frame, 2 for a lossless frame, else 1 for a progressive and 0 for a baseline
     * DCT frame.
     */
    @Override
    public int getCompressionType() {
        if (decoder instanceof ScaledImageEncoder) {
            return 3;
        }
        if (decoder instanceof JpegScanDecoder) {
            return decoder.getDecoderState().getHeader().isProgressive() ? 1 : 0;
        }
        return 2;
    }

    @Override
    public EncodingState getHeader() {
        return decoder.getDecoderState();
    }

    @Override
    public void setDecodeOptions(DecodeOptions value) {
        decodeOptions = value;
    }

    /**
     * A strip or tile of a TIFF raster has no image of its own to hold the colour profiles: unless
     * options were set, the decoder gets options on the raster's frame with no profiles, so the
     * default profiles apply.
     */
    @Override
    public void initialize(TiffPixelDataReader raster) {
        if (decodeOptions == null) {
            decodeOptions = new FrameOptions(raster.getFrame());
        }
    }

    @Override
    public MemoryScope getMemoryScope() {
        return memoryScope;
    }

    @Override
    public void setMemoryScope(MemoryScope value) {
        memoryScope = value;
    }

    @Override
    public boolean isRawDataAvailable() {
        return true;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        return decoder.getRawDataSettings();
    }

    /**
     * Decodes the region and hands it on in the given settings' format (null: the frame's own).
     */
    @Override
    public void loadRawData(Rectangle2 region, RawDataSettings settings, RawPixelProcessor handler) {
        createSource(settings, handler).process(region);
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle2 region, ArgbPixelProcessor handler) {
        RawDataSettings bgr = new RawDataSettings();
        bgr.setPixelDataFormat(PixelFormat.getRgb24Bpp());
        bgr.setLineSize(region.getWidth() * 3);
        loadRawData(region, bgr, new BgrToArgb(handler));
    }

    private PixelSource createSource(RawDataSettings settings, RawPixelProcessor handler) {
        if (decoder instanceof JpegScanDecoder) {
            JpegRegionProcessor source = new JpegRegionProcessor((JpegScanDecoder) decoder, handler, settings,
                    decodeOptions, loadOptions);
            source.setMemoryBudget(memoryScope);
            return source;
        }

        if (decoder instanceof ScaledImageEncoder) {
            return new RegionRenderer((ScaledImageEncoder) decoder, handler, settings, decodeOptions, loadOptions);
        }

        return new ImageRenderer((com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegDecoder) decoder, handler,
                settings, decodeOptions, loadOptions);
    }

    /**
     * Turns blocks of 24-bit B, G, R samples into opaque ARGB pixels.
     */
    private static final class BgrToArgb implements RawPixelProcessor {
        private final ArgbPixelProcessor next;

        BgrToArgb(ArgbPixelProcessor next) {
            this.next = next;
        }

        @Override
        public void process(Rectangle2 region, byte[] colors, Point2 start, Point2 end) {
            int count = region.getWidth() * region.getHeight();
            int[] pixels = new int[count];
            for (int i = 0, j = 0; i < count; i++, j += 3) {
                pixels[i] = 0xFF000000 | ((colors[j + 2] & 0xFF) << 16) | ((colors[j + 1] & 0xFF) << 8)
                        | (colors[j] & 0xFF);
            }
            next.process(region, pixels, start, end);
        }

        @Override
        public void process(Rectangle2 region, byte[] colors, Point2 start, Point2 end, ImageLoadOptions options) {
            process(region, colors, start, end);
        }
    }

    /**
     * The profile options of a frame that carries none: set values are kept here.
     */
    private static final class FrameOptions implements DecodeOptions {
        private ColorMap sourceProfile;
        private ColorMap targetProfile;
        private boolean ignoreEmbeddedProfile;
        private RasterImage imageTarget;

        FrameOptions(RasterImage imageTarget) {
            this.imageTarget = imageTarget;
        }

        @Override
        public ColorMap getSourceProfile() {
            return sourceProfile;
        }

        @Override
        public void setSourceProfile(ColorMap value) {
            sourceProfile = value;
        }

        @Override
        public ColorMap getTargetProfile() {
            return targetProfile;
        }

        @Override
        public void setTargetProfile(ColorMap value) {
            targetProfile = value;
        }

        @Override
        public boolean isIgnoreEmbeddedProfile() {
            return ignoreEmbeddedProfile;
        }

        @Override
        public void setIgnoreEmbeddedProfile(boolean value) {
            ignoreEmbeddedProfile = value;
        }

        @Override
        public RasterImage getImageTarget() {
            return imageTarget;
        }

        @Override
        public void setImageTarget(RasterImage value) {
            imageTarget = value;
        }
    }
}
