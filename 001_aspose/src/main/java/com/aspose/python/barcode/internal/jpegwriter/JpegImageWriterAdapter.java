/*
 * Replaces the write step of the standard JPEG writer. It reads optional bits-per-pixel,
 * pixel-format and encoder-parameter properties from the image, builds its own
 * explicit-compression parameters, converts the image, and then hands it to the superclass
 * encoder. The conversion first turns any color space of the library's ColorSpaces type into sRGB.
 * It then rebuilds direct-color or component-color images that have at most three color components
 * and at least 24 bits per pixel as 24-bit packed RGB with no alpha mask. Any other image reaches
 * the encoder as it is, or as its sRGB conversion.
 */
package com.aspose.python.barcode.internal.jpegwriter;

import com.aspose.python.barcode.internal.arrays.CultureContext;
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

import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.spi.ImageWriterSpi;

import sun.awt.image.ByteInterleavedRaster;

/**
 * JPEG writer that converts custom color spaces and repacks RGB data before encoding.
 */
public class JpegImageWriterAdapter extends JPEGImageWriter {
    public JpegImageWriterAdapter(ImageWriterSpi originator) {
        super(originator);
    }

    /**
     * Key compared with the first element of each encoder parameter pair; only a pair with this
     * key sets the compression quality.
     */
    private final String encoderQualityId = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";


    /**
     * Only delegates, since this class holds no state of its own to clear.
     */
    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IOException {


        RenderedImage renderedImage = image.getRenderedImage();
        // A property the image does not have comes back as BufferedImage.UndefinedProperty, and
        // each lookup below tests for that before casting.
        Object pxFormat = renderedImage.getProperty("bitspPixel");

        // Bits per pixel come from the property when present, otherwise from the color model. A
        // stored 0 also falls back, so a 32-bit ARGB image without the property yields 32.
        int bitsPerPixel = pxFormat.equals(BufferedImage.UndefinedProperty) ? renderedImage.getColorModel().getPixelSize() : (Integer) pxFormat;
        if(bitsPerPixel==0)
            bitsPerPixel = renderedImage.getColorModel().getPixelSize();

        // The pixel format defaults to 0 when absent and is passed on to convertForEncoding.
        Object pixelFormat_ = renderedImage.getProperty("pixelFormat");
        int pixelFormat = pixelFormat_.equals(BufferedImage.UndefinedProperty) ? 0 : (Integer) pixelFormat_;


        // These parameters replace the param argument, so the caller's write settings are not used
        // for encoding.
        JPEGImageWriteParam writeParams = new JPEGImageWriteParam(CultureContext.getCurrentLocale());

        // Explicit mode must be set before setCompressionQuality can be called below.
        writeParams.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);


        // The property is read as an array of two-element arrays: a key, then an integer percent.
        Object encoderParameters = renderedImage.getProperty("encoderParameters");
        if (!encoderParameters.equals(BufferedImage.UndefinedProperty)) {
            for (Object parForKey_ : (Object[]) encoderParameters) {
                Object[] parForKey = (Object[]) parForKey_;
                if (parForKey[0].toString().equals(encoderQualityId)) {
                    // The percent is scaled to the 0..1 range, so 85 becomes 0.85; if several
                    // pairs match, the last one wins. Without a match the parameter keeps its
                    // default quality.
                    writeParams.setCompressionQuality((Integer) parForKey[1] / 100f);
                }
            }
        }

        writeParams.setOptimizeHuffmanTables(false);

        writeParams.setProgressiveMode(ImageWriteParam.MODE_DEFAULT);
        writeParams.setCompressionType("JPEG");


        RenderedImage image_ = convertForEncoding(renderedImage, pixelFormat, bitsPerPixel);


        // Image metadata is dropped (null) while thumbnails are kept, and stream metadata is
        // passed through as given.
        super.write(streamMetadata, new IIOImage(image_, image.getThumbnails(), null), writeParams);

    }

    /**
     * Returns a new BufferedImage or the input itself; the casts require the input to be a
     * BufferedImage.
     */
    private RenderedImage convertForEncoding(RenderedImage image, int pixelFormat, int bitsPerPixel) {


        RenderedImage result = image;
        // The model is read again after any conversion, so the branch below is chosen by the
        // model of the converted result.
        ColorModel imageModel = ((BufferedImage) result).getColorModel();
        ColorConvertOp op = null;
        ColorSpace cs = imageModel.getColorSpace();

        // Only color spaces of this library type are converted. ColorConvertOp with a null
        // destination allocates a new sRGB image.
        if(cs instanceof com.aspose.python.barcode.internal.color.ColorSpaces){
            ColorSpace rgbCs = ColorSpace.getInstance(ColorSpace.CS_sRGB);

            op = new ColorConvertOp(cs, rgbCs, null);
            result = op.filter(((BufferedImage) result), null);
            imageModel = ((BufferedImage) result).getColorModel();
        }

        if (imageModel instanceof DirectColorModel) {
            DataBuffer buffer = ((BufferedImage) result).getRaster().getDataBuffer();

            int[] bandMasks = null;
            ColorModel newModel = null;
            WritableRaster newRaster = null;
            DataBuffer destBuffer = null;

            DirectColorModel model = (DirectColorModel) imageModel;


            // getNumColorComponents excludes alpha, so a 32-bit ARGB image (three color
            // components) passes this test and loses its alpha mask.
            if (model.getNumColorComponents() <= 3 && bitsPerPixel >= 24) {

                // Keeps the source's RGB masks at 24 bits with no alpha mask, so the top byte of
                // each int is ignored.
                newModel = new DirectColorModel(24,
                        model.getRedMask(),
                        model.getGreenMask(),
                        model.getBlueMask()
                );

                bandMasks = new int[]{
                        ((DirectColorModel) newModel).getRedMask(),
                        ((DirectColorModel) newModel).getGreenMask(),
                        ((DirectColorModel) newModel).getBlueMask()
                };

                SinglePixelPackedSampleModel sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, (((BufferedImage) result).getWidth()), (((BufferedImage) result).getHeight() ), bandMasks);

                // The raster is built over the original data buffer, so the new image reads the
                // same pixels through the new masks.
                newRaster = Raster.createWritableRaster(sampleModel, buffer, null);
                result = new BufferedImage(newModel, newRaster, ((BufferedImage) result).isAlphaPremultiplied(), null);
                return result;

            }

        } else if (imageModel instanceof ComponentColorModel) {
            Raster r = ((BufferedImage) result).getRaster();
            DataBuffer buffer = r.getDataBuffer();
            int[] bandMasks = null;
            ColorModel newModel = null;
            WritableRaster newRaster = null;
            DataBuffer destBuffer = null;

            ComponentColorModel model = (ComponentColorModel) imageModel;

            // The same test as the direct-color branch, but here the pixels may have to be
            // repacked from bytes into ints.
            if (model.getNumColorComponents() <= 3 && bitsPerPixel >= 24) {
                // Fixed masks put red in bits 16-23, green in 8-15 and blue in 0-7, matching the
                // ARGB ints packed below.
                newModel = new DirectColorModel(24,
                        0x00FF0000, // Red
                        0x0000FF00, // Green
                        0x000000FF // Blue
                );

                bandMasks = new int[]{
                        ((DirectColorModel) newModel).getRedMask(),
                        ((DirectColorModel) newModel).getGreenMask(),
                        ((DirectColorModel) newModel).getBlueMask()
                };
                SinglePixelPackedSampleModel sampleModel = new SinglePixelPackedSampleModel(DataBuffer.TYPE_INT, (((BufferedImage) result).getWidth()), (((BufferedImage) result).getHeight()), bandMasks);

                // Copy the data from the original image to the new raster
                destBuffer = (buffer instanceof DataBufferInt) ?
                        (DataBufferInt) buffer :
                        new DataBufferInt(image.getWidth() * image.getHeight());

                // Only byte buffers are repacked; an int buffer is reused as it is.
                if (buffer instanceof DataBufferByte) {
                    DataBufferByte bb = (DataBufferByte) buffer;

                    for (int bank = 0; bank < bb.getNumBanks(); bank++) {
                        {

                            byte[] data = bb.getData(bank);

                            // i advances one pixel's worth of bytes and j counts pixels; j
                            // restarts at 0 for each bank.
                            for (int i = 0, j = 0; i < data.length; i += model.getNumComponents(), j++) {

                                byte[] pxBpp = new byte[model.getNumComponents()];

                                // Interleaved rasters keep bands at data offsets. TYPE_3BYTE_BGR
                                // has offsets {2,1,0}, so pxBpp ends up in band order R, G, B;
                                // other rasters are copied in storage order.
                                if (r instanceof ByteInterleavedRaster) {
                                    int[] offsets = ((ByteInterleavedRaster) r).getDataOffsets();
                                    for (int k = 0; k < pxBpp.length; k++)
                                        pxBpp[k] = data[i + offsets[k]];
                                } else
                                    System.arraycopy(data, i, pxBpp, 0, pxBpp.length);

                                // With R=0x12, G=0x34, B=0x56 in a model without alpha, getAlpha
                                // gives 255 and the int is 0xFF123456; the 24-bit masks then
                                // ignore the top byte.
                                int ARGB = model.getAlpha(pxBpp) << 24 |
                                        model.getRed(pxBpp) << 16
                                        | model.getGreen(pxBpp) << 8
                                        | model.getBlue(pxBpp) ;

                                destBuffer.setElem(0, j, ARGB);
                            }
                        }
                    }
                }

                // The new raster sits over destBuffer, so the new image reads the packed ints.
                newRaster = java.awt.image.Raster.createWritableRaster(sampleModel, destBuffer, null);
                result = new BufferedImage(newModel, newRaster, ((BufferedImage) result).isAlphaPremultiplied(), null);
                return result;

            }
        }

        // Reached when no branch rebuilt the image, so this is the input or its sRGB conversion.
        return result;

    }
}
