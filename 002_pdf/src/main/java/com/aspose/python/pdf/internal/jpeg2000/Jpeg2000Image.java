package com.aspose.python.pdf.internal.jpeg2000;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.codec.DecoderBase;
import com.aspose.python.pdf.internal.imaging.internal.codec.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.decoding.RasterImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageComponent;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.tiff2.Jpeg2000Options;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * A JPEG 2000 image (format 512): one loaded by decoders.TiffLoader, whose pixels the
 * RasterImageLoader decodes on demand, or a new blank one made by codecs2.Jpeg2000ImageCreator.
 * Saving writes the pixels through the JPEG 2000 writer that jai-imageio-jpeg2000 registers with
 * ImageIO.
 */
public class Jpeg2000Image extends CachedImage {
    private int width;
    private int height;
    private int bitsPerPixel = 24;
    private DateTime timer = DateTime.now();

    public Jpeg2000Image(int width, int height, Jpeg2000Options options) {
        if (width <= 0 || height <= 0) {
            throw new ImageException("The width and height should be positive.");
        }
        this.width = width;
        this.height = height;
    }

    private Jpeg2000Image(ImageData header, ImageInfo imageInfo, XmpDocument xmp, RasterImageLoader loader) {
        setXmpData(xmp);
        this.width = imageInfo.getHeader().getWidth();
        this.height = imageInfo.getHeader().getHeight();
        // The bits of a pixel are those of all its components, e.g. three 8-bit samples give 24.
        ImageComponent[] components = header.getComponents();
        if (components != null && components.length > 0) {
            int bits = 0;
            for (ImageComponent component : components) {
                bits += component.getPrecision();
            }
            this.bitsPerPixel = bits;
        }
        setDataLoader(loader);
    }

    /**
     * Builds the image of a decoded header; the loader decodes its pixels when they are asked for
     * (it holds the stream and decoder, so the format code and decoder are not kept here).
     */
    public static Jpeg2000Image create(ImageData header, ImageInfo imageInfo, XmpDocument xmp, int imageFormat,
                                       DecoderBase decoder, RasterImageLoader loader) {
        return new Jpeg2000Image(header, imageInfo, xmp, loader);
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
        return 512L;
    }

    /**
     * The start of the current decode, against which the loader measures its timeout.
     */
    public DateTime getTimer() {
        return timer;
    }

    public void setTimer(DateTime value) {
        timer = value;
    }

    /**
     * The memory scope the loader decodes in: the image's buffer settings.
     */
    public MemoryScope getSettings() {
        return getBufferSettings();
    }

    @Override
    protected void updateDimensions(int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
    }

    @Override
    protected void saveData(ByteStream stream) {
        int[] argb = loadArgb32Pixels(getBounds());
        BufferedImage picture = new BufferedImage(width, height, hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, width, height, argb, 0, width);
        try {
            if (!ImageIO.write(picture, "jpeg2000", stream.toOutputStream())) {
                throw new ImageException("No JPEG 2000 writer is registered with ImageIO.");
            }
        } catch (IOException e) {
            throw new ImageException("Cannot save the JPEG 2000 image.", e);
        }
    }
}
