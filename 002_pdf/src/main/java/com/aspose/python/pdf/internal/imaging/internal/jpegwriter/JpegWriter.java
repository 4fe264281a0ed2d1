/*
 * Extends the JDK JPEG image writer to read encoding hints from the image's own properties and to
 * reshape pixel data before encoding. write takes the bit depth, pixel format and an optional
 * quality from named properties. It then fixes the other compression settings and passes the image
 * through toJpegCompatible before delegating to the base writer. That conversion turns embedded
 * color spaces into sRGB and repacks images with at most three color components and at least 24
 * bits per pixel into a 24-bit int RGB layout. Image metadata is replaced by null on the final
 * write.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpegwriter;

import com.aspose.python.pdf.internal.imaging.internal.colorspaces.EmbeddedColorSpace;
import com.sun.imageio.plugins.jpeg.JPEGImageWriter;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.spi.ImageWriterSpi;

import sun.awt.image.ByteInterleavedRaster;

/**
 * The JpegWriter class is derived from JPEGImageWriter class and it is used for
 * writing jpeg source datastream in JPEG format.
 */
public class JpegWriter extends JPEGImageWriter {

    /**
     * Initializes a new instance
     * 
     * @param spi
     *            the ImageWriterSpi
     */
    public JpegWriter(ImageWriterSpi spi) {
        super(spi);
    }

    /**
     * Resets all properties
     */
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Writes image with the specified metadata
     * 
     * @param streamMetadata
     *            the IIOMetadata
     * @param iioImage
     *            the IIOImage
     * @param writeParam
     *            the ImageWriteParam
     * @throws IOException
     */
    @Override
    public void write(IIOMetadata streamMetadata, IIOImage iioImage, ImageWriteParam writeParam) throws IOException {
        RenderedImage image = iioImage.getRenderedImage();
        // An undefined property falls back to the color model's pixel size.
        Object bitsPPProperty = image.getProperty("bitspPixel");
        int bitsPerPixel = (Integer) (bitsPPProperty.equals(java.awt.Image.UndefinedProperty) ? image.getColorModel().getPixelSize() : bitsPPProperty);

        // A stored depth of 0 is treated as missing and replaced the same way.
        if (bitsPerPixel == 0) {
            bitsPerPixel = image.getColorModel().getPixelSize();
        }

        Object pixelFormatProperty = image.getProperty("pixelFormat");
        // Defaults to 0 when the image has no such property.
        int pixelFormat = (Integer) (pixelFormatProperty.equals(java.awt.Image.UndefinedProperty) ? 0 : pixelFormatProperty);

        JPEGImageWriteParam jpegParams = new JPEGImageWriteParam(Locale.getDefault());
        jpegParams.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // Expects an array of pairs: the first element's string form identifies the parameter, and
        // the second is an int quality from 0 to 100.
        Object encoderParamsProperty = image.getProperty("encoderParameters");
        if (!encoderParamsProperty.equals(java.awt.Image.UndefinedProperty)) {
            Object[] encoderParams = (Object[]) encoderParamsProperty;
            for (Object obj : encoderParams) {
                Object[] param = (Object[]) obj;
                if (param[0].toString().equals(qualityParamId)) {
                    // Scales the quality to the 0..1 range; for example, 75 becomes 0.75f. When
                    // several quality entries match, the last one wins.
                    jpegParams.setCompressionQuality(((int) param[1]) / 100.0f);
                }
            }
        }
        // These settings are fixed whatever the properties say: standard Huffman tables, the
        // default progressive mode and the "JPEG" compression type.
        jpegParams.setOptimizeHuffmanTables(false);
        jpegParams.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
        jpegParams.setCompressionType("JPEG");
        image = toJpegCompatible(image, pixelFormat, bitsPerPixel);
        // Thumbnails are kept, but the image's own metadata is dropped in favour of the encoder's
        // defaults.
        super.write(streamMetadata, new IIOImage(image, iioImage.getThumbnails(), null), jpegParams);

    }

    /**
     * Key that a parameter's first element must match for its value to be taken as quality.
     */
    private final String qualityParamId = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";

    /**
     * Converts embedded color spaces and packs 24-bit images into an int RGB layout.
     */
    private RenderedImage toJpegCompatible(RenderedImage image, int pixelFormat, int bitsPerPixel) {
        // Assumes the image is a BufferedImage; each branch casts it.
        RenderedImage res = image;
        ColorModel colorModel = ((BufferedImage) res).getColorModel();
        ColorSpace colorSpace = colorModel.getColorSpace();
        if (colorSpace instanceof EmbeddedColorSpace) {
            // Embedded color spaces are converted to sRGB before any repacking.
            res = new ColorConvertOp(colorSpace, ColorSpace.getInstance(ColorSpace.CS_sRGB), null).filter((BufferedImage) res, null);
            colorModel = ((BufferedImage) res).getColorModel();
        }
        // Packed images keep their own red, green and blue masks. The new 24-bit model has no
        // alpha mask, so alpha bits in the shared buffer are ignored.
        if (colorModel instanceof java.awt.image.DirectColorModel) {
            DataBuffer dataBuffer = ((BufferedImage) res).getRaster().getDataBuffer();
            java.awt.image.DirectColorModel cm = (java.awt.image.DirectColorModel) colorModel;
            DirectColorModel newCM = null;
            ByteInterleavedRaster bir = null;
            SinglePixelPackedSampleModel sm = null;
            WritableRaster raster = null;
            // Only images with at most three color components and at least 24 bits per pixel are
            // repacked; for example, a 32-bit ARGB image qualifies.
            if (cm.getNumColorComponents() <= 3 && bitsPerPixel >= 24) {
                newCM = new DirectColorModel(24, cm.getRedMask(), cm.getGreenMask(), cm.getBlueMask());
                int[] bands = new int[] {newCM.getRedMask() , newCM.getGreenMask() , newCM.getBlueMask() };
                sm = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, res.getWidth(), res.getHeight(), bands);
                // The new raster wraps the existing data buffer, so pixel data is shared rather
                // than copied.
                raster = Raster.createWritableRaster(sm, dataBuffer, null);

                return new BufferedImage(newCM, raster, ((BufferedImage) res).isAlphaPremultiplied(), null);
            }
        } else if (colorModel instanceof java.awt.image.ComponentColorModel) {
            Raster raster = ((BufferedImage) res).getRaster();
            DataBuffer dataBuffer = raster.getDataBuffer();
            java.awt.image.ComponentColorModel cm = (ComponentColorModel) colorModel;
            DirectColorModel newCM = null;
            ByteInterleavedRaster bir = null;
            SinglePixelPackedSampleModel sm = null;
            WritableRaster wRaster = null;

            // Component images are repacked into fixed masks giving 0x00RRGGBB per int, under the
            // same component and depth limits as above.
            if (cm.getNumColorComponents() <= 3 && bitsPerPixel >= 24) {
                newCM = new java.awt.image.DirectColorModel(24, 0x00FF0000, 0x0000FF00, 0x000000FF);
                int[] bands = new int[] {newCM.getRedMask(), newCM.getGreenMask(), newCM.getBlueMask()};
                sm = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, res.getWidth(), res.getHeight(), bands);
                
                // An int buffer is reused as is; any other buffer gets a fresh array of width
                // times height ints.
                DataBufferInt dataBufferInt = (dataBuffer instanceof DataBufferInt) ? (DataBufferInt) dataBuffer : 
                    new DataBufferInt(res.getWidth() * res.getHeight());
                
                if (dataBuffer instanceof DataBufferByte) {
                    DataBufferByte dataBufferByte = (DataBufferByte) dataBuffer;
                    for (int i = 0; i < dataBufferByte.getNumBanks(); i++) {
                        byte[] data = dataBufferByte.getData(i);
                        int numComponents = cm.getNumComponents();
                        int numColors = cm.getNumColorComponents();
                        // Steps through each bank one pixel at a time, numComponents bytes per
                        // step.
                        for (int arrayOffset = 0; arrayOffset < data.length; arrayOffset += numComponents) {
                            byte[] pixel = new byte[numComponents];
                            // Interleaved rasters may order bands differently from the model, so
                            // each component is fetched at its band offset; otherwise the bytes
                            // are taken in order.
                            if (raster instanceof ByteInterleavedRaster) {
                                int[] bankOffsets = ((ByteInterleavedRaster) raster).getDataOffsets();
                                for(int k = 0; k < numComponents; k++){
                                    pixel[k] = data[arrayOffset + bankOffsets[k]];
                                }
                            } else {
                                System.arraycopy(data, arrayOffset, pixel, 0, numComponents);
                            }
                            // Alpha is packed into the top byte, but the 24-bit model ignores it.
                            int val = cm.getAlpha(pixel) << 24 | cm.getRed(pixel) << 16 | cm.getGreen(pixel) << 8 | cm.getBlue(pixel);
                            // The element index is the pixel number; for example, with 3
                            // components, offset 9 is pixel 3.
                            dataBufferInt.setElem(0, arrayOffset/numComponents, val);
                        }
                    }
                } else if (!(dataBuffer instanceof DataBufferInt)) {
                    // Other non-int buffers are converted pixel by pixel through the color model's
                    // RGB value.
                    for (int y = 0; y < res.getHeight(); y++) {
                        for (int x = 0; x < res.getWidth(); x++) {
                            dataBufferInt.setElem(0, y * res.getWidth() + x, cm.getRGB(raster.getDataElements(x, y, null)));
                        }
                    }
                }
                // Wraps the int data, either reused or newly filled, in a raster that uses the
                // packed sample model.
                wRaster = Raster.createWritableRaster(sm, dataBufferInt, null);
                return new BufferedImage(newCM, wRaster, ((BufferedImage) res).isAlphaPremultiplied(), null);
            }
        }

        // Reached when no repacking applies; the result may still be the sRGB-converted copy.
        return res;
    }
}
