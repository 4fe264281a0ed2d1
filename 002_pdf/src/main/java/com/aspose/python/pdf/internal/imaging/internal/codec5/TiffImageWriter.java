/*
 * Connects the internal image encoder to the javax.imageio ImageWriter API. setOutput takes a
 * ByteStream, and write turns an IIOImage into a CompressedStripWriter, opens an ImageStream over
 * the output and passes pixels, resolution, pixel format and encoder options to
 * ImageEncoder.encodeImage. When the image carries TiffMetadata, its stored strip writer and
 * encoder options are reused, and some pixel layouts are decoded by convertToPixels; otherwise
 * pixels come straight from the BufferedImage. Resolution comes from the image's dpiX and dpiY
 * properties and quality from its encoderParameters property, so setOutput with a ByteStream must
 * come before write.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.JpegFrameInfo;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CompressedStripWriter;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.colorspaces.DefaultColorSpace;
import com.aspose.python.pdf.internal.imaging.internal.config.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions;
import com.aspose.python.pdf.internal.imaging.internal.util.ImageUtils;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;

/**
 * Image writer backed by the internal image encoder.
 **/
public class TiffImageWriter extends ImageWriter {
    /**
     * Key matched against the first element of each encoderParameters entry; a matching entry
     * supplies the quality value.
     */
    private final String compressionGuid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    /**
     * Destination set by setOutput; write refuses to run while it is null.
     */
    private ByteStream output;

    public TiffImageWriter(ImageWriterSpi spi) {
        super(spi);
    }

    /**
     * Only a ByteStream is taken as output, and null clears it. Any other object is ignored while
     * no output is set, so write later fails, but it throws once an output exists.
     */
    @Override
    public void setOutput(Object output) {
        if (output instanceof ByteStream) {
            this.output = (ByteStream) output;
        } else if (output == null) {
            this.output = null;
        } else if (this.output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * No stream-level metadata is supported, so this and both convert methods return null.
     */
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // Image metadata is a TiffMetadata built with null; buildImageData takes its TiffMetadata
        // path whenever such an object is attached to the image.
        return new TiffMetadata(null);
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        // Both checks run before any pixel work, so a missing output or image fails without
        // opening a stream.
        if (this.output == null)
            throw new InvalidOperationException("output == null!");

        if (image == null)
            throw new IllegalArgumentException("image == null!");

        CompressedStripWriter data = buildImageData(image);
        ImageStream stream = new ImageStream(this.output);

        try {
            stream.beginWrite();

            // With no stored options a fresh EncoderOptions is used; stored options get the strip
            // writer's compression as their color type and its photometric value.
            EncoderOptions options = null;
            if (data.getEncoderOptions() == null) {
                options = new EncoderOptions();
            } else {
                options = data.getEncoderOptions();
                options.setColorType(data.getCompression());
                options.setPhotometric(data.getPhotometric());
            }

            // Quality from the image's encoderParameters property is applied after the options are
            // chosen, so it replaces any stored quality.
            readEncoderParameters(image.getRenderedImage(), options);
            ImageEncoder.encodeImage(data, stream.getStream(), data.getResolutionInfo(),
                    data.getPixelFormat(), options);
        } finally {
            // Disposed in finally so the stream is released even when encoding throws;
            // streamMetadata and param are never read.
            stream.dispose();
        }
    }

    /**
     * Both paths cast the rendered image to BufferedImage, so other RenderedImage types fail with
     * ClassCastException. With TiffMetadata the stored strip writer gets its pixels replaced over
     * the full rectangle from 0,0 to width,height; otherwise a new writer is built from the plain
     * pixels.
     */
    private CompressedStripWriter buildImageData(IIOImage image) {
        RenderedImage renderedImage = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();
        int width = renderedImage.getWidth();
        int height = renderedImage.getHeight();

        CompressedStripWriter data = null;
        if (metadata != null && metadata instanceof TiffMetadata) {
            data = ((TiffMetadata) metadata).getImageData();
            int[] pixels = convertToPixels((BufferedImage) renderedImage, data);
            data.setPixels(new Rectangle2(0, 0, width, height), pixels);
        } else {
            int[] pixels = ImageUtils.toPixels((BufferedImage) renderedImage);
            data = new CompressedStripWriter(width, height, pixels);
        }

        // Resolution is always recomputed from the image properties, using any resolution info the
        // writer already has as the base.
        data.setResolutionInfo(createResolutionInfo(data, renderedImage));
        return data;
    }

    /**
     * The property is read as an array of Object arrays, each a key and value pair, and the value
     * must be an Integer; when several keys match, the last one wins.
     */
    private void readEncoderParameters(RenderedImage image, com.aspose.python.pdf.internal.imaging.internal.encoder.EncoderOptions options) {
        Object property = image.getProperty("encoderParameters");
        if (!property.equals(BufferedImage.UndefinedProperty)) {
            for (Object params : (Object[]) property) {
                Object[] parameters = (Object[]) params;
                if (parameters[0].toString().equals(this.compressionGuid)) {
                    options.setQuality((Integer) parameters[1]);
                }
            }
        }
    }

    /**
     * Each DPI property is a Float cut to short, so 299.7 becomes 299. The unit is set to 1 only
     * when at least one DPI value is present; with neither, the existing info is returned
     * unchanged.
     */
    private JpegFrameInfo createResolutionInfo(CompressedStripWriter data, RenderedImage image) {
        JpegFrameInfo info = data.getResolutionInfo();
        if (info == null) {
            info = new JpegFrameInfo();
        }

        Object property = image.getProperty("dpiX");
        Object property1 = image.getProperty("dpiY");
        if (property != BufferedImage.UndefinedProperty) {
            info.setX(((Float) property).shortValue());
        }

        if (property1 != BufferedImage.UndefinedProperty) {
            info.setY(((Float) property1).shortValue());
        }

        if (property != BufferedImage.UndefinedProperty || property1 != BufferedImage.UndefinedProperty) {
            info.setUnit((byte) 1);
        }

        return info;
    }

    /**
     * Both special branches read the raster's byte buffer directly, four bytes per pixel in row
     * order, so the raster must be byte-backed with that layout. Any other color type falls back
     * to ImageUtils.toPixels.
     */
    private int[] convertToPixels(BufferedImage image, CompressedStripWriter data) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels;
        byte[] bytes;
        if (isBgra32Format(data)) {
            pixels = new int[width * height];
            bytes = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            int outIndex = 0;
            int inIndex = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The stored samples are inverted; flip them back.
                    int a = 255 - (bytes[inIndex++] & 0xff);
                    int r = 255 - (bytes[inIndex++] & 0xff);
                    int g = 255 - (bytes[inIndex++] & 0xff);
                    int b = 255 - (bytes[inIndex++] & 0xff);
                    // For example stored bytes 0x00, 0xFF, 0x80, 0x10 give a=255, r=0, g=127,
                    // b=239, packed as 0xFF007FEF.
                    pixels[outIndex++] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }

            return pixels;
        } else if (isRgb24Format(data)) {
            DefaultColorSpace colorSpace = new DefaultColorSpace();
            pixels = new int[width * height];
            bytes = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

            int outIndex = 0;
            int inIndex = 0;
            byte[] src = new byte[4];
            byte[] dst = new byte[4];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The stored samples are inverted; flip them back before converting.
                    src[0] = (byte) (255 - (bytes[inIndex++] & 0xff));
                    src[1] = (byte) (255 - (bytes[inIndex++] & 0xff));
                    src[2] = (byte) (255 - (bytes[inIndex++] & 0xff));
                    src[3] = (byte) (255 - (bytes[inIndex++] & 0xff));
                    // The default color space converts the four restored samples into dst, whose
                    // bytes are packed from the high byte of the pixel down to the low byte.
                    colorSpace.convert(src, 0, dst, 0);
                    pixels[outIndex++] = ((dst[0] & 0xff) << 24) | ((dst[1] & 0xff) << 16) |
                            ((dst[2] & 0xff) << 8) | (dst[3] & 0xff);
                    // Sets the options' color type to 2, the value isBgra32Format checks, once for
                    // each converted pixel.
                    data.getEncoderOptions().setColorType(2);
                }
            }

            return pixels;
        }

        return ImageUtils.toPixels(image);
    }

    /**
     * Both format checks require ColorScaler to be enabled; color type 2 selects the inverted
     * four-byte branch of convertToPixels and color type 3 the color-space branch.
     */
    protected static boolean isBgra32Format(CompressedStripWriter data) {
        return ColorScaler.isEnabled() && data.getEncoderOptions().getColorType() == 2;
    }

    protected static boolean isRgb24Format(CompressedStripWriter data) {
        return ColorScaler.isEnabled() && data.getEncoderOptions().getColorType() == 3;
    }
}
