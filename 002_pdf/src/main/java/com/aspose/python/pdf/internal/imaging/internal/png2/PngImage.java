/*
 * Holds a PNG raster image whose size, color type, bit depth, resolution and flag settings all
 * live in one PngImageInfo, which every accessor below reads or writes. Constructors build or
 * receive that info and pass it through applyInfo and setInfo, which also copies its palette into
 * the base image. Saving runs saveTo and then encode, which builds a fresh PngImageInfo from
 * PngOptions plus values read off the source image. Encode writes the signature, the header,
 * optional chunks and the pixel rows, then the end chunk. Rows come either from readRawData with a
 * PixelDataFormat for cached images, or from readPixels through a converter chosen by color type.
 */
package com.aspose.python.pdf.internal.imaging.internal.png2;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatRuntimeException;
import com.aspose.python.pdf.internal.imaging.internal.pixels.Palette;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ByteData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ColorData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.EndData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.HeaderData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.IntegerData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.PaletteData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TimeData;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TimeInfo;
import com.aspose.python.pdf.internal.imaging.internal.pngformat.PngSignature;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngDataWriter;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngPixelSource;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngRowWriter;
import com.aspose.python.pdf.internal.imaging.internal.pngoptions.PngOptions;
import com.aspose.python.pdf.internal.imaging.internal.pngpixels.GrayscaleAlphaPixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.pngpixels.GrayscalePixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.pngpixels.IndexedPixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.pngpixels.PixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.pngpixels.TruecolorAlphaPixelConverter;
import com.aspose.python.pdf.internal.imaging.internal.pngpixels.TruecolorPixelConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Represents Portable Network Graphics (.png) image format.
 */
public class PngImage extends RasterImageBase {
    /**
     * Only store of image metadata; every constructor sets it, and the accessors dereference it
     * without a null check.
     */
    private PngImageInfo info;

    /**
     * Defaults the color type to Truecolor; the three-argument constructor then fixes bit depth at
     * 8.
     */
    public PngImage(int width, int height) {
        this(width, height, PngColorType.Truecolor);
    }

    /**
     * Rejects a width or height of zero or less with FormatRuntimeException, then builds a fresh
     * info with bit depth 8 and no palette.
     */
    public PngImage(int width, int height, int colorType) {
        initDimensions(width, height, colorType);
    }

    /**
     * Color type, bit depth, palette, resolution, interlace and compression come from the options;
     * only the size is added afterwards.
     */
    public PngImage(PngOptions options, int width, int height) {
        setInfo(new PngImageInfo(options));
        getInfo().setWidth(width);
        getInfo().setHeight(height);
        applyInfo(getInfo());
    }

    /**
     * Takes the given info as is, with no size check, and installs the pixel source before the
     * info.
     */
    public PngImage(PngImageInfo newInfo, PixelSource source) {
        setPixelSource(source);
        applyInfo(newInfo);
    }

    /**
     * Multiplies the unsigned bit depth by the channel count, so 8-bit Truecolor gives 8*3 = 24
     * and 8-bit TruecolorWithAlpha gives 32; Grayscale, IndexedColor and any other type fall to
     * the default and return the bit depth itself.
     */
    @Override
    public int getBytesPerPixel() {
        switch (info.getColorType()) {
            case PngColorType.Truecolor:
                return (getInfo().getBitDepth() & 0xff) * 3;
            case PngColorType.GrayscaleWithAlpha:
                return (getInfo().getBitDepth() & 0xff) * 2;
            case PngColorType.TruecolorWithAlpha:
                return (getInfo().getBitDepth() & 0xff) * 4;
            default:
                return (getInfo().getBitDepth() & 0xff);
        }
    }

    /**
     * Returns the stored height as an int; encode reads the image height through this method.
     */
    @Override
    public int getPitch() {
        return TypeChecks.convertToInt32(getInfo().getHeight(), 10);
    }

    /**
     * Gets value of horizontal resolution measured in pixels per inch.
     *
     * @return Value of horizontal resolution measured in pixels per inch.
     */
    @Override
    public double getHorizontalResolution() {
        // The flag is on only after options supplied a resolution or a setter ran; otherwise the
        // base class value is returned.
        if (getInfo().hasResolution()) {
            return getInfo().getXResolution();
        }
        return super.getHorizontalResolution();
    }

    /**
     * Sets value of horizontal resolution measured in pixels per inch of the image
     *
     * @param value Value of horizontal resolution measured in pixels per inch
     */
    @Override
    public void setHorizontalResolution(double value) {
        // This must run before the flag is turned on, because after that getVerticalResolution
        // reads yResolution, which is still 0 for an info built without a resolution.
        if (!getInfo().hasResolution()) {
            getInfo().setYResolution(super.getVerticalResolution());
        }
        getInfo().setXResolution(value);
        // Setting either axis marks both as present. The vertical axis keeps the base default
        // when it was never set.
        getInfo().setHasResolution(true);
    }

    @Override
    public PixelFormat getDefaultFormat() {
        // Maps each color type to a pixel format; the cached branch of writeImageData uses the
        // same mapping, so both must change together. Unknown color types throw
        // ArgumentOutOfRangeException.
        switch (getInfo().getColorType()) {
            case PngColorType.Grayscale:
                return PixelFormat.createGrayscale();
            case PngColorType.Truecolor:
                return PixelFormat.createRgb24BppAlt();
            case PngColorType.IndexedColor:
                return PixelFormat.createRgbIndexed8Bpp();
            case PngColorType.GrayscaleWithAlpha:
                return PixelFormat.createGrayscaleAlpha16Bpp();
            case PngColorType.TruecolorWithAlpha:
                return PixelFormat.createRgba32Bpp();
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Gets value of vertical resolution measured in pixels per inch.
     *
     * @return Value of vertical resolution measured in pixels per inch.
     */
    @Override
    public double getVerticalResolution() {
        // Same fallback rule as getHorizontalResolution, reading yResolution only when the flag is
        // on.
        return getInfo().hasResolution() ? getInfo().getYResolution() : super.getVerticalResolution();
    }

    /**
     * Sets value of vertical resolution measured in pixels per inch of the image.
     *
     * @param value Value of vertical resolution measured in pixels per inch.
     */
    @Override
    public void setVerticalResolution(double value) {
        // Unlike the horizontal setter, this does not seed the other axis, so xResolution keeps
        // the value the info already holds (0 for an info built without a resolution) once the
        // flag is on.
        getInfo().setYResolution(value);
        getInfo().setHasResolution(true);
    }

    /**
     * Gets the original width of the image.
     *
     * @return Width in pixels of the image.
     */
    @Override
    public int getWidth() {
        // Width is stored as a long, and the cast keeps only its low 32 bits.
        return (int) getInfo().getWidth();
    }

    @Override
    public boolean isInterlaced() {
        // Backed by the info's hasTransparency flag; encode reads it back through
        // image.isInterlaced() to decide whether the ByteData chunk is written.
        return info.hasTransparency();
    }

    @Override
    public void setInterlaced(boolean value) {
        info.setHasTransparency(value);
    }

    @Override
    public int getActiveFrame() {
        // Returns the info's filterMode field, the same field that setFilterMode below writes.
        return info.getFilterMode();
    }

    @Override
    public void setFilterMode(int value) {
        info.setFilterMode(value);
    }

    /**
     * Returns a value indicating whether the image have alpha channel.
     *
     * @return have alpha or not
     */
    @Override
    public boolean hasAlpha() {
        // encode reads this through image.hasAlpha() to decide whether the color-type-specific
        // chunk is written.
        return info.hasAlpha();
    }

    /**
     * Sets a value indicating whether the image have alpha channel.
     *
     * @param value have alpha or not
     */
    @Override
    public void setHasAlpha(boolean value) {
        info.setHasAlpha(value);
    }

    @Override
    public int getSampleOffset() {
        // Holds the packed color that encode turns into the alpha-dependent chunk when hasAlpha is
        // set.
        return info.getSampleOffset();
    }

    @Override
    public void setSampleOffset(int value) {
        info.setSampleOffset(value);
    }

    /**
     * Saves changes in the image.
     *
     * @param stream Destination stream.
     */
    @Override
    protected void saveTo(ByteStream stream) {
        // Only the color type, the resolution and the interlace setting are copied from info; bit
        // depth, palette and compression stay as a new PngOptions sets them.
        PngOptions options =
                new PngOptions();
        options.setColorType(getInfo().getColorType());
        if (getInfo().hasResolution()) {
            options.setResolution(new PointD(getInfo().getXResolution(), getInfo().getYResolution()));
        }

        // Interlace method 1 maps to progressive, and any other value maps to non-progressive.
        options.setProgressive((getInfo().getInterlaceMethod() == 1));
        encode(stream, this, options);
    }

    @Override
    protected void setDimensions(int width, int height) {
        getInfo().setHeight(TypeChecks.toByteValue(height, 9));
        getInfo().setWidth(TypeChecks.toByteValue(width, 9));
    }

    PngImageInfo getInfo() {
        return info;
    }

    /**
     * Replacing the info also replaces the base image palette with the info's palette, so the
     * value must not be null.
     */
    public void setInfo(PngImageInfo value) {
        info = value;
        setPalette(info.getPalette());
    }

    /**
     * Validates the options first, then takes the flags, sample offset and size from the image
     * rather than from the options. Chunks are written in a fixed order: signature, header,
     * palette for IndexedColor, resolution, transparency, alpha-dependent chunk, pixel data, end.
     */
    public static void encode(ByteStream stream, RasterImageBase2 image, PngOptions options) {
        options.validate();
        PngImageInfo info = new PngImageInfo(options);
        info.setHasTransparency(image.isInterlaced());
        // When the transparency flag is on, filterMode is reset to 0 before it is unpacked as a
        // color further down.
        if (info.hasTransparency()) {
            info.setFilterMode(0);
        }

        info.setHasAlpha(image.hasAlpha());
        if (info.hasAlpha()) {
            info.setSampleOffset(image.getSampleOffset());
        }

        info.setWidth(TypeChecks.toByteValue(image.getWidth(), 9));
        // Height comes from getPitch, which for PngImage returns the stored height.
        info.setHeight(TypeChecks.toByteValue(image.getPitch(), 9));
        PngDataStream dataStream = new PngDataStream(stream);
        // file signature comes before all chunks
        byte[] signature = PngSignature.getBytes();
        dataStream.write(signature, 0, signature.length);
        new HeaderData(info).write(dataStream);
        if (info.getColorType() == PngColorType.IndexedColor) {
            writePalette(dataStream, info);
        }

        if (info.hasResolution()) {
            TimeInfo timeInfo = new TimeInfo();
            // Pixels per inch become pixels per meter; 96 dpi gives 96 * 39.3701 ≈ 3779.5 before
            // TypeChecks.toInt32, and unit 1 goes with these per-meter values.
            double inchesPerMeter = 39.3701;
            timeInfo.setPixelsPerUnitX(TypeChecks.toInt32(info.getXResolution() * inchesPerMeter));
            timeInfo.setPixelsPerUnitY(TypeChecks.toInt32(info.getYResolution() * inchesPerMeter));
            timeInfo.setUnit(1);
            timeInfo.write(dataStream);
        }

        if (info.hasTransparency()) {
            // Only color types without an alpha channel get this chunk; the two alpha types skip
            // it.
            if (info.getColorType() == PngColorType.Grayscale || info.getColorType() == PngColorType.Truecolor || info.getColorType() == PngColorType.IndexedColor) {
                ByteData byteData = new ByteData();
                byte[] data = null;
                // Unpacks filterMode as 0xRRGGBB; for example 0x1E3C5A gives r=30, g=60, b=90.
                int rgb = info.getFilterMode();
                int r = (rgb >> 16) & 0xff;
                int g = (rgb >> 8) & 0xff;
                int b = rgb & 0xff;
                if (info.getColorType() == PngColorType.Grayscale) {
                    data = new byte[2];
                    // Grayscale stores the channel average in the low byte of a 2-byte sample, so
                    // the example gives (30+60+90)/3 = 60 and the high byte stays 0.
                    data[1] = (byte) ((r + g + b) / 3);
                }

                if (info.getColorType() == PngColorType.Truecolor) {
                    // Truecolor writes three 2-byte samples, each with a zero high byte and the
                    // channel value in the low byte.
                    data = new byte[6];
                    data[1] = (byte) r;
                    data[3] = (byte) g;
                    data[5] = (byte) b;
                }

                if (info.getColorType() == PngColorType.IndexedColor) {
                    // Without a palette, one byte is taken from the low byte of filterMode; with a
                    // palette, each entry contributes its top byte, so an entry of 0x80FF0000
                    // yields 0x80.
                    if (info.getPalette() == null) {
                        data = new byte[1];
                        data[0] = (byte) info.getFilterMode();
                    } else {
                        // alpha byte of every palette entry
                        int[] entries = info.getPalette().getEntries();
                        data = new byte[entries.length];
                        for (int i = 0; i < entries.length; i++) {
                            data[i] = (byte) (((entries[i] >> 24) & 0xff));
                        }
                    }
                }

                byteData.setData(data);
                byteData.write(dataStream);
            }
        }

        if (info.hasAlpha()) {
            ChunkBody chunk;
            // Grayscale types write the channel average of sampleOffset, Truecolor types write the
            // whole packed color, and IndexedColor writes the palette index of that color, which
            // requires a palette.
            switch (info.getColorType()) {
                case PngColorType.Grayscale:
                case PngColorType.GrayscaleWithAlpha: {
                    IntegerData integerData = new IntegerData();
                    int value = info.getSampleOffset();
                    integerData.setValue(TypeChecks.toInt(((((value >> 16) & 0xff) + ((value >> 8) & 0xff) + (value & 0xff)) / 3), 9));
                    chunk = integerData;
                    break;
                }
                case PngColorType.Truecolor:
                case PngColorType.TruecolorWithAlpha: {
                    ColorData colorData = new ColorData();
                    colorData.setColor(info.getSampleOffset());
                    chunk = colorData;
                    break;
                }
                case PngColorType.IndexedColor: {
                    TimeData timeData = new TimeData();
                    Palette palette = info.getPalette();
                    if (palette == null) {
                        throw new ImageException(StringHelper.EMPTY, new FormatRuntimeException("You need to specify color palette."));
                    }

                    timeData.setIndex(palette.indexOf(info.getSampleOffset()));
                    chunk = timeData;
                    break;
                }
                default:
                    // Any other color type throws here, so chunk is always assigned before it is
                    // written.
                    throw new ArgumentOutOfRangeException();
            }

            chunk.write(dataStream);
        }

        writeImageData(dataStream, image, info);
        new EndData().write(dataStream);
    }

    /**
     * Called only for IndexedColor, right after the header; a missing palette throws
     * ImageException wrapping FormatRuntimeException.
     */
    private static void writePalette(PngDataStream dataStream, PngImageInfo info) {
        Palette palette = info.getPalette();
        if (palette == null) {
            throw new ImageException(StringHelper.EMPTY, new FormatRuntimeException("You need to specify color palette."));
        }

        new PaletteData(palette).write(dataStream);
    }

    /**
     * Both branches feed rows to a PngRowWriter that wraps one PngDataWriter, and finish() must
     * run after every row and before the end chunk is written.
     */
    private static void writeImageData(PngDataStream dataStream, RasterImageBase2 image, PngImageInfo info) {
        PngDataWriter writer = new PngDataWriter(dataStream, info);
        if (image.isCached()) {
            PixelDataFormat format = new PixelDataFormat();
            switch (info.getColorType()) {
                case PngColorType.Grayscale:
                    format.setPixelFormat(PixelFormat.createGrayscale());
                    break;
                case PngColorType.Truecolor:
                    format.setPixelFormat(PixelFormat.createRgb24BppAlt());
                    break;
                case PngColorType.IndexedColor:
                    format.setPixelFormat(PixelFormat.createRgbIndexed8Bpp());
                    format.setPalette(info.getPalette());
                    break;
                case PngColorType.GrayscaleWithAlpha:
                    format.setPixelFormat(PixelFormat.createGrayscaleAlpha16Bpp());
                    break;
                case PngColorType.TruecolorWithAlpha:
                    format.setPixelFormat(PixelFormat.createRgba32Bpp());
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            // The dithering method, color converter and fallback index are copied from the image's
            // raw-data settings.
            format.setDitheringMethod(image.createRawDataSettings().getDitheringMethod());
            format.setColorConverter(image.createRawDataSettings().getColorConverter());
            format.setFallbackIndex(image.createRawDataSettings().getFallbackIndex());
            // Bytes per row use integer division; for width 5 and a 24-bit format this gives
            // 5*24/8 = 15.
            format.setLineSize(image.getWidth() * format.getPixelFormat().getBitsPerPixel() / 8);
            PngRowWriter reader = new PngRowWriter(info, writer);
            image.readRawData(image.getBounds(), format, reader);
        } else {
            PngRowWriter reader = new PngRowWriter(info, writer);
            // Each converter adapts the image pixels to the row writer for one color type; the
            // indexed converter also needs the info's palette to find indices.
            PixelConverter pixelReader;
            switch (info.getColorType()) {
                case PngColorType.Grayscale:
                    pixelReader = new GrayscalePixelConverter(reader);
                    break;
                case PngColorType.Truecolor:
                    pixelReader = new TruecolorPixelConverter(reader);
                    break;
                case PngColorType.IndexedColor:
                    pixelReader = new IndexedPixelConverter(reader, info.getPalette());
                    break;
                case PngColorType.GrayscaleWithAlpha:
                    pixelReader = new GrayscaleAlphaPixelConverter(reader);
                    break;
                case PngColorType.TruecolorWithAlpha:
                    pixelReader = new TruecolorAlphaPixelConverter(reader);
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            image.readPixels(image.getBounds(), pixelReader);
        }

        writer.finish();
    }

    /**
     * A PngPixelSource brings its own info, which overrides the width, height and color type
     * arguments; any other source gets a fresh info built by initDimensions.
     */
    private void setSource(PixelSource source, int width, int height, int colorType) {
        setPixelSource(source);
        if (source instanceof PngPixelSource) {
            setInfo(((PngPixelSource) source).getInfo());
        } else {
            initDimensions(width, height, colorType);
        }
    }

    /**
     * Height is checked before width, so when both are invalid the height message is the one
     * reported.
     */
    private void initDimensions(int width, int height, int colorType) {
        if (height <= 0) {
            throw new FormatRuntimeException("The height should be positive.");
        }

        if (width <= 0) {
            throw new FormatRuntimeException("The width should be positive.");
        }

        PngImageInfo info = new PngImageInfo();
        // setInfo runs before the fields are filled, so the base palette is cleared from the new
        // info's null palette; the call through applyInfo then sets the same object again.
        setInfo(info);
        info.setColorType(colorType);
        info.setHeight(height);
        info.setWidth(width);
        info.setBitDepth((byte) 8);
        applyInfo(getInfo());
    }

    /**
     * Only delegates to setInfo, so every constructor path ends by installing the info and its
     * palette.
     */
    private void applyInfo(PngImageInfo info) {
        setInfo(info);
    }
}
