/*
 * Decodes a requested rectangle through a ScaledImageEncoder, then walks the tiles of the encoded
 * buffer. Each tile is converted to the requested pixel format and handed to the RawPixelProcessor
 * sink at its canvas position. The converter is chosen once per call by createConverter. For pixel
 * format values 4 and 5 it uses the CMYK-profile converters fed with ICC streams. Other mismatched
 * formats go through PixelConverterRegistry, and matching formats use a plain copy transform. All
 * converters share the one-slot byte cache and receive the load options' user data.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToBgrConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToRgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelCopyTransform;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.ScaledImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;
import java.util.Iterator;

public class RegionRenderer implements PixelSource {
    private final ScaledImageEncoder context;
    private final RawPixelProcessor sink;
    private final RawDataSettings sourceFormat;
    private final ArrayCache<Byte> byteBuffer;
    /**
     * User data from the load options, passed to every converter's initialize; it stays null when
     * no options are given.
     */
    private Object renderState;
    /**
     * Fixed at construction by comparing the decoder's pixel format with the requested one; it is
     * false when no format is requested.
     */
    private final boolean needsConversion;
    private final DecodeOptions colorProfiles;

    public RegionRenderer(ScaledImageEncoder context, RawPixelProcessor sink,
                          RawDataSettings sourceFormat, DecodeOptions sourceProvider,
                          ImageLoadOptions options)
    {
        this.context = context;
        this.sink = sink;
        this.colorProfiles = sourceProvider;
        // Without a requested format the output uses the decoder's own settings, so no conversion
        // is needed.
        if (sourceFormat == null) {
            this.sourceFormat = this.context.getRawDataSettings();
            this.needsConversion = false;
        } else {
            this.sourceFormat = sourceFormat;
            this.needsConversion = this.context.getRawDataSettings().getPixelDataFormat().getPixelFormat()
                != sourceFormat.getPixelDataFormat().getPixelFormat();
        }
        if (options != null) {
            setRenderState(options);
        }
        // One-slot byte cache shared by every PixelConversion this renderer creates.
        byteBuffer = AbstractArrayCache.create(byte.class, 1);
    }

    @Override
    public void process(Rectangle2 rect) {
        // Only when a byte limit is set (greater than 0) the rectangle is checked at 4 bytes per
        // pixel; 1000 by 1000 needs 4,000,000.
        if (BufferUtils.getMaxBytes() > 0) {
            long needed = (long) rect.getWidth() * rect.getHeight() * 4;
            if (needed > BufferUtils.getMaxBytes()) {
                throw new OutOfMemoryException();
            }
        }

        // The source is rewound so decoding starts from the stream's beginning.
        context.getDecoderState().getInput().rewind();
        context.encode(context.getDecoderState().getInput(), rect);
        ByteBuffer2 encodedData = context.getEncodedData();
        // The encoded data is disposed in finally even if rendering throws.
        try {
            // Passing rect as both region and clip makes the converter's adjusted region start at
            // the origin.
            renderTiles(encodedData, context.getBitsPerComponent(), rect, rect);
        } finally {
            encodedData.dispose();
        }
    }

    /**
     * One converter built up front serves every tile, so all tiles share its state and the byte
     * cache.
     */
    private void renderTiles(ByteBuffer2 buffer, int scale, Rectangle2 region, Rectangle2 clip) {
        PixelConversion lineConverter = createConverter(region, clip);
        Iterator<ArraySegment<Byte>> iterator = buffer.getPixels(true).iterator();
        try {
            while (iterator.hasNext()) {
                ArraySegment<Byte> tile = iterator.next();
                // Tile positions are relative to the region, so the region's top-left is added to
                // get canvas coordinates.
                int canvasX = region.getLeft() + tile.state.getLeft();
                int canvasY = region.getTop() + tile.state.getTop();
                // The tile width is divided by scale, which process passes as bits per component;
                // a width of 64 with scale 8 gives 8.
                int tileWidth = tile.state.getWidth() / scale;
                int tileHeight = tile.state.getHeight();
                Rectangle2 segRegion = new Rectangle2(canvasX, canvasY, tileWidth, tileHeight);
                // Each tile is converted within an origin-based rectangle of the tile's own size.
                byte[] line = lineConverter.convertLine(tile.getBytes(), new Rectangle2(Point2.getEmpty(), segRegion.getSize()));
                // The sink receives the tile's rectangle, its top-left, and its right/bottom
                // corner as the last point.
                this.sink.process(segRegion, line, segRegion.getLocation(), new Point2(segRegion.getRight(), segRegion.getBottom()));
            }
        } finally {
            // The iterator is disposed only when it implements Disposable.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private PixelConversion createConverter(Rectangle2 region, Rectangle2 clip) {
        Rectangle2 adjustedRegion = region.Clone();
        // Shifts the region into the clip's coordinate space; with region and clip equal it starts
        // at (0,0).
        adjustedRegion.offset(-clip.getX(), -clip.getY());
        PixelFormat inputFormat = context.getRawDataSettings().getPixelDataFormat();
        PixelFormat outputFormat = sourceFormat.getPixelDataFormat();
        int[] changeRate = new int[inputFormat.getChannelsCount()];
        // The intermediate format keeps the input's channel count and caption but sets every
        // channel to 8 bits.
        Arrays.fill(changeRate, 8);
        PixelFormat intermediateFormat = PixelFormat.create(changeRate, inputFormat.getPixelFormat(), inputFormat.getCaption());
        if (needsConversion) {
            if (intermediateFormat.getPixelFormat() == 4) {
                // The default CMYK and RGB profiles replace the source and target profiles when
                // either is missing or embedded profiles are ignored.
                ByteStream iccCmyk = colorProfiles.getSourceProfile() == null || colorProfiles.isIgnoreEmbeddedProfile() ? ColorProfiles.getDefaultCmyk().getStream() : colorProfiles.getSourceProfile().getStream();
                ByteStream iccRgb = colorProfiles.getTargetProfile() == null || colorProfiles.isIgnoreEmbeddedProfile() ? ColorProfiles.getDefaultRgb().getStream() : colorProfiles.getTargetProfile().getStream();
                OffsetStream cmykStream = new OffsetStream(iccCmyk);
                OffsetStream rgbStream = new OffsetStream(iccRgb);
                // Both profile streams are released in finally once configure returns or throws.
                try {
                    CmykProfileToBgrConverter converter = new CmykProfileToBgrConverter();
                    converter.initialize(
                            clip.getWidth(),
                            clip.getHeight(),
                            clip.getWidth() * intermediateFormat.getChannelsCount(), null, intermediateFormat, adjustedRegion.Clone(), null,
                            outputFormat,
                            adjustedRegion.getWidth() * outputFormat.getChannelsCount(),
                            0,
                            null,
                            null,
                            0,
                            renderState);
                    converter.configure(cmykStream, rgbStream, false, false);
                    return new PixelConversion(converter, outputFormat.getChannelsCount(), clip.getWidth(), byteBuffer);
                } finally {
                    LicenseRegistry.releaseStream(cmykStream);
                    LicenseRegistry.releaseStream(rgbStream);
                }
            }
            // Same setup as above, but with the RGB-ordered converter for pixel format value 5.
            if (intermediateFormat.getPixelFormat() == 5) {
                ByteStream iccCmyk2 = colorProfiles.getSourceProfile() == null || colorProfiles.isIgnoreEmbeddedProfile() ? ColorProfiles.getDefaultCmyk().getStream() : colorProfiles.getSourceProfile().getStream();
                ByteStream iccRgb2 = colorProfiles.getTargetProfile() == null || colorProfiles.isIgnoreEmbeddedProfile() ? ColorProfiles.getDefaultRgb().getStream() : colorProfiles.getTargetProfile().getStream();
                OffsetStream cmykStream2 = new OffsetStream(iccCmyk2);
                OffsetStream rgbStream2 = new OffsetStream(iccRgb2);
                try {
                    CmykProfileToRgbConverter converter = new CmykProfileToRgbConverter();
                    converter.initialize(
                            clip.getWidth(),
                            clip.getHeight(),
                            clip.getWidth() * intermediateFormat.getChannelsCount(), null, intermediateFormat, adjustedRegion.Clone(), null,
                            outputFormat,
                            adjustedRegion.getWidth() * outputFormat.getChannelsCount(),
                            0,
                            null,
                            null,
                            0,
                            renderState);
                    converter.configure(cmykStream2, rgbStream2, false, false);
                    return new PixelConversion(converter, outputFormat.getChannelsCount(), clip.getWidth(), byteBuffer);
                } finally {
                    LicenseRegistry.releaseStream(cmykStream2);
                    LicenseRegistry.releaseStream(rgbStream2);
                }
            }
            // Only this path passes the source format's color palette to the converter.
            ColorConverter converter =
                    PixelConverterRegistry.convert(
                        clip.getWidth(),
                        clip.getHeight(),
                        intermediateFormat.getChannelsCount() * clip.getWidth(), null, intermediateFormat, adjustedRegion.Clone(), sourceFormat.getColorPalette(),
                        outputFormat,
                        adjustedRegion.getWidth() * outputFormat.getChannelsCount(),
                        0,
                        null,
                        null,
                        0,
                        renderState);
            return new PixelConversion(converter, outputFormat.getChannelsCount(), clip.getWidth(), byteBuffer);
        }

        // Matching formats only need bytes copied, but the same stride and region setup still
        // applies.
        ColorConverter pixelConverter = new PixelCopyTransform();
        pixelConverter.initialize(
                clip.getWidth(),
                clip.getHeight(),
                clip.getWidth() * intermediateFormat.getChannelsCount(), null, intermediateFormat, adjustedRegion.Clone(), null,
                outputFormat,
                adjustedRegion.getWidth() * outputFormat.getChannelsCount(),
                0,
                null,
                null,
                0,
                renderState);
        return new PixelConversion(pixelConverter, outputFormat.getChannelsCount(), clip.getWidth(), byteBuffer);
    }

    private void setRenderState(ImageLoadOptions options) {
        renderState = options.getUserData();
    }
}
