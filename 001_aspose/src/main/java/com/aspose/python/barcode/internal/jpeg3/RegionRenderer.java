/*
 * Decodes one rectangle of a source image, turns its rows into packed bytes in a target color
 * model and passes them to a Renderer. The constructor decides once whether color conversion is
 * needed: with no target format it uses the source frame and skips conversion, otherwise it
 * compares color model ids. Each reset call checks an allocation limit, resets the source's
 * decoder and reads the rectangle's pixels. renderRegion then builds a converter through
 * buildDecoder, converts the rows and sends the result to the sink. Model ids 4 and 5 use
 * converters configured from ICC profile streams, which are released once configuration ends.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.codec3.PixelDecoder;
import com.aspose.python.barcode.internal.colorconv.CmykToRgb;
import com.aspose.python.barcode.internal.colorconv.CmykToRgbSampled;
import com.aspose.python.barcode.internal.colorconv.ColorConverter;
import com.aspose.python.barcode.internal.colorconv.ConverterRegistry;
import com.aspose.python.barcode.internal.colorconv.MultiPlaneConverter;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ArrayAllocator;
import com.aspose.python.barcode.internal.imaging.ColorManagedSettings;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.IccProfiles;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.imaging.StreamRegistry;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// Reads a region of the image, converts its pixels and passes them to a renderer.
/// </summary>
public class RegionRenderer implements Resettable {
    private final PixelDecoder imageSource;
    private final Renderer sink;
    private final ColorManagedSettings canvas;
    /**
     * The target pixel layout; it is the source frame itself when no format was given.
     */
    private final RawDataSettings pixelFormat;
    /**
     * Fixed at construction: true only when a format was given whose model id differs from the
     * source's.
     */
    private final boolean needsConversion;
    /**
     * The tag from the style, passed as the last argument to every converter's initialize; it
     * stays null when no style is given.
     */
    private Object options;

    public RegionRenderer(PixelDecoder imageSource, Renderer sink, RawDataSettings format, ColorManagedSettings canvas, ItemState style)
    {
        this.imageSource = imageSource;
        this.sink = sink;
        this.canvas = canvas;
        if (format == null)
        {
            this.pixelFormat = this.imageSource.getFrame();
            needsConversion = false;
        }
        else
        {
            pixelFormat = format;
            // Only model ids are compared, so a format with the same model but other differing
            // settings takes the no-conversion path.
            needsConversion = this.imageSource.getFrame().getSettings().getModelId() !=
                    pixelFormat.getSettings().getModelId();
        }

        if (style != null)
        {
            setOptions(style);
        }
    }

    /// <summary>
    /// Reads the given image region and sends its pixels to the renderer.
    /// </summary>
    /// <param name="rect">Source image region.</param>
    @Override
    public final void reset(IntRect rect)
    {
        // Reject regions that exceed the allocation limit.
        if (ArrayAllocator.getLimit() > 0)
        {
            // Rejects the region before any decoding when its area times NumberUtil.sizeOf(9)
            // exceeds a positive limit; a limit of 0 or less disables the check.
            if (rect.getWidth() * rect.getHeight() *
                    NumberUtil.sizeOf(9) > ArrayAllocator.getLimit())
            {
                throw new OutOfMemoryException();
            }
        }

        // The decoder is reset first, so readPixels, which is given the same decoder, starts from
        // its reset state.
        this.imageSource.getImageInfo().getDecoder().reset();
        this.imageSource.readPixels(this.imageSource.getImageInfo().getDecoder(), rect.copy());
        // The same rectangle is passed as both canvas and region, so the offset rectangles built
        // below start at (0, 0).
        renderRegion(this.imageSource.getRows(), rect.copy(), rect.copy());
    }

    private void renderRegion(byte[][] rows, IntRect canvasRect, IntRect regionRect)
    {
        IntRect offsetRect = canvasRect.copy();
        // Moves the canvas into region-relative coordinates: a canvas of (10, 20, 100, 50) inside
        // a region at (10, 20) becomes (0, 0, 100, 50).
        offsetRect.offset(-regionRect.getX(), -regionRect.getY());
        byte[] pixels = buildDecoder(canvasRect.copy(), regionRect.copy()).convert(
                rows, offsetRect.copy());
        // The sink gets the canvas rectangle, its location, and its right and bottom edges as a
        // point.
        this.sink.render(
                canvasRect.copy(),
                pixels,
                canvasRect.getLocation().copy(),
                new IntPoint(canvasRect.getRight(), canvasRect.getBottom()));
    }

    /**
     * Picks one of four converters from needsConversion and the source model id. Each is
     * initialized with the region's width and height, a source stride of width times source
     * channels, and a destination stride of offset width times destination channels.
     */
    private ScanlineConverter buildDecoder(IntRect canvasRect, IntRect regionRect)
    {
        IntRect offsetRect = canvasRect.copy();
        offsetRect.offset(-regionRect.getX(), -regionRect.getY());
        ColorModel2 srcModel = this.imageSource.getFrame().getSettings();
        ColorModel2 dstModel = this.pixelFormat.getSettings();

        // Describes the decoded rows as 8 bits per channel, whatever the source depth, while
        // keeping the source model id and name.
        int[] depths = new int[srcModel.getChannelCount()];
        for (int i = 0; i < depths.length; i++)
        {
            depths[i] = 8;
        }

        ColorModel2 model = new ColorModel2(depths, srcModel.getModelId(), srcModel.getName());
        canvasRect.getWidth();
        byte[] buffer = new byte[canvasRect.getWidth() *
                canvasRect.getHeight() * dstModel.getChannelCount()];
        if (this.needsConversion)
        {
            // Model id 4 uses the sampled CMYK converter class and id 5 the plain one; both are
            // configured with ICC profiles.
            if (model.getModelId() == 4)
            {
                // The canvas target profile is used only when it is set and isEnabled() is false;
                // otherwise a built-in SWOP profile is created. The source profile follows the
                // same rule with an sRGB default.
                ByteStream targetIcc =
                        this.canvas.getTargetProfile() != null && !this.canvas.isEnabled() ?
                                this.canvas.getTargetProfile().getNode() :
                                IccProfiles.createSwopProfile().getNode();
                ByteStream sourceIcc =
                        this.canvas.getSourceProfile() != null && !this.canvas.isEnabled() ?
                                this.canvas.getSourceProfile().getNode() :
                                IccProfiles.createSrgbProfile().getNode();

                StreamContainer targetStream = new StreamContainer(targetIcc);
                StreamContainer sourceStream = new StreamContainer(sourceIcc);
                // The finally block releases both profile streams through the registry whether or
                // not initialization or configuration throws, and also after the converter is
                // returned.
                try
                {
                    CmykToRgbSampled converter = new CmykToRgbSampled();
                    converter.initialize(
                            regionRect.getWidth(),
                            regionRect.getHeight(),
                            regionRect.getWidth() * model.getChannelCount(),
                            null,
                            model,
                            offsetRect.copy(),
                            null,
                            dstModel,
                            offsetRect.getWidth() * dstModel.getChannelCount(),
                            0,
                            null,
                            null,
                            0,
                            this.options);
                    // Configuration from the profile streams happens inside the try, before the
                    // streams are released.
                    converter.configure(targetStream, sourceStream, false, false);
                    return new ScanlineConverter(
                            converter,
                            dstModel.getChannelCount(),
                            regionRect.getWidth());
                }
                finally
                {
                    StreamRegistry registry =
                            (StreamRegistry)StreamRegistry.getInstance();
                    registry.releaseStream(targetStream);
                    registry.releaseStream(sourceStream);
                }

            }
            else if (model.getModelId() == 5)
            {
                // Uses the same profile selection as model id 4; only the converter class differs.
                ByteStream targetIcc =
                        this.canvas.getTargetProfile() != null && !this.canvas.isEnabled() ?
                                this.canvas.getTargetProfile().getNode() :
                                IccProfiles.createSwopProfile().getNode();
                ByteStream sourceIcc =
                        this.canvas.getSourceProfile() != null && !this.canvas.isEnabled() ?
                                this.canvas.getSourceProfile().getNode() :
                                IccProfiles.createSrgbProfile().getNode();

                StreamContainer targetStream = new StreamContainer(targetIcc);
                StreamContainer sourceStream = new StreamContainer(sourceIcc);
                try
                {
                    CmykToRgb converter = new CmykToRgb();
                    converter.initialize(
                            regionRect.getWidth(),
                            regionRect.getHeight(),
                            regionRect.getWidth() * model.getChannelCount(),
                            null,
                            model,
                            offsetRect.copy(),
                            null,
                            dstModel,
                            offsetRect.getWidth() * dstModel.getChannelCount(),
                            0,
                            null,
                            null,
                            0,
                            this.options);
                    converter.configure(targetStream, sourceStream, false, false);
                    return new ScanlineConverter(
                            converter,
                            dstModel.getChannelCount(),
                            regionRect.getWidth());
                }
                finally
                {
                    StreamRegistry registry =
                            (StreamRegistry)StreamRegistry.getInstance();
                    registry.releaseStream(targetStream);
                    registry.releaseStream(sourceStream);
                }

            }
            else
            {
                // Any other conversion is looked up in the registry; this is the only path that
                // passes the target format's palette.
                ColorConverter converter = ConverterRegistry.convert(
                        regionRect.getWidth(),
                        regionRect.getHeight(),
                        model.getChannelCount() * regionRect.getWidth(),
                        null,
                        model,
                        offsetRect.copy(),
                        this.pixelFormat.getPalette(),
                        dstModel,
                        offsetRect.getWidth() * dstModel.getChannelCount(),
                        0,
                        null,
                        null,
                        0,
                        this.options);
                // Each converter is wrapped with the destination channel count and the region
                // width.
                return new ScanlineConverter(
                        converter,
                        dstModel.getChannelCount(),
                        regionRect.getWidth());
            }

        }
        else
        {
            // Used when no format was given or the source and target model ids match.
            ColorConverter converter = new MultiPlaneConverter();
            converter.initialize(
                    regionRect.getWidth(),
                    regionRect.getHeight(),
                    regionRect.getWidth() * model.getChannelCount(),
                    null,
                    model,
                    offsetRect.copy(),
                    null,
                    dstModel,
                    offsetRect.getWidth() * dstModel.getChannelCount(),
                    0,
                    null,
                    null,
                    0,
                    this.options);
            return new ScanlineConverter(
                    converter,
                    dstModel.getChannelCount(),
                    regionRect.getWidth());
        }
    }

    /**
     * Keeps only the style's tag; the rest of the style is not stored.
     */
    private void setOptions(ItemState style)
    {
        options = style.getTag();
    }
}
