package com.aspose.python.pdf.internal.bmp;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapHeader;
import com.aspose.python.pdf.internal.imaging.internal.bmp.BitmapWriterFactory;
import com.aspose.python.pdf.internal.imaging.internal.bmp.PackedBitmapWriter;
import com.aspose.python.pdf.internal.imaging.internal.bmp.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A BMP image (format 2): one loaded by decoders.BmpLoader, whose pixels its bmp.RasterImage
 * decodes on demand, or a new blank one made by codecs2.BmpImageCreator. Saving writes the file
 * and DIB headers, the colour table of an indexed image and the pixel rows through the writer
 * bmp.BitmapWriterFactory picks for the bit count and compression.
 */
public class BmpRaster extends CachedImage {
    /**
     * Metres in one inch: pixels per metre times this give pixels per inch.
     */
    private static final double METERS_PER_INCH = 0.0254;
    private static final double DEFAULT_DPI = 96.0;

    /**
     * The file and DIB header the image was read with, or the one a new image is described by.
     */
    private final BitmapHeader header;
    private int width;
    private int height;
    private final int bitsPerPixel;
    private final long compression;
    private double horizontalResolution;
    private double verticalResolution;

    public BmpRaster(int width, int height, int bitsPerPixel, ColorPalette3 palette, long compression,
                     double horizontalResolution, double verticalResolution) {
        super(palette);
        if (width <= 0 || height <= 0) {
            throw new ImageException("The width and height should be positive.");
        }
        this.width = width;
        this.height = height;
        this.bitsPerPixel = bitsPerPixel;
        this.compression = compression;
        this.horizontalResolution = horizontalResolution;
        this.verticalResolution = verticalResolution;
        this.header = new BitmapHeader();
        this.header.setDefaults();
        this.header.setWidth(width);
        this.header.setHeight(height);
        this.header.setBitCount(bitsPerPixel);
        this.header.setCompression(compression);
        this.header.setColorsUsed(palette != null ? palette.getEntriesCount() : 0);
        this.header.setXPixelsPerMeter((int) Math.round(horizontalResolution / METERS_PER_INCH));
        this.header.setYPixelsPerMeter((int) Math.round(verticalResolution / METERS_PER_INCH));
    }

    private BmpRaster(BitmapHeader header, ColorPalette3 palette, RasterImage raster) {
        super(palette);
        this.header = header;
        this.width = header.getWidth();
        // A negative height marks rows stored top-down; the image is as high either way.
        this.height = Math.abs(header.getHeight());
        this.bitsPerPixel = header.getBitCount() & 0xFFFF;
        this.compression = header.getCompression();
        this.horizontalResolution = toDpi(header.getXPixelsPerMeter());
        this.verticalResolution = toDpi(header.getYPixelsPerMeter());
        setDataLoader(raster);
    }

    /**
     * Builds the image of a read header; the raster decodes its pixels when they are asked for.
     */
    public static BmpRaster create(BitmapHeader header, ColorPalette3 palette, RasterImage raster) {
        return new BmpRaster(header, palette, raster);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    @Override
    public long getFileFormat() {
        return 2L;
    }

    /**
     * The header the image was read with (a new image: the one its creation options describe).
     */
    public BitmapHeader getInfoHeader() {
        return header;
    }

    /**
     * The DIB compression code: 0 RGB, 1 RLE8, 2 RLE4, 3 bit fields, 6 alpha bit fields, or the
     * DXT1 FourCC.
     */
    public long getCompression() {
        return compression;
    }

    @Override
    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    @Override
    public void setHorizontalResolution(double value) {
        horizontalResolution = value;
    }

    @Override
    public double getVerticalResolution() {
        return verticalResolution;
    }

    @Override
    public void setVerticalResolution(double value) {
        verticalResolution = value;
    }

    /**
     * Pixels per metre as dots per inch; a file that gives none (0) has the screen resolution every
     * raster image reports by default.
     */
    private static double toDpi(int pixelsPerMeter) {
        return pixelsPerMeter > 0 ? pixelsPerMeter * METERS_PER_INCH : DEFAULT_DPI;
    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
    }

    @Override
    protected void saveData(ByteStream stream) {
        ColorPalette3 palette = bitsPerPixel <= 8 ? getPalette() : null;
        if (bitsPerPixel <= 8 && palette == null) {
            throw new ImageException("Palette should be specified for images with 8 bits per pixel or less.");
        }
        int colorCount = palette != null ? palette.getEntriesCount() : 0;

        BitmapHeader fileHeader = new BitmapHeader();
        fileHeader.setDefaults();
        fileHeader.setWidth(width);
        // Rows are stored bottom-up, the usual BMP order.
        fileHeader.setHeight(height);
        fileHeader.setBitCount(bitsPerPixel);
        fileHeader.setCompression(compression);
        fileHeader.setXPixelsPerMeter((int) Math.round(horizontalResolution / METERS_PER_INCH));
        fileHeader.setYPixelsPerMeter((int) Math.round(verticalResolution / METERS_PER_INCH));
        fileHeader.setColorsUsed(colorCount);
        // The pixel data follows the 14-byte file header, the 40-byte DIB header and the colour
        // table of 4 bytes an entry.
        fileHeader.setDataOffset(54L + 4L * colorCount);

        OffsetStream output = new OffsetStream(stream);
        fileHeader.writeTo(output);
        if (colorCount > 0) {
            byte[] table = new byte[4 * colorCount];
            for (int i = 0; i < colorCount; i++) {
                int argb = palette.getArgb32Color(i);
                // Entries are stored blue, green, red and a reserved byte.
                table[4 * i] = (byte) argb;
                table[4 * i + 1] = (byte) (argb >> 8);
                table[4 * i + 2] = (byte) (argb >> 16);
            }
            output.write(table);
        }

        // RLE and block-compressed rows are written at the current position, right after the
        // colour table; plain rows are placed by their offsets.
        Rectangle2 bounds = getBounds();
        PackedBitmapWriter writer = BitmapWriterFactory.create(output, fileHeader, palette);
        writer.writePixels(bounds, loadArgb32Pixels(bounds));
        output.flush();
    }
}
