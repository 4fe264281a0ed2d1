/*
 * Encodes a BufferedImage as JPEG through the javax.imageio writer interface, writing into a
 * ByteStream that setOutput must have set before write is called. write builds an EncodedBitmap
 * from the image and fills its pixels. Its RenderSettings come from a JpegMetadata attached to the
 * IIOImage, or else carry a color mode derived from the image type. It then sets the JFIF density
 * from the dpiX and dpiY properties and the quality from the encoderParameters property.
 * PageRenderer renders the result, and the stream wrapper and bitmap are released in a finally
 * block.
 */
package com.aspose.python.barcode.internal.jpegimageio;

import com.aspose.python.barcode.internal.colorconvert.ColorConverter;
import com.aspose.python.barcode.internal.colorconvert.ColorConverterFactory;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging2.EncodedBitmap;
import com.aspose.python.barcode.internal.imaging2.PageRenderer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpeg3.JpegOutputStream;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;
import com.aspose.python.barcode.internal.pixels.PixelConverter;
import com.aspose.python.barcode.internal.imageutil.ResourceReleaser;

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

public class BarcodeImageWriter extends ImageWriter {
    /**
     * Marks the quality entry in the encoderParameters property: an entry whose first element
     * prints as this string has its second element used as the quality.
     */
    private final String encoderParamGuid = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    /**
     * Target of write; stays null until setOutput receives a ByteStream, and write throws while it
     * is null.
     */
    private ByteStream output;

    public BarcodeImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object obj) {
        // Null clears the output. Any other non-ByteStream argument is ignored while no output is
        // set. Once an output is set, it throws instead.
        if (obj instanceof ByteStream) {
            output = (ByteStream) obj;
        } else if (obj == null) {
            output = null;
        } else if (output != null) {
            throw new IllegalArgumentException("Illegal output type!");
        }
    }

    /**
     * Nothing is held between calls, since write releases its JpegOutputStream and disposes its
     * bitmap in its own finally block.
     */
    @Override
    public void dispose() {
    }

    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    /**
     * When this JpegMetadata is passed back inside the IIOImage, buildPixelData takes its default
     * RenderSettings as they are instead of detecting the color mode.
     */
    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        return new JpegMetadata(new RenderSettings());
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData, ImageWriteParam param) {
        return null;
    }

    /**
     * Returns null for any input, so only a JpegMetadata attached directly to the IIOImage affects
     * encoding.
     */
    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData, ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {
        if (output == null)
            throw new InvalidOperationException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");

        JpegImage temp = null;
        JpegOutputStream jof = null;
        try {
            temp = createEncodeContext(image);
            // Runs after the bitmap exists because the quality goes into the bitmap's own
            // RenderSettings, which the renderer receives below.
            readEncoderParams(image.getRenderedImage(), temp.getRenderSettings());
            jof = new JpegOutputStream(output);
            // The output is positioned at its start before the page renderer writes into it.
            jof.reset();
            PageRenderer.render(temp, jof.getBaseStream(), temp.getJfif(), temp.getExifData(), temp.getMetadata3(), temp.getRenderSettings(), temp.getContext());
        } finally {
            // The wrapper is released before the bitmap is disposed; either is skipped if its
            // creation never completed.
            if (jof != null) {
                ResourceReleaser.release(jof);
            }
            if (temp != null) {
                temp.dispose();
            }
        }
    }

    /**
     * The rendered image is cast to BufferedImage, so any other RenderedImage fails with
     * ClassCastException. Settings and size come first, then pixels, then the JFIF header, which
     * applyResolution reads back from the bitmap and amends.
     */
    private JpegImage createEncodeContext(IIOImage image) {
        RenderedImage renderedImage = image.getRenderedImage();
        IIOMetadata metadata = image.getMetadata();

        EncodedBitmap pixelData = buildPixelData((BufferedImage) renderedImage, metadata);
        fillPixelData((BufferedImage) renderedImage, pixelData);
        pixelData.setJfif(applyResolution(pixelData, renderedImage));
        return pixelData;
    }

    /**
     * A JpegMetadata supplies its RenderSettings unchanged and the image type is not consulted;
     * other metadata, or none, gets fresh settings whose step is getColorMode's result.
     */
    private EncodedBitmap buildPixelData(BufferedImage image, IIOMetadata metadata) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (metadata != null && metadata instanceof JpegMetadata) {
            RenderSettings renderSettings = (((JpegMetadata) metadata).getSource());
            return (new EncodedBitmap(renderSettings, width, height));
        }

        RenderSettings renderSettings = new RenderSettings();
        renderSettings.setStep(getColorMode(image));
        return new EncodedBitmap(renderSettings, width, height);
    }

    // 0 for grayscale image types, 1 otherwise
    private int getColorMode(BufferedImage image) {
        switch (image.getType()) {
            case BufferedImage.TYPE_INT_RGB:
            case BufferedImage.TYPE_INT_ARGB:
            case BufferedImage.TYPE_INT_ARGB_PRE:
            case BufferedImage.TYPE_INT_BGR:
            case BufferedImage.TYPE_3BYTE_BGR:
            case BufferedImage.TYPE_4BYTE_ABGR:
            case BufferedImage.TYPE_4BYTE_ABGR_PRE:
            case BufferedImage.TYPE_USHORT_565_RGB:
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 1;

            case BufferedImage.TYPE_BYTE_GRAY:
            case BufferedImage.TYPE_USHORT_GRAY:
                return 0;
        }
        // Reached by every type not named above, for example TYPE_BYTE_BINARY or TYPE_CUSTOM.
        return 1;
    }

    /**
     * The byte path wins when a ColorConverter exists for this image and its settings; otherwise
     * the whole image, from (0,0) to (width,height), is written as packed int pixels.
     */
    private void fillPixelData(BufferedImage image, EncodedBitmap pixelData) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] scanline = encodePixels(image, pixelData.getRenderSettings());
        if (scanline != null) {
            pixelData.encode(scanline);
        } else {
            int[] pixels = getArgbPixels(image, pixelData.getRenderSettings());
            pixelData.writePixels(new IntRect(0, 0, width, height), pixels);
        }
    }

    /**
     * A null result tells fillPixelData to fall back to getArgbPixels.
     */
    private byte[] encodePixels(BufferedImage image, RenderSettings renderSettings) {
        ColorConverter converter = ColorConverterFactory.create(image, renderSettings);
        return converter != null ? converter.toBytes(image) : null;
    }

    /**
     * A defined property must be an array of Object arrays, and a matching entry's second element
     * must be an Integer. Every matching entry sets the quality, so the last one wins.
     */
    private void readEncoderParams(RenderedImage image, RenderSettings settings) {
        Object params = image.getProperty("encoderParameters");
        if (!params.equals(BufferedImage.UndefinedProperty)) {
            for (Object param : (Object[]) params) {
                Object[] encoderParam = (Object[]) param;
                if (encoderParam[0].toString().equals(encoderParamGuid)) {
                    int quality = (int) encoderParam[1];
                    settings.setQuality(quality);
                }
            }
        }
    }

    /**
     * Each Float density is truncated to short, so 299.9 becomes 299. The units byte becomes 1
     * when either axis is given; with neither, the header is returned untouched.
     */
    private JfifHeader applyResolution(JpegImage image, RenderedImage renderedImage) {
        JfifHeader jfifHeader = image.getJfif();
        if (jfifHeader == null) {
            jfifHeader = new JfifHeader();
        }
        Object xResolution = renderedImage.getProperty("dpiX");
        Object yResolution = renderedImage.getProperty("dpiY");
        if (xResolution != BufferedImage.UndefinedProperty)
            jfifHeader.setXDensity(((Float) xResolution).shortValue());
        if (yResolution != BufferedImage.UndefinedProperty)
            jfifHeader.setYDensity(((Float) yResolution).shortValue());
        if (xResolution != BufferedImage.UndefinedProperty || yResolution != BufferedImage.UndefinedProperty)
            jfifHeader.setUnits((byte) 1);
        return jfifHeader;
    }

    /**
     * CMYK and YCCK settings need a byte-backed raster with four bytes per pixel and no row
     * padding, since k advances by four per pixel across the buffer. Each byte is inverted and the
     * four are packed first-byte-highest, so bytes 0, 255, 255, 255 give 0xFF000000.
     */
    private int[] getArgbPixels(BufferedImage image, RenderSettings renderSettings) {
        int width = image.getWidth();
        int height = image.getHeight();

        int[] result;
        int index;
        int k = 0;
        if (PageRenderer.isCmyk(renderSettings)) {
            result = new int[width * height];
            index = 0;
            byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int cyan = 0xFF - (data[k++] & 0xFF);
                    int magenta = 0xFF - (data[k++] & 0xFF);
                    int yellow = 0xFF - (data[k++] & 0xFF);
                    int black = 0xFF - (data[k++] & 0xFF);
                    result[index++] = (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
                }
            }
            return result;
        }

        // Same inversion and packing as the CMYK branch; no color conversion happens here.
        if (PageRenderer.isYcck(renderSettings)) {
            result = new int[width * height];
            index = 0;
            byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int cyan = 0xFF - (data[k++] & 0xFF);
                    int magenta = 0xFF - (data[k++] & 0xFF);
                    int yellow = 0xFF - (data[k++] & 0xFF);
                    int black = 0xFF - (data[k++] & 0xFF);
                    result[index++] = (cyan << 24) | (magenta << 16) | (yellow << 8) | black;
                }
            }
            return result;
        }

        return PixelConverter.getArgbPixels(image);
    }

}
