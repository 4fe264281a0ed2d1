/*
 * Writes a BufferedImage as PNG into a ByteStream through the ImageIO writer interface. setOutput
 * must be given a ByteStream before write is called. write reads the bit depth and pixel format
 * from image properties and sends 48- and 64-bit images to a separate deep-colour encoder. Other
 * images may first be converted to 4-byte ABGR; write then builds PNG options and picks a pixel
 * source by image type. The two format fields are set by write and read by the helpers it calls.
 */
package com.aspose.python.barcode.internal.pngwriter;

import com.aspose.python.barcode.internal.deepcolor.DeepColorPngWriter;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.pixels.PixelConverter;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.png.PngImage;
import com.aspose.python.barcode.internal.tiff3.PngFormatOptions;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ResolutionSetting;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class PngImageWriter extends ImageWriter {
    public PngImageWriter(ImageWriterSpi originatingProvider) {
        super(originatingProvider);
    }

    private ByteStream output = null;

    /**
     * Both fields hold per-call state from write; between writes they keep the previous image's
     * values.
     */
    private int pixelFormat;

    private int bitsPerPixel;

    /**
     * Only a ByteStream is accepted. Null is ignored and leaves any earlier output in place, and
     * any other type throws.
     */
    public void setOutput(Object output) {
        if (output instanceof ByteStream)
            this.output = (ByteStream) output;
        else if (output == null) {
        } else
            throw new IllegalArgumentException("Illegal output type!");
    }

    public void dispose() {
    }

    /**
     * No metadata support: all four metadata methods return null.
     */
    @Override
    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType,
                                               ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertStreamMetadata(IIOMetadata inData,
                                             ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata convertImageMetadata(IIOMetadata inData,
                                            ImageTypeSpecifier imageType, ImageWriteParam param) {
        return null;
    }
    
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image,
                      ImageWriteParam param) throws IOException {
        if (output == null)
            throw new InvalidOperationException("output == null!");
        if (image == null)
            throw new IllegalArgumentException("image == null!");

        BufferedImage renderedImage = (BufferedImage) image.getRenderedImage();        
        // The property is an Object, so the cast unboxes it. For example, a 3-byte BGR image with
        // no property gets 24 from its colour model.
        this.bitsPerPixel = (int)(renderedImage.getProperty("bitspPixel").equals(BufferedImage.UndefinedProperty) ? renderedImage.getColorModel().getPixelSize() : renderedImage.getProperty("bitspPixel"));
        // 139273 is the pixel format code assumed when the image carries none
        this.pixelFormat = (int)(renderedImage.getProperty("pixelFormat").equals(BufferedImage.UndefinedProperty) ? 139273 : renderedImage.getProperty("pixelFormat"));
        // At 48 and 64 bits per pixel the original IIOImage goes to the deep-colour encoder; every
        // other depth goes through prepareImage and encodeImage.
        if (bitsPerPixel == 48 || bitsPerPixel == 64)
        {
        	writeWithEncoder(streamMetadata, image, param);
        }
        else {
        	encodeImage(prepareImage(renderedImage), image.getMetadata());
        }
    }

    private void encodeImage(BufferedImage image, IIOMetadata metadata)
    {
        PngImage pngImage = null;
        try
        {
            pngImage = new PngImage(image.getWidth(), image.getHeight());
            PngFormatOptions info = buildImageInfo(image, metadata);

            pngImage.setColorModel(info.getColorSpace());
            pngImage.setHasAlpha(image.getColorModel().hasAlpha());

            // Type 6 is TYPE_4BYTE_ABGR and 5 is TYPE_3BYTE_BGR, whose byte buffers the two
            // sources reorder in place while writing.
            if ((image.getType() == 6)) {
                pngImage.setSource(new BgraPixelSource(image, info));
            } else if ((image.getType() == 5)) {
                pngImage.setSource(new BgrPixelSource(image, info));
            } else if (image.getColorModel() instanceof IndexColorModel && bitsPerPixel >= 8) {
                pngImage.setSource(new IndexedPixelSource(image, info));
            } else {
                pngImage.writePixels(pngImage.getBounds(), PixelConverter.getArgbPixels(image));
            }

            PngImage.encode(output, pngImage, info);
        } finally {
            // The PngImage is disposed even when encoding throws.
            if (pngImage != null)
                pngImage.dispose();
        }
    }

    private PngFormatOptions buildImageInfo(BufferedImage image,
                                            IIOMetadata metadata) {
        PngFormatOptions imageInfo = new PngFormatOptions();
        imageInfo.setFilterLevel(1);

        // Each branch sets a compression method code and a bit depth. Palette images take the
        // depth from the pixel size and carry their palette as the colour space. Others take it
        // from the first component's size, for example 8 for 8-bit channels.
        if (image.getColorModel() instanceof IndexColorModel) {
            imageInfo.setCompressionMethod(3);
            imageInfo.setBitDepthValue((byte) image.getColorModel().getPixelSize());

            IndexColorModel icm = (IndexColorModel) image.getColorModel();
            int[] rgbArr = new int[icm.getMapSize()];
            icm.getRGBs(rgbArr);
            imageInfo.setColorSpace(new Palette(rgbArr));
        } else if (!image.getColorModel().hasAlpha()) {
            imageInfo.setCompressionMethod(2);
            imageInfo.setBitDepthValue((byte) image.getColorModel().getComponentSize(0));
        } else {
            imageInfo.setCompressionMethod(6);

            imageInfo.setBitDepthValue((byte) image.getColorModel().getComponentSize(0));
        }

        ResolutionSetting res = new ResolutionSetting();
        Object oDpiX = image.getProperty("dpiX");
        Object oDpiY = image.getProperty("dpiY");
        if (oDpiX != BufferedImage.UndefinedProperty)
            res.setHorizontalResolution(((Number) oDpiX).doubleValue());
        if (oDpiY != BufferedImage.UndefinedProperty)
            res.setVerticalResolution(((Number) oDpiY).doubleValue());
        // Resolution options are attached only when at least one resolution is nonzero; a dpiX
        // property of 96 alone is enough.
        if (res.getHorizontalResolution() != 0 || res.getVerticalResolution() != 0) {
            imageInfo.setCompressionOptions(res);
        }
        return imageInfo;
    }

    private BufferedImage prepareImage(BufferedImage source)
    {
    	if (needsConversion(source)) {
            return JavaImageHelper.convertTo4ByteAbgr(source);
        }

        return source;
    }

    private boolean needsConversion(BufferedImage image)
    {
        // Conversion to 4-byte ABGR happens at 16 bits per pixel, at 32 bits with three colour
        // components and the default pixel format, or for pixel format 8207 at any depth. For
        // example, a 24-bit image with neither property is left as it is.
        return bitsPerPixel == 16
                || (bitsPerPixel == 32
                && image.getColorModel().getNumColorComponents() == 3
                && pixelFormat == 139273)
                || pixelFormat == 8207;
    }
    
	private void writeWithEncoder(IIOMetadata metadata, IIOImage image, ImageWriteParam param) throws IOException{
        // Output is cached in memory and pushed to the ByteStream's OutputStream by the flush at
        // the end; without that flush, the cached bytes may never reach it.
        ImageOutputStream stream = new MemoryCacheImageOutputStream(output.toOutputStream());
        DeepColorPngWriter encoder = new DeepColorPngWriter(originatingProvider);
        encoder.setStream(stream);
        encoder.writeImage(metadata, image, param);
        stream.flush();
    }
}
