/*
 * Plugs a custom JPEG parser into the javax.imageio reader API. Input is held as a ByteStream. The
 * header is parsed lazily on the first query and cached in jpegImage until setInput is called
 * again. Every query method calls readHeader first, so any order of calls works. read sizes a
 * destination image from the reported types, installs a BitmapSink on the parsed image so that
 * decoding writes straight into that destination, loads the full bounds and then finishes the
 * image.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.adapters.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.colormodels.ImageTypeSpecifiers;
import com.aspose.python.pdf.internal.imaging.internal.formathelpers.JpegFormatHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.utils.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.tiffloader.JpegReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BaseImageSink;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.CompressedStripWriter;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * The JpegImageReader class is derived from ImageReader class and
 * utilizes its own parser to read jpeg image.
 */
public class JpegImageReader extends ImageReader {
    /**
     * Source bytes. It is set only by setInput and read by readHeader.
     */
    private ByteStream input = null;
    /**
     * Parsed image. It is valid only while headerRead is true.
     */
    private CompressedStripWriter jpegImage = null;
    /**
     * Guards readHeader, so the stream is parsed once per input.
     */
    private boolean headerRead = false;

    /**
     * Initializes a new instance
     * 
     * @param spi
     *            the ImageReaderSpi
     */
    public JpegImageReader(ImageReaderSpi spi) {
        super(spi);
    }

    /**
     * Sets input object
     * 
     * @param input
     *            the input object
     */
    @Override
    public void setInput(Object input) {
        // A ByteStream is used directly. An ImageInputStream is converted, and a failed conversion
        // leaves the input null so the check below throws.
        if (input instanceof ByteStream) {
            this.input = (ByteStream) input;
        } else if (input instanceof ImageInputStream) {
            try {
                this.input = ColorScaler.toByteStream((ImageInputStream) input);
            } catch (IOException e) {
                this.input = null;
            }
        }
        if (this.input == null) {
            throw new IllegalArgumentException("Incorrect input type!");
        }
        // The new input is decoded afresh.
        headerRead = false;
    }

    /**
     * Parses the input once and adjusts the result for reading. Quality is forced to 100, color
     * type 2 gets default source and target profiles where none are present, and color type 3 is
     * marked inverted. It throws IOException when the parser returns nothing.
     */
    private void readHeader() throws IOException {
        if (!headerRead) {
            if (input == null) {
                throw new IllegalArgumentException("input object was not set");
            }
            StreamSource stream = new StreamSource(input);
            JpegReader reader = new JpegReader();
            // Passing null as the second argument parses with no extra options; the result must be
            // a CompressedStripWriter for the cast to hold.
            jpegImage = (CompressedStripWriter) reader.parse(stream, null);
            if (jpegImage == null) {
                throw new IOException("Unable to read jpeg Image");
            }
            jpegImage.getJpegOptions().setQuality(100);
            if (jpegImage.getJpegOptions().getColorType() == 2) {
                if (jpegImage.getSourceProfile() == null) {
                    jpegImage.setSourceProfile(ColorProfiles.getDefaultSourceProfile());
                }
                if (jpegImage.getTargetProfile() == null) {
                    jpegImage.setTargetProfile(ColorProfiles.getDefaultTargetProfile());
                }
            }
            if (jpegImage.getJpegOptions().getColorType() == 3) {
                jpegImage.setInverted(true);
            }
            // Set only after all adjustments, so a failed parse is retried on the next call.
            headerRead = true;
        }

    }

    /**
     * Always returns 1
     */
    @Override
    public int getNumImages(boolean allowSearch) throws IOException {
        // The header is read first so that bad input fails here, even though the count is always
        // 1.
        readHeader();
        return 1;
    }

    /**
     * Returns Image Width
     */
    @Override
    public int getWidth(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readHeader();
        return jpegImage.getWidth();
    }

    /**
     * Returns Image Height
     * 
     * @throws IOException
     */
    @Override
    public int getHeight(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readHeader();
        return jpegImage.getHeight();
    }

    /**
     * Returns image types specifiers as iterator
     */
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readHeader();
        List<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);
        // Exactly one type is reported per color type. Types 1 and 4, and types 2 and 3 when they
        // are not CMYK or YCCK, map to 3-byte BGR. CMYK uses the image's profiles, and YCCK uses
        // the default color model.
        switch (jpegImage.getJpegOptions().getColorType()) {
        case 0:
            list.add(ImageTypeSpecifiers.indexedGray(8));
            break;
        case 1:
            list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
            break;
        case 2:
            if (JpegFormatHelper.isCmyk(jpegImage)) {
                list.add(ImageTypeSpecifiers.customColorModel(jpegImage.getSourceProfile(), jpegImage.getTargetProfile()));
            } else {
            	list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
            }
            break;
        case 3:
            if (JpegFormatHelper.isYcck(jpegImage)) {
            	list.add(ImageTypeSpecifiers.defaultColorModel());
            } else {
            	list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
            }
            break;
        case 4:
            list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));
            break;
        // Any other color type throws; read calls this method, so such images also fail to read.
        default:
            throw new ArgumentException(StringHelper.format("Jpeg Compression {0} is not supported", new Object[] { (Integer)jpegImage.getJpegOptions().getColorType()}));
        }
        return list.iterator();
    }

    /**
     * Returns null
     */
    @Override
    public IIOMetadata getStreamMetadata() throws IOException {
        return null;
    }

    /**
     * Returns jpeg metadata
     */
    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException {
        checkIndex(imageIndex);
        readHeader();
        // Each call wraps the same parsed image in a new metadata object.
        return new JpegMetadata(jpegImage);

    }

    /**
     * Reads an Image and returns BufferedImage class to view it
     */
    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException {
        checkIndex(imageIndex);
        readHeader();
        // Builds the destination with the standard ImageReader helper, which honours param and the
        // single type reported above.
        BufferedImage image = getDestination(param, getImageTypes(imageIndex), getWidth(imageIndex), getHeight(imageIndex));
        // CMYK and YCCK data keep the parsed image's own pixel format; all other data is converted
        // to 24-bit RGB. The new sink wraps the current one and inherits its context and settings.
        if (JpegFormatHelper.isCmyk(jpegImage)
                || JpegFormatHelper.isYcck(jpegImage)) {
        	jpegImage.setSink(new BitmapSink((BaseImageSink)jpegImage.getSink(), jpegImage.getPixelFormat(), image));
        } else {
        	jpegImage.setSink(new BitmapSink((BaseImageSink)jpegImage.getSink(), PixelFormat.createRgb24Bpp(), image));
        }
        // Decoding the full bounds drives the sink, which fills the destination image.
        jpegImage.loadData(jpegImage.getBounds());
        return JpegFormatHelper.finishImage(image, jpegImage);
    }

    /**
     * Only negative indexes are rejected here; getNumImages reports a single image.
     */
    private void checkIndex(int imageIndex) {
        if (imageIndex < 0) {
            throw new IndexOutOfBoundsException("image" + "Index" + " < 0!");
        }
    }

    @SuppressWarnings("unused")
	private void fillPixels(BufferedImage image, int[] pixels) {
        int width = image.getWidth(), height = image.getHeight();
        if (JpegFormatHelper.isCmyk(jpegImage)) {
            final DataBufferByte dataBuffer = (DataBufferByte) image.getRaster().getDataBuffer();
            final byte[] data = dataBuffer.getData();
            int idx = 0;
            int offset = 0;
            int rgba = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rgba = pixels[idx++];
                    data[offset++] = (byte) (255 - ((rgba >> 24) & 0xff));
                    data[offset++] = (byte) (255 - ((rgba >> 16) & 0xff));
                    data[offset++] = (byte) (255 - ((rgba >> 8) & 0xff));
                    data[offset++] = (byte) (255 - ((rgba >> 0) & 0xff));
                }
            }
        } else if (JpegFormatHelper.isYcck(jpegImage)) {
            final DataBufferByte dataBuffer = (DataBufferByte) image.getRaster().getDataBuffer();
            final byte[] data = dataBuffer.getData();
            int idx = 0;
            int offset = 0;
            int rgba = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rgba = pixels[idx++];
                    data[offset++] = (byte) (255 - ((rgba >> 24) & 0xff));
                    data[offset++] = (byte) (255 - ((rgba >> 16) & 0xff));
                    data[offset++] = (byte) (255 - ((rgba >> 8) & 0xff));
                    data[offset++] = (byte) (255 - ((rgba >> 0) & 0xff));
                }
            }
        } else {
            ImageUtils.setPixels(pixels, image);
        }
    }
}
