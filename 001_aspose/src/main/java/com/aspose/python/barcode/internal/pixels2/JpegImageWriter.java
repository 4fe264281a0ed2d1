/*
 * Image I/O writer that encodes through the library's JpegWriter into a ByteStream output. write
 * turns the IIOImage into a JpegImage, reusing the one inside JpegImageMetadata when present and
 * otherwise building one from ARGB pixels. It then sets JFIF density from dpi properties, picks
 * encoder options and applies a quality override from the encoderParameters property before
 * exporting. setOutput must receive a ByteStream before write is called. Stream metadata and
 * metadata conversion yield null.
 */
package com.aspose.python.barcode.internal.pixels2;

import com.aspose.python.barcode.internal.color.CmykColorSpace;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg.JfifHeader;
import com.aspose.python.barcode.internal.jpeg.JpegImage;
import com.aspose.python.barcode.internal.jpeg.JpegWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.pixels.PixelConverter;
import com.aspose.python.barcode.internal.tiff3.JpegOptions;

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

@Deprecated
public class JpegImageWriter extends ImageWriter {

    /**
     * Constructs a new JpegImageWriter.
     */
    public JpegImageWriter(ImageWriterSpi originator) {
        super(originator);
    }

    /**
     * Destination for write; it stays null until setOutput receives a ByteStream.
     */
    private ByteStream output;

    @Override
    public void setOutput(Object output) {

        // Only ByteStream is accepted, and null clears the output. Another type throws only when
        // an output is already set; before that it is ignored, and write later throws.
        if(output instanceof ByteStream)
            this.output = (ByteStream) output;
        else if( output == null )
            this.output = null;
        else if( this.output != null )
            throw new IllegalArgumentException("Illegal output type!");
    }

    public IIOMetadata getDefaultStreamMetadata(ImageWriteParam param) {
        return null;
    }

    @Override
    public IIOMetadata getDefaultImageMetadata(ImageTypeSpecifier imageType, ImageWriteParam param) {
        // The default image metadata carries no JpegImage.
        return new JpegImageMetadata(null);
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


        // Both checks run before any pixel work.
        if(this.output == null)
            throw new InvalidOperationException("output == null!");

        if(image == null)
            throw new IllegalArgumentException("image == null!");



        JpegImage jpegImage = createJpegImage(image);
        // The JpegWriter wraps the output, and the finally block closes it even when export fails.
        JpegWriter wr = new JpegWriter(this.output);

        try {
            wr.begin();

            JpegOptions info = null;

            // An image built from raw pixels may have no info, so fresh defaults are used;
            // otherwise the image's own options are reused and changed in place.
            if (jpegImage.getInfo() == null) {
                info = new JpegOptions();
            } else {
                info = jpegImage.getInfo();

                // The destination profile goes to setChromaTable and the source profile to
                // setLumaTable.
                info.setChromaTable(jpegImage.getDestinationProfile());
                info.setLumaTable(jpegImage.getSourceProfile());
            }

            // The quality override runs after the options are chosen, so it takes precedence over
            // the image's stored quality.
            applyEncoderParams(image.getRenderedImage(), info);

            ImageExportHelper.exportImage(jpegImage, wr.getStream(), jpegImage.getJfif(), jpegImage.getExifData(), info);
        }finally {
            wr.close();
        }
    }

    /**
     * The rendered image must be a BufferedImage for the pixel extraction below.
     */
    private JpegImage createJpegImage(IIOImage image_){

        RenderedImage image = image_.getRenderedImage();
        IIOMetadata metadata = image_.getMetadata();
        int widthToSet = image.getWidth(), heightToSet = image.getHeight();
        byte[] bytesToSet = null;

        JpegImage jpgImage = null;
        // Metadata from JpegImageReader keeps the decoded JpegImage. Its pixels are replaced over
        // the whole width-by-height area, so its info and profiles carry over.
        if(metadata != null && metadata instanceof JpegImageMetadata) {
            jpgImage = ((JpegImageMetadata) metadata).getJpegImage();
            int[] srcPixels = extractPixels((BufferedImage) image, jpgImage);
            jpgImage.savePixels(new PixelContext(0, 0, widthToSet, heightToSet), srcPixels);
        } else {
            int[] srcPixels = PixelConverter.getArgbPixels((BufferedImage) image);
            jpgImage = new JpegImage(widthToSet, heightToSet, srcPixels);
        }

        jpgImage.setJfif(buildDensity(jpgImage, image));

        return jpgImage;
    }



    /**
     * Key of the quality pair inside the encoderParameters property.
     */
    private final String encoderQualityId = "1d5be4b5-fa4a-452d-9cdd-5db35105e7eb";
    private void applyEncoderParams(RenderedImage image, JpegOptions info){

        Object encoderParameters = image.getProperty("encoderParameters");
        if (!encoderParameters.equals(BufferedImage.UndefinedProperty)) {
            for (Object parForKey_ : (Object[]) encoderParameters) {
                Object[] parForKey = (Object[]) parForKey_;
                if (parForKey[0].toString().equals(encoderQualityId)) {
                    // The integer is stored unscaled, so 85 stays 85; when several pairs match,
                    // the last one wins.
                    int quality = (Integer) parForKey[1];
                    info.setQuality(quality);
                }
            }
        }

    }




    /**
     * Reuses the image's JFIF header or creates a new one. Each dpi property is a Float cut to a
     * short, so 96.7f gives 96, and units becomes 1 when either property is present. Missing
     * properties leave the header's values unchanged.
     */
    private JfifHeader buildDensity(JpegImage jpegImage_, RenderedImage image)
    {
        JfifHeader jfifHeader = jpegImage_.getJfif();

        if (jfifHeader == null)
        {
            jfifHeader = new JfifHeader();
        }

        Object dpiX = image.getProperty("dpiX");
        Object dpiY = image.getProperty("dpiY");

        if (dpiX != BufferedImage.UndefinedProperty)
            jfifHeader.setXDensity(((Float)dpiX).shortValue());

        if (dpiY != BufferedImage.UndefinedProperty)
            jfifHeader.setYDensity(((Float)dpiY).shortValue());

        if(dpiX != BufferedImage.UndefinedProperty || dpiY != BufferedImage.UndefinedProperty)
            jfifHeader.setUnits((byte)1);

        return jfifHeader;
    }

    private int[] extractPixels(BufferedImage image, JpegImage jpegImage_){

        int w = image.getWidth(), h = image.getHeight();

        // Reads four bytes per pixel straight from the byte buffer, so the image needs a four-band
        // byte raster.
        if(isPureCmyk(jpegImage_)) {

            // Inverted CMYK bytes packed into one int per pixel
            int[] pixels = new int[w * h];




            byte[] destBgr = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();

            int index = 0, idxPart = 0;
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int cIdx = 0 ;
                    int mIdx = 0;
                    int yIdx = 0;
                    int kIdx = 0;

                    // Each byte is inverted and the four are packed from high byte to low. For
                    // example, bytes 0, 255, 128, 64 give 0xFF007FBF.
                    cIdx = 255 - (destBgr[idxPart++] & 0xFF );
                    mIdx = 255 - (destBgr[idxPart++] & 0xFF );
                    yIdx = 255 - (destBgr[idxPart++] & 0xFF );
                    kIdx = 255 - (destBgr[idxPart++] & 0xFF );

                    pixels[index++] = cIdx << 24 | mIdx << 16 | yIdx << 8 | kIdx;

                }
            }

            return pixels;


        } else if(isPureYcck(jpegImage_))
        {

            // Each inverted four-byte pixel is converted by CmykColorSpace, and its four output
            // bytes are packed from high byte to low.
            CmykColorSpace cs = new CmykColorSpace();
            int rgb;
            int[] pixels = new int[w * h];

            byte[] input = new byte[4];
            byte[] output = new byte[4];

            int mi = 0;
            byte[] destBgr = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
            for (int y = 0, p = 0; y < h; y++) {
                for (int x = 0; x < w; x++, mi++) {

                    input[0] = (byte)(255 -(destBgr[p++]&0xFF));
                    input[1] = (byte)(255 -(destBgr[p++]&0xFF));
                    input[2] = (byte)(255 -(destBgr[p++]&0xFF));
                    input[3] = (byte)(255 -(destBgr[p++]&0xFF));

                    cs.convert(input, 0, output, 0);

                    rgb = (output[0] & 0xff) << 24 | (output[1] & 0xff) << 16 | (output[2] & 0xff) << 8 | (output[3] & 0xff);

                    pixels[mi] = rgb;

                    // After this, the image's info reports subsampling 2, so isPureYcck no longer
                    // holds for it.
                    jpegImage_.getInfo().setSubsampling(2);

                }
            }


            return pixels;

        } else
            return PixelConverter.getArgbPixels(image);
    }


    /**
     * True only when the environment supports pure CMYK and the subsampling is 2; isPureYcck makes
     * the same test for 3.
     */
    protected static boolean isPureCmyk(com.aspose.python.barcode.internal.jpeg.JpegImage aJpegImage)
    {
        return JavaImageHelper.isEnvSupportPureCmyk() && aJpegImage.getInfo().getSubsampling() == 2;
    }

    protected static boolean isPureYcck(com.aspose.python.barcode.internal.jpeg.JpegImage aJpegImage)
    {
        return JavaImageHelper.isEnvSupportPureCmyk() && aJpegImage.getInfo().getSubsampling() == 3;
    }
}
