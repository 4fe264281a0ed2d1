/*
 * Image I/O reader that decodes a single JPEG with the library's own JpegReader instead of the
 * platform decoder. setInput stores the input as a ByteStream and clears the decoded flag. Each
 * query then calls ensureDecoded, which loads the image once per input and fills in missing color
 * profiles. getImageTypes maps the image's subsampling value to a destination layout. read creates
 * a matching BufferedImage, installs an ImageRenderer writer that points at it, and pushes the
 * loaded pixels through that writer before applying DPI metadata.
 */
package com.aspose.python.barcode.internal.pixels2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg.JpegImage;
import com.aspose.python.barcode.internal.jpeg.JpegWriter2;
import com.aspose.python.barcode.internal.imagecodec.JpegReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.aspose.python.barcode.internal.pixels.PixelConverter;
import com.aspose.python.barcode.internal.specifiers.ImageTypeSpecifiers;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

@Deprecated
public class JpegImageReader extends ImageReader {


    public JpegImageReader(ImageReaderSpi originator) {
        super(originator);
    }

    /**
     * Holds the input between setInput and decoding; it stays null until a usable input is set.
     */
    private ByteStream memoryStream = null;

    @Override
    public void setInput(Object input) {
        // An ImageInputStream is copied into a ByteStream, and a read failure leaves null, which
        // ends in the exception below. Any other type leaves the previous stream in place and
        // throws only if none was set.
        if(input instanceof ByteStream)
            this.memoryStream = (ByteStream) input;
        else if(input instanceof ImageInputStream)
            try {
                this.memoryStream = JavaImageHelper.imageInputStreamToMsMemoryStream((ImageInputStream)input);
            } catch (IOException e) {
                this.memoryStream = null;
            }

        if(this.memoryStream == null)
            throw new IllegalArgumentException("Incorrect input type!");
        // The new input is decoded afresh.
        decoded = false;
    }


    /**
     * The decoded image, valid only while decoded is true.
     */
    private JpegImage jpegImage = null;
    private boolean decoded = false;

    /**
     * Decoding is lazy and happens once per input; a query made before any input is set throws
     * IllegalArgumentException.
     */
    private void ensureDecoded() throws IOException {
        if(!decoded){
            if(memoryStream == null)
                throw new IllegalArgumentException("input object was not set");
            ImageStream stream = new ImageStream(memoryStream);
            jpegImage = (JpegImage)new JpegReader().load(stream, null);

            if( jpegImage == null )
                throw new IOException("Unable to read jpeg Image");

            // Quality on the decoded info is forced to 100.
            jpegImage.getInfo().setQuality(100);
            // For subsampling 2, default CMYK destination and RGB source profiles are filled in
            // when the file has none, so getImageTypes can read both profiles.
            if(jpegImage.getInfo().getSubsampling() == 2) {

                if (jpegImage.getDestinationProfile() == null)
                    jpegImage.setDestinationProfile(IccProfileHelper.getDefaultCmykProfile());

                if (jpegImage.getSourceProfile() == null)
                    jpegImage.setSourceProfile(IccProfileHelper.getDefaultRGBProfile());
            }
            if(jpegImage.getInfo().getSubsampling() == 3){
                jpegImage.setDirty(true);
            }


            decoded = true;
        }
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        // Always reports one image, but the call still decodes, so a bad stream fails here.
        ensureDecoded();
        return 1;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();
        return jpegImage.getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();
        return jpegImage.getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();

        ArrayList<ImageTypeSpecifier> imageTypes = new ArrayList<ImageTypeSpecifier>(1);

        // The subsampling value picks the layout. 0 gives 8-bit gray, and 1 and 4 give 3-byte BGR.
        // 2 and 3 give CMYK or YCCK only when ImageDpiHelper reports the pure variant, and BGR
        // otherwise. Any other value throws ArgumentException.
        switch (jpegImage.getInfo().getSubsampling())
        {
            case 0:
                imageTypes.add(ImageTypeSpecifiers.createGrayscale(8));
                break;
            case 1:
                imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 2:
                if(ImageDpiHelper.isPureCmykType2(jpegImage.getInfo().getSubsampling())){
                    imageTypes.add(ImageTypeSpecifiers.createCmyk(
                            jpegImage.getDestinationProfile().getIccProfile(),
                            jpegImage.getSourceProfile().getIccProfile()

                    ));
                } else
                    imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 3:
                if(ImageDpiHelper.isPureCmykType3(jpegImage.getInfo().getSubsampling())){
                    imageTypes.add(ImageTypeSpecifiers.createYcck());
                } else
                    imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            case 4:
                imageTypes.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
                break;
            default:
                throw new ArgumentException(StringHelper.format("Jpeg Compression {0} is not supported", jpegImage.getInfo().getSubsampling()));
        }



        return imageTypes.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        // No stream metadata is provided.
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();
        // The metadata wraps the decoded image itself, so JpegImageWriter can reuse that image
        // when it is written back.
        return new JpegImageMetadata(jpegImage);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkImageIndex(imageIndex);
        ensureDecoded();

        // getDestination uses the param's destination or type when one is given, otherwise the
        // first specifier, which is the single layout chosen above.
        BufferedImage destination = getDestination(param, getImageTypes(imageIndex), getWidth(imageIndex), getHeight(imageIndex));


        // Pure CMYK or YCCK keeps the image's default pixel format so its four channels reach the
        // destination bytes; every other image is rendered as ARGB32.
        if(ImageDpiHelper.isPureCmykType2(jpegImage.getInfo().getSubsampling()) || ImageDpiHelper.isPureCmykType3(jpegImage.getInfo().getSubsampling())){
            // Each read wraps whatever writer the image currently has, takes over its settings,
            // and points rendering at destination.
            jpegImage.setWriter(new ImageRenderer((JpegWriter2)jpegImage.getWriter(), jpegImage.getDefaultFormat(), destination));
        }else
            jpegImage.setWriter(new ImageRenderer((JpegWriter2)jpegImage.getWriter(), PixelDataFormat.argb32(), destination));

        // Loading and then storing the pixels runs them through the installed writer, which fills
        // destination.
        jpegImage.storePixels(jpegImage.loadPixels());

        return ImageDpiHelper.applyDpiMetadata(destination, jpegImage);
    }

    /**
     * Negative indices are rejected, and so is any index past the one image.
     */
    private void checkImageIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("imageIndex < 0!");
        }
        if (imageIndex > 0) {
            throw new IndexOutOfBoundsException("imageIndex > 0!");
        }
    }

    /**
     * Writes four bytes per pixel, each the inverse of one byte of the packed int, from high byte
     * to low. For example, 0x00FF8040 becomes 255, 0, 127, 191. Other images go through
     * PixelConverter as ARGB.
     */
    private void applyPixels(BufferedImage destination, int[] srcPixels) {

        int width = destination.getWidth(), height = destination.getHeight();

        if (ImageDpiHelper.isPureCmykType2(jpegImage.getInfo().getSubsampling())) {

            int mi = 0;
            byte[] pixels = ((DataBufferByte) destination.getRaster().getDataBuffer()).getData();
            for (int y = 0, p = 0; y < height; y++) {

                for (int x = 0; x < width; x++, mi++) {
                    int argb = srcPixels[mi];
                    pixels[p++] = (byte) (255 - (argb >> 24 & 0xff));
                    pixels[p++] = (byte) (255 - (argb >> 16 & 0xff));
                    pixels[p++] = (byte) (255 - (argb >> 8 & 0xff));
                    pixels[p++] = (byte) (255 - (argb >> 0 & 0xff));
                }
            }

        }else if (ImageDpiHelper.isPureCmykType3(jpegImage.getInfo().getSubsampling())) {
            //Inverting cmyk
            int mi = 0;
            byte[] pixels = ((DataBufferByte) destination.getRaster().getDataBuffer()).getData();
            for (int y = 0, p = 0; y < height; y++) {
                for (int x = 0; x < width; x++, mi++) {
                    int argb = srcPixels[mi];
                    pixels[p++] = (byte) (255 - (argb >> 24 & 0xff));
                    pixels[p++] = (byte) (255 - (argb >> 16 & 0xff));
                    pixels[p++] = (byte) (255 - (argb >> 8 & 0xff));
                    pixels[p++] = (byte) (255 - (argb >> 0 & 0xff));
                }
            }
        } else {
            PixelConverter.writeArgbPixels(srcPixels, destination);
        }

    }
}
