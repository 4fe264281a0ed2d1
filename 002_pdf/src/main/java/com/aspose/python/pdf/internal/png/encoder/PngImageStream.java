/*
 * Keeps every property of a raster image in one PngHeaderInfo and writes images out as a sequence
 * of PNG chunks. The getters and setters for size, resolution, color model and flags read and
 * write header fields, and setHeader also copies the header palette into the image. The static
 * writeImage copies the encoding parameters and image flags into a new header. It then writes, in
 * order: the bytes from ScanlineBuffer.allocate, the header chunk from PngFilterEncoder, the
 * optional palette, physical-size, transparency and background chunks, the image data, and an end
 * chunk. save sends this image's own header values back through writeImage.
 */
package com.aspose.python.pdf.internal.png.encoder;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.RasterImage;
import com.aspose.python.pdf.internal.imaging5.RasterImage2;
import com.aspose.python.pdf.internal.imaging5.RenderOptions;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.exceptions.ArgumentException2;
import com.aspose.python.pdf.internal.pngchunks.ChunkBase;
import com.aspose.python.pdf.internal.pngchunks.GrayscaleChunk;
import com.aspose.python.pdf.internal.pngchunks.IendChunk;
import com.aspose.python.pdf.internal.pngchunks.IndexedChunk;
import com.aspose.python.pdf.internal.pngchunks.PaletteChunk;
import com.aspose.python.pdf.internal.pngchunks.PhysChunk;
import com.aspose.python.pdf.internal.pngchunks.PngFilterEncoder;
import com.aspose.python.pdf.internal.imaging.internal.chunks.TransparencyChunk;
import com.aspose.python.pdf.internal.pngchunks.TruecolorChunk;
import com.aspose.python.pdf.internal.pngpixels.GrayscaleAlphaPixels;
import com.aspose.python.pdf.internal.pngpixels.GrayscalePixels;
import com.aspose.python.pdf.internal.pngpixels.IndexedPixels;
import com.aspose.python.pdf.internal.pngpixels.PixelSource;
import com.aspose.python.pdf.internal.pngpixels.TruecolorAlphaPixels;
import com.aspose.python.pdf.internal.pngpixels.TruecolorPixels;
import com.aspose.python.pdf.internal.pngio.ImageDataWriter;
import com.aspose.python.pdf.internal.pngio.WrappedDataWriter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imagedata.Palette;
import com.aspose.python.pdf.internal.scanlines.ScanlineBuffer;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.tiff5.PngEncodeParams;

public class PngImageStream extends RasterImage {
    /**
     * Nearly every override dereferences this, so it must be set before any accessor runs; each
     * constructor sets it.
     */
    private PngHeaderInfo header;

    public PngImageStream(int width, int height) {
        this(width, height, 2);
    }

    /**
     * The third argument is stored as the header color type, so the default of 2 in the
     * two-argument constructor selects PngColorType.TRUECOLOR.
     */
    public PngImageStream(int width, int height, int bitsPerPixel) {
        this.initialize(width, height, bitsPerPixel);
    }

    /**
     * The checksum argument becomes the value getHeight returns, and dataSize becomes the value
     * getDataSize returns.
     */
    public PngImageStream(PngEncodeParams encodeParams, int checksum, int dataSize) {
        PngHeaderInfo newHeader = new PngHeaderInfo(encodeParams);

        this.setHeader(newHeader);
        this.getHeader().setChecksum(TypeHelper.toLong(checksum, 9));
        this.getHeader().setDataSize(TypeHelper.toLong(dataSize, 9));
        this.applyHeader(this.getHeader());
    }

    public PngImageStream(PngHeaderInfo header, ImageSource source) {
        this.setSource(source);
        this.applyHeader(header);
    }

    /**
     * Returns bit depth times the channel count of the color type; for example, 8-bit truecolor
     * with alpha (6) gives 32. An unknown color type returns the bit depth alone rather than
     * throwing as getColorSpace does.
     */
    @Override
    public int getBitsPerPixel() {
        switch (this.getHeader().getColorType()) {
            case 0:
                return TypeHelper.toInt(this.getHeader().getBitDepth(), 6);

            case 2:
                return TypeHelper.toInt(this.getHeader().getBitDepth(), 6) * 3;

            case 3:
                return TypeHelper.toInt(this.getHeader().getBitDepth(), 6);

            case 4:
                return TypeHelper.toInt(this.getHeader().getBitDepth(), 6) * 2;

            case 6:
                return TypeHelper.toInt(this.getHeader().getBitDepth(), 6) * 4;

            default:
                return TypeHelper.toInt(this.getHeader().getBitDepth(), 6);
        }
    }

    @Override
    public int getDataSize() {
        return TypeHelper.toInt(this.getHeader().getDataSize(), 10);
    }

    /**
     * Uses the base class value until a resolution is set, or until a header arrives with its
     * physical-size flag on.
     */
    @Override
    public double getHorizontalResolution() {
        if (this.getHeader().isPhysSet()) {
            return this.getHeader().getXDensity();
        }
        return super.getHorizontalResolution();
    }

    /**
     * Setting the flag makes both resolution getters use the header densities, and makes
     * writeImage emit a PhysChunk that carries the X and Y densities as stored.
     */
    @Override
    public void setHorizontalResolution(double resolution) {
        this.getHeader().setXDensity(resolution);
        this.getHeader().setPhysSet(true);
    }

    @Override
    public PixelFormat getColorSpace() {
        switch (this.getHeader().getColorType()) {
            case 0:
                return PixelFormat.grayscale();

            case 2:
                return PixelFormat.rgb();

            case 3:
                return PixelFormat.indexed();

            case 4:
                return PixelFormat.grayscaleAlpha();

            case 6:
                return PixelFormat.rgba();

            default:
                throw new ArgumentOutOfRangeException3();
        }
    }

    @Override
    public double getVerticalResolution() {
        return this.getHeader().isPhysSet() ? this.getHeader().getYDensity() : super.getVerticalResolution();
    }

    @Override
    public void setVerticalResolution(double resolution) {
        this.getHeader().setYDensity(resolution);
        this.getHeader().setPhysSet(true);
    }

    /**
     * Height is read from the header checksum field, which initialize, renderRegion and the
     * three-argument constructor fill.
     */
    @Override
    public int getHeight() {
        return TypeHelper.toInt(this.getHeader().getChecksum(), 10);
    }

    /**
     * The indexed flag is stored as the header transparent flag, which writeImage reads to decide
     * whether to write a transparency chunk.
     */
    @Override
    public boolean isIndexed() {
        return this.getHeader().isTransparent();
    }

    @Override
    public void setIndexed(boolean indexed) {
        this.getHeader().setTransparent(indexed);
    }

    /**
     * The compression level is stored as the header filter type, which writeImage reads as a
     * packed RGB transparent color.
     */
    @Override
    public int getCompressionLevel() {
        return this.getHeader().getFilterType();
    }

    @Override
    public void setCompressionLevel(int compressionLevel) {
        this.getHeader().setFilterType(compressionLevel);
    }

    /**
     * In writeImage, the gamma flag also decides whether the header width carries a background
     * color value.
     */
    @Override
    public boolean isGammaSet() {
        return this.getHeader().isGammaSet();
    }

    @Override
    public void setGammaSet(boolean isGammaSet) {
        this.getHeader().setGammaSet(isGammaSet);
    }

    @Override
    public int getWidth() {
        return this.getHeader().getWidth();
    }

    @Override
    public void setWidth(int width) {
        this.getHeader().setWidth(width);
    }

    PngHeaderInfo getHeader() {
        return this.header;
    }

    /**
     * Reads the palette from the new header, so a null header throws NullPointerException here.
     */
    public void setHeader(PngHeaderInfo header) {
        this.header = header;
        this.setPalette(this.getHeader().getPalette());
    }

    public static void writeImage(Stream stream, RasterImage2 image, PngEncodeParams encodeParams) {
        // prepare runs before the header copies encodeParams, so the header captures the prepared
        // values.
        encodeParams.prepare();
        PngHeaderInfo header = new PngHeaderInfo(encodeParams);

        // The image's indexed flag and compression level become the header transparent flag and
        // filter type; the filter type is used below as the transparent color.
        header.setTransparent(image.isIndexed());
        if (header.isTransparent()) {
            header.setFilterType(image.getCompressionLevel());
        }
        // When gamma is set, the header width is given the image width, and the background chunk
        // below uses that value as its color.
        header.setGammaSet(image.isGammaSet());
        if (header.isGammaSet()) {
            header.setWidth(image.getWidth());
        }

        // Height goes into the checksum field and data size into dataSize, matching how getHeight
        // and getDataSize read them back.
        header.setChecksum(TypeHelper.toLong(image.getHeight(), 9));
        header.setDataSize(TypeHelper.toLong(image.getDataSize(), 9));

        PngDataWriter writer = new PngDataWriter(stream);
        byte[] signature = ScanlineBuffer.allocate();

        writer.write(signature, 0, signature.length);
        (new PngFilterEncoder(header)).encodeTo(writer);
        // Color type 3 is indexed and needs a palette chunk; writePalette throws ImageException if
        // the header has no palette.
        if (header.getColorType() == 3) {
            writePalette(writer, header);
        }
        if (header.isPhysSet()) {
            PhysChunk physChunk = new PhysChunk();
            // Densities are multiplied by 39.3701 inches per metre and written with unit 1. For
            // example, 96 becomes about 3779.5 before conversion to int.
            double inchesPerMeter = 39.3701;

            physChunk.setXDensity(TypeHelper.toInt(header.getXDensity() * inchesPerMeter, 14));
            physChunk.setYDensity(TypeHelper.toInt(header.getYDensity() * inchesPerMeter, 14));
            physChunk.setUnits(1);
            physChunk.writeTo(writer);
        }
        // Only grayscale, truecolor and indexed images get this chunk, and the alpha types are
        // skipped. The filter type is split as 0xRRGGBB, so 0xFF8040 gives red 255, green 128 and
        // blue 64.
        if (header.isTransparent() && (
                header.getColorType() == 0 || header.getColorType() == 2 || header.getColorType() == 3
        )) {
            TransparencyChunk transparencyChunk = new TransparencyChunk();
            byte[] data = null;
            int transparentColor = header.getFilterType();
            byte red = TypeHelper.toByte((transparentColor >> 16) & 255, 9);
            byte green = TypeHelper.toByte((transparentColor >> 8) & 255, 9);
            byte blue = TypeHelper.toByte(transparentColor & 255, 9);

            // Grayscale stores the integer mean of the three bytes in the low byte, for example
            // (255 + 128 + 64) / 3 = 149.
            if (header.getColorType() == 0) {
                data = new byte[2];
                data[0] = 0;
                data[1] = TypeHelper.toByte(((TypeHelper.toInt(red, 6) + TypeHelper.toInt(green, 6))
                        + TypeHelper.toInt(blue, 6)) / 3, 9);
            }
            // Truecolor puts each channel in the low byte of its two-byte field and leaves the
            // high bytes zero.
            if (header.getColorType() == 2) {
                data = new byte[6];
                data[1] = red;
                data[3] = green;
                data[5] = blue;
            }
            // Without a palette, one byte is written, the low byte of the filter type. With a
            // palette, each entry contributes its top byte, bits 24 to 31.
            if (header.getColorType() == 3) {
                if (header.getPalette() == null) {
                    data = new byte[1];
                    data[0] = (byte) header.getFilterType();
                } else {
                    int[] entries = header.getPalette().getEntries();

                    data = new byte[entries.length];
                    for (int i = 0; i < entries.length; ++i) {
                        data[i] = (byte) ((entries[i] >> 24) & 255);
                    }
                }
            }

            transparencyChunk.setData(data);
            transparencyChunk.writeTo(writer);
        }
        // The background value is the header width. Truecolor types write it directly, and indexed
        // writes the palette color at that index and needs a palette. Grayscale types write the
        // mean of its three low bytes.
        if (header.isGammaSet()) {
            Object backgroundChunk = null;

            switch (header.getColorType()) {
                case 2:
                case 6: {
                    TruecolorChunk truecolorChunk = new TruecolorChunk();

                    truecolorChunk.setValue(header.getWidth());
                    backgroundChunk = truecolorChunk;
                    break;
                }
                case 3: {
                    IndexedChunk indexedChunk = new IndexedChunk();
                    Palette palette = header.getPalette();

                    if (palette == null) {
                        throw new ImageException(com.aspose.python.pdf.internal.ms.System.StringHelper.EMPTY,
                                new ArgumentException2("You need to specify color palette."));
                    }

                    indexedChunk.setValue(palette.getColor(header.getWidth()));
                    backgroundChunk = indexedChunk;
                    break;
                }
                case 0:
                case 4: {
                    GrayscaleChunk grayscaleChunk = new GrayscaleChunk();
                    int backgroundColor = header.getWidth();

                    grayscaleChunk.setValue(TypeHelper.toByteValue((((backgroundColor >> 16) & 0xFF)
                            + ((backgroundColor >> 8) & 0xFF) + (backgroundColor & 255)) / 3, 9));
                    backgroundChunk = grayscaleChunk;
                    break;
                }
                default:
                    throw new ArgumentOutOfRangeException3();
            }
            ((ChunkBase) backgroundChunk).writeTo(writer);
        }
        // Image data goes after every optional chunk and before the end chunk.
        writeImageData(writer, image, header);
        (new IendChunk()).writeTo(writer);
    }

    /**
     * Builds new parameters that carry only the color type, the resolution when set, and the
     * interlace flag, where a header value of 1 means interlaced. It then writes this image
     * through writeImage.
     */
    @Override
    protected void save(Stream stream) {
        PngEncodeParams encodeParams = new PngEncodeParams();

        encodeParams.setColorType(this.getHeader().getColorType());
        if (this.getHeader().isPhysSet()) {
            encodeParams.setResolution(new Resolution2(this.getHeader().getXDensity(), this.getHeader().getYDensity()));
        }

        encodeParams.setInterlaced(TypeHelper.toInt(this.getHeader().getInterlace(), 6) == 1);
        writeImage(stream, this, encodeParams);
    }

    /**
     * Height goes to dataSize and width to checksum, the same mapping initialize uses.
     */
    @Override
    protected void renderRegion(int width, int height) {
        this.getHeader().setDataSize(TypeHelper.toLong(height, 9));
        this.getHeader().setChecksum(TypeHelper.toLong(width, 9));
    }

    private static void writePalette(PngDataWriter writer, PngHeaderInfo header) {
        Palette palette = header.getPalette();

        if (palette == null) {
            throw new ImageException(com.aspose.python.pdf.internal.ms.System.StringHelper.EMPTY,
                    new ArgumentException2("You need to specify color palette."));
        }

        (new PaletteChunk(palette)).writeTo(writer);
    }

    /**
     * With raw access and no color profile, render options matching the header color type let the
     * image stream raw data straight into the writer. Otherwise a pixel source for the color type
     * wraps the writer, and the image writes its pixels through it. finish runs after either path.
     */
    private static void writeImageData(PngDataWriter writer, RasterImage2 image, PngHeaderInfo header) {
        ImageDataWriter dataWriter = new ImageDataWriter(writer, header);
        ImageDataWriter output = dataWriter;
        PixelSource pixelSource = null;

        if (image.isRawAccess() && (image.getColorProfile() == null)) {
            RenderOptions options = new RenderOptions();

            switch (header.getColorType()) {
                case 2:
                    options.setScaleOptions(PixelFormat.rgb());
                    break;
                case 6:
                    options.setScaleOptions(PixelFormat.rgba());
                    break;
                case 3:
                    options.setScaleOptions(PixelFormat.indexed());
                    options.setPalette(header.getPalette());
                    break;
                case 0:
                    options.setScaleOptions(PixelFormat.grayscale());
                    break;
                case 4:
                    options.setScaleOptions(PixelFormat.grayscaleAlpha());
                    break;
                default:
                    throw new ArgumentOutOfRangeException3();
            }

            options.setTransform(image.createRawSettings().getTransform());
            options.setQuality(image.createRawSettings().getQuality());
            options.setOffsetX(image.createRawSettings().getOffsetX());
            // The Y offset is height times the target bits per pixel divided by 8, in bytes; for
            // example, 100 rows at 24 bits give 300.
            options.setOffsetY(image.getHeight() * options.getScaleOptions().getBitsPerPixel() / 8);
            image.loadRawData(image.getSource().getStream(), options, output);
        } else {
            ImageDataWriter pixelWriter = output;

            switch (header.getColorType()) {
                case 2:
                    pixelSource = new TruecolorPixels(pixelWriter);
                    break;
                case 6:
                    pixelSource = new TruecolorAlphaPixels(pixelWriter);
                    break;
                case 3:
                    pixelSource = new IndexedPixels(pixelWriter, header.getPalette());
                    break;
                case 0:
                    pixelSource = new GrayscalePixels(pixelWriter);
                    break;
                case 4:
                    pixelSource = new GrayscaleAlphaPixels(pixelWriter);
                    break;
                default:
                    throw new ArgumentOutOfRangeException3();
            }
            image.writePixels(image.getSource().getStream(), pixelSource);
        }
        dataWriter.finish();
    }

    /**
     * A source that is a WrappedDataWriter supplies its own header; a null or any other source
     * gets a fresh header built from the size arguments.
     */
    private void initFromStream(ImageSource dataStream, int width, int height, int bitsPerPixel) {
        this.setSource(dataStream);
        if (dataStream == null || !TypeHelper.isInstance(dataStream, WrappedDataWriter.class)) {
            this.initialize(width, height, bitsPerPixel);
        } else {
            this.setHeader(((WrappedDataWriter) dataStream).getHeader());
        }
    }

    /**
     * Both sizes must be positive, or ArgumentException2 is thrown before any header exists. Bit
     * depth is fixed at 8.
     */
    private void initialize(int width, int height, int bitsPerPixel) {
        if (height <= 0) {
            throw new ArgumentException2("The height should be positive.");
        }
        if (width <= 0) {
            throw new ArgumentException2("The width should be positive.");
        }
        PngHeaderInfo newHeader = new PngHeaderInfo();

        this.setHeader(newHeader);
        this.getHeader().setColorType(bitsPerPixel);
        this.getHeader().setDataSize(TypeHelper.toLong(height, 9));
        this.getHeader().setChecksum(TypeHelper.toLong(width, 9));
        this.getHeader().setBitDepth((byte) 8);
        this.applyHeader(this.getHeader());
    }

    /**
     * Only replaces the header through setHeader, so the palette copy happens here as well.
     */
    private void applyHeader(PngHeaderInfo header) {
        this.setHeader(header);
    }
}
