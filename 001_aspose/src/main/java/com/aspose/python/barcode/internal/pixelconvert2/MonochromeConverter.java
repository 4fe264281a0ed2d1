/*
 * Produces one-bit-per-pixel output. When the region's left edge falls on a byte boundary,
 * copyPixels copies packed bytes straight from the image's byte buffer. Otherwise it visits each
 * coordinate with a CoordinateScanner and writes the raster's band-0 sample through writePixel
 * into the stream that the scanner supplies. createReader wraps a destination array in a BitStream
 * sized by region width and row padding. mapColor turns an ARGB value into 1 or 0 from its channel
 * mean and a dark-tone test.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.BitStream;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CoordinateScanner;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class MonochromeConverter extends PixelLocker {
    private static final byte BLACK = 0; // 0000 0000

    private static final byte WHITE = 1; // 0000 0001

    /**
     * A channel mean must be strictly greater than this for a pixel to map to 1, so a mean of
     * exactly 127 gives 0.
     */
    private static final int THRESHOLD = 127;

    /**
     * Relative luminance weights of the linear RGB channels.
     */
    private final double redWeight = 0.212655;
    private final double greenWeight = 0.715158;
    private final double blueWeight = 0.072187;

    /**
     * Creates new MonochromeConverter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     */
    public MonochromeConverter(RasterBitmap rasterBitmap, DecodeContext context) {
        super(rasterBitmap, context);
    }

    /*
     * Copies whole bytes when the region starts on a byte boundary, otherwise copies sample by sample.
     */
    @Override
    protected void copyPixels(byte[] destination) {
        // An originX that is a multiple of 8 starts at the top bit of a source byte, so whole
        // bytes can be copied without shifting.
        if (this.originX % 8 == 0) {
            copyRows(destination, this.originX, this.originY, this.width, this.height);
        } else {
            final WritableRaster raster = getRaster();
            CoordinateScanner scanner = createScanner(destination);
            scanner.scan(new CoordinateScanner.CoordinateVisitor() {
                @Override
                public void visit(int cellIndex, int rowIndex, int x, int y, ByteStream destination) {
                    // Band-0 samples are written as they stand, without passing through mapColor.
                    int value = raster.getSample(x, y, 0);
                    writePixel(value, destination);
                }
            });
        }
    }

    /*
     * Copies packed 1-bit rows, masking the unused bits of the last byte.
     */
    private void copyRows(byte[] destination, int originX, int originY, int width, int height) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // Source rows hold ceil(imageWidth / 8) bytes, so an image 20 pixels wide uses 3 bytes per
        // row.
        int rowLength = (int) Math.ceil(getImage().getWidth() / 8f);
        int copyLength = (int) Math.ceil(width / 8f);
        int remainder = width % 8;
        // With rowLength 3 and origin (8, 2), the first source byte is 8/8 + 3*2 = 7.
        int sourceRow = originX / 8 + rowLength * originY;
        int writeRow = 0;
        for (int y = 0; y < height; y++) {
            if (remainder == 0) {
                System.arraycopy(buffer, sourceRow, destination, writeRow, copyLength);
            } else {
                System.arraycopy(buffer, sourceRow, destination, writeRow, copyLength - 1);
                // Shift binds looser than minus and & binds loosest, so for remainder 5 the mask
                // is (0xFF << 3) & 0xFF = 0xF8, which keeps the top five bits and clears pixels
                // past the region.
                destination[writeRow + copyLength - 1] = (byte) (buffer[sourceRow + copyLength - 1] & (0xFF << 8 - remainder & 0xff));
            }
            sourceRow += rowLength;
            // Destination rows sit copyLength plus padding bytes apart, while source rows advance
            // by a full image row.
            writeRow += this.padding + copyLength;
        }
    }

    @Override
    protected ByteStream createReader(byte[] destination) {
        return new BitStream(this.width, this.padding, destination);
    }

    @Override
    protected void writePixel(int pixel, ByteStream sink) {
        // Only the low eight bits of the value reach the sink.
        sink.writeByte((byte) pixel);
    }

    private boolean isDark(int pixel) {
        return isDarkRgb((pixel >> 16) & 0xff,
                (pixel >> 8) & 0xff,
                pixel & 0xff);
    }

    /**
     * True when one channel is below 176, another below 128 and the third below 96, for any of the
     * six ways to assign those limits to red, green and blue.
     */
    private boolean isDarkRgb(int red, int green, int blue) {
        return (red < 176 && green < 128 && blue < 96) ||
                (red < 176 && green < 96 && blue < 128) ||
                (blue < 176 && green < 128 && red < 96) ||
                (blue < 176 && green < 96 && red < 128) ||
                (green < 176 && red < 128 && blue < 96) ||
                (green < 176 && red < 96 && blue < 128);
    }

    private float averageLuma(int argb) {
        return average((argb >> 16) & 0xff,
                (argb >> 8) & 0xff,
                argb & 0xff);
    }

    private float average(int red, int green, int blue) {
        // The float mean keeps fractions, so (1, 1, 2) gives 1.333.
        return (float) (red + green + blue) / 3f;
    }

    /*
     * Light pixels that are not close to a dark tone map to 1, everything else to 0.
     */
    @Override
    protected int mapColor(int sampleValue) {
        int red = (sampleValue >> 16) & 0xff;
        int green = (sampleValue >> 8) & 0xff;
        int blue = sampleValue & 0xff;
        // (200, 200, 200) has mean 200 and no dark match, so it gives 1. (175, 120, 90) has mean
        // 128.3, but it matches the dark test (red below 176, green below 128, blue below 96), so
        // it gives 0.
        boolean result = average(red, green, blue) > THRESHOLD && !isDarkRgb(red, green, blue);
        return result ? 1 : 0;
    }

    /*
     * Converts an sRGB component to linear light.
     */
    private double linearize(int input) {
        double sample = (double) input / 255;
        if (sample <= 0.04045) {
            return sample / 12.92;
        } else {
            return Math.pow((sample + 0.055) / (1 + 0.055), 2.4);
        }
    }

    private int gammaEncode(double linear) {
        double gammaEncoded = linear <= 0.0031308
                ? 12.92
                : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
        return (int) (gammaEncoded * 255 + 0.5);
    }

    private int luminance(int red, int green, int blue) {
        double liniarRed = linearize(red);
        double linearGreen = linearize(green);
        double linearBlue = linearize(blue);
        return gammaEncode(redWeight * liniarRed + greenWeight * linearGreen + blueWeight * linearBlue);
    }
}
