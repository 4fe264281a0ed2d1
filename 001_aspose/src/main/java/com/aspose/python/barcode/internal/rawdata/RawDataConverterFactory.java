package com.aspose.python.barcode.internal.rawdata;

import com.aspose.python.barcode.internal.codec4.TiffRasterConverter;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;

/**
 * Creates the pixel writer of raw input bytes that are already in the frame's sample layout (the
 * raw CMYK a frame forwards): each byte is written as one 8-bit sample, so a row holds width times
 * the bytes per pixel of the raw data settings.
 */
public class RawDataConverterFactory {
    public static TiffRasterConverter.PixelWriter create(TiffOptions options, int width, int height, int rowsPerStrip,
                                                         RawDataSettings rawDataModel) {
        int bytesPerPixel = (rawDataModel.getSettings().getTotalBits() + 7) / 8;
        return new RawBytesWriter(options, width * bytesPerPixel, height, rowsPerStrip);
    }

    private static class RawBytesWriter extends TiffRasterConverter.PixelWriter {
        RawBytesWriter(TiffOptions options, int rowBytes, int height, int rowsPerStrip) {
            super(options, rowBytes, height, rowsPerStrip, 8);
        }

        @Override
        protected void convertSamples(int[] source, int offset, int count) {
            // Raw data comes as bytes only.
            throw new UnsupportedOperationException();
        }

        @Override
        protected void convertBytes(byte[] source, int offset, int count) {
            System.arraycopy(source, offset, buffer, bufferPos, count);
            bufferPos += count;
        }
    }
}
