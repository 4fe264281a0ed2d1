/*
 * Encodes a RenderedImage as an uncompressed 24-bit BMP and sends it to whichever sink setOutput
 * chose. write checks that a sink and an image are present, fills a 54-byte header through putInt
 * and putShort, then converts each row to BGR bytes, passing header and rows through emit. No
 * metadata is produced or read, since each metadata hook returns null. The sink is flushed at the
 * end but not closed.
 */
package com.aspose.python.barcode.internal.bmp;

import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an image as a Windows bitmap: a BITMAPFILEHEADER, a BITMAPINFOHEADER and 24-bit BGR rows
 * from the bottom up, each padded to four bytes. Alpha is dropped. The "dpiX" and "dpiY" image
 * properties, when present, give the resolution; otherwise it is 96 dpi. The output is a ByteStream
 * or an ImageOutputStream.
 */
public class BmpImageWriter extends ImageWriter {
    private static final int FILE_HEADER_SIZE = 14;
    private static final int INFO_HEADER_SIZE = 40;

    private ByteStream stream;
    private ImageOutputStream imageStream;

    public BmpImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output) {
        // The base output stays null; the sink lives in stream or imageStream instead, and both
        // are reset so that only the latest call's sink is used.
        super.setOutput(null);
        stream = null;
        imageStream = null;
        if (output instanceof ByteStream)
            stream = (ByteStream) output;
        else if (output instanceof ImageOutputStream)
            imageStream = (ImageOutputStream) output;
        else if (output != null)
            throw new IllegalArgumentException("Illegal output type!");
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    /**
     * Pixels per metre for a resolution property in dots per inch, 96 dpi when it is missing.
     */
    private static int pixelsPerMeter(RenderedImage image, String name) {
        Object dpi = image.getProperty(name);
        double value = dpi instanceof Number ? ((Number) dpi).doubleValue() : 96.0;
        // For 96 dpi: 96 / 0.0254 = 3779.53, which rounds to 3780 pixels per metre.
        return (int) Math.round(value / 0.0254);
    }

    private static void putInt(byte[] b, int offset, int value) {
        // Little-endian, low byte first: 0x00000036 is written as 36 00 00 00.
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (stream == null && imageStream == null)
            throw new IllegalStateException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");
        RenderedImage rendered = image.getRenderedImage();
        int width = rendered.getWidth();
        int height = rendered.getHeight();
        // Rounds the row of 3 bytes per pixel up to a multiple of four: width 5 gives 15, then (15
        // + 3) & ~3 = 16.
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        byte[] header = new byte[FILE_HEADER_SIZE + INFO_HEADER_SIZE];
        header[0] = 'B';
        header[1] = 'M';
        // Offset 2 holds the whole file size, and offset 10 holds the 54-byte offset of the pixel
        // data.
        putInt(header, 2, FILE_HEADER_SIZE + INFO_HEADER_SIZE + imageSize);
        putInt(header, 10, FILE_HEADER_SIZE + INFO_HEADER_SIZE);
        putInt(header, 14, INFO_HEADER_SIZE);
        putInt(header, 18, width);
        // A positive height tells readers that the rows are stored bottom up, which matches the
        // loop below.
        putInt(header, 22, height);
        // One plane and 24 bits per pixel; compression at offset 30 and the colour counts stay
        // zero, meaning uncompressed with no palette.
        putShort(header, 26, 1);
        putShort(header, 28, 24);
        putInt(header, 34, imageSize);
        putInt(header, 38, pixelsPerMeter(rendered, "dpiX"));
        putInt(header, 42, pixelsPerMeter(rendered, "dpiY"));
        emit(header);

        BufferedImage buffered = rendered instanceof BufferedImage ? (BufferedImage) rendered : null;
        // An image that is not a BufferedImage is copied into one Raster once, and rgbOf then
        // turns each pixel into ARGB through the image's colour model.
        java.awt.image.Raster raster = buffered == null ? rendered.getData() : null;
        int[] argb = new int[width];
        // Reused for every row; bytes past 3 * width are never written, so the padding stays zero.
        byte[] row = new byte[rowSize];
        for (int y = height - 1; y >= 0; y--) {
            if (buffered != null)
                buffered.getRGB(0, y, width, 1, argb, 0, width);
            else
                for (int x = 0; x < width; x++)
                    argb[x] = rgbOf(raster, rendered, x, y);
            for (int x = 0; x < width; x++) {
                // In ARGB the low byte is blue, the next green, then red, which gives the BGR
                // order of BMP; the alpha byte is not stored.
                row[3 * x] = (byte) argb[x];
                row[3 * x + 1] = (byte) (argb[x] >> 8);
                row[3 * x + 2] = (byte) (argb[x] >> 16);
            }
            emit(row);
        }
        if (stream != null)
            stream.flush();
        else
            imageStream.flush();
    }

    private static int rgbOf(java.awt.image.Raster raster, RenderedImage image, int x, int y) {
        Object pixel = raster.getDataElements(x, y, null);
        return image.getColorModel().getRGB(pixel);
    }

    private void emit(byte[] bytes) throws IOException {
        if (stream != null)
            stream.write(bytes, 0, bytes.length);
        else
            imageStream.write(bytes);
    }
}
